package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two servers that the app talks to and that cannot be had here. Over http on
 * port 80 it is the definitions service: it serves the JSON files under stubs/data by their path,
 * and answers 404 for a path it does not have. Over https on port 443, with the self-signed
 * certificate for profiles.example in stubs/profiles.p12, it is the profile service: it keeps each
 * profile posted to /user_profile and answers it back as JSON. stubs/hosts points both names at
 * this machine. Run it on its own with main, or inside the app's JVM with start().
 */
public class StandInServer {
    private static final String STUBS = "stubs";
    private static final char[] PASSWORD = "standin".toCharArray();
    private static final List<String> PROFILES = new CopyOnWriteArrayList<String>();
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer definitions = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        definitions.createContext("/", StandInServer::serveFile);
        definitions.start();

        HttpsServer profiles = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        profiles.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        profiles.createContext("/user_profile", StandInServer::keepProfile);
        profiles.start();
        started = true;
    }

    /** The profiles posted so far, as the JSON text that was sent. */
    public static List<String> profiles() {
        return PROFILES;
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        Path file = Paths.get(STUBS, "data", exchange.getRequestURI().getPath());
        if (!Files.isRegularFile(file)) {
            answer(exchange, 404, "{\"error\": \"not found\"}");
            return;
        }
        answer(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    private static void keepProfile(HttpExchange exchange) throws IOException {
        String profile = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        PROFILES.add(profile);
        answer(exchange, 200, profile);
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(Paths.get(STUBS, "profiles.p12").toFile())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in servers: http://definitions-service.example/ and https://profiles.example/ on 127.0.0.1");
    }
}
