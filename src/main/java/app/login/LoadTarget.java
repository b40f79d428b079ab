package app.login;

/**
 * Why an ImageLoader request failed.
 */
public class LoadTarget {
}
