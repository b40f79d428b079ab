package app.login;

/** Runs background tasks of the settings. */
public interface TaskRunner {
}
