/*
 * Stand-in for the activation / sign-in / licence server, which can't be had here. It always
 * refuses: each request is answered with the refusal its error codes mean to the app, computed from
 * the request. QR tickets are issued (a ticket grants nothing), but no ticket is ever confirmed,
 * no code is valid, no session is known and no share code matches.
 */
package com.sylatro.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {

    /** Error codes as the app reads them. */
    static final int INVALID = 4;          // the code, ticket or number is not valid
    static final int LOGIN_EXPIRED = 6;    // the session is not known (any more)
    static final int TICKET_REFUSED = 5007; // the QR ticket was not confirmed: no activation / sign-in for it

    private static final Set<String> tickets = ConcurrentHashMap.newKeySet();

    static void register(ContentServer s) {
        s.route("/account/", AccountRoutes::handle);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = ContentServer.query(ex);
        String auth = ex.getRequestHeaders().getFirst("authorization");
        String body;
        switch (path) {
            case "/account/qrcode": {
                String uuid = String.valueOf(ex.getRequestHeaders().getFirst("uuid"));
                String ticket = Integer.toHexString((uuid + q.get("type") + System.nanoTime()).hashCode());
                tickets.add(ticket);
                body = "{\"errCode\":0,\"data\":{\"url\":\"" + s(ex) + "/account/scan?type=" + q.get("type")
                        + "\",\"ticket\":\"" + ticket + "\"}}";
                break;
            }
            case "/account/activate/poll":
            case "/account/login/poll":
                body = error(tickets.contains(q.get("ticket")) ? TICKET_REFUSED : INVALID, "ticket not confirmed");
                break;
            case "/account/activate/code":
                body = error(INVALID, "activation code not valid: " + q.get("code"));
                break;
            case "/account/status":
                body = auth == null || auth.isEmpty()
                        ? "{\"errCode\":0,\"status\":0}"
                        : error(LOGIN_EXPIRED, "session not known");
                break;
            case "/account/login":
                body = error(INVALID, "verify code not valid for " + q.get("phone"));
                break;
            case "/account/login/code":
                body = error(INVALID, "no verify code for " + q.get("phone"));
                break;
            case "/account/shared":
                body = error(INVALID, "share code does not match: " + q.get("code"));
                break;
            case "/account/logout":
                body = "{\"status\":" + LOGIN_EXPIRED + "}";
                break;
            default:
                ContentServer.send(ex, 404, "not found");
                return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ContentServer.send(ex, 200, body);
    }

    private static String error(int code, String msg) {
        return "{\"errCode\":" + code + ",\"msg\":\"" + msg.replace("\"", "'") + "\"}";
    }

    private static String s(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }
}
