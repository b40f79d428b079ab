package app.login;

/**
 * Where a loaded image came from (ImageLoader only loads from the network).
 */
public class DataSourceType {
}
