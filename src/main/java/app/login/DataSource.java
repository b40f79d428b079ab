package app.login;

/** Source of the settings' data. */
public interface DataSource {
}
