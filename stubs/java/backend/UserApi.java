package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;


/**
 * Backend stand-in, users: stands in for the app's backend (which can't be had) for SMS codes,
 * log-in, registration and the user's profile. The SMS gateway is a sign-in service: the code is
 * printed to the server's log instead of sent. Users are rows of the "users" table with the
 * UserBean field names plus password and wallets (one balance per currency); a new user starts
 * as a copy of the seed's "user_defaults".
 */
public class UserApi {
    static final String[] EDITABLE = {"name", "gender", "avatar", "signature"};

    static void register(BackendServer s) {
        for (JsonObject u : s.db.table("users"))
            for (Map.Entry<String, JsonElement> e : s.db.obj("user_defaults").entrySet())
                if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue().deepCopy());
        s.register("POST", "sms/code", r -> {
            String scene = r.need("scene", "缺少场景");
            String phone = scene.equals("login") || scene.equals("register") ? phone(r) : Db.s(r.user(), "phone");
            boolean known = r.db.findBy("users", "phone", phone) != null;
            if (scene.equals("login") && !known) throw Req.fail("该手机号未注册");
            if (scene.equals("register") && known) throw Req.fail("该手机号已注册");
            String code = r.db.randomString(6, "0123456789");
            r.db.codes.put(phone + "|" + scene, code);
            System.out.println("[backend] SMS to " + phone + " (" + scene + "): verification code " + code);
            return null;
        });
        s.register("GET", "sms/check", r -> {
            checkCode(r.db, phone(r), r.need("scene", "缺少场景"), r.str("code"), false);
            return BackendServer.map("ok", true);
        });
        s.register("POST", "user/login", r -> {
            String phone = phone(r);
            JsonObject u = r.db.findBy("users", "phone", phone);
            if ("pass".equals(r.str("type"))) {
                String pass = r.need("password", "请输入密码");
                if (u == null || !pass.equals(Db.s(u, "password"))) throw Req.fail("手机号或密码错误");
            } else {
                if (u == null) throw Req.fail("该手机号未注册");
                checkCode(r.db, phone, "login", r.str("code"), true);
            }
            return BackendServer.map("token", r.db.newToken(Db.i(u, "id")));
        });
        s.register("POST", "user/register", r -> {
            String phone = phone(r);
            if (r.db.findBy("users", "phone", phone) != null) throw Req.fail("该手机号已注册");
            JsonObject inviter = null;
            if (r.has("invite_code")) {
                inviter = r.db.findBy("users", "code", r.str("invite_code").trim().toUpperCase());
                if (inviter == null) throw Req.fail("邀请码不存在");
            }
            checkCode(r.db, phone, "register", r.str("code"), true);
            JsonObject u = r.db.obj("user_defaults").deepCopy();
            u.addProperty("phone", phone);
            u.addProperty("name", "用户" + phone.substring(phone.length() - 4));
            String code;
            do code = r.db.randomString(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
            while (r.db.findBy("users", "code", code) != null);
            u.addProperty("code", code);
            u.addProperty("parent_id", inviter == null ? 0 : Db.i(inviter, "id"));
            u.addProperty("created_at", Db.now());
            r.db.insert("users", u);
            ImApi.imId(u);
            return BackendServer.map("token", r.db.newToken(Db.i(u, "id")));
        });
        s.register("GET", "user/info", r -> self(r.db, r.user()));
        s.register("POST", "user/update", r -> {
            JsonObject u = r.user();
            for (String k : EDITABLE) {
                JsonElement v = r.get(k);
                if (v == null) continue;
                if (k.equals("name") && v.getAsString().trim().isEmpty()) throw Req.fail("昵称不能为空");
                u.add(k, k.equals("gender") ? new com.google.gson.JsonPrimitive(r.num(k, 0)) : v);
            }
            return self(r.db, u);
        });
    }

    static String phone(Req r) {
        String p = r.need("phone", "请输入手机号");
        if (!p.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
        return p;
    }

    /** Refuses a code that was not sent to phone for scene; use consumes it. */
    static void checkCode(Db db, String phone, String scene, String code, boolean use) {
        String sent = db.codes.get(phone + "|" + scene);
        if (code == null || code.trim().isEmpty()) throw Req.fail("请输入验证码");
        if (sent == null || !sent.equals(code.trim())) throw Req.fail("验证码错误");
        if (use) db.codes.remove(phone + "|" + scene);
    }

    /** The user's own profile: the row without its password, with its inviter and team size. */
    public static JsonObject self(Db db, JsonObject u) {
        JsonObject p = profile(u), inviter = db.find("users", Db.i(u, "parent_id"));
        p.add("phone", u.get("phone"));
        p.add("wallets", u.get("wallets"));
        // the app shows the inviter without a check: a user nobody invited gets an empty one
        p.add("inviter", inviter == null ? AppApi.obj("id", 0, "name", "", "phone", "", "avatar", "") : AppApi.obj("id", Db.i(inviter, "id"),
                "name", Db.s(inviter, "name"), "phone", Db.s(inviter, "phone"), "avatar", Db.s(inviter, "avatar")));
        int id = Db.i(u, "id");
        p.addProperty("team_num", db.where("users", o -> Db.i(o, "parent_id") == id).size());
        return p;
    }

    /** A user as others see it: the row without password, phone and wallets. */
    public static JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        p.remove("phone");
        p.remove("wallets");
        return p;
    }
}
