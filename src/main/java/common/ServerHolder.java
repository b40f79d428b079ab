package common;

import fi.iki.elonen.NanoHTTPD;

/**
 * The app's local HTTP server, while one runs.
 */
public class ServerHolder {
    public static NanoHTTPD server;
}
