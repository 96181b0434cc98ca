/*
 * Serves the blind-box routes from in-memory Db tables. Buying inserts an unpaid box_orders row
 * and hands it to FightGroupApi.payParams, and paid() turns it into num openable boxes. Opening
 * calls draw() once per box, records a box_wins row for each prize and pushes the winners to the
 * barrage. A win then moves by check_status: 2 in the cabinet, 3 while recovery is pending, 4 when
 * recovered, 5 when shipping is requested. reviewRecovery plays the platform's part of a recovery.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Backend stand-in, blind boxes (luck_blind_box/*): stands in for the app's backend (which can't
 * be had). Seed "box_goods": the boxes (name, title, price, pics, sales_volume) with their prize
 * pool (prizes: id, name, pic, price, weight, recovery_price), and "luck_blind_box" (lucky_per_box,
 * lucky_desc). A box is bought with WeChat Pay, Alipay or SandPay, billing services that can't be
 * had: the order ("box_orders", status 0) gets its payment parameters and waits for the payment
 * notice (FightGroupApi.paid), which makes it num boxes to open (status 1). Opening draws num
 * prizes from the pool by weight ("box_wins", check_status 2: in the cabinet); a user's lucky value
 * grows with every box that gives no rare prize (ten times the box's price or more), raises the
 * weight of the rare ones by lucky percent, and resets when one is drawn. The winners are pushed
 * to every app's barrage.
 * A prize is shipped (a "box_goods_orders" row, express_status 1 until FightGroupApi.ship) or
 * recovered for points: check_status 3 until {@link #reviewRecovery} (4: wallets.inte credited).
 */
public class LuckyBoxApi {
    static void register(BackendServer s) {
        s.register("GET", "luck_blind_box/index", r -> AppApi.obj("luckBlindBoxSwitch", r.db.table("box_goods").isEmpty() ? 0 : 1));
        s.register("GET", "luck_blind_box/winning_list", r -> {
            List<JsonObject> wins = new ArrayList<>(r.db.table("box_wins"));
            wins.sort(Comparator.comparingInt((JsonObject w) -> Db.i(w, "id")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : wins.subList(0, Math.min(20, wins.size()))) out.add(barrage(r.db, w));
            return out;
        });
        s.register("GET", "luck_blind_box/lucky", r -> AppApi.obj("lucky", Db.i(r.user(), "box_lucky"), "lucky_desc", Db.s(r.db.obj("luck_blind_box"), "lucky_desc")));
        s.register("GET", "luck_blind_box/goods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.page(r.db.table("box_goods")))
                out.add(AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "title", Db.s(g, "title"), "price", g.get("price"), "sales_volume", Db.i(g, "sales_volume"), "pics", g.get("pics")));
            return out;
        });
        s.register("GET", "luck_blind_box/goods/details", r -> {
            JsonObject g = box(r.db, r.num("id", 0)), v = g.deepCopy();
            v.remove("prizes");
            JsonArray goods = new JsonArray(), users = new JsonArray();
            for (JsonElement p : g.getAsJsonArray("prizes"))
                goods.add(AppApi.obj("name", Db.s(p.getAsJsonObject(), "name"), "pic", Db.s(p.getAsJsonObject(), "pic"), "price", p.getAsJsonObject().get("price")));
            List<Integer> seen = new ArrayList<>();
            for (JsonObject o : r.db.where("box_orders", o -> Db.i(o, "goods_id") == Db.i(g, "id") && Db.i(o, "status") > 0))
                if (!seen.contains(Db.i(o, "user_id"))) {
                    seen.add(Db.i(o, "user_id"));
                    users.add(Db.s(r.db.find("users", Db.i(o, "user_id")), "avatar"));
                }
            v.add("goods", goods);
            v.add("join_users", users);
            return v;
        });
        s.register("POST", "luck_blind_box/buy", r -> {
            JsonObject u = r.user(), g = box(r.db, r.num("goods_id", 0));
            int num = r.num("num", 1), pay = r.num("pay_type", -1);
            if (num != 1 && num != 5) throw Req.fail("购买数量有误");
            String[] how = {"ali", "wx", "sand", "sand", "sand_web"};
            if (pay < 0 || pay >= how.length) throw Req.fail("请选择支付方式");
            double amount = FightGroupApi.num(g, "price") * num;
            JsonObject o = r.db.insert("box_orders", AppApi.obj("user_id", Db.i(u, "id"), "goods_id", Db.i(g, "id"), "blind_box_name", Db.s(g, "name"),
                    "num", num, "pay_amount", MallApi.fmt(amount), "pay_type", pay, "status", 0, "created_at", Db.now()));
            o.addProperty("order_no", "LB" + Db.now().replaceAll("\\D", "") + Db.i(o, "id"));
            return FightGroupApi.payParams(r.db, Db.s(o, "order_no"), amount, how[pay]);
        });
        s.register("GET", "luck_blind_box/unopened/blindbox", r -> {
            int uid = r.uid();
            return r.page(newest(r.db.where("box_orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "status") == 1)));
        });
        s.register("GET", "luck_blind_box/opened/blindbox", r -> {
            int uid = r.uid(), st = r.num("status", 2);
            return r.page(newest(r.db.where("box_wins", w -> Db.i(w, "user_id") == uid && Db.i(w, "check_status") == st)));
        });
        s.register("POST", "luck_blind_box/open/blindbox", r -> {
            JsonObject u = r.user(), o = r.db.find("box_orders", r.num("box_id", 0));
            if (o == null || Db.i(o, "user_id") != Db.i(u, "id") || Db.i(o, "status") != 1) throw Req.fail("盲盒不存在或已开启");
            JsonObject g = box(r.db, Db.i(o, "goods_id"));
            int before = Db.i(u, "box_lucky");
            JsonArray winning = new JsonArray(), barrage = new JsonArray();
            for (int i = 0; i < Db.i(o, "num"); i++) {
                JsonObject p = draw(r.db, g, u);
                JsonObject w = r.db.insert("box_wins", AppApi.obj("user_id", Db.i(u, "id"), "box_order_id", Db.i(o, "id"), "goods_id", Db.i(g, "id"),
                        "blind_box_name", Db.s(g, "name"), "name", Db.s(p, "name"), "price", MallApi.fmt(FightGroupApi.num(p, "price")),
                        "recovery_price", MallApi.fmt(FightGroupApi.num(p, "recovery_price")), "pay_type", Db.i(o, "pay_type"), "check_status", 2,
                        "created_at", Db.s(o, "created_at"), "unboxing_at", Db.now()));
                JsonArray pics = new JsonArray();
                pics.add(Db.s(p, "pic"));
                w.add("pics", pics);
                winning.add(AppApi.obj("name", Db.s(p, "name"), "pic", Db.s(p, "pic")));
                barrage.add(barrage(r.db, w));
            }
            o.addProperty("status", 2);
            AppApi.luckBlindBox(r.server, barrage);
            JsonObject res = AppApi.obj("lucky", Math.max(0, Db.i(u, "box_lucky") - before));
            res.add("winning", winning);
            return res;
        });
        s.register("POST", "luck_blind_box/details/blindbox", r -> myWin(r, r.num("order_id", 0)));
        s.register("POST", "luck_blind_box/recovery", r -> {
            JsonObject w = myWin(r, r.num("win_id", 0));
            if (Db.i(w, "check_status") != 2) throw Req.fail("该商品不能回收");
            w.addProperty("check_status", 3);
            w.addProperty("apply_at", Db.now());
            w.addProperty("reject_reason", "");
            return null;
        });
        s.register("POST", "luck_blind_box/recovery-cancel", r -> {
            JsonObject w = myWin(r, r.num("win_id", 0));
            if (Db.i(w, "check_status") != 3) throw Req.fail("没有进行中的回收申请");
            w.addProperty("check_status", 2);
            return null;
        });
        s.register("POST", "luck_blind_box/goodsorder/apply", r -> {
            JsonObject w = myWin(r, r.num("box_order_id", 0)), a = r.db.find("addresses", r.num("address_id", 0));
            if (Db.i(w, "check_status") != 2) throw Req.fail("该商品不能发货");
            if (a == null || Db.i(a, "user_id") != Db.i(w, "user_id")) throw Req.fail("请选择收货地址");
            w.addProperty("check_status", 5);
            JsonObject o = r.db.insert("box_goods_orders", AppApi.obj("user_id", Db.i(w, "user_id"), "win_id", Db.i(w, "id"), "name", Db.s(w, "name"),
                    "price", Db.s(w, "price"), "pay_amount", Db.s(w, "price"), "pay_type", Db.i(w, "pay_type"), "express_status", 1,
                    "created_at", Db.now(), "win_time", Db.s(w, "unboxing_at")));
            o.add("pics", w.get("pics"));
            o.add("address", AppApi.obj("name", Db.s(a, "name"), "phone", Db.s(a, "phone"), "area", Db.s(a, "area"), "address", Db.s(a, "address")));
            o.addProperty("order_no", "LG" + Db.now().replaceAll("\\D", "") + Db.i(o, "id"));
            return null;
        });
        s.register("POST", "luck_blind_box/goodsorder/orders", r -> {
            int uid = r.uid(), st = r.num("status", 0);
            return r.page(newest(r.db.where("box_goods_orders", o -> Db.i(o, "user_id") == uid && (st == 0 || Db.i(o, "express_status") == st))));
        });
        s.register("POST", "luck_blind_box/goodsorder/details", r -> FightGroupApi.myOrder(r, "box_goods_orders"));
        s.register("POST", "luck_blind_box/goodsorder/logistics-info", r -> FightGroupApi.myOrder(r, "box_goods_orders"));
        s.register("POST", "luck_blind_box/goodsorder/confirm-receipt", r -> {
            FightGroupApi.confirmReceipt(FightGroupApi.myOrder(r, "box_goods_orders"));
            return null;
        });
    }

    /** One prize by weight; rare prizes (ten times the box's price or more) weigh (1 + lucky/100) times more. */
    static JsonObject draw(Db db, JsonObject box, JsonObject u) {
        double price = FightGroupApi.num(box, "price"), lucky = Db.i(u, "box_lucky"), total = 0;
        List<JsonObject> pool = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        for (JsonElement e : box.getAsJsonArray("prizes")) {
            JsonObject p = e.getAsJsonObject();
            double w = FightGroupApi.num(p, "weight") * (FightGroupApi.num(p, "price") >= price * 10 ? 1 + lucky / 100 : 1);
            pool.add(p);
            weights.add(w);
            total += w;
        }
        double x = db.random.nextDouble() * total;
        JsonObject pick = pool.get(pool.size() - 1);
        for (int i = 0; i < pool.size(); i++) {
            x -= weights.get(i);
            if (x < 0) {
                pick = pool.get(i);
                break;
            }
        }
        boolean rare = FightGroupApi.num(pick, "price") >= price * 10;
        u.addProperty("box_lucky", rare ? 0 : Db.i(u, "box_lucky") + Math.max(1, Db.i(db.obj("luck_blind_box"), "lucky_per_box")));
        return pick;
    }

    /** The payment notice of a box order: it becomes num boxes to open. False when there is no such unpaid order. */
    static boolean paid(Db db, String orderNo) {
        JsonObject o = db.findBy("box_orders", "order_no", orderNo);
        if (o == null || Db.i(o, "status") != 0) return false;
        o.addProperty("status", 1);
        JsonObject g = db.find("box_goods", Db.i(o, "goods_id"));
        g.addProperty("sales_volume", Db.i(g, "sales_volume") + Db.i(o, "num"));
        return true;
    }

    /** The platform's review of a recovery: approved credits the recovery price in points (wallets.inte). */
    public static void reviewRecovery(Db db, int winId, boolean ok, String reason) {
        JsonObject w = db.find("box_wins", winId);
        if (w == null || Db.i(w, "check_status") != 3) throw Req.fail("没有进行中的回收申请");
        if (ok) {
            w.addProperty("check_status", 4);
            w.addProperty("recovery_at", Db.now());
            FightGroupApi.addWallet(db.find("users", Db.i(w, "user_id")), "inte", FightGroupApi.num(w, "recovery_price"));
        } else {
            w.addProperty("check_status", 2);
            w.addProperty("reject_reason", reason);
        }
    }

    static JsonObject barrage(Db db, JsonObject win) {
        JsonObject u = db.find("users", Db.i(win, "user_id"));
        return AppApi.obj("title", Db.s(u, "name") + " 开出了 " + Db.s(win, "name"), "avatar", Db.s(u, "avatar"));
    }

    static JsonObject myWin(Req r, int id) {
        JsonObject w = r.db.find("box_wins", id);
        if (w == null || Db.i(w, "user_id") != r.uid()) throw new Req.Fail(BackendServer.NOT_FOUND, "商品不存在");
        return w;
    }

    static JsonObject box(Db db, int id) {
        JsonObject g = db.find("box_goods", id);
        if (g == null) throw new Req.Fail(BackendServer.NOT_FOUND, "盲盒不存在");
        return g;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> Db.i(o, "id")).reversed());
        return rows;
    }
}
