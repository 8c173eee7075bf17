/*
 * Stand-in for the game's update server, which can't be reached here. It serves a version file
 * at /LookAgain/la_version.xml, the path the information screen (app_info) asks for, and answers
 * the request in the proxy form the game sends with http.proxyHost and http.proxyPort pointing here.
 *
 *     java stubs/UpdateServer.java <port> <version file>
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {

    /** Serves the version file, read again at every request, on this machine's loopback port. */
    public static HttpServer start(int port, Path versionFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/LookAgain/la_version.xml", exchange -> {
            byte[] body = Files.readAllBytes(versionFile);
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort()
                + "/LookAgain/la_version.xml");
    }
}
