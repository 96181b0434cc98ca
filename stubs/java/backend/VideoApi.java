package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Backend stand-in, short videos (area 1): stands in for the app's backend (which can't be had) for
 * the video feed, publishing, likes, comments, rewards, downloads, follows and fans, user search,
 * topics, the background music of the recorder, and the upload token of Qiniu's form upload.
 * <p>
 * Tables: videos (user_id, url, cover, intro, topics, status 1 shown, handpick, bgm_id,
 * product_spu_id and the counters), video_comments (video_id, user_id, content), likes (user_id,
 * type "like:video", target_id), follows (user_id follows follow_id; shared with PersonApi and
 * LiveApi), topics (name), music_categories, bgms (MusicListBean fields), music_collects
 * (user_id, bgm_id). A published video's url is the uploaded key under the served files; its
 * cover is Qiniu's frame grab, which the cloud stand-in answers with a one-colour picture.
 */
public class VideoApi {
    static final String LIKE_VIDEO = "like:video";
    static final int COLLECTED = 998;

    static void register(BackendServer s) {
        s.register("GET", "videos", VideoApi::videos);
        s.register("GET", "videos/{id}", r -> view(r.db, video(r), uidOrZero(r)));
        s.register("GET", "videos/{id}/info", r -> view(r.db, video(r), r.uid()));
        s.register("POST", "videos/publish", VideoApi::publish);
        s.register("POST", "videos/{id}/delete", r -> {
            JsonObject v = video(r);
            if (Db.i(v, "user_id") != r.uid()) throw Req.fail("只能删除自己的视频");
            r.db.table("videos").remove(v);
            return null;
        });
        s.register("POST", "videos/{id}/download", r -> {
            JsonObject v = video(r);
            r.user();
            v.addProperty("download_num", Db.i(v, "download_num") + 1);
            return null;
        });
        s.register("POST", "videos/{video_id}/reward/{gift_id}", VideoApi::reward);
        s.register("GET", "videos/{id}/comments", r -> {
            int id = Db.i(video(r), "id"), me = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.page(newest(r.db.where("video_comments", c -> Db.i(c, "video_id") == id)))) out.add(commentView(r.db, c, me));
            return out;
        });
        s.register("POST", "videos/{id}/comments", r -> {
            JsonObject v = video(r), me = r.user();
            String content = r.need("content", "请输入评论内容");
            JsonObject c = r.db.insert("video_comments", AppApi.obj("video_id", Db.i(v, "id"), "user_id", Db.i(me, "id"), "content", content,
                    "like_num", 0, "re_num", 0, "created_at", Db.now()));
            v.addProperty("comment_num", Db.i(v, "comment_num") + 1);
            MessageApi.notice(r.db, Db.i(v, "user_id"), "comment", "video_comment", Db.i(c, "id"), Db.i(me, "id"), extra(v, "comment_content", content));
            return commentView(r.db, c, Db.i(me, "id"));
        });
        s.register("POST", "likes", r -> like(r, true));
        s.register("POST", "likes/cancel", r -> like(r, false));
        s.register("GET", "topics", r -> {
            String key = r.str("name", "").replace("#", "").trim();
            List<String> names = new ArrayList<>();
            for (JsonObject t : r.db.table("topics")) {
                String n = Db.s(t, "name");
                if (n.contains(key) && !names.contains(n)) names.add(n);
            }
            return names;
        });

        s.register("POST", "users/{id}/follow", r -> {
            int me = r.uid(), id = other(r);
            if (id == me) throw Req.fail("不能关注自己");
            if (!PersonApi.follows(r.db, me, id)) {
                r.db.insert("follows", AppApi.obj("user_id", me, "follow_id", id, "created_at", Db.now()));
                MessageApi.notice(r.db, id, "follow", "user", me, me, new JsonObject());
                counts(r.db, me, id);
            }
            return AppApi.obj("add_friend_code", 0, "msg", "关注成功");
        });
        s.register("POST", "users/{id}/unfollow", r -> unfollow(r.db, r.uid(), other(r)));
        s.register("POST", "users/{id}/fan/delete", r -> unfollow(r.db, other(r), r.uid()));
        s.register("GET", "users/{id}/fans", r -> {
            int id = other(r);
            return people(r, r.db.where("follows", f -> Db.i(f, "follow_id") == id), "user_id");
        });
        s.register("GET", "users/{id}/follows", r -> {
            int id = other(r);
            return people(r, r.db.where("follows", f -> Db.i(f, "user_id") == id), "follow_id");
        });
        s.register("GET", "users/search", r -> {
            String key = r.need("keyword", "请输入搜索内容");
            int me = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.page(r.db.where("users", u -> Db.s(u, "name").contains(key) || key.equals(Db.s(u, "phone")))))
                out.add(person(r.db, u, me));
            return out;
        });

        s.register("GET", "music/categories", r -> r.db.table("music_categories"));
        s.register("GET", "music/bgm", r -> {
            int me = r.uid(), cate = r.num("cate_id", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.page(r.db.where("bgms", m -> cate == COLLECTED ? collected(r.db, me, Db.i(m, "id"))
                    : ("," + Db.s(m, "cate_ids") + ",").contains("," + cate + ","))))
                out.add(music(r.db, m, me));
            return out;
        });
        s.register("POST", "music/collect/{id}", r -> {
            int me = r.uid(), id = Db.i(bgm(r.db, Integer.parseInt(r.var("id"))), "id");
            if (!r.db.table("music_collects").removeIf(c -> Db.i(c, "user_id") == me && Db.i(c, "bgm_id") == id))
                r.db.insert("music_collects", AppApi.obj("user_id", me, "bgm_id", id));
            return null;
        });
        s.register("GET", "music/same", r -> {
            int me = r.uid();
            JsonObject m = music(r.db, bgm(r.db, r.num("id", 0)), me);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : r.page(usingMusic(r.db, Db.i(m, "id")))) {
                JsonObject o = AppApi.obj("cover", Db.s(v, "cover"));
                o.add("bgm", m);
                out.add(o);
            }
            if (out.isEmpty() && r.num("offset", 0) == 0) {
                JsonObject o = AppApi.obj("cover", Db.s(m, "cover"));
                o.add("bgm", m);
                out.add(o);
            }
            return out;
        });
        s.register("GET", "music/same/videos", r -> {
            int me = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : r.page(usingMusic(r.db, r.num("id", 0)))) out.add(view(r.db, v, me));
            return out;
        });

        s.register("GET", "upload/token", r -> {
            r.user();
            return BackendServer.map("token", uploadToken());
        });
    }

    // ---------------------------------------------------------------- videos

    /** type: handpick, recommond, follow, search (keyword), like (liked by user_id); user_id alone: that user's videos; video_id: one video. */
    static Object videos(Req r) {
        int me = r.uid();
        String type = r.str("type", ""), key = r.str("keyword", "").trim();
        int user = r.num("user_id", 0), one = r.num("video_id", 0);
        Predicate<JsonObject> test;
        if (one > 0) test = v -> Db.i(v, "id") == one;
        else if (type.equals("follow")) test = v -> PersonApi.follows(r.db, me, Db.i(v, "user_id"));
        else if (type.equals("handpick")) test = v -> Db.i(v, "handpick") == 1;
        else if (type.equals("search")) test = v -> !key.isEmpty() && (Db.s(v, "intro").contains(key) || Db.s(v, "topics").contains(key));
        else if (type.equals("like")) test = v -> liked(r.db, user, LIKE_VIDEO, Db.i(v, "id"));
        else if (user > 0) test = v -> Db.i(v, "user_id") == user;
        else test = v -> true;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.page(newest(r.db.where("videos", v -> Db.i(v, "status") == 1 && test.test(v))))) out.add(view(r.db, v, me));
        return out;
    }

    static Object publish(Req r) {
        JsonObject me = r.user();
        String key = r.need("url", "请先上传视频"), intro = r.need("intro", "请输入视频描述"), topics = r.str("topics", "");
        String url = key.startsWith("http") ? key : r.db.baseUrl + "files/" + key;
        String cover = r.str("cover", "");
        // Where Qiniu would cut a ?vframe cover from the uploaded video, this stub turns an empty
        // or vframe cover into a seeded picture path named after the key, with each character
        // other than a letter, digit or dot made an underscore: key "u/1 a.mp4" gives
        // files/seed/vframe/u_1_a.mp4.png.
        if (cover.isEmpty() || cover.contains("?vframe")) cover = r.db.baseUrl + "files/seed/vframe/" + key.replaceAll("[^A-Za-z0-9.]", "_") + ".png";
        JsonObject v = AppApi.obj("user_id", Db.i(me, "id"), "url", url, "cover", cover, "intro", intro, "topics", topics,
                "width", r.num("width", 0), "height", r.num("height", 0), "bgm_id", r.num("bgm_id", 0), "product_spu_id", 0,
                "status", 1, "handpick", 1, "praise_num", 0, "comment_num", 0, "reward_num", 0, "download_num", 0, "created_at", Db.now());
        r.db.insert("videos", v);
        for (String t : topics.split(","))
            if (!t.trim().isEmpty() && r.db.findBy("topics", "name", t.trim()) == null) r.db.insert("topics", AppApi.obj("name", t.trim()));
        JsonObject m = r.db.find("bgms", Db.i(v, "bgm_id"));
        if (m != null) m.addProperty("usage_num", Db.i(m, "usage_num") + 1);
        return null;
    }

    static Object reward(Req r) {
        JsonObject me = r.user(), v = r.db.find("videos", Integer.parseInt(r.var("video_id"))), gift = r.db.find("gifts", Integer.parseInt(r.var("gift_id")));
        if (v == null) throw new Req.Fail(BackendServer.NOT_FOUND, "视频不存在");
        if (gift == null) throw Req.fail("礼物不存在");
        if (Db.i(v, "user_id") == Db.i(me, "id")) throw Req.fail("不能打赏自己的视频");
        double price = gift.get("price").getAsDouble();
        PersonApi.move(r.db, me, "bl", -price, "打赏视频");
        PersonApi.move(r.db, r.db.find("users", Db.i(v, "user_id")), "bl", price, "视频收到打赏");
        v.addProperty("reward_num", Db.i(v, "reward_num") + 1);
        MessageApi.notice(r.db, Db.i(v, "user_id"), "reward", "video", Db.i(v, "id"), Db.i(me, "id"), extra(v, "reward_num", Db.s(gift, "price")));
        return null;
    }

    static Object like(Req r, boolean on) {
        JsonObject me = r.user();
        String type = r.str("type", LIKE_VIDEO);
        if (!type.equals(LIKE_VIDEO)) throw Req.fail("不支持的点赞类型");
        JsonObject v = r.db.find("videos", r.num("id", 0));
        if (v == null) throw new Req.Fail(BackendServer.NOT_FOUND, "视频不存在");
        int uid = Db.i(me, "id"), id = Db.i(v, "id");
        if (liked(r.db, uid, type, id) == on) return null;
        if (on) {
            r.db.insert("likes", AppApi.obj("user_id", uid, "type", type, "target_id", id, "created_at", Db.now()));
            MessageApi.notice(r.db, Db.i(v, "user_id"), "like", "video", id, uid, extra(v, null, null));
        } else r.db.table("likes").removeIf(l -> Db.i(l, "user_id") == uid && type.equals(Db.s(l, "type")) && Db.i(l, "target_id") == id);
        int d = on ? 1 : -1;
        v.addProperty("praise_num", Math.max(0, Db.i(v, "praise_num") + d));
        JsonObject author = r.db.find("users", Db.i(v, "user_id"));
        if (author != null) author.addProperty("praise_num", Math.max(0, Db.i(author, "praise_num") + d));
        return null;
    }

    /** A video as the app's VideoBean, seen by user me. */
    static JsonObject view(Db db, JsonObject v, int me) {
        JsonObject o = v.deepCopy();
        int id = Db.i(v, "id"), uid = Db.i(v, "user_id");
        JsonObject author = db.find("users", uid);
        o.add("user", author == null ? AppApi.obj("id", uid) : person(db, author, me));
        o.addProperty("is_like", liked(db, me, LIKE_VIDEO, id));
        o.addProperty("merchant", db.findBy("shops", "user_id", String.valueOf(uid)) != null ? 1 : 0);
        o.addProperty("wap_link", db.baseUrl + "h5/video/" + id);
        o.addProperty("taskStatus", watched(db, me, id));
        JsonObject g = db.find("goods", Db.i(v, "product_spu_id"));
        if (g != null) o.add("product_spu", AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "pics", g.get("pics"), "price", Db.s(g, "price")));
        JsonObject m = db.find("bgms", Db.i(v, "bgm_id"));
        if (m != null) o.add("bgm", music(db, m, me));
        return o;
    }

    /** Whether the video counts as watched today for the group-buying watch task (spell_group/action's tids). */
    static boolean watched(Db db, int me, int id) {
        JsonObject u = db.find("users", me), w = u == null ? null : u.getAsJsonObject("fg_watch");
        if (w == null || !Db.now().startsWith(Db.s(w, "date")) || !w.has("tids")) return false;
        for (JsonElement t : w.getAsJsonArray("tids")) if (t.getAsInt() == id) return true;
        return false;
    }

    static JsonObject video(Req r) {
        JsonObject v = r.db.find("videos", Integer.parseInt(r.var("id")));
        if (v == null || Db.i(v, "status") != 1) throw new Req.Fail(BackendServer.NOT_FOUND, "视频不存在");
        return v;
    }

    static int uidOrZero(Req r) {
        JsonObject u = r.userOrNull();
        return u == null ? 0 : Db.i(u, "id");
    }

    static boolean liked(Db db, int uid, String type, int id) {
        for (JsonObject l : db.table("likes"))
            if (Db.i(l, "user_id") == uid && type.equals(Db.s(l, "type")) && Db.i(l, "target_id") == id) return true;
        return false;
    }

    static JsonObject extra(JsonObject v, String key, String value) {
        JsonObject e = AppApi.obj("video_id", Db.i(v, "id"), "video_cover", Db.s(v, "cover"));
        if (key != null) e.addProperty(key, value);
        return e;
    }

    static JsonObject commentView(Db db, JsonObject c, int me) {
        JsonObject o = c.deepCopy();
        JsonObject u = db.find("users", Db.i(c, "user_id"));
        o.add("user", AppApi.obj("id", Db.i(u, "id"), "name", Db.s(u, "name"), "avatar", Db.s(u, "avatar")));
        o.addProperty("is_like", false);
        return o;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> Db.i(o, "id")).reversed());
        return rows;
    }

    // ---------------------------------------------------------------- follows

    static int other(Req r) {
        JsonObject u = r.db.find("users", Integer.parseInt(r.var("id")));
        if (u == null) throw new Req.Fail(BackendServer.NOT_FOUND, "用户不存在");
        return Db.i(u, "id");
    }

    static Object unfollow(Db db, int user, int followed) {
        db.table("follows").removeIf(f -> Db.i(f, "user_id") == user && Db.i(f, "follow_id") == followed);
        counts(db, user, followed);
        return null;
    }

    /** Keeps the fans_num and follow_num of the users' rows (what user/info shows) in step with follows. */
    static void counts(Db db, int... users) {
        for (int id : users) {
            JsonObject u = db.find("users", id);
            u.addProperty("fans_num", db.where("follows", f -> Db.i(f, "follow_id") == id).size());
            u.addProperty("follow_num", db.where("follows", f -> Db.i(f, "user_id") == id).size());
        }
    }

    /** A user as others see it, with whether me follows them and they follow me. */
    static JsonObject person(Db db, JsonObject u, int me) {
        JsonObject p = UserApi.profile(u);
        int id = Db.i(u, "id");
        p.addProperty("is_follow", PersonApi.follows(db, me, id));
        p.addProperty("is_fans", PersonApi.follows(db, id, me));
        return p;
    }

    static List<JsonObject> people(Req r, List<JsonObject> follows, String key) {
        int me = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : r.page(newest(follows))) {
            JsonObject u = r.db.find("users", Db.i(f, key));
            if (u != null) out.add(person(r.db, u, me));
        }
        return out;
    }

    // ---------------------------------------------------------------- music

    static JsonObject bgm(Db db, int id) {
        JsonObject m = db.find("bgms", id);
        if (m == null) throw new Req.Fail(BackendServer.NOT_FOUND, "音乐不存在");
        return m;
    }

    static boolean collected(Db db, int me, int id) {
        for (JsonObject c : db.table("music_collects")) if (Db.i(c, "user_id") == me && Db.i(c, "bgm_id") == id) return true;
        return false;
    }

    static JsonObject music(Db db, JsonObject m, int me) {
        JsonObject o = m.deepCopy();
        o.addProperty("collect", collected(db, me, Db.i(m, "id")) ? 1 : 0);
        return o;
    }

    static List<JsonObject> usingMusic(Db db, int id) {
        return newest(db.where("videos", v -> Db.i(v, "status") == 1 && Db.i(v, "bgm_id") == id));
    }

    // ---------------------------------------------------------------- uploads

    /** Qiniu's upload token: accessKey:base64url(hmac-sha1(policy)):base64url(policy), valid for an hour. */
    static String uploadToken() throws Exception {
        String policy = Base64.getUrlEncoder().encodeToString(AppApi.obj("scope", "skycastle", "deadline", System.currentTimeMillis() / 1000 + 3600)
                .toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        // Unlike Qiniu, where the access key and the signing key come from an account, both are
        // fixed in this stub, and the scope names one fixed bucket.
        mac.init(new SecretKeySpec("skycastle-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return "skycastle:" + Base64.getUrlEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))) + ":" + policy;
    }
}
