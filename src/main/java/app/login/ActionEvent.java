package app.login;

/** The event an ActionCallback is told of. */
public class ActionEvent {
}
