package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Backend stand-in, messages: stands in for the app's backend (which can't be had) for its IM side
 * (friends made by im/import, groups created, joined and kicked through ImApi), red packets,
 * dynamics (posts with images, comments, replies, likes) and the notices of the message centre.
 * <p>
 * Red packets (table red_packets, grabs in red_packet_grabs): sending pays the total from the
 * sender's wallet and posts the packet into its chat as an IM custom message from the sender
 * (MsgData type 20105). A normal packet (type 0) gives every grab the amount sent; a lucky one
 * (type 1) is split into random shares when sent. A packet not taken within 24 h (end_ts)
 * expires and its rest goes back to the sender. Refusals the app tells apart: 4511 expired,
 * 4512 all taken. Amounts are kept in cents.
 * <p>
 * Notices (table notices): one row per event for its receiver (user_id) with action (follow,
 * like, comment, reply, reward, system), target_type, sender_id, extra and is_read; other areas
 * add theirs with {@link #notice}. messages/notice counts them by kind, with the unread IM
 * messages as the kind "message"; messages lists the kinds asked for and marks them read.
 */
public class MessageApi {
    static final int EXPIRED = 4511, TAKEN = 4512;
    static final List<String> PACKET_CURRENCIES = Arrays.asList("glc", "bl", "cc");
    static final long DAY_MS = 24 * 3600 * 1000L;

    static void register(BackendServer s) {
        s.register("POST", "im/import", r -> {
            JsonObject me = r.user();
            for (int id : ints(r.get("user_ids"))) {
                JsonObject u = r.db.find("users", id);
                if (u == null) throw Req.fail("用户不存在");
                if (id != Db.i(me, "id")) ImApi.addFriends(r.db, ImApi.imId(me), ImApi.imId(u));
            }
            return null;
        });
        s.register("POST", "im/group/create", r -> {
            JsonObject me = r.user();
            List<String> ids = imUsers(r);
            List<String> names = new ArrayList<>(List.of(Db.s(me, "name")));
            for (String id : ids) if (names.size() < 3) names.add(Db.s(ImApi.userOf(r.db, id), "name"));
            String name = String.join("、", names);
            JsonObject g = ImApi.createGroup(r.server, ImApi.imId(me), null, "Work", name, ids);
            return AppApi.obj("im_group_id", Db.s(g, "groupID"), "name", name);
        });
        s.register("POST", "im/group/add", r -> {
            JsonObject g = ImApi.group(r.db, r.need("im_group_id", "缺少群组"));
            if (ImApi.member(g, ImApi.imId(r.user())) == null) throw Req.fail("不在群组中");
            ImApi.addMembers(r.server, Db.s(g, "groupID"), imUsers(r));
            return null;
        });
        s.register("POST", "im/group/kick", r -> {
            String me = ImApi.imId(r.user());
            JsonObject g = ImApi.group(r.db, r.need("im_group_id", "缺少群组"));
            if (!me.equals(Db.s(g, "owner"))) throw Req.fail("只有群主可以移除成员");
            List<String> ids = imUsers(r);
            if (ids.contains(me)) throw Req.fail("不能移除群主");
            ImApi.removeMembers(r.server, Db.s(g, "groupID"), ids);
            return null;
        });

        s.register("POST", "red-packet/send", MessageApi::sendPacket);
        s.register("POST", "red-packet/grab", MessageApi::grab);
        s.register("GET", "red-packet/details", r -> detail(r.db, packet(r), r.uid()));
        s.register("GET", "red-packet/grab-records", r -> {
            JsonObject p = packet(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : newest(r.db.where("red_packet_grabs", g -> Db.i(g, "red_packet_id") == Db.i(p, "id"))))
                out.add(AppApi.obj("type", Db.i(p, "type"), "luck_mark", Db.i(g, "luck_mark"), "to_user_id", Db.i(g, "to_user_id"),
                        "red_packet_id", Db.i(p, "id"), "amount", yuan(g.get("amount").getAsLong()), "currency", Db.s(p, "currency"),
                        "created_at", Db.s(g, "created_at"), "to_user", userView(r.db, r.db.find("users", Db.i(g, "to_user_id")))));
            return r.page(out);
        });
        s.register("GET", "red-packet/received", r -> r.page(received(r)));
        s.register("GET", "red-packet/sent", r -> r.page(sent(r)));
        s.register("GET", "red-packet/received/stats", r -> {
            List<JsonObject> rows = received(r);
            JsonObject st = stats(r, rows);
            st.addProperty("receive_num", rows.size());
            st.addProperty("best_luck_num", rows.stream().filter(o -> Db.i(o, "luck_mark") == 1).count());
            return st;
        });
        s.register("GET", "red-packet/sent/stats", r -> {
            List<JsonObject> rows = sent(r);
            JsonObject st = stats(r, rows);
            st.addProperty("send_num", rows.size());
            return st;
        });

        s.register("GET", "dynamics", r -> {
            int uid = r.uid(), of = r.num("user_id", -1);
            List<JsonObject> rows = newest(r.db.where("dynamics", d -> of == -1 || Db.i(d, "user_id") == of));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.page(rows)) out.add(dynamicView(r.db, d, uid));
            return out;
        });
        s.register("GET", "dynamic/details", r -> dynamicView(r.db, dynamic(r), r.uid()));
        s.register("POST", "dynamic/send", r -> {
            JsonObject me = r.user();
            String content = r.need("content", "请输入发布内容");
            JsonArray images = new JsonArray();
            JsonElement e = r.get("images");
            if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) if (!i.isJsonNull() && !i.getAsString().isEmpty()) images.add(i.getAsString());
            if (images.size() > 9) throw Req.fail("最多9张图片");
            JsonObject d = AppApi.obj("user_id", Db.i(me, "id"), "type", images.size() > 0 ? 1 : 0, "content", content,
                    "like_num", 0, "comment_num", 0, "audit_status", 1, "created_at", Db.now());
            d.add("images", images);
            r.db.insert("dynamics", d);
            return null;
        });
        s.register("POST", "dynamic/delete", r -> {
            JsonObject d = dynamic(r);
            if (Db.i(d, "user_id") != r.uid()) throw Req.fail("只能删除自己的动态");
            r.db.table("dynamics").remove(d);
            r.db.table("dynamic_comments").removeIf(c -> Db.i(c, "dynamic_id") == Db.i(d, "id"));
            return null;
        });
        s.register("POST", "dynamic/like", r -> likeDynamic(r, true));
        s.register("POST", "dynamic/unlike", r -> likeDynamic(r, false));
        s.register("GET", "dynamic/comments", r -> {
            int uid = r.uid(), did = r.num("dynamic_id", 0), parent = r.num("p_comment_id", 0), offset = r.num("offset", 0), limit = r.num("limit", 10);
            List<JsonObject> rows = r.db.where("dynamic_comments", c -> Db.i(c, "dynamic_id") == did && Db.i(c, "p_comment_id") == parent);
            List<JsonObject> page;
            if (parent == 0) {
                // top level: newest first; offset is the id of the last comment the app holds
                rows = newest(rows);
                rows.removeIf(c -> offset > 0 && Db.i(c, "id") >= offset);
                page = rows.subList(0, Math.min(limit, rows.size()));
            } else page = r.page(rows);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page) out.add(commentView(r.db, c, uid));
            return out;
        });
        s.register("POST", "dynamic/comment", r -> {
            JsonObject d = dynamic(r), me = r.user();
            JsonObject c = addComment(r, d, 0, me);
            notice(r.db, Db.i(d, "user_id"), "comment", "dynamic_comment", Db.i(c, "id"), Db.i(me, "id"), dynamicExtra(d, "comment_content", Db.s(c, "content")));
            return commentView(r.db, c, Db.i(me, "id"));
        });
        s.register("POST", "dynamic/comment/reply", r -> {
            JsonObject to = comment(r), me = r.user();
            JsonObject d = r.db.find("dynamics", Db.i(to, "dynamic_id"));
            int top = Db.i(to, "p_comment_id") == 0 ? Db.i(to, "id") : Db.i(to, "p_comment_id");
            JsonObject c = addComment(r, d, top, me);
            JsonObject parent = r.db.find("dynamic_comments", top);
            parent.addProperty("re_num", Db.i(parent, "re_num") + 1);
            notice(r.db, Db.i(to, "user_id"), "comment", "dynamic_reply", Db.i(c, "id"), Db.i(me, "id"), dynamicExtra(d, "comment_content", Db.s(c, "content")));
            return commentView(r.db, c, Db.i(me, "id"));
        });
        s.register("POST", "dynamic/comment/like", r -> likeComment(r, true));
        s.register("POST", "dynamic/comment/unlike", r -> likeComment(r, false));
        s.register("POST", "dynamic/comment/delete", r -> {
            JsonObject c = comment(r);
            if (Db.i(c, "user_id") != r.uid()) throw Req.fail("只能删除自己的评论");
            List<JsonObject> gone = r.db.where("dynamic_comments", o -> o == c || Db.i(o, "p_comment_id") == Db.i(c, "id"));
            r.db.table("dynamic_comments").removeAll(gone);
            JsonObject parent = r.db.find("dynamic_comments", Db.i(c, "p_comment_id"));
            if (parent != null) parent.addProperty("re_num", Math.max(0, Db.i(parent, "re_num") - 1));
            JsonObject d = r.db.find("dynamics", Db.i(c, "dynamic_id"));
            if (d != null) d.addProperty("comment_num", Math.max(0, Db.i(d, "comment_num") - gone.size()));
            return null;
        });

        s.register("GET", "messages/notice", r -> {
            int uid = r.uid();
            JsonObject out = new JsonObject();
            String[][] kinds = {{"follow", "follow"}, {"like", "like"}, {"comment", "comment,reply"}, {"reward", "reward"}, {"system", "system"}};
            for (String[] k : kinds) {
                List<JsonObject> rows = notices(r.db, uid, k[1]);
                JsonObject item = AppApi.obj("unread", rows.stream().filter(n -> Db.i(n, "is_read") == 0).count());
                if (!rows.isEmpty()) item.add("newest", noticeView(r.db, rows.get(0)));
                out.add(k[0], item);
            }
            out.add("message", imNotice(r.db, r.user()));
            return out;
        });
        s.register("GET", "messages", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : r.page(notices(r.db, uid, r.str("types", "")))) {
                out.add(noticeView(r.db, n));
                n.addProperty("is_read", 1);
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- red packets

    static Object sendPacket(Req r) {
        JsonObject me = r.user();
        String currency = r.need("currency", "请选择币种"), meIm = ImApi.imId(me);
        if (!PACKET_CURRENCIES.contains(currency)) throw Req.fail("不支持该币种");
        boolean group = r.num("target_type", 0) == 1;
        String target = r.need("target_id", "缺少聊天对象");
        int targetUser = 0;
        if (group) {
            if (ImApi.member(ImApi.group(r.db, target), meIm) == null) throw Req.fail("不在群组中");
        } else {
            JsonObject u = ImApi.userOf(r.db, target);
            if (u == null || target.equals(meIm)) throw Req.fail("用户不存在");
            targetUser = Db.i(u, "id");
        }
        int type = group ? r.num("type", 0) : 0, num = group ? r.num("num", 0) : 1;
        if (type != 0 && type != 1) throw Req.fail("红包类型错误");
        if (num < 1) throw Req.fail("请输入红包个数");
        if (num > 100) throw Req.fail("一次最多发100个红包");
        long cents = Math.round(r.dbl("amount", 0) * 100), total = type == 0 ? cents * num : cents;
        if (cents <= 0) throw Req.fail("请输入金额");
        if (total < num) throw Req.fail("单个红包金额不能少于0.01");
        PersonApi.move(r.db, me, currency, -total / 100.0, "发红包");
        JsonArray shares = new JsonArray();
        long rest = total;
        for (int i = num; i > 0; i--) {
            // lucky: a random share between 0.01 and twice the average of what is left
            long share = type == 0 ? cents : i == 1 ? rest : 1 + (long) (r.db.random.nextDouble() * (rest * 2 / i - 1));
            share = Math.min(share, rest - (i - 1));
            shares.add(share);
            rest -= share;
        }
        long now = System.currentTimeMillis();
        JsonObject p = AppApi.obj("user_id", Db.i(me, "id"), "type", type, "target_type", group ? 1 : 0, "target_id", targetUser, "im_target", target,
                "currency", currency, "title", r.str("title", "恭喜发财，大吉大利"), "total_amount", total, "total_num", num, "take_num", 0, "take_amount", 0,
                "status", 0, "refund_status", 0, "created_at", Db.now(), "created_ts", now, "end_ts", now + DAY_MS, "end_time", time(now + DAY_MS));
        p.add("shares", shares);
        r.db.insert("red_packets", p);
        JsonObject data = AppApi.obj("user", userView(r.db, me));
        data.add("red_packet", packetView(r.db, p));
        JsonObject msg = AppApi.obj("type", 20105, "send_time", Db.now());
        msg.add("data", data);
        JsonObject m = AppApi.obj("sender", meIm, group ? "groupID" : "userID", target, "elemType", "custom", "data", msg.toString());
        // sent by the app's server on the sender's behalf: the sender's own chat shows it too
        ImApi.send(r.server, m, true);
        JsonObject out = AppApi.obj("user", userView(r.db, me), "desc", Db.s(p, "title"), "im_group_id", group ? target : "");
        out.add("red_packet", packetView(r.db, p));
        return out;
    }

    static Object grab(Req r) {
        JsonObject me = r.user(), p = packet(r);
        int uid = Db.i(me, "id");
        if (Db.i(p, "target_type") == 1 ? ImApi.member(ImApi.group(r.db, Db.s(p, "im_target")), ImApi.imId(me)) == null : Db.i(p, "target_id") != uid)
            throw Req.fail("这个红包不是发给你的");
        if (myGrab(r.db, p, uid) != null) throw Req.fail("你已经领过这个红包了");
        if (Db.i(p, "status") == -1) throw new Req.Fail(EXPIRED, "来晚了，红包已过期");
        int taken = Db.i(p, "take_num");
        if (taken >= Db.i(p, "total_num")) throw new Req.Fail(TAKEN, "手慢了，红包已抢完");
        long share = p.getAsJsonArray("shares").get(taken).getAsLong();
        PersonApi.move(r.db, me, Db.s(p, "currency"), share / 100.0, "领取红包");
        r.db.insert("red_packet_grabs", AppApi.obj("red_packet_id", Db.i(p, "id"), "to_user_id", uid, "amount", share, "luck_mark", 0,
                "created_at", Db.now(), "created_ts", System.currentTimeMillis()));
        p.addProperty("take_num", taken + 1);
        p.addProperty("take_amount", p.get("take_amount").getAsLong() + share);
        p.addProperty("last_take_time", Db.now());
        p.addProperty("last_take_ts", System.currentTimeMillis());
        if (taken + 1 == Db.i(p, "total_num")) {
            p.addProperty("status", 1);
            if (Db.i(p, "type") == 1) {
                List<JsonObject> grabs = r.db.where("red_packet_grabs", g -> Db.i(g, "red_packet_id") == Db.i(p, "id"));
                grabs.stream().max(Comparator.comparingLong(g -> g.get("amount").getAsLong())).ifPresent(g -> g.addProperty("luck_mark", 1));
            }
        }
        return detail(r.db, p, uid);
    }

    /** The packet of the request's red_packet_id, expired first when its time is up. */
    static JsonObject packet(Req r) {
        expire(r.db);
        JsonObject p = r.db.find("red_packets", r.num("red_packet_id", 0));
        if (p == null) throw new Req.Fail(BackendServer.NOT_FOUND, "红包不存在");
        return p;
    }

    /** Packets past their 24 h: expired, the rest refunded to the sender with a system notice. */
    static void expire(Db db) {
        long now = System.currentTimeMillis();
        for (JsonObject p : db.table("red_packets")) {
            if (Db.i(p, "status") != 0 || p.get("end_ts").getAsLong() > now) continue;
            p.addProperty("status", -1);
            long rest = p.get("total_amount").getAsLong() - p.get("take_amount").getAsLong();
            if (rest > 0) {
                PersonApi.move(db, db.find("users", Db.i(p, "user_id")), Db.s(p, "currency"), rest / 100.0, "红包退回");
                p.addProperty("refund_status", 1);
                p.addProperty("refund_time", Db.now());
                notice(db, Db.i(p, "user_id"), "system", "system", Db.i(p, "id"), 0,
                        AppApi.obj("content", "你的红包超过24小时未被领完，剩余" + yuan(rest) + " " + Db.s(p, "currency").toUpperCase() + "已退回账户"));
            }
        }
    }

    static JsonObject myGrab(Db db, JsonObject p, int uid) {
        for (JsonObject g : db.table("red_packet_grabs"))
            if (Db.i(g, "red_packet_id") == Db.i(p, "id") && Db.i(g, "to_user_id") == uid) return g;
        return null;
    }

    static JsonObject detail(Db db, JsonObject p, int uid) {
        JsonObject g = myGrab(db, p, uid);
        JsonObject o = AppApi.obj("is_grab", g != null, "grab_amount", g == null ? "0.00" : yuan(g.get("amount").getAsLong()), "grab_duration", "");
        if (p.has("last_take_ts") && Db.i(p, "status") == 1) {
            long sec = (p.get("last_take_ts").getAsLong() - p.get("created_ts").getAsLong()) / 1000;
            o.addProperty("grab_duration", sec < 60 ? Math.max(1, sec) + "秒" : sec < 3600 ? sec / 60 + "分钟" : sec / 3600 + "小时");
        }
        o.add("red_packet", packetView(db, p));
        return o;
    }

    /** A packet as MsgPacketChildBean reads it; user is the sender. */
    static JsonObject packetView(Db db, JsonObject p) {
        long total = p.get("total_amount").getAsLong(), taken = p.get("take_amount").getAsLong();
        JsonObject o = AppApi.obj("id", Db.i(p, "id"), "user_id", Db.i(p, "user_id"), "type", Db.i(p, "type"), "target_type", Db.i(p, "target_type"),
                "target_id", Db.i(p, "target_id"), "refund_status", Db.i(p, "refund_status"), "status", Db.i(p, "status"), "total_amount", yuan(total),
                "total_num", String.valueOf(Db.i(p, "total_num")), "remain_amount", yuan(total - taken), "take_num", String.valueOf(Db.i(p, "take_num")),
                "take_amount", yuan(taken), "currency", Db.s(p, "currency"), "title", Db.s(p, "title"), "refund_time", Db.s(p, "refund_time"),
                "end_time", Db.s(p, "end_time"), "created_at", Db.s(p, "created_at"), "last_take_time", Db.s(p, "last_take_time"),
                "remain_num", Db.i(p, "total_num") - Db.i(p, "take_num"));
        o.add("user", userView(db, db.find("users", Db.i(p, "user_id"))));
        return o;
    }

    static List<JsonObject> received(Req r) {
        expire(r.db);
        int uid = r.uid();
        String year = String.valueOf(r.num("year", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : newest(r.db.where("red_packet_grabs", g -> Db.i(g, "to_user_id") == uid && Db.s(g, "created_at").startsWith(year)))) {
            JsonObject p = r.db.find("red_packets", Db.i(g, "red_packet_id"));
            JsonObject o = record(r.db, p);
            o.addProperty("amount", yuan(g.get("amount").getAsLong()));
            o.addProperty("luck_mark", Db.i(g, "luck_mark"));
            o.addProperty("created_at", Db.s(g, "created_at"));
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> sent(Req r) {
        expire(r.db);
        int uid = r.uid();
        String year = String.valueOf(r.num("year", 0));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : newest(r.db.where("red_packets", p -> Db.i(p, "user_id") == uid && Db.s(p, "created_at").startsWith(year)))) out.add(record(r.db, p));
        return out;
    }

    /** A packet as PacketRecordBean reads it (amount: its total; a received row puts the grab in). */
    static JsonObject record(Db db, JsonObject p) {
        JsonObject o = AppApi.obj("type", Db.i(p, "type"), "red_packet_id", Db.i(p, "id"), "from_user_id", Db.i(p, "user_id"),
                "amount", yuan(p.get("total_amount").getAsLong()), "currency", Db.s(p, "currency"), "total_amount", yuan(p.get("total_amount").getAsLong()),
                "total_num", Db.i(p, "total_num"), "take_num", Db.i(p, "take_num"), "status", Db.i(p, "status"), "luck_mark", 0, "created_at", Db.s(p, "created_at"));
        o.add("from_user", userView(db, db.find("users", Db.i(p, "user_id"))));
        return o;
    }

    static JsonObject stats(Req r, List<JsonObject> rows) {
        double all = 0;
        JsonObject o = new JsonObject();
        for (String c : PACKET_CURRENCIES) {
            double sum = rows.stream().filter(x -> c.equals(Db.s(x, "currency"))).mapToDouble(x -> Double.parseDouble(Db.s(x, "amount"))).sum();
            o.addProperty("total_" + c, String.format("%.2f", sum));
            all += sum;
        }
        o.addProperty("total_amount", String.format("%.2f", all));
        o.add("user", userView(r.db, r.user()));
        return o;
    }

    // ---------------------------------------------------------------- dynamics

    static JsonObject dynamic(Req r) {
        JsonObject d = r.db.find("dynamics", r.num("dynamic_id", 0));
        if (d == null) throw new Req.Fail(BackendServer.NOT_FOUND, "动态不存在");
        return d;
    }

    static JsonObject comment(Req r) {
        JsonObject c = r.db.find("dynamic_comments", r.num("comment_id", 0));
        if (c == null) throw new Req.Fail(BackendServer.NOT_FOUND, "评论不存在");
        return c;
    }

    static JsonObject dynamicView(Db db, JsonObject d, int uid) {
        JsonObject o = d.deepCopy();
        o.remove("likes");
        JsonArray images = new JsonArray();
        for (JsonElement i : d.getAsJsonArray("images")) images.add(url(db, i.getAsString()));
        o.add("images", images);
        o.addProperty("format_created_at", Db.s(d, "created_at"));
        o.addProperty("is_like", liked(d, uid));
        o.add("user", userView(db, db.find("users", Db.i(d, "user_id"))));
        return o;
    }

    static JsonObject commentView(Db db, JsonObject c, int uid) {
        JsonObject o = AppApi.obj("id", Db.i(c, "id"), "content", Db.s(c, "content"), "created_at", Db.s(c, "created_at"),
                "like_num", Db.i(c, "like_num"), "re_num", Db.i(c, "re_num"), "is_like", liked(c, uid));
        o.add("user", userView(db, db.find("users", Db.i(c, "user_id"))));
        return o;
    }

    static boolean liked(JsonObject o, int uid) {
        if (!o.has("likes")) return false;
        for (JsonElement e : o.getAsJsonArray("likes")) if (e.getAsInt() == uid) return true;
        return false;
    }

    /** Adds or takes back uid's like of o (a dynamic or a comment); false when that changes nothing. */
    static boolean setLike(JsonObject o, int uid, boolean like) {
        if (liked(o, uid) == like) return false;
        if (!o.has("likes")) o.add("likes", new JsonArray());
        JsonArray likes = o.getAsJsonArray("likes");
        if (like) likes.add(uid);
        else for (int i = likes.size() - 1; i >= 0; i--) if (likes.get(i).getAsInt() == uid) likes.remove(i);
        o.addProperty("like_num", likes.size());
        return true;
    }

    static Object likeDynamic(Req r, boolean like) {
        JsonObject d = dynamic(r), me = r.user();
        if (!setLike(d, Db.i(me, "id"), like)) throw Req.fail(like ? "已经赞过了" : "还没有赞过");
        if (like) notice(r.db, Db.i(d, "user_id"), "like", "dynamic", Db.i(d, "id"), Db.i(me, "id"), dynamicExtra(d, null, null));
        return null;
    }

    static Object likeComment(Req r, boolean like) {
        JsonObject c = comment(r), me = r.user();
        if (!setLike(c, Db.i(me, "id"), like)) throw Req.fail(like ? "已经赞过了" : "还没有赞过");
        if (like) notice(r.db, Db.i(c, "user_id"), "like", "dynamic_comment", Db.i(c, "id"), Db.i(me, "id"),
                dynamicExtra(r.db.find("dynamics", Db.i(c, "dynamic_id")), "comment_content", Db.s(c, "content")));
        return null;
    }

    static JsonObject addComment(Req r, JsonObject d, int parent, JsonObject me) {
        String content = r.need("content", "请输入评论内容");
        if (content.length() > 500) throw Req.fail("评论不能超过500字");
        JsonObject c = r.db.insert("dynamic_comments", AppApi.obj("dynamic_id", Db.i(d, "id"), "p_comment_id", parent, "user_id", Db.i(me, "id"),
                "content", content, "like_num", 0, "re_num", 0, "created_at", Db.now()));
        d.addProperty("comment_num", Db.i(d, "comment_num") + 1);
        return c;
    }

    /** The extra of a notice about a dynamic: its id, type, first image and text (and key, value when given). */
    static JsonObject dynamicExtra(JsonObject d, String key, String value) {
        JsonArray images = d.getAsJsonArray("images");
        JsonObject e = AppApi.obj("dynamic_id", Db.i(d, "id"), "dynamic_type", Db.i(d, "type"), "dynamic_content", Db.s(d, "content"),
                "dynamic_image", images == null || images.size() == 0 ? "" : images.get(0).getAsString());
        if (key != null) e.addProperty(key, value);
        return e;
    }

    // ---------------------------------------------------------------- notices

    /**
     * Adds a notice for user (none to oneself). action: follow, like, comment, reply, reward or
     * system; extra as NewestBean.ExtraBean (for system: {content}).
     */
    public static void notice(Db db, int user, String action, String targetType, int targetId, int sender, JsonObject extra) {
        if (user == sender || user == 0) return;
        JsonObject n = AppApi.obj("user_id", user, "action", action, "type", action, "target_type", targetType, "target_id", targetId,
                "sender_id", sender, "sender_role", sender == 0 ? 1 : 0, "is_read", 0, "created_at", Db.now(), "updated_at", Db.now());
        n.add(action.equals("system") ? "system" : "extra", extra == null ? new JsonObject() : extra);
        if (action.equals("system")) n.addProperty("title", Db.s(extra, "content"));
        db.insert("notices", n);
    }

    /** The user's notices of the comma-separated actions, newest first. */
    static List<JsonObject> notices(Db db, int uid, String actions) {
        List<String> kinds = Arrays.asList(actions.split(","));
        return newest(db.where("notices", n -> Db.i(n, "user_id") == uid && kinds.contains(Db.s(n, "action"))));
    }

    static JsonObject noticeView(Db db, JsonObject n) {
        JsonObject o = n.deepCopy();
        if (!o.has("extra")) o.add("extra", new JsonObject());
        JsonObject extra = o.getAsJsonObject("extra");
        if (extra.has("dynamic_image")) extra.addProperty("dynamic_image", url(db, Db.s(extra, "dynamic_image")));
        JsonObject sender = db.find("users", Db.i(n, "sender_id"));
        if (sender != null) {
            JsonObject v = userView(db, sender);
            v.addProperty("is_follow", PersonApi.follows(db, Db.i(n, "user_id"), Db.i(sender, "id")));
            o.add("sender", v);
        }
        return o;
    }

    /** The kind "message": unread IM messages over all conversations, the newest as its entry. */
    static JsonObject imNotice(Db db, JsonObject user) {
        JsonArray convs = ImApi.conversations(db, ImApi.imId(user));
        int unread = 0;
        for (JsonElement c : convs) unread += Db.i(c.getAsJsonObject(), "unreadCount");
        JsonObject item = AppApi.obj("unread", unread);
        if (convs.size() > 0) {
            JsonObject c = convs.get(0).getAsJsonObject(), m = c.getAsJsonObject("lastMessage");
            String text = "text".equals(Db.s(m, "elemType")) ? Db.s(m, "text") : "image".equals(Db.s(m, "elemType")) ? "[图片]" : "[消息]";
            item.add("newest", AppApi.obj("action", "message", "title", Db.s(c, "showName") + "：" + text, "created_at", time(m.get("timestamp").getAsLong() * 1000)));
        }
        return item;
    }

    // ---------------------------------------------------------------- helpers

    /** A user as OrderUserBean reads it. */
    static JsonObject userView(Db db, JsonObject u) {
        if (u == null) return AppApi.obj("id", 0, "name", "", "avatar", "");
        return AppApi.obj("id", Db.i(u, "id"), "im_user_id", ImApi.imId(u), "name", Db.s(u, "name"), "avatar", url(db, Db.s(u, "avatar")));
    }

    /** The full address of a stored file key (pictures uploaded by the app are kept as keys). */
    static String url(Db db, String key) {
        return key == null || key.isEmpty() || key.contains("://") ? key : db.obj("config").get("cdn_domain").getAsString() + "/" + key;
    }

    static List<String> imUsers(Req r) {
        JsonElement e = r.get("im_user_ids");
        List<String> ids = new ArrayList<>();
        if (e != null) for (JsonElement i : e.isJsonArray() ? e.getAsJsonArray() : csv(e)) ids.add(i.getAsString());
        if (ids.isEmpty()) throw Req.fail("请选择好友");
        for (String id : ids) if (ImApi.userOf(r.db, id) == null) throw Req.fail("用户不存在");
        return ids;
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null) for (JsonElement i : e.isJsonArray() ? e.getAsJsonArray() : csv(e)) out.add((int) i.getAsDouble());
        return out;
    }

    static JsonArray csv(JsonElement e) {
        JsonArray a = new JsonArray();
        for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) a.add(s.trim());
        return a;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> Db.i(o, "id")).reversed());
        return rows;
    }

    static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }
}
