package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in (for the app's backend, which can't be had; see BackendServer): its state, in
 * memory. The seed file's arrays become tables of JSON rows (users, goods, categories, zones,
 * ads, versions, ...; a table that the seed lacks starts empty), its objects stay objects
 * (config, config_txt); "{cdn}" at the start of a seed string stands for the address of the
 * served files, "{day-N}" for the date N days before the server started. Rows carry the field
 * names of the app's beans, so a row or a copy of it is an answer as it stands. Also the log-in
 * tokens, the verification codes and the folder of uploaded files.
 */
public class Db {
    /** The request header that carries the log-in token (RetrofitClient sends it). */
    public static final String TOKEN_HEADER = "token";
    static final Pattern DAY = Pattern.compile("\\{day([+-]\\d+)}");

    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, JsonObject> objects = new HashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final SecureRandom random = new SecureRandom();
    public File filesDir;
    public String baseUrl;

    public static Db load(File seed) throws IOException {
        Db db = new Db();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = db.table(e.getKey());
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            } else if (e.getValue().isJsonObject()) db.objects.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        db.filesDir = Files.createTempDirectory("skycastle-files").toFile();
        db.filesDir.deleteOnExit();
        return db;
    }

    /** Called once the server listens: "{cdn}" in the seed's strings becomes the address of its files. */
    void started(String baseUrl) {
        this.baseUrl = baseUrl;
        for (List<JsonObject> rows : tables.values()) for (JsonObject r : rows) cdn(r);
        for (JsonObject o : objects.values()) cdn(o);
    }

    private JsonElement cdn(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsString().startsWith("{cdn}")) return new JsonPrimitive(baseUrl + "files" + e.getAsString().substring(5));
        Matcher d = e.isJsonPrimitive() ? DAY.matcher(e.getAsString()) : null;
        if (d != null && d.lookingAt()) return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(d.group(1))) + e.getAsString().substring(d.end()));
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(cdn(m.getValue()));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, cdn(e.getAsJsonArray().get(i)));
        return e;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject obj(String name) {
        return objects.computeIfAbsent(name, k -> new JsonObject());
    }

    public JsonObject find(String table, int id) {
        for (JsonObject r : table(table)) if (r.has("id") && r.get("id").getAsInt() == id) return r;
        return null;
    }

    public JsonObject findBy(String table, String key, String value) {
        for (JsonObject r : table(table)) if (r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(value)) return r;
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) if (test.test(r)) out.add(r);
        return out;
    }

    /** Adds row to table with the next free id (unless it has one) and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject r : table(table)) if (r.has("id")) max = Math.max(max, r.get("id").getAsInt());
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    public String newToken(int userId) {
        String t = randomString(32, "0123456789abcdef");
        tokens.put(t, userId);
        return t;
    }

    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", id);
    }

    public String randomString(int n, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
