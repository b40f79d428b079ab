package app.login;

/**
 * The ImageLoader request an image came from.
 */
public class LoadRequest {
}
