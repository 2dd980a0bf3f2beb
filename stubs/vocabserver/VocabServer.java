/*
 * Stand-in for the vocabulary server, which cannot be had here: a small HTTP server on 127.0.0.1
 * that answers GET <base>api.php?method=loadAllVocabularyProd with the JSON list in a data file
 * (words.json beside this file), and 404 for any other method or path.
 */
package vocabserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class VocabServer {
    public static final Path WORDS = Paths.get("stubs", "vocabserver", "words.json");

    private final HttpServer server;
    private final byte[] words;

    /** Serves the data file on a free port of 127.0.0.1. */
    public VocabServer(Path data) throws IOException {
        words = Files.readAllBytes(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base URL for ApiClient ("vocab.api.url"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/eng_vocab/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        boolean known = exchange.getRequestMethod().equals("GET")
                && exchange.getRequestURI().getPath().equals("/eng_vocab/api/api.php")
                && "method=loadAllVocabularyProd".equals(exchange.getRequestURI().getQuery());
        byte[] body = known ? words : "{\"error\":\"unknown method\"}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
