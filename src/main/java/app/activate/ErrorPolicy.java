/*
 * Enumerates two error-handling choices, discard and recover, as named constants.
 */
package app.activate;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
