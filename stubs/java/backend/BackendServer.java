package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoWSD;
import fi.iki.elonen.NanoWSD.WebSocketFrame;

/**
 * Stand-in for the app's own backend (BuildConfig.BASE_URL, its websocket and the Qiniu upload
 * cloud), which can't be had: a small HTTP + websocket server on one port that keeps its state in
 * memory (Db, seeded from stubs/backend-seed.json) and answers from the request and that state.
 * <p>
 * Start: {@code BackendServer.start(0)} (any free port) in-process, or {@code main} with
 * -Dskycastle.port (default 18080) and -Dskycastle.seed. The app then runs with
 * -Dskycastle.server=http://localhost:PORT/.
 * <p>
 * Areas: each area file has {@code static void register(BackendServer s)} and adds its routes
 * with {@link #register}; the list is {@link #AREAS}. A handler returns the data of the
 * BaseResponse envelope (a JsonElement, bean, map, list or null), or a NanoHTTPD Response as it
 * is; it refuses with {@code throw Req.fail("...")}. Handlers run one at a time (under the Db
 * lock), so they read and write the Db freely.
 */
public class BackendServer {
    /** BaseResponse codes: success, the code the app treats as logged out, any refusal. */
    public static final int OK = 200, LOGGED_OUT = 401, ERROR = 400, NOT_FOUND = 404;

    static final List<Consumer<BackendServer>> AREAS = List.of(
            UserApi::register, AppApi::register, FileApi::register, ImApi::register, MallApi::register, StoreApi::register, FightGroupApi::register, LuckyBoxApi::register, AuctionApi::register, LiveApi::register, MessageApi::register, PersonApi::register, VideoApi::register);

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public interface SockHandler {
        void onText(Sock s, String text);

        default void onOpen(Sock s) {
        }
    }

    public static final Gson GSON = new Gson();
    public final Db db;
    private final Map<String, Handler> exact = new HashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();
    private final Map<String, SockHandler> sockHandlers = new HashMap<>();
    private final List<Sock> socks = new ArrayList<>();

    private final NanoWSD http;

    public BackendServer(int port, Db db) {
        this.db = db;
        http = new NanoWSD(null, port) {
            @Override
            public Response serve(IHTTPSession session) {
                if (isWebsocketRequested(session) && !sockHandlers.containsKey(session.getUri()))
                    return json(Response.Status.NOT_FOUND, envelope(NOT_FOUND, "no websocket at " + session.getUri(), null));
                return super.serve(session);
            }

            @Override
            protected Response serveHttp(IHTTPSession session) {
                return BackendServer.this.serveHttp(session);
            }

            @Override
            protected WebSocket openWebSocket(IHTTPSession handshake) {
                return new Sock(handshake);
            }
        };
        for (Consumer<BackendServer> area : AREAS) area.accept(this);
    }

    public static BackendServer start(int port) {
        try {
            String seed = System.getProperty("skycastle.seed", "stubs/backend-seed.json");
            BackendServer s = new BackendServer(port, Db.load(new File(seed)));
            s.http.start(0, true);
            s.db.started(s.baseUrl());
            System.out.println("[backend] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(Integer.parseInt(System.getProperty("skycastle.port", "18080")));
        Thread.currentThread().join();
    }

    public int getPort() {
        return http.getListeningPort();
    }

    public void stop() {
        http.stop();
    }

    public String baseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** method: GET, POST, ... or * for any; path as in ApiStore, "{name}" takes one segment, a last "{name*}" the rest. */
    public void register(String method, String path, Handler h) {
        String p = trim(path);
        if (p.contains("{")) patterns.add(new Object[]{method, p.split("/"), h});
        else exact.put(method + " " + p, h);
    }

    public void registerSocket(String path, SockHandler h) {
        sockHandlers.put(path, h);
    }

    static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    Response serveHttp(IHTTPSession session) {
        String method = session.getMethod().name(), path = trim(session.getUri());
        Map<String, String> vars = new HashMap<>();
        Handler h = find(method, path, vars);
        if (h == null) {
            System.out.println("[backend] " + method + " /" + path + " -> no such api");
            return json(Response.Status.NOT_FOUND, envelope(NOT_FOUND, "no such api: " + method + " /" + path, null));
        }
        JsonObject env;
        try {
            Req r = new Req(this, session, path, vars);
            Object data;
            synchronized (db) {
                data = h.handle(r);
            }
            if (data instanceof Response) return (Response) data;
            env = envelope(OK, "success", data);
        } catch (Req.Fail f) {
            env = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            env = envelope(ERROR, "server error: " + e, null);
        }
        System.out.println("[backend] " + method + " /" + path + " -> " + env.get("code") + " " + env.get("msg").getAsString());
        return json(Response.Status.OK, env);
    }

    private Handler find(String method, String path, Map<String, String> vars) {
        Handler h = exact.get(method + " " + path);
        if (h == null) h = exact.get("* " + path);
        if (h != null) return h;
        String[] parts = path.split("/");
        for (Object[] p : patterns) {
            if (!p[0].equals("*") && !p[0].equals(method)) continue;
            String[] pat = (String[]) p[1];
            vars.clear();
            boolean ok = true;
            for (int i = 0; ok && i < pat.length; i++) {
                if (pat[i].endsWith("*}") && i == pat.length - 1 && i < parts.length) {
                    vars.put(pat[i].substring(1, pat[i].length() - 2), String.join("/", List.of(parts).subList(i, parts.length)));
                    return (Handler) p[2];
                }
                if (i >= parts.length) ok = false;
                else if (pat[i].startsWith("{")) vars.put(pat[i].substring(1, pat[i].length() - 1), parts[i]);
                else ok = pat[i].equals(parts[i]);
            }
            if (ok && pat.length == parts.length) return (Handler) p[2];
        }
        return null;
    }

    public static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static Response json(Response.IStatus status, JsonElement body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    // ---------------------------------------------------------------- websockets

    /** An open websocket; owner is whom it speaks for (set by its path's handler), null until then. */
    public class Sock extends NanoWSD.WebSocket {
        public final String path;
        public final Map<String, List<String>> params;
        public volatile Object owner;

        Sock(IHTTPSession s) {
            super(s);
            path = s.getUri();
            params = s.getParameters();
        }

        @Override
        protected void onOpen() {
            synchronized (socks) {
                socks.add(this);
            }
            synchronized (db) {
                sockHandlers.get(path).onOpen(this);
            }
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            synchronized (socks) {
                socks.remove(this);
            }
        }

        @Override
        protected void onMessage(WebSocketFrame frame) {
            synchronized (db) {
                sockHandlers.get(path).onText(this, frame.getTextPayload());
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException e) {
            synchronized (socks) {
                socks.remove(this);
            }
        }

        public void send(JsonElement msg) {
            try {
                send(GSON.toJson(msg));
            } catch (IOException e) {
                synchronized (socks) {
                    socks.remove(this);
                }
            }
        }

        public void close() {
            try {
                close(WebSocketFrame.CloseCode.NormalClosure, "", false);
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends msg to every open socket of path whose owner passes the test. */
    public void push(String path, Predicate<Object> owner, JsonElement msg) {
        List<Sock> to;
        synchronized (socks) {
            to = new ArrayList<>(socks);
        }
        for (Sock s : to) if (s.path.equals(path) && s.isOpen() && owner.test(s.owner)) s.send(msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
