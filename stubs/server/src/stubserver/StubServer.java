// Stub backend (stand-in for the app's server): in-memory, seeded, serves the Retrofit APIs on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public final State state;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> handlers = new HashMap<>();
    /** For tests: a request to a path named here waits until its latch opens (a late reply). */
    public final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();
    /** For tests: the next request to a path named here gets this reply instead; a RuntimeException answers 500. */
    public final Map<String, Object> replies = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            AppEndpoints.register(s);
            LoginEndpoints.register(s);
            AmateurEndpoints.register(s);
            CertificationEndpoints.register(s);
            LearningEndpoints.register(s);
            NewsEndpoints.register(s);
            ContestEndpoints.register(s);
            ResourceEndpoints.register(s);
            MineEndpoints.register(s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server on port " + (args.length > 0 ? args[0] : "18080"));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** The endpoint's handler, so a test can take it away for a while and put it back. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    public static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCd", "00");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCd", code);
        m.put("resultMsg", msg);
        return m;
    }

    static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, String.valueOf(m.get(k)));
        }
        return out;
    }

    public static Map<String, Object> requireLogin(Req r) {
        Map<String, Object> m = r.member();
        if (m == null) {
            throw new LoginRequired();
        }
        return m;
    }

    static class LoginRequired extends RuntimeException {
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            if (path.startsWith("/files/")) {
                byte[] b = state.file(URLDecoder.decode(path.substring(7), "UTF-8"));
                if (b != null) {
                    String type = URLConnection.guessContentTypeFromName(path);
                    ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                    send(ex, 200, b);
                    return;
                }
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Handler h = handlers.get(name);
            if (h == null) {
                json(ex, 404, fail("404", "接口不存在: " + path));
                return;
            }
            if (holds.containsKey(name)) {
                holds.get(name).await();
            }
            Object out = replies.remove(name);
            if (out != null) {
                // Read as a handler would, so the client is not cut off mid-request (and retries).
                Req.readAll(ex.getRequestBody());
            }
            if (out instanceof RuntimeException) {
                throw (RuntimeException) out;
            }
            try {
                synchronized (state) {
                    out = out != null ? out : h.handle(new Req(this, ex));
                }
            } catch (LoginRequired e) {
                out = fail("91", "登录已过期");
            }
            json(ex, 200, out == null ? ok() : out);
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, fail("99", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void json(HttpExchange ex, int code, Object o) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, code, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, byte[] b) throws IOException {
        if ("HEAD".equals(ex.getRequestMethod())) {
            b = new byte[0];
        }
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
