package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, live streaming: stands in for the app's backend (which can't be had) for the
 * live screens. A user's live room is one "lives" row (user_id, the LiveRoomCheckBean and
 * LiveInfoBean field names), reused for each session (stream_name): status 1 live, 2 paused (the
 * anchor away), -1 closed. Its chat room is the IM AVChatRoom whose group id is the anchor's
 * im_user_id, opened at the start. Per session: viewers are the chat room's members (IM
 * callbacks), likes (10105) and speakers (10102) are counted from the room's messages, gifts
 * ("gifts") are paid from the sender's wallets.bl to the anchor's ("live_gift_logs"), and the
 * anchor's tasks ("live_tasks": live minutes, gifts of one kind, users who liked, users who spoke)
 * pay their reward into the anchor's wallets.ld once done. Room events go to the chat room as
 * custom data: 10000 closed (with the session's summary), 10002 away, 10003 back, 10100/10101 a
 * viewer left/came (REST data, sender "admin"); 10103 a gift (on the sender's behalf) and 10107
 * task progress (on the anchor's). Goods on sale in the room ("live_goods") are shop goods on
 * sale of the anchor's shop (StoreApi).
 */
public class LiveApi {
    static final int LIVE = 1, PAUSED = 2, CLOSED = -1;

    static void register(BackendServer s) {
        ImApi.CALLBACKS.add((srv, type, data) -> {
            if (srv == s) imEvent(srv, type, data);
        });
        s.register("GET", "live/categories", r -> r.db.table("live_categories"));
        s.register("GET", "gifts", r -> r.db.table("gifts"));
        s.register("GET", "lives", r -> {
            int cat = r.num("live_category_id", 0);
            String kw = r.str("keyword", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : r.db.where("lives", l -> Db.i(l, "status") == LIVE && (cat == 0 || Db.i(l, "live_category_id") == cat))) {
                JsonObject u = r.db.find("users", Db.i(l, "user_id"));
                if (Db.s(l, "title").contains(kw) || Db.s(u, "name").contains(kw)) rows.add(l);
            }
            rows.sort(Comparator.comparingInt((JsonObject l) -> -viewNum(r.db, l)).thenComparing(l -> Db.s(l, "start_time"), Comparator.reverseOrder()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.page(rows)) {
                JsonObject o = AppApi.obj("title", Db.s(l, "title"), "cover", Db.s(l, "cover"), "view_num", viewNum(r.db, l),
                        "im_group_id", Db.s(l, "im_group_id"), "user_id", Db.i(l, "user_id"));
                o.add("user", orderUser(r.db, Db.i(l, "user_id")));
                out.add(o);
            }
            return out;
        });
        s.register("GET", "live/info", r -> {
            JsonObject l = liveOf(r), me = r.user();
            int uid = Db.i(l, "user_id");
            String stream = Db.s(l, "stream_name"), host = URI.create(r.db.baseUrl).getAuthority();
            JsonObject o = AppApi.obj("title", Db.s(l, "title"), "cover", Db.s(l, "cover"), "status", Db.i(l, "status"),
                    "start_time", Db.s(l, "start_time"), "live_type", 1, "video_url", "",
                    "play_flv_address", r.db.baseUrl + "live/play/" + stream + ".flv", "play_rtmp_address", "rtmp://" + host + "/live/" + stream,
                    "play_hls_address", r.db.baseUrl + "live/play/" + stream + ".m3u8", "play_address", r.db.baseUrl + "live/play/" + stream + ".flv",
                    "view_num", viewNum(r.db, l), "like_num", Db.i(l, "like_num"), "ticket", Db.i(l, "ticket"), "user_id", uid,
                    "is_follow", PersonApi.follows(r.db, Db.i(me, "id"), uid), "server_time", Db.now(), "im_group_id", Db.s(l, "im_group_id"));
            o.add("user", orderUser(r.db, uid));
            o.add("sender", orderUser(r.db, uid));
            return o;
        });
        s.register("POST", "live/start", r -> {
            JsonObject u = r.user();
            String title = r.need("title", "请输入直播间标题"), cover = r.need("cover", "请选择直播间封面");
            if (r.db.find("live_categories", r.num("live_category_id", 0)) == null) throw Req.fail("请选择直播分类");
            JsonObject l = r.db.findBy("lives", "user_id", String.valueOf(Db.i(u, "id")));
            if (l != null && isOn(l)) throw Req.fail("您有未结束的直播，请恢复直播");
            if (l == null) l = r.db.insert("lives", AppApi.obj("user_id", Db.i(u, "id"), "session", 0));
            int session = Db.i(l, "session") + 1;
            String im = ImApi.imId(u);
            Object[] kv = {"title", title, "cover", cover, "live_category_id", r.num("live_category_id", 0), "status", LIVE, "live_type", 1,
                    "session", session, "stream_name", "live_" + Db.i(u, "id") + "_" + session, "im_group_id", im, "start_time", Db.now(),
                    "end_time", "", "max_view_num", 0, "like_num", 0, "ticket", 0, "live_seconds", 0, "resumed_at", System.currentTimeMillis(), "progress", ""};
            for (Map.Entry<String, JsonElement> e : AppApi.obj(kv).entrySet()) l.add(e.getKey(), e.getValue());
            ImApi.createGroup(r.server, im, im, "AVChatRoom", title, List.of());
            return startView(r, l);
        });
        s.register("POST", "live/restart", r -> {
            JsonObject u = r.user(), l = r.db.findBy("lives", "user_id", String.valueOf(Db.i(u, "id")));
            if (l == null || !isOn(l)) throw new Req.Fail(4406, "直播间已关闭，请重新开启直播");
            modify(r, l);
            if (ImApi.findGroup(r.db, Db.s(l, "im_group_id")) == null) ImApi.createGroup(r.server, ImApi.imId(u), Db.s(l, "im_group_id"), "AVChatRoom", Db.s(l, "title"), List.of());
            if (Db.i(l, "status") == PAUSED) {
                l.addProperty("status", LIVE);
                l.addProperty("resumed_at", System.currentTimeMillis());
                rest(r.server, l, 10003, AppApi.obj("desc", "主播回来了"));
            }
            return startView(r, l);
        });
        s.register("POST", "live/modify", r -> {
            JsonObject l = r.db.findBy("lives", "user_id", String.valueOf(r.uid()));
            if (l == null) throw Req.fail("直播间不存在");
            modify(r, l);
            return null;
        });
        s.register("POST", "live/pause", r -> {
            JsonObject l = r.db.findBy("lives", "user_id", String.valueOf(r.uid()));
            // the anchor's screen asks for a pause whenever it stops, also after the live has ended: nothing to pause
            if (l == null || Db.i(l, "status") != LIVE) return null;
            stopClock(l);
            l.addProperty("status", PAUSED);
            rest(r.server, l, 10002, AppApi.obj("desc", "主播暂时离开"));
            return null;
        });
        s.register("POST", "live/monitor", r -> {
            JsonObject l = r.db.findBy("lives", "user_id", String.valueOf(r.uid()));
            if (l == null || Db.i(l, "status") != LIVE) throw Req.fail("没有进行中的直播");
            l.addProperty("monitor_at", Db.now());
            progress(r.server, l);
            return null;
        });
        s.register("GET", "live/viewers", r -> {
            JsonObject l = liveOf(r);
            List<JsonObject> out = new ArrayList<>();
            for (String im : viewers(r.db, l)) {
                JsonObject u = ImApi.userOf(r.db, im);
                if (u != null) out.add(person(r.db, u, given(r.db, l, Db.i(u, "id"))));
            }
            out.sort(Comparator.comparingInt((JsonObject p) -> -Integer.parseInt(Db.s(p, "total_ticket"))));
            return r.page(out);
        });
        s.register("GET", "live/rank", r -> {
            JsonObject l = liveOf(r);
            Map<Integer, Integer> sums = new LinkedHashMap<>();
            for (JsonObject g : logs(r.db, l)) sums.merge(Db.i(g, "from_user_id"), Db.i(g, "total_ticket"), Integer::sum);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : sums.entrySet()) out.add(person(r.db, r.db.find("users", e.getKey()), e.getValue()));
            out.sort(Comparator.comparingInt((JsonObject p) -> -Integer.parseInt(Db.s(p, "total_ticket"))));
            return r.page(out);
        });
        s.register("GET", "live/rank/mine", r -> {
            JsonObject l = liveOf(r), u = r.user();
            return person(r.db, u, given(r.db, l, Db.i(u, "id")));
        });
        s.register("GET", "live/tasks", r -> {
            JsonObject l = liveOf(r);
            if (Db.i(l, "user_id") != r.uid()) throw Req.fail("只能查看自己的任务");
            return progressTasks(r.server, l);
        });
        s.register("GET", "live/gift-logs", r -> {
            r.user();
            String stream = r.need("stream_name", "缺少直播场次");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = r.db.where("live_gift_logs", g -> stream.equals(Db.s(g, "stream_name")));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject g = rows.get(i), from = r.db.find("users", Db.i(g, "from_user_id")), gift = r.db.find("gifts", Db.i(g, "gift_id"));
                JsonObject o = AppApi.obj("from_user_id", Db.i(g, "from_user_id"), "total_ticket", String.valueOf(Db.i(g, "total_ticket")),
                        "gift_id", Db.i(g, "gift_id"), "gift_count", Db.i(g, "gift_count"));
                if (gift != null) o.add("reward_item", AppApi.obj("id", Db.i(gift, "id"), "name", Db.s(gift, "name"), "icon", Db.s(gift, "icon")));
                o.add("from_user", AppApi.obj("id", Db.i(from, "id"), "name", Db.s(from, "name"), "avatar", Db.s(from, "avatar")));
                out.add(o);
            }
            return r.page(out);
        });
        s.register("POST", "live/gift", r -> {
            JsonObject u = r.user(), l = liveOf(r), gift = r.db.find("gifts", r.num("reward_item_id", 0));
            int count = r.num("reward_item_count", 1), uid = Db.i(u, "id");
            if (Db.i(l, "status") != LIVE) throw Req.fail("主播不在直播中");
            if (gift == null) throw Req.fail("礼物不存在");
            if (count < 1) throw Req.fail("请选择礼物数量");
            if (Db.i(l, "user_id") == uid) throw Req.fail("不能给自己送礼物");
            int cost = Db.i(gift, "price") * count;
            PersonApi.move(r.db, u, "bl", -cost, "直播送礼");
            PersonApi.move(r.db, r.db.find("users", Db.i(l, "user_id")), "bl", cost, "直播收礼");
            l.addProperty("ticket", Db.i(l, "ticket") + cost);
            r.db.insert("live_gift_logs", AppApi.obj("live_user_id", Db.i(l, "user_id"), "stream_name", Db.s(l, "stream_name"), "from_user_id", uid,
                    "gift_id", Db.i(gift, "id"), "gift_count", count, "total_ticket", cost, "created_at", Db.now()));
            JsonObject data = AppApi.obj("title", "送出" + Db.s(gift, "name"), "desc", "送出" + Db.s(gift, "name"), "count", count, "im_group_id", Db.s(l, "im_group_id"));
            data.add("user", orderUser(r.db, uid));
            data.add("reward_item", AppApi.obj("id", Db.i(gift, "id"), "name", Db.s(gift, "name"), "icon", Db.s(gift, "icon"),
                    "price", Db.i(gift, "price"), "currency", "bl"));
            groupMsg(r.server, l, ImApi.imId(u), 10103, data);
            progress(r.server, l);
            return null;
        });
        s.register("GET", "live/goods", r -> {
            JsonObject l = liveOf(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lg : r.db.where("live_goods", x -> Db.i(x, "user_id") == Db.i(l, "user_id"))) {
                JsonObject sg = r.db.find("shop_goods", Db.i(lg, "shop_goods_id")), g = sg == null ? null : r.db.find("goods", Db.i(sg, "goods_id"));
                if (g == null || !sg.get("on_sale").getAsBoolean()) continue;
                int stock = Db.i(g.getAsJsonArray("skus").get(0).getAsJsonObject(), "stockQuantity");
                JsonObject spu = AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "price", Db.s(g, "price"), "details", Db.s(g, "details"));
                spu.add("pics", g.get("pics"));
                JsonObject w = AppApi.obj("id", Db.i(sg, "id"), "spu_id", Db.i(sg, "spu_id"), "sku_id", Db.i(sg, "sku_id"), "stock", stock);
                w.add("spu", spu);
                JsonArray skus = new JsonArray();
                skus.add(AppApi.obj("spu_id", Db.i(g, "id"), "price", Db.s(g, "price"), "stock", stock));
                w.add("skus", skus);
                JsonObject o = AppApi.obj("goods_id", Db.i(g, "id"));
                o.add("user_shop_window", w);
                out.add(o);
            }
            return r.page(out);
        });
        s.register("GET", "live/store-goods", r -> {
            int uid = r.uid();
            String name = r.str("name", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : StoreApi.shopGoods(r, true)) {
                if (!Db.s(v.getAsJsonObject("spu"), "name").contains(name)) continue;
                v.addProperty("is_live_sell", !r.db.where("live_goods", x -> Db.i(x, "user_id") == uid && Db.i(x, "shop_goods_id") == Db.i(v, "id")).isEmpty());
                out.add(v);
            }
            return r.page(out);
        });
        s.register("POST", "live/goods/add", r -> {
            int uid = r.uid();
            List<Integer> ids = ids(r);
            for (int id : ids) {
                JsonObject sg = r.db.find("shop_goods", id);
                if (sg == null || Db.i(sg, "user_id") != uid || !sg.get("on_sale").getAsBoolean()) throw Req.fail("商品不存在或未上架");
            }
            for (int id : ids)
                if (r.db.where("live_goods", x -> Db.i(x, "user_id") == uid && Db.i(x, "shop_goods_id") == id).isEmpty())
                    r.db.insert("live_goods", AppApi.obj("user_id", uid, "shop_goods_id", id, "created_at", Db.now()));
            return null;
        });
        s.register("POST", "live/goods/delete", r -> {
            int uid = r.uid();
            List<Integer> ids = ids(r);
            r.db.table("live_goods").removeIf(x -> Db.i(x, "user_id") == uid && ids.contains(Db.i(x, "shop_goods_id")));
            return null;
        });
        s.register("POST", "tasks/action", r -> {
            int uid = r.uid();
            String type = r.need("type", "缺少任务类型");
            if ("live".equals(type) && r.db.findBy("lives", "user_id", r.str("tid", "")) == null) throw Req.fail("直播间不存在");
            r.db.insert("task_actions", AppApi.obj("user_id", uid, "type", type, "tid", r.num("tid", 0), "created_at", Db.now()));
            return null;
        });
    }

    // ---------------------------------------------------------------- the room

    static boolean isOn(JsonObject l) {
        return Db.i(l, "status") == LIVE || Db.i(l, "status") == PAUSED;
    }

    static JsonObject liveOf(Req r) {
        JsonObject l = r.db.findBy("lives", "user_id", String.valueOf(r.num("live_id", 0)));
        if (l == null) throw Req.fail("直播间不存在");
        return l;
    }

    static void modify(Req r, JsonObject l) {
        if (r.has("title")) l.addProperty("title", r.str("title"));
        if (r.has("cover")) l.addProperty("cover", r.str("cover"));
        if (r.db.find("live_categories", r.num("live_category_id", 0)) != null) l.addProperty("live_category_id", r.num("live_category_id", 0));
    }

    static JsonObject startView(Req r, JsonObject l) {
        String stream = Db.s(l, "stream_name");
        JsonObject o = AppApi.obj("title", Db.s(l, "title"), "cover", Db.s(l, "cover"), "ticket", Db.i(l, "ticket"),
                "push_address", "rtmp://" + URI.create(r.db.baseUrl).getAuthority() + "/live/" + stream + "?txSecret=" + r.db.randomString(16, "0123456789abcdef"),
                "view_num", viewNum(r.db, l), "max_view_num", Db.i(l, "max_view_num"), "like_num", Db.i(l, "like_num"), "stream_name", stream,
                "im_group_id", Db.s(l, "im_group_id"), "status", Db.i(l, "status"), "user_id", Db.i(l, "user_id"));
        o.add("sender", orderUser(r.db, Db.i(l, "user_id")));
        return o;
    }

    /** Closes the session: the clock stops, the room hears 10000 with the session's summary and its chat room goes. */
    static void close(BackendServer s, JsonObject l) {
        stopClock(l);
        l.addProperty("status", CLOSED);
        l.addProperty("end_time", Db.now());
        JsonObject sum = progressTasks(s, l);
        int secs = Db.i(l, "live_seconds");
        JsonObject d = AppApi.obj("title", "直播已结束", "live_duration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60),
                "view_num", viewNum(s.db, l), "max_view_num", Db.i(l, "max_view_num"), "ticket", Db.i(l, "ticket"), "like_num", Db.i(l, "like_num"),
                "like_user_num", people(s.db, l, "live_likes"), "speak_user_num", people(s.db, l, "live_speakers"),
                "send_gift_user_num", (int) logs(s.db, l).stream().map(g -> Db.i(g, "from_user_id")).distinct().count(),
                "start_time", seconds(Db.s(l, "start_time")), "end_time", System.currentTimeMillis() / 1000, "im_group_id", Db.s(l, "im_group_id"));
        d.add("live_task", sum);
        d.add("user", orderUser(s.db, Db.i(l, "user_id")));
        rest(s, l, 10000, d);
        if (ImApi.findGroup(s.db, Db.s(l, "im_group_id")) != null) ImApi.dismiss(s, Db.s(l, "im_group_id"));
    }

    static void stopClock(JsonObject l) {
        if (Db.i(l, "status") == LIVE) l.addProperty("live_seconds", liveSeconds(l));
    }

    static int liveSeconds(JsonObject l) {
        long run = Db.i(l, "status") == LIVE ? (System.currentTimeMillis() - l.get("resumed_at").getAsLong()) / 1000 : 0;
        return (int) (Db.i(l, "live_seconds") + run);
    }

    static long seconds(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The chat room's members but the anchor. */
    static List<String> viewers(Db db, JsonObject l) {
        JsonObject g = ImApi.findGroup(db, Db.s(l, "im_group_id"));
        List<String> out = g == null || !isOn(l) ? new ArrayList<>() : ImApi.memberIds(g);
        out.remove(Db.s(g == null ? new JsonObject() : g, "owner"));
        return out;
    }

    static int viewNum(Db db, JsonObject l) {
        return viewers(db, l).size();
    }

    static List<JsonObject> logs(Db db, JsonObject l) {
        String stream = Db.s(l, "stream_name");
        return db.where("live_gift_logs", g -> stream.equals(Db.s(g, "stream_name")));
    }

    /** What the user gave in the session. */
    static int given(Db db, JsonObject l, int uid) {
        int sum = 0;
        for (JsonObject g : logs(db, l)) if (Db.i(g, "from_user_id") == uid) sum += Db.i(g, "total_ticket");
        return sum;
    }

    static int people(Db db, JsonObject l, String table) {
        String stream = Db.s(l, "stream_name");
        return db.where(table, x -> stream.equals(Db.s(x, "stream_name"))).size();
    }

    static JsonObject person(Db db, JsonObject u, int ticket) {
        return AppApi.obj("id", Db.i(u, "id"), "name", Db.s(u, "name"), "avatar", Db.s(u, "avatar"), "total_ticket", String.valueOf(ticket));
    }

    static JsonObject orderUser(Db db, int uid) {
        JsonObject u = db.find("users", uid);
        return AppApi.obj("id", uid, "im_user_id", ImApi.imId(u), "name", Db.s(u, "name"), "avatar", Db.s(u, "avatar"));
    }

    static List<Integer> ids(Req r) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = r.get("goods_ids");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        else if (e != null) for (String x : e.getAsString().replaceAll("[\\[\\]\\s]", "").split(",")) if (!x.isEmpty()) out.add(Integer.parseInt(x));
        if (out.isEmpty()) throw Req.fail("请选择商品");
        return out;
    }

    static JsonObject msg(int type, JsonObject data) {
        JsonObject m = AppApi.obj("type", type, "send_time", Db.now());
        m.add("data", data);
        return m;
    }

    /** REST custom data from the app server to the room. */
    static void rest(BackendServer s, JsonObject l, int type, JsonObject data) {
        if (ImApi.findGroup(s.db, Db.s(l, "im_group_id")) != null) ImApi.sendCustom(s, Db.s(l, "im_group_id"), null, msg(type, data).toString());
    }

    /** A room message that the app server sends on a member's behalf; every member gets it, the sender too. */
    static void groupMsg(BackendServer s, JsonObject l, String sender, int type, JsonObject data) {
        if (ImApi.findGroup(s.db, Db.s(l, "im_group_id")) == null) return;
        JsonObject m = AppApi.obj("sender", sender, "groupID", Db.s(l, "im_group_id"), "elemType", "custom", "data", msg(type, data).toString());
        ImApi.send(s, m, true);
    }

    // ---------------------------------------------------------------- IM callbacks

    static void imEvent(BackendServer s, String type, JsonObject data) {
        JsonObject l = s.db.findBy("lives", "im_group_id", Db.s(data, "groupID"));
        if (l == null || !isOn(l)) return;
        String owner = ImApi.imId(s.db.find("users", Db.i(l, "user_id")));
        if (type.equals("message")) {
            if (!"custom".equals(Db.s(data, "elemType")) || owner.equals(Db.s(data, "sender"))) return;
            JsonObject m;
            try {
                m = JsonParser.parseString(Db.s(data, "data")).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            JsonObject u = ImApi.userOf(s.db, Db.s(data, "sender"));
            int t = Db.i(m, "type");
            if (u == null || (t != 10102 && t != 10105)) return;
            String table = t == 10102 ? "live_speakers" : "live_likes", stream = Db.s(l, "stream_name");
            if (s.db.where(table, x -> stream.equals(Db.s(x, "stream_name")) && Db.i(x, "user_id") == Db.i(u, "id")).isEmpty())
                s.db.insert(table, AppApi.obj("stream_name", stream, "user_id", Db.i(u, "id")));
            if (t == 10105) l.addProperty("like_num", Db.i(l, "like_num") + Math.max(0, Db.i(m.getAsJsonObject("data"), "like_num")));
            progress(s, l);
        } else {
            for (JsonElement e : data.getAsJsonArray("members")) {
                JsonObject u = ImApi.userOf(s.db, e.getAsString());
                if (u == null || owner.equals(e.getAsString())) continue;
                JsonObject d = AppApi.obj("desc", type.equals("member_enter") ? "进入了直播间" : "离开了直播间", "im_group_id", Db.s(l, "im_group_id"));
                d.add("user", orderUser(s.db, Db.i(u, "id")));
                rest(s, l, type.equals("member_enter") ? 10101 : 10100, d);
            }
            l.addProperty("max_view_num", Math.max(Db.i(l, "max_view_num"), viewNum(s.db, l)));
        }
    }

    // ---------------------------------------------------------------- anchor tasks

    /** The anchor's tasks of the session (LiveAnchorTaskBean); tells the anchor (10107) when the progress moved. */
    static JsonObject progress(BackendServer s, JsonObject l) {
        JsonObject bean = progressTasks(s, l);
        JsonArray prog = new JsonArray();
        for (JsonElement e : bean.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            prog.add(AppApi.obj("id", Db.i(t, "id"), "live_task_id", Db.i(t, "live_task_id"), "finish_num", Db.i(t, "finish_num"),
                    "is_finish", Db.i(t, "is_finish"), "finish_rate", Db.i(t, "finish_rate"), "is_reward", Db.i(t, "is_reward"), "key", Db.s(t, "key")));
        }
        if (!prog.toString().equals(Db.s(l, "progress"))) {
            l.addProperty("progress", prog.toString());
            JsonObject d = new JsonObject();
            d.add("task_progress", prog);
            groupMsg(s, l, ImApi.imId(s.db.find("users", Db.i(l, "user_id"))), 10107, d);
        }
        return bean;
    }

    /** Measures each task and pays the reward of a newly done one into the anchor's wallets.ld. */
    static JsonObject progressTasks(BackendServer s, JsonObject l) {
        Db db = s.db;
        String stream = Db.s(l, "stream_name");
        int uid = Db.i(l, "user_id");
        double total = 0, rewarded = 0;
        JsonArray tasks = new JsonArray();
        for (JsonObject def : db.where("live_tasks", d -> Db.i(d, "status") == 1)) {
            String key = Db.s(def, "key");
            int need = Math.max(1, Db.i(def, "standard_num")), done;
            if (key.equals("live_time")) done = liveSeconds(l) / 60;
            else if (key.equals("gain_gift")) done = logs(db, l).stream().filter(g -> Db.i(g, "gift_id") == Db.i(def, "target_id")).mapToInt(g -> Db.i(g, "gift_count")).sum();
            else if (key.equals("gain_like_user")) done = people(db, l, "live_likes");
            else if (key.equals("gain_speak_user")) done = people(db, l, "live_speakers");
            else continue;
            boolean finished = done >= need;
            double amount = MallApi.money(Db.s(def, "amount"));
            boolean paid = !db.where("live_task_rewards", x -> stream.equals(Db.s(x, "stream_name")) && Db.i(x, "live_task_id") == Db.i(def, "id")).isEmpty();
            if (finished && !paid) {
                db.insert("live_task_rewards", AppApi.obj("stream_name", stream, "user_id", uid, "live_task_id", Db.i(def, "id"), "amount", amount, "created_at", Db.now()));
                PersonApi.move(db, db.find("users", uid), "ld", amount, "直播任务奖励");
                paid = true;
            }
            total += amount;
            if (paid) rewarded += amount;
            JsonObject lt = def.deepCopy();
            if (key.equals("gain_gift")) {
                JsonObject gift = db.find("gifts", Db.i(def, "target_id"));
                if (gift != null) lt.add("target", AppApi.obj("id", Db.i(gift, "id"), "name", Db.s(gift, "name"), "icon", Db.s(gift, "icon")));
            }
            JsonObject t = AppApi.obj("id", Db.i(def, "id"), "user_id", uid, "live_task_id", Db.i(def, "id"), "standard_num", need, "finish_num", done,
                    "finish_type", Db.i(def, "finish_type"), "is_finish", finished ? 1 : 0, "finish_rate", Math.min(100, done * 100 / need),
                    "is_reward", paid ? 1 : 0, "title", Db.s(def, "title"), "amount", Db.s(def, "amount"), "currency", Db.s(def, "currency"),
                    "key", key, "end_time", "");
            t.add("live_task", lt);
            tasks.add(t);
        }
        JsonObject bean = AppApi.obj("total_ld", MallApi.fmt(total), "reward_total_ld", MallApi.fmt(rewarded));
        bean.add("tasks", tasks);
        return bean;
    }
}
