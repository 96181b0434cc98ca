package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in, person centre: stands in for the app's backend (which can't be had) for other
 * users' profiles, the real-name check (plain: name and a well-formed ID number; the face check:
 * a check opened with the device facts, approved after the face stand-in's pass), invite records
 * and posters, help, feedback, and the wallet of the person centre.
 * <p>
 * Wallet: balances are users[].wallets (one number per currency); every move of glc, bl, cc, tg
 * or ld through {@link #move} is a row of wallet_streams. wallet_config (seed) holds each
 * currency's switches, fees, limits and exchange rates (to{x}, to{x}Fee, to{x}Switch). Exchange,
 * transfer, withdrawal and recharge take an SMS code of their scene (sms/code of UserApi).
 * Withdrawals wait for review (table withdrawals); recharge makes an unpaid order
 * (recharge_orders) paid through WeChat Pay or Alipay like the mall's orders. A currency's trade
 * balance (GET wallet) is wallets.trade_{currency}.
 */
public class PersonApi {
    static final List<String> WALLETS = Arrays.asList("glc", "bl", "cc", "tg", "ld");
    static final String[] TARGETS = {"glc", "ld", "cc", "tg", "bl"};

    static void register(BackendServer s) {
        s.register("GET", "users/{id}", r -> {
            int me = r.uid();
            JsonObject u = r.db.find("users", parse(r.var("id")));
            if (u == null) throw new Req.Fail(BackendServer.NOT_FOUND, "用户不存在");
            int id = Db.i(u, "id");
            JsonObject p = UserApi.profile(u);
            ImApi.imId(p);
            p.addProperty("is_follow", follows(r.db, me, id));
            p.addProperty("is_fans", follows(r.db, id, me));
            p.addProperty("fans_num", r.db.where("follows", f -> Db.i(f, "follow_id") == id).size());
            p.addProperty("follow_num", r.db.where("follows", f -> Db.i(f, "user_id") == id).size());
            p.addProperty("team_num", r.db.where("users", o -> Db.i(o, "parent_id") == id).size());
            return p;
        });

        s.register("GET", "auth/info", r -> {
            JsonObject u = r.user(), info = Db.i(u, "cer_status") == 1 && u.has("cer_info") ? u.getAsJsonObject("cer_info") : null;
            JsonObject o = AppApi.obj("senior", Db.i(u, "senior_status") == 1);
            if (info != null) o.add("ser", AppApi.obj("real_name", Db.s(info, "name"), "id_card", Db.s(info, "idcard_number")));
            return o;
        });
        s.register("POST", "auth/senior", r -> {
            JsonObject u = r.user();
            String name = r.need("certName", "请输入真实姓名"), no = r.need("certNo", "请输入身份证号").toUpperCase();
            if (r.num("type", 3) == 3) {
                if (Db.i(u, "cer_status") == 1) throw Req.fail("已完成实名认证");
                if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw Req.fail("请输入正确的姓名");
                if (!idNumber(no)) throw Req.fail("身份证号不正确");
                for (JsonObject o : r.db.table("users"))
                    if (o != u && Db.i(o, "cer_status") == 1 && o.has("cer_info") && no.equals(Db.s(o.getAsJsonObject("cer_info"), "idcard_number")))
                        throw Req.fail("该身份证号已被认证");
                u.addProperty("cer_status", 1);
                u.add("cer_info", AppApi.obj("name", name, "idcard_number", no));
                MessageApi.notice(r.db, Db.i(u, "id"), "system", "system", 0, 0, AppApi.obj("content", "你的实名认证已通过"));
                return AppApi.obj("bizId", "", "zimId", "");
            }
            JsonObject info = Db.i(u, "cer_status") == 1 ? u.getAsJsonObject("cer_info") : null;
            if (info == null) throw Req.fail("请先进行初级实名认证");
            if (!name.equals(Db.s(info, "name")) || !no.equals(Db.s(info, "idcard_number"))) throw Req.fail("姓名或身份证号与实名信息不符");
            r.need("metainfo", "缺少设备信息");
            JsonObject check = r.db.insert("face_checks", AppApi.obj("user_id", Db.i(u, "id"), "bizId", "biz" + r.db.randomString(16, "0123456789abcdef"),
                    "zimId", "zim" + r.db.randomString(16, "0123456789abcdef"), "status", 0, "created_at", Db.now()));
            return AppApi.obj("bizId", Db.s(check, "bizId"), "zimId", Db.s(check, "zimId"));
        });
        s.register("POST", "auth/approve", r -> {
            JsonObject u = r.user(), check = r.db.findBy("face_checks", "bizId", r.need("bizId", "缺少认证编号"));
            if (check == null || Db.i(check, "user_id") != Db.i(u, "id") || !r.str("zimId", "").equals(Db.s(check, "zimId"))) throw Req.fail("认证记录不存在");
            if (Db.i(check, "status") != 0) throw Req.fail("该认证已使用");
            check.addProperty("status", 1);
            // scene 1: the first transfer's check; otherwise the senior check (first withdrawal)
            u.addProperty(r.num("scene", 2) == 1 ? "trade_status" : "senior_status", 1);
            return null;
        });

        s.register("GET", "invite/records", r -> {
            int me = r.uid(), level = r.num("level", 1);
            List<JsonObject> rows = r.db.where("users", o -> Db.i(o, "parent_id") == me);
            if (level == 2) {
                List<JsonObject> second = new ArrayList<>();
                for (JsonObject c : rows) second.addAll(r.db.where("users", o -> Db.i(o, "parent_id") == Db.i(c, "id")));
                rows = second;
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : MessageApi.newest(rows)) {
                int id = Db.i(u, "id");
                String online = Db.s(u, "last_online_at");
                out.add(AppApi.obj("avatar", MessageApi.url(r.db, Db.s(u, "avatar")), "name", Db.s(u, "name"), "created_at", Db.s(u, "created_at"), "phone", Db.s(u, "phone"),
                        "performance", "邀请" + r.db.where("users", o -> Db.i(o, "parent_id") == id).size() + "人", "level_icon", Db.s(u, "level_icon"),
                        "mlevel_icon", Db.s(u, "mlevel_icon"), "spell_group_active", online != null && online.compareTo(daysAgo(7)) >= 0 ? 1 : 0));
            }
            return r.page(out);
        });
        s.register("GET", "invite/posters", r -> {
            r.user();
            List<String> out = new ArrayList<>();
            for (JsonObject p : r.db.table("invite_posters")) out.add(Db.s(p, "image"));
            return out;
        });

        s.register("GET", "help", r -> {
            List<JsonObject> rows = r.db.where("help", h -> Db.i(h, "is_delete") == 0);
            rows.sort((a, b) -> Db.i(a, "sort") - Db.i(b, "sort"));
            return rows;
        });
        s.register("GET", "help/{id}", r -> {
            JsonObject h = r.db.find("help", parse(r.var("id")));
            if (h == null || Db.i(h, "is_delete") == 1) throw new Req.Fail(BackendServer.NOT_FOUND, "内容不存在");
            return h;
        });
        s.register("GET", "feedbacks", r -> {
            int me = r.uid();
            return r.page(MessageApi.newest(r.db.where("feedbacks", f -> Db.i(f, "user_id") == me)));
        });
        s.register("POST", "feedbacks", r -> {
            int me = r.uid();
            String content = r.need("content", "请输入反馈内容");
            if (content.length() > 300) throw Req.fail("反馈内容不能超过300字");
            r.db.insert("feedbacks", AppApi.obj("user_id", me, "content", content, "created_at", Db.now(), "updated_at", Db.now()));
            return null;
        });

        s.register("GET", "wallets", r -> {
            JsonObject u = r.user();
            String yesterday = daysAgo(1).substring(0, 10);
            List<JsonObject> out = new ArrayList<>();
            for (String c : WALLETS) {
                double y = r.db.where("wallet_streams", w -> Db.i(w, "user_id") == Db.i(u, "id") && c.equals(Db.s(w, "currency"))
                        && Db.i(w, "action") == 1 && Db.s(w, "created_at").startsWith(yesterday)).stream().mapToDouble(w -> Double.parseDouble(Db.s(w, "amount"))).sum();
                out.add(AppApi.obj("currency", c, "icon", "", "balance", fmt(MallApi.balance(u, c)), "yesterday", fmt(y)));
            }
            return out;
        });
        s.register("GET", "wallet", r -> {
            String c = r.need("currency", "缺少币种");
            return AppApi.obj("balance", fmt(MallApi.balance(r.user(), c)), "trade_balance", fmt(MallApi.balance(r.user(), "trade_" + c)));
        });
        s.register("GET", "wallet/config", r -> {
            JsonObject u = r.user();
            String c = r.need("currency", "缺少币种");
            JsonObject o = config(r.db, c);
            if ("on".equals(Db.s(o, "rechargeSwitch")) && !o.has("address"))
                o.addProperty("address", "0x" + sha1(c + ":" + Db.i(u, "id")).substring(0, 40));
            return o;
        });
        s.register("GET", "wallet/streams", r -> {
            int me = r.uid();
            String c = r.str("currency"), action = r.str("action", "");
            int act = action.equals("income") ? 1 : action.equals("expend") ? 2 : 0;
            return r.page(MessageApi.newest(r.db.where("wallet_streams", w -> Db.i(w, "user_id") == me
                    && (c == null || c.equals(Db.s(w, "currency"))) && (act == 0 || Db.i(w, "action") == act))));
        });
        s.register("POST", "wallet/exchange", r -> {
            JsonObject u = r.user();
            String c = r.need("currency", "缺少币种"), d = r.need("dcurrency", "请选择兑换币种");
            JsonObject conf = config(r.db, c);
            if (!"on".equals(Db.s(conf, "exchangeSwitch")) || !"on".equals(Db.s(conf, "to" + d + "Switch"))) throw Req.fail("暂未开放");
            if (Db.i(u, "cer_status") != 1) throw Req.fail("请先实名认证");
            UserApi.checkCode(r.db, Db.s(u, "phone"), "exchange", r.str("code"), true);
            double num = amount(r, conf.get("exchangeUserMin").getAsDouble());
            double got = round((num - num * conf.get("to" + d + "Fee").getAsDouble()) * conf.get("to" + d).getAsDouble());
            move(r.db, u, c, -num, "兑换" + d.toUpperCase());
            move(r.db, u, d, got, "由" + c.toUpperCase() + "兑换");
            return null;
        });
        s.register("POST", "wallet/transfer", r -> {
            JsonObject u = r.user();
            String c = r.need("currency", "缺少币种");
            JsonObject conf = config(r.db, c);
            if (!"on".equals(Db.s(conf, "transferSwitch"))) throw Req.fail("暂未开放");
            if (Db.i(u, "trade_status") != 1) throw Req.fail("首次转赠，请先进行刷脸认证");
            UserApi.checkCode(r.db, Db.s(u, "phone"), "transfer", r.str("code"), true);
            JsonObject to = r.db.findBy("users", "phone", r.need("phone", "请输入对方手机号"));
            if (to == null) throw Req.fail("对方不存在");
            if (to == u) throw Req.fail("不能转赠给自己");
            double num = amount(r, conf.get("transferUserMin").getAsDouble()), fee = fee(num, conf.get("transferFee").getAsDouble());
            if (num <= fee) throw Req.fail("转赠数量不足以支付手续费");
            move(r.db, u, c, -num, "转赠给" + Db.s(to, "name"));
            move(r.db, to, c, num - fee, "来自" + Db.s(u, "name") + "的转赠");
            return null;
        });
        s.register("POST", "wallet/withdraw", r -> {
            JsonObject u = r.user(), conf = config(r.db, "glc");
            if (!"on".equals(Db.s(conf, "withdrawalSwitch"))) throw Req.fail("暂未开放");
            if (Db.i(u, "cer_status") != 1) throw Req.fail("请先实名认证");
            if (Db.i(u, "senior_status") != 1) throw Req.fail("首次提出，请先进行刷脸认证");
            UserApi.checkCode(r.db, Db.s(u, "phone"), "withdrawal", r.str("code"), true);
            String address = r.need("address", "请输入提币地址");
            double num = amount(r, conf.get("withdrawalUserMin").getAsDouble()), fee = fee(num, conf.get("withdrawalFee").getAsDouble());
            if (num <= fee) throw Req.fail("提出数量不足以支付手续费");
            move(r.db, u, "glc", -num, "提币");
            JsonObject w = r.db.insert("withdrawals", AppApi.obj("user_id", Db.i(u, "id"), "currency", "glc", "num", fmt(num), "fee", fmt(fee),
                    "arrive", fmt(num - fee), "address", address, "status", 0, "created_at", Db.now()));
            MessageApi.notice(r.db, Db.i(u, "id"), "system", "system", Db.i(w, "id"), 0,
                    AppApi.obj("content", "你提出" + fmt(num) + " GLC 的申请已提交，等待审核"));
            return w;
        });
        s.register("POST", "wallet/recharge", r -> {
            JsonObject u = r.user(), conf = config(r.db, "bl");
            if (!"on".equals(Db.s(conf, "rechargeSwitch"))) throw Req.fail("暂未开放");
            String pay = r.str("pay_type", "");
            if (!pay.equals("wxpay") && !pay.equals("alipay")) throw Req.fail("请选择支付方式");
            UserApi.checkCode(r.db, Db.s(u, "phone"), "recharge", r.str("code"), true);
            double num = amount(r, conf.get("rechargeUserMin").getAsDouble());
            JsonObject o = r.db.insert("recharge_orders", AppApi.obj("user_id", Db.i(u, "id"), "currency", "bl", "num", fmt(num), "pay_type", pay,
                    "pay_price", String.format("%.2f", num * conf.get("tobl").getAsDouble()), "status", 0, "created_at", Db.now()));
            o.addProperty("order_no", "R" + Db.now().replaceAll("\\D", "") + Db.i(o, "id"));
            return MallApi.payment(r, o);
        });
    }

    /** Whether user a follows user b (table follows: user_id follows follow_id). */
    public static boolean follows(Db db, int a, int b) {
        for (JsonObject f : db.table("follows")) if (Db.i(f, "user_id") == a && Db.i(f, "follow_id") == b) return true;
        return false;
    }

    /** Moves amount (signed) on the user's wallet of currency and writes its stream row; refuses an overdraft. */
    public static void move(Db db, JsonObject u, String currency, double amount, String title) {
        amount = round(amount);
        if (amount < 0 && MallApi.balance(u, currency) < -amount) throw Req.fail("余额不足");
        if (!u.has("wallets")) u.add("wallets", new JsonObject());
        u.getAsJsonObject("wallets").addProperty(currency, round(MallApi.balance(u, currency) + amount));
        db.insert("wallet_streams", AppApi.obj("user_id", Db.i(u, "id"), "currency", currency, "title", title, "action", amount >= 0 ? 1 : 2,
                "amount", fmt(Math.abs(amount)), "icon", "", "created_at", Db.now()));
    }

    /** A currency's settings as CoinConfigData reads them: every switch (off unless set), number and text present. */
    static JsonObject config(Db db, String currency) {
        JsonObject all = db.obj("wallet_config");
        JsonObject o = all.has(currency) ? all.getAsJsonObject(currency).deepCopy() : new JsonObject();
        for (String k : new String[]{"exchange", "recharge", "withdrawal", "transfer"}) if (!o.has(k + "Switch")) o.addProperty(k + "Switch", "off");
        for (String t : TARGETS) {
            if (!o.has("to" + t + "Switch")) o.addProperty("to" + t + "Switch", "off");
            for (String k : new String[]{"to" + t, "to" + t + "Fee"}) if (!o.has(k)) o.addProperty(k, 0);
        }
        for (String k : new String[]{"exchangeUserMin", "exchangeFee", "rechargeUserMin", "withdrawalFee", "withdrawalUserMin", "transferFee", "transferUserMin"})
            if (!o.has(k)) o.addProperty(k, 0);
        for (String k : new String[]{"exchangeInstr", "withdrawalInstr", "transferInstr", "toluckSwitch", "togroupSwitch"}) if (!o.has(k)) o.addProperty(k, "");
        return o;
    }

    /** The request's num: positive, at least min. */
    static double amount(Req r, double min) {
        double num = round(r.dbl("num", 0));
        if (num <= 0) throw Req.fail("请输入正确的数量");
        if (num < min) throw Req.fail("数量不能小于" + fmt(min));
        return num;
    }

    /** A fee above 1 is a flat amount, otherwise a fraction of num. */
    static double fee(double num, double fee) {
        return round(fee > 1 ? fee : num * fee);
    }

    /** A mainland ID number: 17 digits and the check character of GB 11643. */
    static boolean idNumber(String no) {
        if (!no.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double d) {
        return MallApi.round(d, 4);
    }

    static String fmt(double d) {
        return MallApi.fmt(d, 4);
    }

    static String daysAgo(int days) {
        return MessageApi.time(System.currentTimeMillis() - days * MessageApi.DAY_MS);
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
