/*
 * Stand-in for the ForceTV engine's local HTTP side, which the player talks to on 127.0.0.1:9002
 * (cmd.xml?cmd=switch_chan&server=host:port&id=...): it listens there only in runs and tests (started
 * with the content server), remembers the channel it was switched to and serves it as <id>.ts.
 */
package com.sylatro.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

public final class ForceTvListener {
    /** The last switch_chan command's parameters. */
    public static volatile Map<String, String> lastCommand;
    private static HttpServer server;

    private ForceTvListener() {
    }

    static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9002), 0);
        } catch (IOException e) {
            System.out.println("ForceTV stand-in: port 9002 busy (" + e + ")");
            return;
        }
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/cmd.xml")) {
                Map<String, String> q = ContentServer.query(ex);
                if ("switch_chan".equals(q.get("cmd"))) lastCommand = q;
                ContentServer.send(ex, 200, "<result>ok</result>");
            } else if (lastCommand != null && path.equals("/" + lastCommand.get("id") + ".ts")) {
                ContentServer.send(ex, 200, new byte[188]);
            } else {
                ContentServer.send(ex, 404, "not found");
            }
        });
        server.start();
    }
}
