// Stand-in backend server for the welvato app: an HTTP server on the loopback address that routes each
// path to the handler an area class (StartApi, MediaApi ...) registered for it, and answers in the app's envelope.
package com.welvato.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer shared;

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        new StartApi(store).register(this);
        new MediaApi().register(this);
        new TemplateApi(store).register(this);
        new AccountApi(store).register(this);
        new MoneyApi(store).register(this);
        new VideoApi(store).register(this);
        new WorksApi(store).register(this);
        new HomeApi(store).register(this);
        // Registered after the other areas: PosterApi's v3/template/preview answers posters before TemplateApi's.
        new PosterApi(store).register(this);
        new H5Api(store).register(this);
        new AiApi(store).register(this);
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    /** One started server per JVM, on a free port. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /**
     * Answers the path (without its leading '/', e.g. "v3/index/slide"). Where two areas share a path, each
     * answers null for a request that is not its own, and the path's earlier handler answers it.
     */
    public void route(String path, Handler handler) {
        Handler earlier = routes.get(path);
        routes.put(path, earlier == null ? handler : r -> {
            Reply reply = handler.handle(r);
            return reply != null ? reply : earlier.handle(r);
        });
    }

    /** Answers every path that starts with the prefix (e.g. "media/"). */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath();
        Map<String, String> logged = null;
        try {
            Request r = new Request(ex, baseUrl());
            path = r.path;
            logged = new LinkedHashMap<>(r.params);
            if (logged.containsKey("password")) {
                logged.put("password", "***");
            }
            Handler h = handler(r.path);
            reply = h == null ? null : h.handle(r);
            if (reply == null) {
                reply = Reply.notFound(r.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "server error: " + e);
        }
        byte[] body = reply.body != null ? reply.body : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        String type = reply.contentType != null ? reply.contentType : "application/json; charset=utf-8";
        System.out.println(ex.getRequestMethod() + " /" + path + " " + (logged == null ? "{}" : logged)
                + " -> " + reply.status + (reply.body == null ? " error " + reply.error : " " + type));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Handler handler(String path) {
        Handler h = routes.get(path);
        if (h == null) {
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return h;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("welvato.port", "8088"));
        StubServer server = start(port);
        System.out.println("welvato stand-in server at " + server.baseUrl());
    }
}
