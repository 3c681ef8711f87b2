/*
 * Replacement of the app's backends, which can't be had: one small HTTP server on loopback,
 * started in-process by the tests and by the start command. The code's host names point at
 * this machine through stubs/hosts (-Djdk.net.hosts.file); the server listens on the ports
 * that the code's URLs name. Each backend family is a module that registers its routes here
 * and computes its answers from the request and from the data under stubs/data.
 */
package com.galdeza.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementServer {
    /** A route's answer to one request. */
    public interface Route {
        void handle(Exchange exchange) throws IOException;
    }

    private static final List<HttpServer> servers = new ArrayList<>();

    /** Starts the server once on every port of the comma separated list in stubs.ports. */
    public static synchronized void start() throws IOException {
        // Once a JVM: Robolectric loads this class again in its sandbox, so the mark is a system property.
        if (!servers.isEmpty() || System.getProperty("stubs.started") != null) {
            return;
        }
        // Each backend module registers its routes here.
        CinemaBackend.register();
        VoiceAdsBackend.register();
        VellavikAdsBackend.register();
        MovieBackend.register();
        LibsBackend.register();
        ChatBackend.register();
        SocketBackend.register();
        for (String port : System.getProperty("stubs.ports", "80,8080").split(",")) {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port.trim())), 64);
            server.createContext("/", new Dispatcher());
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            servers.add(server);
        }
        System.setProperty("stubs.started", "true");
        // https URLs: the same routes behind TLS, with the self-signed key of stubs/tls.p12, which
        // the tests' JVM trusts (javax.net.ssl.trustStore); ports from stubs.tls.ports. Its names
        // are the code's https hosts; to add one, make it again (password stubs-tls):
        // keytool -genkeypair -alias stubs -keyalg RSA -validity 36500 -dname CN=stubs-replacement
        //   -ext SAN=dns:host1,dns:host2 -storetype PKCS12 -keystore tls.p12
        // keytool -exportcert -alias stubs -keystore tls.p12 -file stubs.crt
        // keytool -importcert -noprompt -alias trusted -file stubs.crt -keystore tls.p12
        // The XMPP server (stubs/prosody) uses the same key and certificate:
        // openssl pkcs12 -in tls.p12 -nodes -passin pass:stubs-tls | sed -n '/-BEGIN PRIV/,/-END PRIV/p' > prosody/tls.pem
        // keytool -exportcert -rfc -alias stubs -keystore tls.p12 >> prosody/tls.pem
        File keys = new File(dataDir().getParentFile(), "tls.p12");
        if (keys.isFile()) {
            SSLContext tls = tls(keys);
            for (String port : System.getProperty("stubs.tls.ports", "443").split(",")) {
                HttpsServer server = HttpsServer.create(
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(port.trim())), 64);
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.createContext("/", new Dispatcher());
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                servers.add(server);
            }
        }
        System.setProperty("stubs.started", "true");
    }

    private static SSLContext tls(File keys) throws IOException {
        char[] password = "stubs-tls".toCharArray();
        try (InputStream in = new FileInputStream(keys)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            // The JDK's TLS builds its curve tables once per JVM; under Robolectric the Conscrypt
            // provider comes first and refuses some of them, so they are built without it.
            List<Provider> removed = new ArrayList<>();
            for (Provider provider : Security.getProviders()) {
                if (provider.getClass().getName().startsWith("org.conscrypt")) {
                    removed.add(provider);
                    Security.removeProvider(provider.getName());
                }
            }
            try {
                context.createSSLEngine().getSupportedCipherSuites();
            } finally {
                for (int i = 0; i < removed.size(); i++) {
                    Security.insertProviderAt(removed.get(i), i + 1);
                }
            }
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void route(String pathPrefix, final Route route) {
        routes().put(pathPrefix, new HttpHandler() {
            @Override
            public void handle(HttpExchange http) throws IOException {
                route.handle(new Exchange(http));
            }
        });
    }

    /**
     * The routes by path prefix, kept in the system properties so that every class loader that
     * loads this class (Robolectric loads it again in its sandbox) serves and adds the same ones.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, HttpHandler> routes() {
        synchronized (System.getProperties()) {
            Object routes = System.getProperties().get("stubs.routes");
            if (routes == null) {
                routes = new ConcurrentHashMap<String, HttpHandler>();
                System.getProperties().put("stubs.routes", routes);
            }
            return (Map<String, HttpHandler>) routes;
        }
    }

    /** The folder of the data files (stubs/data), set by stubs.data or found from the working folder. */
    public static File dataDir() {
        return new File(System.getProperty("stubs.data", "stubs/data"));
    }

    private static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange http) throws IOException {
            String path = http.getRequestURI().getPath();
            HttpHandler best = null;
            int length = -1;
            for (Map.Entry<String, HttpHandler> route : routes().entrySet()) {
                if (path.startsWith(route.getKey()) && route.getKey().length() > length) {
                    best = route.getValue();
                    length = route.getKey().length();
                }
            }
            try {
                if (best == null) {
                    new Exchange(http).reply(404, "text/plain", "no route for " + path);
                } else {
                    best.handle(http);
                }
            } catch (RuntimeException e) {
                new Exchange(http).reply(500, "text/plain", String.valueOf(e));
            } finally {
                http.close();
            }
        }
    }

    /** One request: its path, its parameters (query and form body) and the reply. */
    public static class Exchange {
        public final HttpExchange http;
        public final byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();

        Exchange(HttpExchange http) throws IOException {
            this.http = http;
            this.body = readAll(http.getRequestBody());
            parse(http.getRequestURI().getRawQuery());
            String type = http.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String path() {
            return http.getRequestURI().getPath();
        }

        public String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null ? otherwise : value;
        }

        public void reply(int code, String contentType, String text) throws IOException {
            reply(code, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public void reply(int code, String contentType, byte[] bytes) throws IOException {
            http.getResponseHeaders().set("Content-Type", contentType);
            http.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = http.getResponseBody()) {
                out.write(bytes);
            }
        }

        public void json(String json) throws IOException {
            reply(200, "application/json; charset=utf-8", json);
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
