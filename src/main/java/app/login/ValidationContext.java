package app.login;

/** Where a ValidationCallback validates a value. */
public class ValidationContext {
}
