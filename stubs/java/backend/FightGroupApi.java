/*
 * Registers the group-buying, card, coupon, red-packet, ledger and withdrawal routes on
 * BackendServer as handlers over JSON rows kept in process by Db. join fills a goods' open round
 * and calls draw once the round is full, and every balance change goes through move, which writes
 * an fg_logs row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Backend stand-in, group buying (幸运购, spell_group/*): stands in for the app's backend (which
 * can't be had). Seed: "fg_groups" (the top tabs: name, join_quantity_title, spell_std_user_num
 * people per round, win_num winners per round, red_packet_rate of the price that a loser gets as a
 * red packet), "fg_zones" (group_id, name: the tabs under a group), "fg_goods" (zone_id, the
 * FGGoodsBean fields, skus holding the stock), "fg_member_goods" / "fg_travel_goods" (the cards),
 * "fg_member_config", "fg_coupon_goods" and the object "spell_group_conf" (watch_total: video
 * chances a day, day_limit: joins a day, bank: the account that coupon transfers go to).
 * <p>
 * Joining a group pays from the wallet (pay_type 0: wallets.cny "余额", 1: wallets.tg "糖果") and
 * puts the order into the goods' open round; when a round has spell_std_user_num orders it is
 * drawn: win_num random orders win the goods (status 2, to be shipped), the others (status -1) are
 * refunded and get a red packet to claim into wallets.mall_cny "商城收益". Every money move is a row
 * of "fg_logs" (account balance | money, type, title, amount, created_at) that the balance screens
 * read. WeChat Pay, Alipay and SandPay are billing services that can't be had: such an order gets
 * its payment parameters and stays unpaid until {@link #paid} (the payment notice) is called;
 * coupons bought by bank transfer wait for {@link #reviewCoupon}; shipping is {@link #ship}.
 * Withdrawal accounts are reviewed at once: approved when the name is the user's real name.
 */
public class FightGroupApi {
    static final String[] KINDS = {"member", "travel-member"};

    static void register(BackendServer s) {
        s.register("GET", "spell_group/zones", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.db.table("fg_groups")) {
                JsonArray cats = new JsonArray();
                for (JsonObject z : r.db.where("fg_zones", z -> Db.i(z, "group_id") == Db.i(g, "id")))
                    cats.add(AppApi.obj("zone_id", Db.i(z, "id"), "name", Db.s(z, "name")));
                JsonObject o = AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "join_quantity_title", Db.s(g, "join_quantity_title"));
                o.add("category", cats);
                out.add(o);
            }
            return out;
        });
        s.register("GET", "spell_group/zone/products", r -> {
            JsonObject u = r.userOrNull();
            int zone = r.num("zone", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.page(r.db.where("fg_goods", g -> zone == 0 || Db.i(g, "zone_id") == zone))) out.add(goodsView(r.db, g, u));
            return out;
        });
        s.register("GET", "spell_group/zone/product/show/{id}", r -> goodsView(r.db, goods(r.db, Integer.parseInt(r.var("id"))), r.user()));
        s.register("POST", "spell_group/action", r -> {
            JsonObject u = r.user(), w = today(u, "fg_watch");
            int total = Db.i(conf(r.db), "watch_total");
            JsonArray tids = w.has("tids") ? w.getAsJsonArray("tids") : new JsonArray();
            w.add("tids", tids);
            if (r.has("tid") && tids.size() < total && !tids.contains(r.get("tid"))) tids.add(r.get("tid"));
            return AppApi.obj("complete", tids.size(), "total", total);
        });
        s.register("POST", "spell_group/order/pay", FightGroupApi::join);
        s.register("POST", "spell_group/order/orders", r -> {
            int uid = r.uid();
            List<Integer> st = new ArrayList<>();
            JsonElement e = r.get("status");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) st.add(x.getAsInt());
            else if (e != null) st.add(e.getAsInt());
            int rp = r.num("red_packet_status", -99);
            List<JsonObject> rows = r.db.where("fg_orders", o -> Db.i(o, "user_id") == uid && (st.isEmpty() || st.contains(Db.i(o, "status")))
                    && (rp == -99 || Db.i(o, "red_packet_status") == rp));
            rows.sort(Comparator.comparingInt((JsonObject o) -> Db.i(o, "id")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.page(rows)) out.add(orderView(r.db, o));
            return out;
        });
        s.register("POST", "spell_group/order/has-spell-orders", r -> {
            int uid = r.uid();
            Map<Integer, List<JsonObject>> byZone = new LinkedHashMap<>();
            for (JsonObject o : r.db.where("fg_orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "status") == 2))
                byZone.computeIfAbsent(Db.i(o, "zone_id"), k -> new ArrayList<>()).add(o);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> e : byZone.entrySet()) {
                JsonObject z = r.db.find("fg_zones", e.getKey()), g = z == null ? null : r.db.find("fg_groups", Db.i(z, "group_id"));
                JsonArray orders = new JsonArray();
                String start = null, end = null;
                for (JsonObject o : e.getValue()) {
                    orders.add(orderView(r.db, o));
                    if (start == null || Db.s(o, "created_at").compareTo(start) < 0) start = Db.s(o, "created_at");
                    if (end == null || Db.s(o, "draw_time").compareTo(end) > 0) end = Db.s(o, "draw_time");
                }
                JsonObject f = AppApi.obj("zone", AppApi.obj("name", g == null ? "" : Db.s(g, "name")), "category", AppApi.obj("name", z == null ? "" : Db.s(z, "name")),
                        "finish_num", e.getValue().size(), "start_time", start, "end_time", end);
                f.add("orders", orders);
                out.add(f);
            }
            return r.page(out);
        });
        s.register("POST", "spell_group/order/details", r -> orderView(r.db, myOrder(r, "fg_orders")));
        s.register("POST", "spell_group/order/logistics-info", r -> orderView(r.db, myOrder(r, "fg_orders")));
        s.register("POST", "spell_group/order/confirm-receipt", r -> {
            confirmReceipt(myOrder(r, "fg_orders"));
            return null;
        });
        s.register("POST", "spell_group/order/receive-red-packet", r -> {
            JsonObject u = r.user();
            int uid = Db.i(u, "id");
            List<JsonObject> rows = r.has("order_id") ? List.of(myOrder(r, "fg_orders"))
                    : r.db.where("fg_orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "red_packet_status") == 1);
            double total = 0;
            for (JsonObject o : rows) {
                if (Db.i(o, "red_packet_status") != 1) throw Req.fail("红包已领取");
                o.addProperty("red_packet_status", 2);
                total += num(o, "red_packet_amount");
            }
            if (rows.isEmpty()) throw Req.fail("暂无可领取红包");
            move(r.db, u, "money", total, "spell:red_packet", "幸运购红包", null);
            return AppApi.obj("total_amount", MallApi.fmt(total));
        });
        s.register("POST", "spell_group/order/close-auto", r -> {
            member(r.user(), "member").addProperty("auto_status", 0);
            return null;
        });
        s.register("GET", "spell_group/lucky", r -> lucky(r.db, r.user()));
        s.register("GET", "spell_group/lucky/balance", r -> {
            int uid = r.uid();
            String account = r.num("type", 1) == 1 ? "balance" : "money", day = r.str("startTime", "");
            Map<String, JsonObject> sums = new LinkedHashMap<>();
            for (JsonObject l : logs(r.db, uid, l -> account.equals(Db.s(l, "account")) && Db.s(l, "created_at").startsWith(day))) {
                JsonObject sum = sums.computeIfAbsent(Db.s(l, "type"), k -> AppApi.obj("type", k, "title", Db.s(l, "title"), "num", 0, "amount", 0.0, "icon", Db.s(l, "icon")));
                sum.addProperty("num", Db.i(sum, "num") + 1);
                sum.addProperty("amount", MallApi.round(num(sum, "amount") + num(l, "amount")));
            }
            return new ArrayList<>(sums.values());
        });
        s.register("GET", "spell_group/lucky/log", r -> {
            String type = r.str("type", ""), day = r.str("startTime", "");
            return r.page(logs(r.db, r.uid(), l -> Db.s(l, "type").equals(type) && Db.s(l, "created_at").startsWith(day)));
        });
        s.register("POST", "spell_group/lucky/to-auction", r -> {
            JsonObject u = r.user();
            double n = amount(r), min = PersonApi.config(r.db, "cny").get("transferUserMin").getAsDouble();
            if (n < min) throw Req.fail("最小划转金额" + MallApi.fmt(min));
            move(r.db, u, "balance", -n, "to:auction", "划转至幸运拍", null);
            addWallet(u, "luck_cny", n);
            return null;
        });
        s.register("POST", "spell_group/lucky/cash-transfer", r -> {
            JsonObject u = r.user();
            double n = amount(r);
            move(r.db, u, "money", -n, "shop:transfer", "商城收益转出", null);
            move(r.db, u, "balance", n, "shop:transfer:in", "商城收益转入", null);
            return null;
        });
        s.register("POST", "spell_group/lucky/cash-withdrawal", r -> {
            JsonObject u = r.user();
            boolean balance = r.num("type", 1) == 1;
            double n = amount(r);
            JsonObject cfg = walletConfig(r.db, balance ? "cny" : "mall_cny");
            int multiple = Math.max(1, Db.i(cfg, "multiple"));
            if (n % multiple != 0) throw Req.fail("提现金额需为" + multiple + "的整倍数");
            UserApi.checkCode(r.db, Db.s(u, "phone"), "cnywithdrawal", r.str("code"), true);
            JsonObject p = r.db.find("payments", r.num("payments_id", 0));
            if (p == null || Db.i(p, "user_id") != Db.i(u, "id")) throw Req.fail("请绑定收款账号");
            if (Db.i(p, "status") != 1) throw Req.fail("收款账号未通过审核");
            double fee = MallApi.round(n * num(cfg, "withdrawalFee"));
            String info = (Db.i(p, "type") == 1 ? Db.s(p, "bank") : "支付宝") + "(" + Db.s(p, "number") + ") 手续费" + MallApi.fmt(fee) + "元";
            move(r.db, u, balance ? "balance" : "money", -n, balance ? "balance:withdrawal" : "shop:withdrawal", balance ? "余额提现" : "商城收益提现", info)
                    .addProperty("status", 0);
            return null;
        });
        s.register("GET", "spell_group/lucky/getpayments", r -> {
            int uid = r.uid(), type = r.num("type", 1);
            return r.db.where("payments", p -> Db.i(p, "user_id") == uid && Db.i(p, "type") == type);
        });
        s.register("GET", "spell_group/lucky/receive-payments", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (String k : new String[]{"fg_receive_1", "fg_receive_2"}) {
                JsonObject p = r.db.find("payments", Db.i(u, k));
                if (p != null) out.add(p);
            }
            return out;
        });
        s.register("POST", "spell_group/lucky/putpayments", r -> {
            JsonObject u = r.user(), p = r.db.find("payments", r.num("id", 0));
            if (p == null || Db.i(p, "user_id") != Db.i(u, "id")) throw Req.fail("账号不存在");
            u.addProperty("fg_receive_" + Db.i(p, "type"), Db.i(p, "id"));
            return null;
        });
        s.register("POST", "spell_group/lucky/receive-payments", FightGroupApi::savePayment);
        s.register("POST", "spell_group/lucky/editbankcard", FightGroupApi::savePayment);
        for (String kind : KINDS) {
            s.register("GET", "spell_group/" + kind + "/index", r -> memberIndex(r.db, r.user(), kind));
            s.register("GET", "spell_group/" + kind + "/order", r -> {
                int uid = r.uid();
                List<JsonObject> rows = r.db.where("fg_member_orders", o -> Db.i(o, "user_id") == uid && kind.equals(Db.s(o, "kind")) && Db.i(o, "status") == 1);
                rows.sort(Comparator.comparingInt((JsonObject o) -> Db.i(o, "id")).reversed());
                return r.page(rows);
            });
            s.register("POST", "spell_group/" + kind + "/openMember", r -> openMember(r, kind, false));
            s.register("POST", "spell_group/" + kind + "/sandOpenMember", r -> openMember(r, kind, true));
        }
        s.register("GET", "spell_group/coupon/goods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.db.table("fg_coupon_goods")) out.add(AppApi.obj("goods_id", Db.i(g, "id"), "name", Db.s(g, "name"), "price", Db.s(g, "price"), "count", 0));
            return out;
        });
        s.register("POST", "spell_group/coupon/createOrder", r -> couponOrder(r, false));
        s.register("POST", "spell_group/coupon/sandCreateOrder", r -> couponOrder(r, true));
        s.register("GET", "spell_group/coupon/order", r -> {
            int uid = r.uid();
            String day = r.str("startTime", "");
            List<JsonObject> rows = r.db.where("fg_coupon_orders", o -> Db.i(o, "user_id") == uid && Db.s(o, "created_at").startsWith(day));
            rows.sort(Comparator.comparingInt((JsonObject o) -> Db.i(o, "id")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.page(rows)) {
                JsonObject v = o.deepCopy();
                v.addProperty("status_txt", COUPON_STATUS.get(Db.i(o, "status")));
                out.add(v);
            }
            return out;
        });
        s.register("GET", "spell_group/coupon/order-info", r -> {
            JsonObject o = myCoupon(r);
            JsonObject info = AppApi.obj("status", Db.i(o, "status"), "status_str", COUPON_STATUS.get(Db.i(o, "status")), "pay_amount", Db.s(o, "total_price"),
                    "pay_image", Db.s(o, "pay_image"), "fail_reason", Db.s(o, "fail_reason"));
            JsonObject d = new JsonObject();
            d.add("bank", conf(r.db).get("bank"));
            d.add("info", info);
            return d;
        });
        s.register("POST", "spell_group/coupon/upload-image", r -> {
            JsonObject o = myCoupon(r);
            if (Db.i(o, "status") != 0 && Db.i(o, "status") != -1) throw Req.fail("订单不能上传凭证");
            o.addProperty("pay_image", r.need("pay_image", "请上传付款凭证"));
            o.addProperty("status", 2);
            return null;
        });
        s.register("GET", "spell_group/brand-subsidy/info", r -> {
            List<JsonObject> rows = subsidies(r.db);
            double sum = 0;
            for (JsonObject o : rows) sum += num(o, "amount");
            return AppApi.obj("subsidy", MallApi.round(sum), "num", rows.size(), "date", Db.now().substring(0, 10));
        });
        s.register("GET", "spell_group/brand-subsidy/logs", r -> r.page(subsidies(r.db)));
    }

    static final Map<Integer, String> COUPON_STATUS = Map.of(0, "待打款", 2, "审核中", 1, "已到账", -1, "审核失败", -2, "待支付");

    // ---------------------------------------------------------------- joining a group

    static Object join(Req r) {
        JsonObject u = r.user(), g = goods(r.db, r.num("goods_id", 0));
        int uid = Db.i(u, "id"), spellType = r.num("spell_type", 0), payType = r.num("pay_type", -1);
        JsonObject sku = null;
        for (JsonElement e : g.getAsJsonArray("skus")) if (Db.i(e.getAsJsonObject(), "id") == r.num("sku_id", 0)) sku = e.getAsJsonObject();
        if (sku == null) throw Req.fail("请选择规格");
        if (Db.i(g, "stock") <= 0 || Db.i(sku, "stockQuantity") <= 0) throw Req.fail("来晚一步，商品已被抢空啦");
        JsonObject address = r.db.find("addresses", r.num("address_id", 0));
        if (address == null || Db.i(address, "user_id") != uid) throw Req.fail("请选择收货地址");
        if (spellType == 1 && memberStatus(member(u, "member")) != 1) throw Req.fail("请先开通自动卡");
        JsonObject joins = today(u, "fg_joins");
        if (Db.i(joins, "n") >= Db.i(conf(r.db), "day_limit")) throw Req.fail("今日参与次数已用完哦～");
        if (on(r.db, "sgExtraSpellNumSwitch") && watchLeft(u) <= 0) throw Req.fail("请先观看精选视频哦～");
        if (payType != 0 && payType != 1) throw Req.fail("请选择支付方式");
        JsonObject grp = group(r.db, g), round = null;
        for (JsonObject x : r.db.where("fg_rounds", x -> Db.i(x, "goods_id") == Db.i(g, "id") && Db.i(x, "status") == 0)) round = x;
        if (round == null) round = r.db.insert("fg_rounds", AppApi.obj("goods_id", Db.i(g, "id"), "status", 0, "created_at", Db.now()));
        int rid = Db.i(round, "id");
        if (!r.db.where("fg_orders", o -> Db.i(o, "round_id") == rid && Db.i(o, "user_id") == uid).isEmpty()) throw Req.fail("您已参与本轮，请等待开奖");
        double price = num(g, payType == 0 ? "group_price" : "tg_group_price");
        if (payType == 0) move(r.db, u, "balance", -price, "spell:pay", "参与幸运购", Db.s(g, "name"));
        else move(r.db, u, "tg", -price, "spell:pay", "参与幸运购", Db.s(g, "name"));
        joins.addProperty("n", Db.i(joins, "n") + 1);
        g.addProperty("stock", Db.i(g, "stock") - 1);
        g.addProperty("sales_volume", Db.i(g, "sales_volume") + 1);
        sku.addProperty("stockQuantity", Db.i(sku, "stockQuantity") - 1);
        StringBuilder attrs = new StringBuilder();
        for (JsonElement a : sku.getAsJsonArray("attributes"))
            attrs.append(attrs.length() > 0 ? "  " : "").append(Db.s(a.getAsJsonObject(), "key")).append(":").append(Db.s(a.getAsJsonObject(), "value"));
        JsonObject o = AppApi.obj("user_id", uid, "goods_id", Db.i(g, "id"), "zone_id", Db.i(g, "zone_id"), "round_id", Db.i(round, "id"), "sku_id", Db.i(sku, "id"),
                "name", Db.s(g, "name"), "price", Db.s(g, "group_price"), "orig_price", Db.s(g, "price"), "pay_tg_amount", payType == 1 ? MallApi.fmt(price) : "0.00",
                "pay_type", payType, "spell_type", spellType, "sku_attrs_str", attrs.toString(), "join_quantity_title", Db.s(grp, "join_quantity_title"),
                "spell_std_user_num", Db.i(grp, "spell_std_user_num"), "status", 1, "express_status", 0, "red_packet_status", 0, "red_packet_amount", 0,
                "note", r.str("note", ""), "created_at", Db.now(), "close_seconds", 0);
        o.add("pics", g.get("pics"));
        o.add("address", AppApi.obj("name", Db.s(address, "name"), "phone", Db.s(address, "phone"), "area", Db.s(address, "area"), "address", Db.s(address, "address")));
        r.db.insert("fg_orders", o);
        o.addProperty("order_no", "FG" + Db.now().replaceAll("\\D", "") + Db.i(o, "id"));
        JsonArray users = spellUsers(r.db, Db.i(round, "id"));
        if (users.size() >= Db.i(grp, "spell_std_user_num")) draw(r.db, round, grp);
        JsonObject res = AppApi.obj("name", Db.s(g, "name"), "price", Db.s(g, "group_price"), "orig_price", Db.s(g, "price"));
        res.add("pics", g.get("pics"));
        res.add("spell_users", users);
        JsonObject gv = AppApi.obj("sales_volume", Db.i(g, "sales_volume"));
        gv.add("spell_users", users);
        res.add("goods", gv);
        return res;
    }

    /** A full round: win_num random orders win, the others are refunded and get a red packet. */
    static void draw(Db db, JsonObject round, JsonObject grp) {
        List<JsonObject> orders = db.where("fg_orders", o -> Db.i(o, "round_id") == Db.i(round, "id"));
        List<JsonObject> left = new ArrayList<>(orders);
        int wins = Math.min(Math.max(1, Db.i(grp, "win_num")), orders.size());
        String now = Db.now();
        for (int i = 0; i < wins; i++) {
            JsonObject w = left.remove(db.random.nextInt(left.size()));
            w.addProperty("status", 2);
            w.addProperty("express_status", 1);
        }
        for (JsonObject o : left) {
            JsonObject u = db.find("users", Db.i(o, "user_id"));
            boolean cash = Db.i(o, "pay_type") == 0;
            move(db, u, cash ? "balance" : "tg", cash ? num(o, "price") : num(o, "pay_tg_amount"), "spell:refund", "未中退款", Db.s(o, "name"));
            o.addProperty("status", -1);
            o.addProperty("red_packet_status", 1);
            o.addProperty("red_packet_amount", MallApi.round(num(o, "price") * num(grp, "red_packet_rate")));
        }
        for (JsonObject o : orders) o.addProperty("draw_time", now);
        round.addProperty("status", 1);
        round.addProperty("draw_time", now);
    }

    static JsonArray spellUsers(Db db, int roundId) {
        JsonArray a = new JsonArray();
        for (JsonObject o : db.where("fg_orders", o -> Db.i(o, "round_id") == roundId)) {
            JsonObject u = db.find("users", Db.i(o, "user_id"));
            a.add(AppApi.obj("name", Db.s(u, "name"), "avatar", Db.s(u, "avatar")));
        }
        return a;
    }

    static JsonObject orderView(Db db, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("spell_users", spellUsers(db, Db.i(o, "round_id")));
        JsonObject g = db.find("fg_goods", Db.i(o, "goods_id"));
        v.addProperty("sales_volume", g == null ? 0 : Db.i(g, "sales_volume"));
        if (!v.getAsJsonObject("address").has("logistics")) v.getAsJsonObject("address").add("logistics", new JsonArray());
        return v;
    }

    static JsonObject goodsView(Db db, JsonObject g, JsonObject u) {
        JsonObject v = g.deepCopy(), grp = group(db, g);
        v.add("category_config", AppApi.obj("join_quantity_title", Db.s(grp, "join_quantity_title")));
        v.addProperty("join_quantity_title", Db.s(grp, "join_quantity_title"));
        JsonArray users = new JsonArray();
        for (JsonObject x : db.where("fg_rounds", x -> Db.i(x, "goods_id") == Db.i(g, "id"))) users.addAll(spellUsers(db, Db.i(x, "id")));
        v.add("join_users", users);
        if (u == null) return v;
        int uid = Db.i(u, "id");
        boolean limit = Db.i(today(u, "fg_joins"), "n") >= Db.i(conf(db), "day_limit");
        boolean autoOn = !db.where("fg_orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "goods_id") == Db.i(g, "id") && Db.i(o, "status") == 1 && Db.i(o, "spell_type") == 1).isEmpty();
        v.addProperty("watch_video", watchLeft(u));
        v.addProperty("buy", limit ? 2 : 1);
        v.addProperty("auto_buy", Db.i(g, "auto") == 0 ? 4 : memberStatus(member(u, "member")) != 1 ? 0 : autoOn ? 2 : limit ? 3 : 1);
        return v;
    }

    static int watchLeft(JsonObject u) {
        JsonObject w = today(u, "fg_watch");
        return (w.has("tids") ? w.getAsJsonArray("tids").size() : 0) - Db.i(today(u, "fg_joins"), "n");
    }

    static JsonObject lucky(Db db, JsonObject u) {
        int uid = Db.i(u, "id");
        List<JsonObject> mine = db.where("fg_orders", o -> Db.i(o, "user_id") == uid);
        double ready = 0, total = 0;
        int packets = 0, joining = 0, win = 0, fail = 0, send = 0, receipt = 0, done = 0;
        for (JsonObject o : mine) {
            int st = Db.i(o, "status"), ex = Db.i(o, "express_status"), rp = Db.i(o, "red_packet_status");
            if (rp == 1) {
                packets++;
                ready += num(o, "red_packet_amount");
            }
            if (rp > 0) total += num(o, "red_packet_amount");
            if (st == 1) joining++;
            if (st == 2) win++;
            if (st < 0) fail++;
            if (st == 2 && ex == 1) send++;
            if (st == 2 && ex == 2) receipt++;
            if (st == 2 && ex == 3) done++;
        }
        double freeze = 0;
        for (JsonObject l : logs(db, uid, l -> Db.s(l, "type").endsWith(":withdrawal") && Db.i(l, "status") == 0)) freeze -= num(l, "amount");
        return AppApi.obj("id", uid, "user_id", uid, "money", MallApi.fmt(wallet(u, "mall_cny")), "balance", MallApi.fmt(wallet(u, "cny")), "tg_balance", MallApi.fmt(wallet(u, "tg")),
                "luck_balance", MallApi.fmt(wallet(u, "luck_cny")), "ready_money", MallApi.fmt(ready), "total_money", MallApi.fmt(total), "freeze_money", MallApi.fmt(freeze),
                "red_packet_num", packets, "ad_switch", 1, "payType", 1, "order_num", String.valueOf(mine.size()), "wait_pay_num", 0,
                "wait_send_num", send, "wait_receipt_num", receipt, "completed_num", done, "spell_in", joining, "win_num", win, "fail_num", fail,
                "my_inte", wallet(u, "inte"), "maxintegral", 0);
    }

    static List<JsonObject> subsidies(Db db) {
        Map<Integer, Double> sums = new LinkedHashMap<>();
        for (JsonObject o : db.where("fg_orders", o -> Db.i(o, "status") == 2))
            sums.merge(Db.i(o, "user_id"), num(o, "orig_price") - num(o, "price"), Double::sum);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Double> e : sums.entrySet()) {
            JsonObject u = db.find("users", e.getKey());
            String phone = Db.s(u, "phone");
            JsonObject row = AppApi.obj("amount", MallApi.fmt(e.getValue()));
            row.add("user", AppApi.obj("id", e.getKey(), "name", Db.s(u, "name"), "avatar", Db.s(u, "avatar"),
                    "phone", phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7)));
            out.add(row);
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> -num(o, "amount")));
        return out;
    }

    // ---------------------------------------------------------------- cards (自动卡, 旅游卡)

    static JsonObject member(JsonObject u, String kind) {
        String k = kind.equals("member") ? "fg_member" : "fg_travel";
        if (!u.has(k)) u.add(k, new JsonObject());
        return u.getAsJsonObject(k);
    }

    /** 0 never a member, 1 in force, 2 expired. */
    static int memberStatus(JsonObject m) {
        String over = Db.s(m, "over_time");
        return over == null ? 0 : over.compareTo(Db.now()) > 0 ? 1 : 2;
    }

    static JsonObject memberIndex(Db db, JsonObject u, String kind) {
        JsonObject m = member(u, kind);
        int st = memberStatus(m);
        long days = 0;
        if (st == 2) days = (System.currentTimeMillis() - parse(Db.s(m, "over_time"))) / 86400000L;
        JsonObject v = AppApi.obj("status", st, "is_member", st == 1, "is_forever", 0, "over_time", Db.s(m, "over_time"), "over_days", (int) days,
                "member_no", Db.s(m, "member_no"), "auto_status", Db.i(m, "auto_status"), "member_string", st == 1 ? "生效中" : "");
        v.add("luck_auction", AppApi.obj("auto_status", Db.i(u, "luck_auto_status"), "auto_switch_status", 1));
        v.add("member_config", gson(db.table("fg_member_config")));
        v.add("member_goods", gson(db.table(kind.equals("member") ? "fg_member_goods" : "fg_travel_goods")));
        return v;
    }

    static Object openMember(Req r, String kind, boolean sand) {
        JsonObject u = r.user(), g = r.db.find(kind.equals("member") ? "fg_member_goods" : "fg_travel_goods", r.num("member_goods_id", 0));
        if (g == null) throw Req.fail("会员卡不存在");
        int pay = r.num("pay_type", 0);
        JsonObject o = r.db.insert("fg_member_orders", AppApi.obj("user_id", Db.i(u, "id"), "kind", kind, "goods_id", Db.i(g, "id"), "title", Db.s(g, "name"),
                "total_price", Db.s(g, "price"), "pay_type", pay, "status", 0, "created_at", Db.now()));
        o.addProperty("order_id", "FM" + Db.i(o, "id"));
        if (!sand && (pay == 4 || pay == 6)) {
            move(r.db, u, pay == 4 ? "balance" : "tg", -num(g, "price"), "member:buy", "开通" + Db.s(g, "name"), null);
            paid(r.db, Db.s(o, "order_id"));
        } else if (sand ? pay != 1 && pay != 2 && pay != 7 : pay != 1 && pay != 2) throw Req.fail("请选择支付方式");
        return payParams(r.db, Db.s(o, "order_id"), num(g, "price"), sand ? (pay == 1 ? "sand_web" : "sand") : pay == 1 ? "wx" : pay == 2 ? "ali" : "");
    }

    // ---------------------------------------------------------------- coupons (paid into 余额)

    static Object couponOrder(Req r, boolean sand) {
        JsonObject u = r.user();
        int pay = r.num("pay_type", 0);
        JsonArray goods = new JsonArray();
        double total = 0;
        StringBuilder title = new StringBuilder();
        for (JsonElement e : com.google.gson.JsonParser.parseString(r.need("arrGoods", "请输入购买数量")).getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject(), g = r.db.find("fg_coupon_goods", Db.i(want, "goods_id"));
            if (g == null || Db.i(want, "num") <= 0) throw Req.fail("优惠券不存在");
            goods.add(AppApi.obj("goods_id", Db.i(g, "id"), "num", Db.i(want, "num"), "name", Db.s(g, "name")));
            total += num(g, "price") * Db.i(want, "num");
            title.append(title.length() > 0 ? "、" : "").append(Db.s(g, "name"));
        }
        if (goods.size() == 0) throw Req.fail("请输入购买数量");
        if (sand ? pay != 1 && pay != 2 && pay != 7 : pay != 1 && pay != 2 && pay != 3) throw Req.fail("请选择支付方式");
        JsonObject o = r.db.insert("fg_coupon_orders", AppApi.obj("user_id", Db.i(u, "id"), "title", title.toString(), "total_price", MallApi.fmt(total),
                "pay_type", pay, "status", pay == 3 ? 0 : -2, "created_at", Db.now(), "pay_time", ""));
        o.add("goods", goods);
        o.addProperty("order_id", "FC" + Db.i(o, "id"));
        return payParams(r.db, Db.s(o, "order_id"), total, sand ? (pay == 1 ? "sand_web" : "sand") : pay == 1 ? "wx" : pay == 2 ? "ali" : "bank");
    }

    static JsonObject myCoupon(Req r) {
        int uid = r.uid();
        JsonObject o = r.db.findBy("fg_coupon_orders", "order_id", r.str("order_id", ""));
        if (o == null || Db.i(o, "user_id") != uid) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
        return o;
    }

    // ---------------------------------------------------------------- payment accounts

    static Object savePayment(Req r) {
        JsonObject u = r.user();
        int type = r.num("type", r.path.endsWith("editbankcard") ? 1 : 2);
        JsonObject p = r.has("id") ? r.db.find("payments", r.num("id", 0)) : null;
        if (r.has("id") && (p == null || Db.i(p, "user_id") != Db.i(u, "id"))) throw Req.fail("账号不存在");
        if (p == null) p = r.db.insert("payments", AppApi.obj("user_id", Db.i(u, "id"), "type", type));
        p.addProperty("name", r.need("name", "请输入姓名"));
        p.addProperty("number", r.need("number", type == 1 ? "请输入银行卡号" : "请输入支付宝账号"));
        p.addProperty("bank", type == 1 ? r.need("bank", "请输入开户银行") : "支付宝");
        JsonObject cer = u.has("cer_info") && u.get("cer_info").isJsonObject() ? u.getAsJsonObject("cer_info") : new JsonObject();
        p.addProperty("status", Db.s(p, "name").equals(Db.s(cer, "name")) ? 1 : 2);
        u.addProperty("fg_receive_" + type, Db.i(p, "id"));
        return null;
    }

    // ---------------------------------------------------------------- admin calls (in-process) and shared helpers

    /**
     * The payment notice of an order paid outside (WeChat Pay, Alipay, SandPay): a card order
     * opens or extends the card, a coupon order pays its total into 余额; LuckyBoxApi's box orders
     * become boxes to open. Unknown or already paid orders are refused.
     */
    public static void paid(Db db, String orderNo) {
        JsonObject o = db.findBy("fg_member_orders", "order_id", orderNo);
        if (o != null && Db.i(o, "status") == 0) {
            JsonObject u = db.find("users", Db.i(o, "user_id")), m = member(u, Db.s(o, "kind"));
            JsonObject g = db.find(Db.s(o, "kind").equals("member") ? "fg_member_goods" : "fg_travel_goods", Db.i(o, "goods_id"));
            long from = memberStatus(m) == 1 ? parse(Db.s(m, "over_time")) : System.currentTimeMillis();
            m.addProperty("over_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(from + Db.i(g, "days") * 86400000L)));
            if (!m.has("member_no")) m.addProperty("member_no", String.format("%08d", Db.i(u, "id") * 7919 % 100000000));
            m.addProperty("auto_status", 1);
            if (Db.s(o, "kind").equals("member")) u.addProperty("spell_group_vip", true);
            o.addProperty("status", 1);
            o.addProperty("pay_time", Db.now());
            return;
        }
        o = db.findBy("fg_coupon_orders", "order_id", orderNo);
        if (o != null && Db.i(o, "status") == -2) {
            creditCoupon(db, o);
            return;
        }
        if (!LuckyBoxApi.paid(db, orderNo)) throw Req.fail("订单不存在或已支付");
    }

    /** The platform's review of a coupon paid by bank transfer: approved pays its total into 余额. */
    public static void reviewCoupon(Db db, String orderNo, boolean ok, String reason) {
        JsonObject o = db.findBy("fg_coupon_orders", "order_id", orderNo);
        if (o == null || Db.i(o, "status") != 2) throw Req.fail("订单不在审核中");
        if (ok) creditCoupon(db, o);
        else {
            o.addProperty("status", -1);
            o.addProperty("fail_reason", reason);
        }
    }

    static void creditCoupon(Db db, JsonObject o) {
        o.addProperty("status", 1);
        o.addProperty("pay_time", Db.now());
        move(db, db.find("users", Db.i(o, "user_id")), "balance", num(o, "total_price"), "buy:coupons", "购买优惠券", Db.s(o, "title"));
    }

    /** The platform ships a won order (table fg_orders) or a blind-box goods order (box_goods_orders). */
    public static void ship(Db db, String table, int orderId, String expressName, String expressNo) {
        JsonObject o = db.find(table, orderId);
        if (o == null || Db.i(o, "express_status") != 1) throw Req.fail("订单不是待发货");
        o.addProperty("express_status", 2);
        o.addProperty("ship_time", Db.now());
        JsonObject a = o.getAsJsonObject("address");
        a.addProperty("express_name", expressName);
        a.addProperty("express_no", expressNo);
        JsonArray l = new JsonArray();
        l.add(AppApi.obj("desc", expressName + " 已揽收，运单号 " + expressNo, "time", Db.now()));
        a.add("logistics", l);
    }

    static void confirmReceipt(JsonObject o) {
        if (Db.i(o, "express_status") != 2) throw Req.fail("订单不是待收货");
        o.addProperty("express_status", 3);
        o.addProperty("receipt_time", Db.now());
    }

    static JsonObject myOrder(Req r, String table) {
        JsonObject o = r.db.find(table, r.num("order_id", 0));
        if (o == null || Db.i(o, "user_id") != r.uid()) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
        return o;
    }

    /** The parameters the app pays with outside: wx (WeChat Pay), ali (Alipay), sand / sand_web (SandPay), bank (transfer). */
    static JsonObject payParams(Db db, String orderNo, double amount, String how) {
        JsonObject c = AppApi.obj("order_id", orderNo, "deduction_all", how.isEmpty());
        // Unlike a real WeChat Pay app payment, where WeChat's order API issues the prepayid and
        // the sign is computed over these fields with the merchant key, here the prepayid is built
        // from the order number and the sign is fixed text. The order is settled only when paid is
        // called.
        if (how.equals("wx")) c.add("wx_result", AppApi.obj("appid", "", "partnerid", "1900000109", "prepayid", "wx" + orderNo, "package", "Sign=WXPay",
                "noncestr", db.randomString(16, "abcdef0123456789"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        // A real Alipay app-pay order string carries the order details in biz_content and is
        // signed by the merchant. This one has neither a signature nor biz_content.
        if (how.equals("ali")) c.addProperty("alipay_result", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount=" + MallApi.fmt(amount));
        if (how.equals("sand")) c.add("sand_result", AppApi.obj("mer_order_no", orderNo, "order_amt", MallApi.fmt(amount)));
        if (how.equals("sand_web")) c.addProperty("sand_str_result", db.baseUrl + "sandpay?order=" + orderNo);
        if (how.equals("bank")) c.add("bank_result", conf(db).get("bank"));
        return c;
    }

    /** Moves amount (signed) on the user's account (balance = wallets.cny, money = wallets.mall_cny, tg: a wallet stream too) and logs it. */
    static JsonObject move(Db db, JsonObject u, String account, double amount, String type, String title, String info) {
        String cur = account.equals("balance") ? "cny" : account.equals("money") ? "mall_cny" : account;
        if (amount < 0 && wallet(u, cur) < MallApi.round(-amount)) throw Req.fail(account.equals("tg") ? "糖果不足" : "余额不足");
        if (PersonApi.WALLETS.contains(cur)) PersonApi.move(db, u, cur, amount, title);
        else addWallet(u, cur, amount);
        JsonObject l = AppApi.obj("user_id", Db.i(u, "id"), "account", account, "type", type, "title", title, "amount", MallApi.round(amount), "status", 1,
                "icon", "", "created_at", Db.now());
        l.add("extend", AppApi.obj("info", info == null ? "" : info));
        return db.insert("fg_logs", l);
    }

    static List<JsonObject> logs(Db db, int uid, Predicate<JsonObject> test) {
        List<JsonObject> rows = db.where("fg_logs", l -> Db.i(l, "user_id") == uid && test.test(l));
        rows.sort(Comparator.comparingInt((JsonObject l) -> Db.i(l, "id")).reversed());
        return rows;
    }

    static double wallet(JsonObject u, String cur) {
        JsonObject w = u.has("wallets") ? u.getAsJsonObject("wallets") : null;
        return w == null || !w.has(cur) ? 0 : w.get(cur).getAsDouble();
    }

    static void addWallet(JsonObject u, String cur, double amount) {
        if (!u.has("wallets")) u.add("wallets", new JsonObject());
        u.getAsJsonObject("wallets").addProperty(cur, MallApi.round(wallet(u, cur) + amount));
    }

    static JsonObject walletConfig(Db db, String currency) {
        JsonObject all = db.obj("wallet_config");
        return all.has(currency) ? all.getAsJsonObject(currency) : AppApi.obj("multiple", 1, "withdrawalFee", 0);
    }

    static double amount(Req r) {
        double n = r.dbl("num", 0);
        if (n <= 0) throw Req.fail("请输入正确的金额");
        return n;
    }

    /** The user's per-day record under key (reset when the day changes). */
    static JsonObject today(JsonObject u, String key) {
        String day = Db.now().substring(0, 10);
        if (!u.has(key) || !day.equals(Db.s(u.getAsJsonObject(key), "date"))) u.add(key, AppApi.obj("date", day));
        return u.getAsJsonObject(key);
    }

    static JsonObject goods(Db db, int id) {
        JsonObject g = db.find("fg_goods", id);
        if (g == null) throw new Req.Fail(BackendServer.NOT_FOUND, "商品不存在");
        return g;
    }

    static JsonObject group(Db db, JsonObject goods) {
        JsonObject z = db.find("fg_zones", Db.i(goods, "zone_id"));
        JsonObject g = z == null ? null : db.find("fg_groups", Db.i(z, "group_id"));
        return g == null ? AppApi.obj("spell_std_user_num", 1, "win_num", 1) : g;
    }

    static JsonObject conf(Db db) {
        return db.obj("spell_group_conf");
    }

    static boolean on(Db db, String key) {
        return "on".equals(Db.s(db.obj("config"), key));
    }

    static JsonElement gson(Object o) {
        return BackendServer.GSON.toJsonTree(o);
    }

    static long parse(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }
}
