// Stand-in for the repackaged socket.io client (com.shan.socket): IO.socket and its Options. The
// socket speaks the line protocol of the backend stand-in's room channel (see Socket), on the URL's
// host and port, or on the address in the system property "standin.socket.address" (host:port)
// when it is set (the backend stand-in sets it when its room channel starts).
package com.shan.socket.socketio.socket.client;

import java.net.URI;
import java.net.URISyntaxException;

public class IO {
    public static class Options {
        /** Accepted and ignored: the stand-in has one transport (JSON lines over TCP). */
        public String[] transports;
        /** 0 means no limit. */
        public int reconnectionAttempts;
        public long reconnectionDelay = 1000;
        /** Connect timeout in ms. */
        public long timeout = 20000;
    }

    private IO() {
    }

    public static Socket socket(String uri, Options opts) throws URISyntaxException {
        URI parsed = new URI(uri);
        String host = parsed.getHost();
        int port = parsed.getPort();
        if (port < 0) {
            port = "https".equals(parsed.getScheme()) || "wss".equals(parsed.getScheme()) ? 443 : 80;
        }
        String override = System.getProperty("standin.socket.address");
        if (override != null && override.contains(":")) {
            int colon = override.lastIndexOf(':');
            host = override.substring(0, colon);
            port = Integer.parseInt(override.substring(colon + 1).trim());
        }
        if (host == null || host.isEmpty()) {
            throw new URISyntaxException(uri, "no host");
        }
        return new Socket(host, port, parsed.getRawQuery(), opts == null ? new Options() : opts);
    }
}
