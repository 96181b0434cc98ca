package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Backend stand-in (for the app's backend, which can't be had; see BackendServer): one request,
 * its parameters from the query, a form, a JSON body or a multipart body merged into one
 * JsonObject (params), its uploaded files, its path variables, and the user its token acts for.
 */
public class Req {
    /** A refusal: answered in the envelope with this code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public final BackendServer server;
    public final Db db;
    public final String method, path;
    public final Map<String, String> headers, vars;
    public final JsonObject params = new JsonObject();
    public final Map<String, File> files = new HashMap<>();

    Req(BackendServer server, NanoHTTPD.IHTTPSession s, String path, Map<String, String> vars) throws Exception {
        this.server = server;
        this.db = server.db;
        this.method = s.getMethod().name();
        this.path = path;
        this.vars = vars;
        this.headers = s.getHeaders();
        String ct = headers.getOrDefault("content-type", "");
        if (ct.startsWith("multipart/")) {
            Map<String, String> tmp = new HashMap<>();
            s.parseBody(tmp);
            for (Map.Entry<String, String> e : tmp.entrySet()) files.put(e.getKey(), new File(e.getValue()));
        }
        for (Map.Entry<String, List<String>> e : s.getParameters().entrySet()) put(e.getKey(), e.getValue());
        if (ct.startsWith("multipart/")) return;
        String body = readBody(s);
        if (body.isEmpty()) return;
        if (ct.contains("json") || body.startsWith("{")) {
            JsonElement j = JsonParser.parseString(body);
            if (j.isJsonObject()) for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
        } else {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                if (i < 0) continue;
                String k = URLDecoder.decode(pair.substring(0, i), "UTF-8"), v = URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                if (params.has(k)) {
                    JsonElement old = params.get(k);
                    JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                    if (!old.isJsonArray()) a.add(old);
                    a.add(v);
                    params.add(k, a);
                } else params.addProperty(k, v);
            }
        }
    }

    private void put(String k, List<String> values) {
        if (values.size() == 1) params.addProperty(k, values.get(0));
        else {
            JsonArray a = new JsonArray();
            for (String v : values) a.add(v);
            params.add(k, a);
        }
    }

    private static String readBody(NanoHTTPD.IHTTPSession s) throws Exception {
        String len = s.getHeaders().get("content-length");
        if (len == null) return "";
        long n = Long.parseLong(len.trim());
        InputStream in = s.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (r < 0) break;
            out.write(buf, 0, r);
            n -= r;
        }
        return out.toString(StandardCharsets.UTF_8).trim();
    }

    public static Fail fail(String msg) {
        return new Fail(BackendServer.ERROR, msg);
    }

    public JsonElement get(String k) {
        JsonElement e = params.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    public boolean has(String k) {
        String v = str(k);
        return v != null && !v.isEmpty();
    }

    public String str(String k) {
        JsonElement e = get(k);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String k, String def) {
        String v = str(k);
        return v == null ? def : v;
    }

    /** A required non-empty parameter; refused with msg when missing. */
    public String need(String k, String msg) {
        String v = str(k);
        if (v == null || v.trim().isEmpty()) throw fail(msg);
        return v.trim();
    }

    public int num(String k, int def) {
        String v = str(k);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String k, double def) {
        String v = str(k);
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The page of rows that the list parameters ask for: "offset" rows skipped, at most "limit" (10). */
    public <T> List<T> page(List<T> rows) {
        int from = Math.min(Math.max(num("offset", 0), 0), rows.size());
        return new java.util.ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(num("limit", 10), 0))));
    }

    public String var(String name) {
        return vars.get(name);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The user the request's token acts for, or null. */
    public JsonObject userOrNull() {
        String t = header(Db.TOKEN_HEADER);
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        return db.userByToken(t);
    }

    /** The user the request's token acts for; without a valid token the app's logged-out answer. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new Fail(BackendServer.LOGGED_OUT, "请先登录");
        return u;
    }

    public int uid() {
        return user().get("id").getAsInt();
    }

}
