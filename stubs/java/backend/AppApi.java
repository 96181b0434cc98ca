package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

/**
 * Backend stand-in, app shell: stands in for the app's backend (which can't be had) for the
 * calls of the main screen: config (its service_url, shop_guide and turntable, unless set: the
 * customer-service page "kefu", the shop guide and the lottery page served here) and its texts, the newest version, ads, online mark, the
 * anchor's live check and close, share codes (口令), the store task count and the IM signature;
 * and the app's websocket (/wss), which takes the login frame and the empty heartbeats and
 * pushes {"type":"config"}, {"type":"version"} and {"type":"luck_blind_box",...} when that state
 * changes ({@link #updateConfig}, {@link #publishVersion}, {@link #luckBlindBox}).
 */
public class AppApi {
    static final String WS = "/wss";
    static final Pattern SHARE_CODE = Pattern.compile("¥([A-Za-z0-9]{8})¥");

    /** What a share code of each type points to: (db, target_id) -> the data of MouthTokenParseBean, or null. */
    public static final Map<Integer, BiFunction<Db, Integer, JsonObject>> SHARE_TARGETS = new HashMap<>();

    static {
        SHARE_TARGETS.put(1, (db, id) -> keyed(db, withUser(db, copy(db.find("videos", id))), "cover"));
        SHARE_TARGETS.put(2, (db, id) -> copy(db.find("goods", id)));
        SHARE_TARGETS.put(3, (db, id) -> {
            JsonObject m = db.find("shops", id);
            return m == null ? null : obj("id", id, "user_id", Db.i(m, "user_id"), "name", Db.s(m, "name"), "avatar", key(db, Db.s(m, "logo")));
        });
        SHARE_TARGETS.put(4, (db, id) -> {
            JsonObject g = db.find("seckill_goods", id);
            if (g == null) return null;
            JsonObject d = obj("id", id, "tb_id", id, "sku_id", Db.i(g, "sku_id"), "price", Db.s(g, "price"));
            d.add("spus", db.find("goods", Db.i(g, "spu_id")).deepCopy());
            d.getAsJsonObject("spus").addProperty("price", Db.s(g, "price"));
            return d;
        });
        SHARE_TARGETS.put(5, (db, id) -> {
            JsonObject g = db.find("goods", id);
            if (g == null) return null;
            JsonObject m = g.has("merchant") && g.get("merchant").isJsonObject() ? g.getAsJsonObject("merchant") : new JsonObject();
            JsonObject d = obj("id", id, "user_id", Db.i(m, "user_id"));
            d.add("spu", g.deepCopy());
            return d;
        });
        SHARE_TARGETS.put(6, (db, id) -> keyed(db, withUser(db, copy(db.findBy("lives", "user_id", String.valueOf(id)))), "cover"));
        SHARE_TARGETS.put(8, (db, id) -> copy(db.find("auction_goods", id)));
    }

    static void register(BackendServer s) {
        s.registerSocket(WS, (k, text) -> {
            if (text == null || text.trim().isEmpty()) return;
            try {
                JsonObject f = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
                if ("login".equals(Db.s(f, "type"))) {
                    JsonObject u = s.db.userByToken(Db.s(f, "token"));
                    k.owner = u == null ? null : Db.i(u, "id");
                }
            } catch (RuntimeException ignored) {
            }
        });
        s.register("GET", "config", r -> {
            JsonObject c = r.db.obj("config").deepCopy();
            if (!c.has("service_url")) c.addProperty("service_url", r.db.baseUrl + "kefu");
            if (!c.has("shop_guide")) c.addProperty("shop_guide", r.db.baseUrl + "shop-guide");
            if (!c.has("turntable")) c.add("turntable", obj("status", 1, "link", r.db.baseUrl + "turntable"));
            return c;
        });
        s.register("GET", "shop-guide", r -> page("开店指南", "上传商品，完成任务即可升级店铺。"));
        s.register("GET", "turntable", r -> {
            JsonObject u = r.db.userByToken(r.str("token", ""));
            return page("抽奖", u == null ? "请先登录" : Db.s(u, "name") + "，暂无抽奖活动，敬请期待。");
        });
        s.register("GET", "kefu", r -> NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8",
                "<html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body><h3>" + Db.s(r.db.obj("config_txt"), "app_name")
                        + "在线客服</h3><p>客服电话：" + Db.s(r.db.obj("mall").getAsJsonObject("return_address"), "tel") + "</p></body></html>"));
        s.register("GET", "config/txt", r -> r.db.obj("config_txt"));
        s.register("GET", "app/version", r -> newestVersion(r.db, r.str("platform", "android")));
        s.register("GET", "ads", r -> {
            int type = r.num("type", 0);
            return r.db.where("ads", a -> Db.i(a, "type") == type && Db.i(a, "status") == 1);
        });
        s.register("POST", "user/online", r -> {
            JsonObject u = r.user();
            u.addProperty("online", 1);
            u.addProperty("last_online_at", Db.now());
            return null;
        });
        s.register("GET", "im/usersig", r -> {
            JsonObject u = r.user();
            return BackendServer.map("im_user_id", ImApi.imId(u), "im_user_sig", ImApi.newSig(r.db, u));
        });
        s.register("GET", "live/check", r -> {
            JsonObject live = r.db.findBy("lives", "user_id", String.valueOf(r.uid()));
            JsonObject o = live == null ? new JsonObject() : live.deepCopy();
            if (live != null) o.add("live_category", r.db.find("live_categories", Db.i(live, "live_category_id")));
            o.addProperty("room_is_exist", live != null);
            o.addProperty("restart", live != null && LiveApi.isOn(live));
            o.addProperty("server_time", Db.now());
            return o;
        });
        s.register("POST", "live/close", r -> {
            JsonObject u = r.user(), live = r.db.findBy("lives", "user_id", String.valueOf(Db.i(u, "id")));
            if (live == null || !LiveApi.isOn(live)) throw Req.fail("没有进行中的直播");
            LiveApi.close(r.server, live);
            return null;
        });
        s.register("POST", "share/token", r -> {
            JsonObject u = r.user();
            int type = r.num("type", 0), target = r.num("target_id", 0);
            BiFunction<Db, Integer, JsonObject> f = SHARE_TARGETS.get(type);
            if (f == null || f.apply(r.db, target) == null) throw Req.fail("分享的内容不存在");
            String code = r.db.randomString(8, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789");
            r.db.table("share_tokens").add(obj("token", code, "type", type, "target_id", target, "user_id", Db.i(u, "id")));
            String text = "【" + Db.s(r.db.obj("config_txt"), "app_name") + "】" + Db.s(u, "name") + "分享给你，复制这段话打开APP查看 ¥" + code + "¥";
            return BackendServer.map("text", text);
        });
        s.register("GET", "share/parse", r -> {
            r.user();
            Matcher m = SHARE_CODE.matcher(r.str("text", ""));
            JsonObject t = m.find() ? r.db.findBy("share_tokens", "token", m.group(1)) : null;
            JsonObject data = t == null ? null : SHARE_TARGETS.get(Db.i(t, "type")).apply(r.db, Db.i(t, "target_id"));
            if (data == null) return obj("type", 0, "is_win", false);
            JsonObject o = obj("type", Db.i(t, "type"), "is_win", true);
            o.add("data", data);
            o.add("user", UserApi.profile(r.db.find("users", Db.i(t, "user_id"))));
            return o;
        });
        s.register("GET", "store/task-count", r -> {
            JsonObject u = r.user();
            if (Db.i(u, "cer_status") != 1) return obj("status", 0);
            int uid = Db.i(u, "id");
            int done = r.db.where("store_task_records", t -> Db.i(t, "user_id") == uid && Db.i(t, "status") == 1).size();
            return obj("status", 1, "complete", done, "total", r.db.table("store_tasks").size());
        });
    }

    static JsonObject newestVersion(Db db, String platform) {
        JsonObject best = null;
        for (JsonObject v : db.where("versions", x -> platform.equals(Db.s(x, "platform")))) if (best == null || Db.i(v, "version_code") > Db.i(best, "version_code")) best = v;
        return best;
    }

    // ---------------------------------------------------------------- admin calls (in-process)

    /** Merges patch into the config (its version goes up) and tells every connected app to reload it. */
    public static void updateConfig(BackendServer s, JsonObject patch) {
        synchronized (s.db) {
            JsonObject c = s.db.obj("config");
            for (Map.Entry<String, JsonElement> e : patch.entrySet()) c.add(e.getKey(), e.getValue());
            c.addProperty("version", Db.i(c, "version") + 1);
        }
        s.push(WS, o -> true, obj("type", "config"));
    }

    /** Adds a version row (platform, version, version_code, url, content, is_force) and tells every connected app to check. */
    public static void publishVersion(BackendServer s, JsonObject version) {
        synchronized (s.db) {
            s.db.table("versions").add(version);
        }
        s.push(WS, o -> true, obj("type", "version"));
    }

    /** Pushes new blind-box winners to every connected app's barrage. */
    public static void luckBlindBox(BackendServer s, JsonElement winningData) {
        JsonObject msg = obj("type", "luck_blind_box");
        msg.add("lbb_winning_data", winningData);
        s.push(WS, o -> true, msg);
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonObject withUser(Db db, JsonObject o) {
        if (o == null) return null;
        JsonObject u = db.find("users", Db.i(o, "user_id"));
        if (u != null) o.add("user", UserApi.profile(u));
        return o;
    }

    /** A plain page, as the config's addresses show in the app's web screen. */
    static NanoHTTPD.Response page(String title, String text) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html; charset=utf-8",
                "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
    }

    /** A served file's key: where the app puts the file host (cdn_domain + "/") in front of a value, the value is the key. */
    static String key(Db db, String url) {
        String host = Db.s(db.obj("config"), "cdn_domain") + "/";
        return url != null && url.startsWith(host) ? url.substring(host.length()) : url;
    }

    static JsonObject keyed(Db db, JsonObject o, String k) {
        if (o != null) o.addProperty(k, key(db, Db.s(o, k)));
        return o;
    }

    static JsonObject obj(Object... kv) {
        return BackendServer.GSON.toJsonTree(BackendServer.map(kv)).getAsJsonObject();
    }
}
