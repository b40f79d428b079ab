package app.login;

/** The extras that come with an ActionEvent. */
public class ActionExtras {
}
