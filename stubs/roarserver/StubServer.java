/*
 * A plain stand-in of the app's own server, which cannot be had. It answers on this machine (the
 * loopback address) with the stored answers in stubs/roarserver/answers/: the file named after the
 * request's method and path, "/" turned into "_" (POST /v2/oauth2/token -> POST_v2_oauth2_token.json),
 * or {"code":0} for a call that has none. It keeps no state and checks nothing: enough for the
 * start, the login and the main screen. Runs on the JVM only (the JDK's HTTP server), for the start
 * command of the README.
 */
package roarserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer {

    private final HttpServer server;
    private final Path answers;

    private StubServer(HttpServer server, Path answers) {
        this.server = server;
        this.answers = answers;
    }

    /** Starts a server on a free port of the loopback address, answering from answersDir. */
    public static StubServer start(String answersDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubServer stub = new StubServer(http, Paths.get(answersDir));
        http.createContext("/", stub::answer);
        http.start();
        return stub;
    }

    /** The server root, with a trailing slash, for the setting roar.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read() != -1) {
                // the request body is not looked at
            }
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "").replace('/', '_');
        Path file = answers.resolve(exchange.getRequestMethod() + "_" + path + ".json");
        byte[] body = Files.exists(file) ? Files.readAllBytes(file) : "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
