/*
 * Starts a JDK HTTP server on construction that answers each path ending in .class with that
 * resource from the system class loader, and 404 for anything else; kill stops it at once.
 */
package yinyang;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

/**
 * Serves the class files of this program's class path over HTTP GET: the code base that remote
 * domains load agent classes from.
 */
public class HttpServer {

    private final com.sun.net.httpserver.HttpServer server;

    public HttpServer(final int port) throws IOException {
        this.server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(port), 0);
        this.server.createContext("/", exchange -> {
            // The leading slash is dropped, so /manager/Manager.class becomes the resource name
            // manager/Manager.class.
            final String path = exchange.getRequestURI().getPath().substring(1);
            // Non-class paths get a null stream, which try-with-resources does not close, and so
            // fall to the 404 branch.
            try (InputStream in = path.endsWith(".class")
                    ? ClassLoader.getSystemResourceAsStream(path) : null) {
                if (in == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    final byte[] bytes = in.readAllBytes();
                    exchange.sendResponseHeaders(200, bytes.length);
                    exchange.getResponseBody().write(bytes);
                }
            }
            exchange.close();
        });
        this.server.start();
    }

    public void kill() {
        this.server.stop(0);
    }
}
