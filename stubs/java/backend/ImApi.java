package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, IM service: stands in for Tencent's IM cloud (which can't be had) for the IM
 * SDK stand-in (com.tencent.imsdk.v2) and for the app's server, which creates groups, makes
 * friends and pushes custom data to groups through its REST side.
 * <p>
 * IM users are the app's users: userID = the user's im_user_id ("u" + id), nickName = name,
 * faceUrl = full URL of the avatar. The user signature comes from the app's refreshImUserSig;
 * an IM user with that signature acts as that user.
 * <p>
 * HTTP (every answer in the BaseResponse envelope {code,msg,data}; code 200 ok, 401 bad sig,
 * 400 refused with msg; parameters as JSON body, form or query; every call but login carries
 * "sig"):
 * <pre>
 * POST imsdk/login          userID, userSig          -> profile {userID, nickName, faceUrl}
 * GET  imsdk/profiles       userIDs (a,b,...)         -> [profile]
 * POST imsdk/send           userID (C2C) or groupID, elemType ("text", "custom", "image", ...) and
 *                        its fields as the sender likes (text; data, description, extension;
 *                        imagePath; ...)           -> the message as stored
 * GET  imsdk/history        userID or groupID, count (20), beforeSeq (optional)
 *                                                  -> [message], newest first
 * GET  imsdk/conversations                            -> [{conversationID ("c2c_"+userID or
 *                        "group_"+groupID), type (1 C2C, 2 group), userID or groupID, groupType,
 *                        showName, faceUrl, unreadCount, lastMessage}], newest first (no AVChatRoom)
 * POST imsdk/upload        multipart "file" (an image or other file of a message) -> {url}
 * POST imsdk/read           userID or groupID         -> marks the conversation read
 * POST imsdk/conversation/delete  conversationID      -> hides it and its history up to now from this
 *                        user (a newer message brings the conversation back)
 * POST imsdk/group/join     groupID;  imsdk/group/quit groupID;  imsdk/group/dismiss groupID (owner)
 * GET  imsdk/group/info     groupIDs (a,b,...)        -> [group]
 * POST imsdk/group/set      groupID, any of groupName, faceUrl, notification, introduction
 * GET  imsdk/group/members  groupID                   -> [{userID, nickName, faceUrl, nameCard, role, joinTime}]
 * GET  imsdk/group/joined                             -> [group]
 * GET  imsdk/friends                                  -> [profile];  POST imsdk/friend/add, imsdk/friend/delete  userID
 * </pre>
 * A message: {msgID, seq, timestamp (s), sender, nickName, faceUrl, userID (C2C receiver) or
 * groupID, elemType, ...its fields}. A group: {groupID, groupType, groupName, faceUrl, owner,
 * notification, introduction, createTime, memberCount}; member roles 400 owner, 300 admin,
 * 200 member.
 * <p>
 * Delivery: websocket ws://HOST:PORT/imsdk/ws?sig=SIG; the server pushes JSON frames
 * {"type":"message","message":{...}} (to every receiver except the sender; the sender has it
 * from imsdk/send), {"type":"group_dismissed","groupID"}, {"type":"member_enter"|"member_leave",
 * "groupID","members":[userID]}, {"type":"group_changed","group":{...}}.
 * <p>
 * In-process, for the app-server areas: {@link #imId}, {@link #createGroup}, {@link #addMembers},
 * {@link #removeMembers}, {@link #dismiss}, {@link #addFriends}, {@link #send} (custom data
 * pushed by the server: sender "admin"), and the app server's {@link #CALLBACKS}.
 */
public class ImApi {
    static final String WS = "/imsdk/ws";

    static void register(BackendServer s) {
        s.registerSocket(WS, new BackendServer.SockHandler() {
            public void onOpen(BackendServer.Sock k) {
                List<String> sig = k.params.get("sig");
                k.owner = sig == null ? null : bySig(s.db, sig.get(0));
                if (k.owner == null) k.close();
            }

            public void onText(BackendServer.Sock k, String text) {
            }
        });
        s.register("POST", "imsdk/login", r -> {
            String id = bySig(r.db, r.str("userSig"));
            if (id == null || !id.equals(r.str("userID"))) throw new Req.Fail(BackendServer.LOGGED_OUT, "userSig 无效");
            return profile(r.db, id);
        });
        s.register("GET", "imsdk/profiles", r -> {
            me(r);
            JsonArray a = new JsonArray();
            for (String id : ids(r.str("userIDs"))) if (userOf(r.db, id) != null) a.add(profile(r.db, id));
            return a;
        });
        s.register("POST", "imsdk/send", r -> {
            String me = me(r);
            JsonObject m = r.params.deepCopy();
            m.remove("sig");
            if (r.has("groupID")) {
                JsonObject g = group(r.db, r.str("groupID"));
                if (member(g, me) == null) throw Req.fail("不在群组中");
            } else if (userOf(r.db, r.need("userID", "缺少接收者")) == null) throw Req.fail("用户不存在");
            m.addProperty("sender", me);
            return send(r.server, m);
        });
        s.register("GET", "imsdk/history", r -> {
            String me = me(r), peer = r.str("userID"), gid = r.str("groupID");
            int before = r.num("beforeSeq", Integer.MAX_VALUE), count = r.num("count", 20);
            int deleted = seqOf(r.db, "im_deleted", me, gid != null ? "group_" + gid : "c2c_" + peer);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = r.db.table("im_messages");
            for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
                JsonObject m = all.get(i);
                if (Db.i(m, "seq") < before && Db.i(m, "seq") > deleted && inConv(m, me, peer, gid)) out.add(m);
            }
            return out;
        });
        s.register("POST", "imsdk/upload", r -> {
            me(r);
            java.io.File f = r.files.get("file");
            if (f == null) throw Req.fail("缺少文件");
            String name = r.str("file", "file"), key = "im/" + r.db.randomString(16, "0123456789abcdef") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            java.nio.file.Files.copy(f.toPath(), FileApi.file(r.db, key).toPath());
            return BackendServer.map("url", r.db.baseUrl + "files/" + key);
        });
        s.register("GET", "imsdk/conversations", r -> conversations(r.db, me(r)));
        s.register("POST", "imsdk/read", r -> {
            String me = me(r);
            markRead(r.db, me, r.has("groupID") ? "group_" + r.str("groupID") : "c2c_" + r.need("userID", "缺少会话"));
            return null;
        });
        s.register("POST", "imsdk/conversation/delete", r -> {
            String me = me(r), cid = r.need("conversationID", "缺少会话");
            markRead(r.db, me, cid);
            mark(r.db, "im_deleted", me, cid);
            return null;
        });
        s.register("POST", "imsdk/group/join", r -> {
            String me = me(r);
            addMembers(r.server, group(r.db, r.need("groupID", "缺少群组")).get("groupID").getAsString(), List.of(me));
            return null;
        });
        s.register("POST", "imsdk/group/quit", r -> {
            String me = me(r);
            JsonObject g = group(r.db, r.need("groupID", "缺少群组"));
            if (member(g, me) == null) throw Req.fail("不在群组中");
            removeMembers(r.server, Db.s(g, "groupID"), List.of(me));
            return null;
        });
        s.register("POST", "imsdk/group/dismiss", r -> {
            String me = me(r);
            JsonObject g = group(r.db, r.need("groupID", "缺少群组"));
            if (!me.equals(Db.s(g, "owner"))) throw Req.fail("只有群主可以解散群组");
            dismiss(r.server, Db.s(g, "groupID"));
            return null;
        });
        s.register("GET", "imsdk/group/info", r -> {
            me(r);
            JsonArray a = new JsonArray();
            for (String id : ids(r.str("groupIDs"))) {
                JsonObject g = findGroup(r.db, id);
                if (g != null) a.add(info(g));
            }
            return a;
        });
        s.register("POST", "imsdk/group/set", r -> {
            String me = me(r);
            JsonObject g = group(r.db, r.need("groupID", "缺少群组"));
            JsonObject m = member(g, me);
            if (m == null || Db.i(m, "role") < 300) throw Req.fail("没有权限");
            for (String k : new String[]{"groupName", "faceUrl", "notification", "introduction"})
                if (r.str(k) != null) g.addProperty(k, r.str(k));
            JsonObject push = new JsonObject();
            push.addProperty("type", "group_changed");
            push.add("group", info(g));
            pushTo(r.server, memberIds(g), push);
            return info(g);
        });
        s.register("GET", "imsdk/group/members", r -> {
            me(r);
            JsonArray a = new JsonArray();
            for (JsonElement e : group(r.db, r.need("groupID", "缺少群组")).getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                JsonObject p = profile(r.db, Db.s(m, "userID"));
                for (Map.Entry<String, JsonElement> f : p.entrySet()) m.add(f.getKey(), f.getValue());
                a.add(m);
            }
            return a;
        });
        s.register("GET", "imsdk/group/joined", r -> {
            String me = me(r);
            JsonArray a = new JsonArray();
            for (JsonObject g : r.db.table("im_groups")) if (member(g, me) != null) a.add(info(g));
            return a;
        });
        s.register("GET", "imsdk/friends", r -> {
            String me = me(r);
            JsonArray a = new JsonArray();
            for (JsonObject f : r.db.table("im_friends")) if (me.equals(Db.s(f, "userID"))) a.add(profile(r.db, Db.s(f, "friendID")));
            return a;
        });
        s.register("POST", "imsdk/friend/add", r -> {
            String me = me(r), other = r.need("userID", "缺少好友");
            if (userOf(r.db, other) == null) throw Req.fail("用户不存在");
            addFriends(r.db, me, other);
            return null;
        });
        s.register("POST", "imsdk/friend/delete", r -> {
            String me = me(r), other = r.need("userID", "缺少好友");
            r.db.table("im_friends").removeIf(f -> me.equals(Db.s(f, "userID")) && other.equals(Db.s(f, "friendID"))
                    || other.equals(Db.s(f, "userID")) && me.equals(Db.s(f, "friendID")));
            return null;
        });
    }

    /** The IM user id of an app user (given to it on first use). */
    public static String imId(JsonObject user) {
        if (Db.s(user, "im_user_id") == null || Db.s(user, "im_user_id").isEmpty())
            user.addProperty("im_user_id", "u" + Db.i(user, "id"));
        return Db.s(user, "im_user_id");
    }

    /** A new user signature for the app user; refreshImUserSig hands it out. */
    public static String newSig(Db db, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("sig", db.randomString(40, "0123456789abcdef"));
        row.addProperty("userID", imId(user));
        db.table("im_sigs").add(row);
        return Db.s(row, "sig");
    }

    static String bySig(Db db, String sig) {
        JsonObject row = sig == null ? null : db.findBy("im_sigs", "sig", sig);
        return row == null ? null : Db.s(row, "userID");
    }

    static String me(Req r) {
        String id = bySig(r.db, r.str("sig"));
        if (id == null) throw new Req.Fail(BackendServer.LOGGED_OUT, "IM 未登录");
        return id;
    }

    public static JsonObject userOf(Db db, String imId) {
        for (JsonObject u : db.table("users")) if (imId.equals(imId(u))) return u;
        return null;
    }

    public static JsonObject profile(Db db, String imId) {
        JsonObject u = userOf(db, imId), p = new JsonObject();
        p.addProperty("userID", imId);
        p.addProperty("nickName", u == null ? imId : Db.s(u, "name"));
        String avatar = u == null ? null : Db.s(u, "avatar");
        p.addProperty("faceUrl", avatar == null || avatar.isEmpty() ? "" : avatar.startsWith("http") ? avatar : db.obj("config").get("cdn_domain").getAsString() + "/" + avatar);
        return p;
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : csv.replaceAll("[\\[\\]\"]", "").split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    // ---------------------------------------------------------------- messages

    /**
     * Stores and delivers a message: m holds sender, userID (C2C) or groupID, elemType and the
     * element's fields. Returns it with msgID, seq, timestamp, nickName and faceUrl added.
     */
    public static JsonObject send(BackendServer s, JsonObject m) {
        return send(s, m, false);
    }

    /** As send; toSender: the sender's own clients get it too (a message the app server sends on a user's behalf). */
    public static JsonObject send(BackendServer s, JsonObject m, boolean toSender) {
        Db db = s.db;
        JsonObject counter = db.obj("im_counter");
        int seq = Db.i(counter, "seq") + 1;
        counter.addProperty("seq", seq);
        String sender = Db.s(m, "sender");
        m.addProperty("msgID", "m" + seq);
        m.addProperty("seq", seq);
        m.addProperty("timestamp", System.currentTimeMillis() / 1000);
        JsonObject p = profile(db, sender);
        m.addProperty("nickName", Db.s(p, "nickName"));
        m.addProperty("faceUrl", Db.s(p, "faceUrl"));
        db.table("im_messages").add(m);
        List<String> to = m.has("groupID") ? memberIds(group(db, Db.s(m, "groupID"))) : new ArrayList<>(List.of(Db.s(m, "userID")));
        if (!toSender) to.remove(sender);
        else if (!to.contains(sender)) to.add(sender);
        JsonObject push = new JsonObject();
        push.addProperty("type", "message");
        push.add("message", m);
        pushTo(s, to, push);
        if (m.has("groupID") && !"admin".equals(sender)) callback(s, "message", m);
        return m;
    }

    /** Custom data that the app's server pushes to a group (or with userID set, to one user). */
    public static JsonObject sendCustom(BackendServer s, String groupID, String userID, String data) {
        JsonObject m = new JsonObject();
        m.addProperty("sender", "admin");
        if (groupID != null) m.addProperty("groupID", groupID);
        else m.addProperty("userID", userID);
        m.addProperty("elemType", "custom");
        m.addProperty("data", data);
        return send(s, m);
    }

    static boolean inConv(JsonObject m, String me, String peer, String gid) {
        if (gid != null) return gid.equals(Db.s(m, "groupID"));
        if (m.has("groupID") || peer == null) return false;
        String from = Db.s(m, "sender"), to = Db.s(m, "userID");
        return me.equals(from) && peer.equals(to) || peer.equals(from) && me.equals(to);
    }

    static JsonArray conversations(Db db, String me) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = db.table("im_messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i);
            String gid = Db.s(m, "groupID"), peer;
            if (gid != null) {
                JsonObject g = findGroup(db, gid);
                if (g == null || member(g, me) == null || "AVChatRoom".equals(Db.s(g, "groupType"))) continue;
                peer = null;
            } else if (me.equals(Db.s(m, "sender"))) peer = Db.s(m, "userID");
            else if (me.equals(Db.s(m, "userID"))) peer = Db.s(m, "sender");
            else continue;
            String cid = gid != null ? "group_" + gid : "c2c_" + peer;
            if (Db.i(m, "seq") <= seqOf(db, "im_deleted", me, cid)) continue;
            JsonObject c = null;
            for (JsonObject o : out) if (cid.equals(Db.s(o, "conversationID"))) c = o;
            if (c == null) {
                c = new JsonObject();
                c.addProperty("conversationID", cid);
                c.addProperty("type", gid != null ? 2 : 1);
                if (gid != null) {
                    JsonObject g = findGroup(db, gid);
                    c.addProperty("groupID", gid);
                    c.addProperty("groupType", Db.s(g, "groupType"));
                    c.addProperty("showName", Db.s(g, "groupName"));
                    c.addProperty("faceUrl", Db.s(g, "faceUrl"));
                } else {
                    JsonObject p = profile(db, peer);
                    c.addProperty("userID", peer);
                    c.addProperty("showName", Db.s(p, "nickName"));
                    c.addProperty("faceUrl", Db.s(p, "faceUrl"));
                }
                c.add("lastMessage", m);
                c.addProperty("unreadCount", 0);
                out.add(c);
            }
            if (!me.equals(Db.s(m, "sender")) && Db.i(m, "seq") > readSeq(db, me, cid))
                c.addProperty("unreadCount", Db.i(c, "unreadCount") + 1);
        }
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    static int readSeq(Db db, String me, String cid) {
        return seqOf(db, "im_reads", me, cid);
    }

    static void markRead(Db db, String me, String cid) {
        mark(db, "im_reads", me, cid);
    }

    /** The seq up to which the user has read (im_reads) or deleted (im_deleted) a conversation. */
    static int seqOf(Db db, String table, String me, String cid) {
        for (JsonObject r : db.table(table)) if (me.equals(Db.s(r, "userID")) && cid.equals(Db.s(r, "conversationID"))) return Db.i(r, "seq");
        return 0;
    }

    static void mark(Db db, String table, String me, String cid) {
        db.table(table).removeIf(r -> me.equals(Db.s(r, "userID")) && cid.equals(Db.s(r, "conversationID")));
        JsonObject r = new JsonObject();
        r.addProperty("userID", me);
        r.addProperty("conversationID", cid);
        r.addProperty("seq", Db.i(db.obj("im_counter"), "seq"));
        db.table(table).add(r);
    }

    static void pushTo(BackendServer s, List<String> to, JsonObject msg) {
        s.push(WS, o -> o != null && to.contains(o), msg);
    }

    // ---------------------------------------------------------------- groups and friends

    static JsonObject findGroup(Db db, String id) {
        return db.findBy("im_groups", "groupID", id);
    }

    static JsonObject group(Db db, String id) {
        JsonObject g = id == null ? null : findGroup(db, id);
        if (g == null) throw Req.fail("群组不存在");
        return g;
    }

    static JsonObject member(JsonObject g, String id) {
        for (JsonElement e : g.getAsJsonArray("members")) if (id.equals(Db.s(e.getAsJsonObject(), "userID"))) return e.getAsJsonObject();
        return null;
    }

    static List<String> memberIds(JsonObject g) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("members")) out.add(Db.s(e.getAsJsonObject(), "userID"));
        return out;
    }

    static JsonObject info(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("members");
        o.addProperty("memberCount", g.getAsJsonArray("members").size());
        return o;
    }

    /** Creates a group (groupID null: a new id) owned by owner with the members; type e.g. "Work", "Public", "AVChatRoom". */
    public static JsonObject createGroup(BackendServer s, String owner, String groupID, String type, String name, List<String> members) {
        JsonObject g = new JsonObject();
        g.addProperty("groupID", groupID != null ? groupID : "g" + (s.db.table("im_groups").size() + 1) + s.db.randomString(4, "0123456789"));
        g.addProperty("groupType", type);
        g.addProperty("groupName", name);
        g.addProperty("faceUrl", "");
        g.addProperty("owner", owner);
        g.addProperty("notification", "");
        g.addProperty("introduction", "");
        g.addProperty("createTime", System.currentTimeMillis() / 1000);
        g.add("members", new JsonArray());
        s.db.table("im_groups").removeIf(o -> Db.s(g, "groupID").equals(Db.s(o, "groupID")));
        s.db.table("im_groups").add(g);
        List<String> all = new ArrayList<>(List.of(owner));
        for (String m : members) if (!all.contains(m)) all.add(m);
        addMembers(s, Db.s(g, "groupID"), all);
        return g;
    }

    public static void addMembers(BackendServer s, String groupID, List<String> ids) {
        JsonObject g = group(s.db, groupID);
        List<String> added = new ArrayList<>();
        for (String id : ids) {
            if (member(g, id) != null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("userID", id);
            m.addProperty("role", id.equals(Db.s(g, "owner")) ? 400 : 200);
            m.addProperty("nameCard", "");
            m.addProperty("joinTime", System.currentTimeMillis() / 1000);
            g.getAsJsonArray("members").add(m);
            added.add(id);
        }
        if (!added.isEmpty()) memberEvent(s, g, "member_enter", added, memberIds(g));
    }

    public static void removeMembers(BackendServer s, String groupID, List<String> ids) {
        JsonObject g = group(s.db, groupID);
        List<String> before = memberIds(g);
        JsonArray keep = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("members")) if (!ids.contains(Db.s(e.getAsJsonObject(), "userID"))) keep.add(e);
        g.add("members", keep);
        List<String> gone = new ArrayList<>(ids);
        gone.retainAll(before);
        if (!gone.isEmpty()) memberEvent(s, g, "member_leave", gone, before);
    }

    public static void dismiss(BackendServer s, String groupID) {
        JsonObject g = group(s.db, groupID);
        s.db.table("im_groups").remove(g);
        JsonObject push = new JsonObject();
        push.addProperty("type", "group_dismissed");
        push.addProperty("groupID", groupID);
        pushTo(s, memberIds(g), push);
    }

    /** The app server's IM callbacks (the IM cloud calls the app server back): after a group message ("message": the message) and after members join or leave ("member_enter"/"member_leave": {groupID, members}). */
    public interface Callback {
        void on(BackendServer s, String type, JsonObject data);
    }

    public static final List<Callback> CALLBACKS = new java.util.concurrent.CopyOnWriteArrayList<>();

    static void callback(BackendServer s, String type, JsonObject data) {
        for (Callback c : CALLBACKS) c.on(s, type, data);
    }

    static void memberEvent(BackendServer s, JsonObject g, String type, List<String> who, List<String> to) {
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        push.addProperty("groupID", Db.s(g, "groupID"));
        JsonArray a = new JsonArray();
        who.forEach(a::add);
        push.add("members", a);
        pushTo(s, to, push);
        callback(s, type, push);
    }

    public static void addFriends(Db db, String a, String b) {
        for (String[] pair : Arrays.asList(new String[]{a, b}, new String[]{b, a})) {
            boolean has = false;
            for (JsonObject f : db.table("im_friends")) has |= pair[0].equals(Db.s(f, "userID")) && pair[1].equals(Db.s(f, "friendID"));
            if (has) continue;
            JsonObject f = new JsonObject();
            f.addProperty("userID", pair[0]);
            f.addProperty("friendID", pair[1]);
            db.table("im_friends").add(f);
        }
    }
}
