package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Backend stand-in, mall: stands in for the app's backend (which can't be had) for the mall's
 * goods ("goods" rows in the GoodsDetailBean shape, their skus holding the stock; "zones" name
 * each goods' zone), collects, seckill sessions and goods, physical product packages, shops,
 * the user's addresses, and the orders of every kind ("orders" rows in the OrderBean shape plus
 * user_id, spu_id, sku_id): ordering takes stock and, paid from the wallet, money (user's
 * wallets.cny; 0豆 deduction from wallets.ld; Fil goods from wallets.glc); WeChat Pay and Alipay
 * are billing services that can't be had, so such an order gets its payment parameters and
 * stays unpaid. Fil goods cost their price ÷ the glc wallet config's toglc (yuan per GLC). The
 * seed's "mall" object holds the bank account of transfers and the address that returned goods go to. Shipping, and the seller's answer to a refund, are the platform's own work: the
 * app has no screen for them, so an order or refund stays in its state until the Db is changed.
 */
public class MallApi {
    static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "已关闭"};
    static final String[] ORDER_FILTER = {"wait", "paid", "shipped", "completed"};

    static void register(BackendServer s) {
        // ---------------------------------------------------------------- goods
        s.register("GET", "spus", r -> spus(r, "normal"));
        s.register("GET", "spus/inferior", r -> spus(r, "inferior"));
        s.register("GET", "spu/{id}", r -> detail(r, goods(r.db, Integer.parseInt(r.var("id")))));
        s.register("POST", "spus/collect", r -> {
            int uid = r.uid(), id = r.num("id", 0);
            goods(r.db, id);
            List<JsonObject> rows = r.db.where("collects", c -> Db.i(c, "user_id") == uid && Db.i(c, "spu_id") == id);
            if (rows.isEmpty()) r.db.insert("collects", AppApi.obj("user_id", uid, "spu_id", id));
            else r.db.table("collects").removeAll(rows);
            return null;
        });
        s.register("GET", "adspaces", r -> r.db.table("adspaces"));
        s.register("GET", "mall/ads", r -> r.db.where("ads", a -> Db.i(a, "type") == r.num("type", 0) && Db.i(a, "status") == 1));
        s.register("GET", "shops", r -> {
            String kw = r.str("keywords", "");
            return r.page(r.db.where("shops", o -> Db.i(o, "status") == 1 && Db.s(o, "name").contains(kw)));
        });
        // ---------------------------------------------------------------- seckill
        s.register("GET", "seckill/sessions", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ss : r.db.table("seckill_sessions")) {
                long[] t = times(ss);
                long now = System.currentTimeMillis();
                out.add(AppApi.obj("id", Db.i(ss, "id"), "title", Db.s(ss, "title"), "status", now < t[0] ? 0 : now < t[1] ? 1 : 2,
                        "startSecs", (int) Math.max(0, (t[0] - now) / 1000), "endSecs", (int) Math.max(0, (t[1] - now) / 1000)));
            }
            return out;
        });
        s.register("GET", "seckill/goods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.db.where("seckill_goods", o -> Db.i(o, "session_id") == r.num("id", 0))) {
                int st = secStatus(r.db, g);
                JsonObject spu = goods(r.db, Db.i(g, "spu_id"));
                out.add(AppApi.obj("tb_id", Db.i(g, "id"), "sku_id", Db.i(g, "sku_id"), "price", Db.s(g, "price"),
                        "status", st == 3 ? 2 : st == 4 ? 3 : st, "spus", AppApi.obj("id", Db.i(spu, "id"), "name", Db.s(spu, "name"),
                                "price", Db.s(spu, "price"), "pics", spu.get("pics"), "details", Db.s(spu, "details"))));
            }
            return r.page(out);
        });
        s.register("GET", "seckill/goods/details", r -> {
            JsonObject g = secGoods(r.db, r.num("tb_id", 0));
            long[] t = times(r.db.find("seckill_sessions", Db.i(g, "session_id")));
            long now = System.currentTimeMillis();
            return AppApi.obj("id", Db.i(g, "id"), "tb_id", Db.i(g, "id"), "spu_id", Db.i(g, "spu_id"), "sku_id", Db.i(g, "sku_id"),
                    "status", secStatus(r.db, g), "price", Db.s(g, "price"), "purchased", Db.i(g, "sold") * 100.0 / Math.max(1, Db.i(g, "stock") + Db.i(g, "sold")),
                    "startSecs", (int) Math.max(0, (t[0] - now) / 1000), "endSecs", (int) Math.max(0, (t[1] - now) / 1000),
                    "spus", detail(r, goods(r.db, Db.i(g, "spu_id"))));
        });
        s.register("POST", "seckill/order", r -> {
            JsonObject g = secGoods(r.db, r.num("tb_id", 0));
            if (secStatus(r.db, g) != 1) throw Req.fail(secStatus(r.db, g) == 3 ? "已抢光" : "不在抢购时间内");
            JsonObject[] gs = sku(r.db, Db.i(g, "sku_id"));
            String pay = payType(r);
            // the sku at the seckill price, plus the goods' freight (as SecOrderSureActivity shows)
            JsonObject address = address(r), sk = gs[1].deepCopy();
            sk.addProperty("sellingPrice", Db.s(g, "price"));
            double cash = money(Db.s(g, "price")) + gs[0].get("trans_fee").getAsDouble();
            if (pay.equals("balance") && balance(r.user(), "cny") < round(cash)) throw Req.fail("余额不足");
            g.addProperty("stock", Db.i(g, "stock") - 1);
            g.addProperty("sold", Db.i(g, "sold") + 1);
            JsonObject o = newOrder(r, gs[0], sk, 1, 1, cash, address, pay);
            return payment(r, o);
        });
        // ---------------------------------------------------------------- physical products, Fil goods
        s.register("GET", "product/judge", r -> {
            JsonObject u = r.user();
            boolean claimed = !r.db.where("orders", o -> Db.i(o, "user_id") == Db.i(u, "id") && Db.i(o, "type") == 3 && Db.i(o, "status") != 4).isEmpty();
            return AppApi.obj("status", claimed || r.db.table("product_packages").isEmpty() ? 0 : Db.i(u, "cer_status") == 1 ? 2 : 1);
        });
        s.register("GET", "product/details", r -> product(r.db, r.num("tb_id", 0), r.num("spu_id", 0)));
        s.register("POST", "product/buy", r -> {
            JsonObject p = product(r.db, r.num("tb_id", 0), r.num("spu_id", 0)), pk = p.getAsJsonObject("productPackage");
            JsonObject spu = AppApi.obj("id", Db.i(p, "spu_id"), "name", Db.s(pk, "name"), "pics", new JsonArray(), "trans_fee", 0);
            spu.getAsJsonArray("pics").add(Db.s(pk, "pics"));
            JsonObject o = newOrder(r, spu, AppApi.obj("id", 0, "attributes", new JsonArray()), 1, 3, money(Db.s(p, "price")), null, "bank");
            return AppApi.obj("id", String.valueOf(Db.i(o, "id")));
        });
        s.register("POST", "power/order", r -> {
            JsonObject[] gs = sku(r.db, r.num("sku_id", 0));
            int num = r.num("num", 1);
            String pay = r.need("pay_type", "请选择支付方式");
            double cash = money(Db.s(gs[1], "sellingPrice")) * num;
            double glc = round(cash / PersonApi.config(r.db, "glc").get("toglc").getAsDouble());
            if (pay.equals("glc") && balance(r.user(), "glc") < glc) throw Req.fail("GLC余额不足");
            takeStock(gs[1], num);
            JsonObject o = newOrder(r, gs[0], gs[1], num, 4, cash, null, pay);
            if (pay.equals("glc")) {
                add(r.user(), "glc", -glc);
                o.addProperty("coinpay", String.valueOf(glc));
                paid(o);
            }
            JsonObject brank = AppApi.obj("order_id", Db.i(o, "id"), "user_id", r.uid(), "order_no", Db.s(o, "order_no"), "order_price", Db.s(o, "pay_price"),
                    "order_status", Db.i(o, "status") == 0 ? 0 : 2, "created_at", Db.s(o, "created_at"), "status", 0, "bank_info", r.db.obj("mall").get("bank_account"));
            o.add("order_brank", brank);
            return brank;
        });
        s.register("GET", "power/order/{id}", r -> view(order(r)));
        s.register("POST", "power/order/voucher", r -> {
            JsonObject o = order(r, r.num("id", 0));
            if (Db.i(o, "status") != 0) throw Req.fail("订单无需上传凭证");
            JsonObject brank = AppApi.obj("order_no", Db.s(o, "order_no"), "order_price", Db.s(o, "pay_price"), "order_status", 1,
                    "brank_pic", r.need("brank_pic", "请上传支付凭证"), "status", 0, "created_at", Db.now());
            brank.add("bank_info", r.db.obj("mall").get("bank_account"));
            o.add("order_brank", brank);
            // paid by transfer: the order is under review, as a GLC order is once paid
            paid(o);
            return null;
        });
        // ---------------------------------------------------------------- addresses
        s.register("GET", "addresses", r -> addresses(r));
        s.register("GET", "addresses/default", r -> {
            for (JsonObject a : addresses(r)) if (Db.i(a, "is_default") == 1) return a;
            return null;
        });
        s.register("POST", "addresses", r -> saveAddress(r, r.db.insert("addresses", AppApi.obj("user_id", r.uid()))));
        s.register("POST", "addresses/{id}", r -> saveAddress(r, myAddress(r)));
        s.register("POST", "addresses/{id}/default", r -> {
            setDefault(r, myAddress(r));
            return null;
        });
        s.register("POST", "addresses/{id}/delete", r -> {
            JsonObject a = myAddress(r);
            r.db.table("addresses").remove(a);
            if (Db.i(a, "is_default") == 1) r.user().remove("address");
            return null;
        });
        // ---------------------------------------------------------------- orders
        s.register("POST", "spus/order", r -> {
            JsonObject[] gs = sku(r.db, r.num("sku_id", 0));
            int num = r.num("num", 1);
            JsonObject address = address(r);
            String pay = payType(r);
            double cash = money(Db.s(gs[1], "sellingPrice")) * num + gs[0].get("trans_fee").getAsDouble(), beans = 0;
            if (r.num("deduction", 0) == 1 && Db.i(gs[0], "type") == 5) {
                beans = gs[1].get("deduction_num").getAsDouble() * num;
                cash = Math.max(0, cash - money(Db.s(gs[0], "deduction_cny")) * num);
            }
            JsonObject u = r.user();
            if (balance(u, "ld") < beans) throw Req.fail("0豆不足");
            if (pay.equals("balance") && balance(u, "cny") < round(cash)) throw Req.fail("余额不足");
            takeStock(gs[1], num);
            JsonObject o = newOrder(r, gs[0], gs[1], num, 0, cash, address, pay);
            o.addProperty("deduction_num", beans);
            add(u, "ld", -beans);
            return payment(r, o);
        });
        s.register("GET", "orders", r -> {
            int uid = r.uid();
            String st = r.str("status", "0");
            List<JsonObject> rows = r.db.where("orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "delete_status") == 0 && (st.equals("0")
                    || (st.equals("apply") ? Db.i(o, "re_type") > 0 : List.of(ORDER_FILTER).indexOf(st) == Db.i(o, "status"))));
            rows.sort(Comparator.comparingInt((JsonObject o) -> Db.i(o, "id")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.page(rows)) out.add(view(o));
            return out;
        });
        s.register("GET", "orders/{id}", r -> view(order(r)));
        s.register("GET", "orders/{id}/status", r -> {
            int st = Db.i(order(r), "status");
            return AppApi.obj("status", st == 0 || st == 4 ? 0 : 1);
        });
        s.register("POST", "orders/{id}/pay", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "status") != 0) throw Req.fail("订单不是待付款状态");
            return payment(r, o);
        });
        s.register("POST", "orders/{id}/cancel", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "status") != 0) throw Req.fail("只能取消待付款的订单");
            o.addProperty("status", 4);
            o.addProperty("reason", "用户取消");
            JsonObject[] gs = Db.i(o, "sku_id") == 0 ? null : sku(r.db, Db.i(o, "sku_id"));
            if (gs != null && Db.i(o, "type") != 1) takeStock(gs[1], -o.getAsJsonObject("spu_order").get("num").getAsInt());
            add(r.user(), "ld", o.has("deduction_num") ? o.get("deduction_num").getAsDouble() : 0);
            return null;
        });
        s.register("POST", "orders/{id}/delete", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "status") < 3) throw Req.fail("订单未完成，不能删除");
            o.addProperty("delete_status", 1);
            return null;
        });
        s.register("POST", "orders/{id}/receipt", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "status") != 2) throw Req.fail("订单未发货");
            if (refunding(o)) throw Req.fail("售后处理中，不能确认收货");
            o.addProperty("status", 3);
            o.addProperty("received_at", Db.now());
            return null;
        });
        s.register("GET", "orders/{id}/logistics", r -> {
            JsonObject o = order(r);
            return o.has("logistics") ? o.get("logistics") : new JsonArray();
        });
        s.register("POST", "orders/{id}/refund", r -> {
            JsonObject o = order(r);
            int type = r.num("re_type", 0), st = Db.i(o, "status");
            if (Db.i(o, "refund_status") > 1 && Db.i(o, "refund_status") < 6) throw Req.fail("售后处理中");
            if (type == 1 && st != 1) throw Req.fail(st >= 2 ? "商品已发货，请申请退货退款" : "订单未付款");
            if (type == 2 && st != 2 && st != 3) throw Req.fail("商品未发货，请申请退款");
            if (type != 1 && type != 2) throw Req.fail("请选择售后类型");
            double pay = money(Db.s(o, "pay_price")), amount = r.has("refund_amount") ? r.dbl("refund_amount", -1) : pay;
            if (amount <= 0 || amount > pay) throw Req.fail("退款金额需大于0且不超过" + Db.s(o, "pay_price"));
            JsonObject info = AppApi.obj("reason", r.need("reason", "请选择退款原因"), "remark", r.need("remark", "请填写退款说明"),
                    "refund_amount", fmt(amount), "created_at", Db.now());
            info.add("vouchers", r.get("vouchers") == null ? new JsonArray() : r.get("vouchers"));
            o.add("refund_info", info);
            o.addProperty("re_type", type);
            o.addProperty("refund_status", 1);
            return null;
        });
        s.register("POST", "orders/{id}/refund/cancel", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "refund_status") != 1 && Db.i(o, "refund_status") != 2) throw Req.fail("当前状态不能撤销");
            o.addProperty("re_type", 0);
            o.addProperty("refund_status", 0);
            o.remove("refund_info");
            return null;
        });
        s.register("GET", "orders/{id}/refund/address", r -> {
            if (Db.i(order(r), "refund_status") < 2) throw Req.fail("商家尚未同意退货");
            return r.db.obj("mall").get("return_address");
        });
        s.register("POST", "orders/{id}/refund/express", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "refund_status") != 2) throw Req.fail("商家尚未同意退货");
            JsonObject info = o.getAsJsonObject("refund_info");
            info.addProperty("express_name", r.need("express_name", "请选择快递公司"));
            info.addProperty("express_code", r.str("express_code"));
            info.addProperty("express_no", r.need("express_no", "请填写快递单号"));
            o.addProperty("refund_status", 3);
            return null;
        });
    }

    // ---------------------------------------------------------------- goods helpers

    static JsonObject goods(Db db, int id) {
        JsonObject g = db.find("goods", id);
        if (g == null) throw new Req.Fail(BackendServer.NOT_FOUND, "商品不存在");
        return g;
    }

    /** The goods and its sku that has this id. */
    static JsonObject[] sku(Db db, int skuId) {
        for (JsonObject g : db.table("goods"))
            for (JsonElement k : g.getAsJsonArray("skus")) if (Db.i(k.getAsJsonObject(), "id") == skuId) return new JsonObject[]{g, k.getAsJsonObject()};
        throw Req.fail("请选择规格");
    }

    static void takeStock(JsonObject sku, int num) {
        if (num == 0) throw Req.fail("购买数量不能为0");
        if (num > 0 && Db.i(sku, "stockQuantity") < num) throw Req.fail("库存不足");
        sku.addProperty("stockQuantity", Db.i(sku, "stockQuantity") - num);
    }

    static JsonObject detail(Req r, JsonObject g) {
        JsonObject d = g.deepCopy();
        JsonObject u = r.userOrNull();
        d.addProperty("collect", u != null && !r.db.where("collects", c -> Db.i(c, "user_id") == Db.i(u, "id") && Db.i(c, "spu_id") == Db.i(g, "id")).isEmpty() ? 1 : 0);
        return d;
    }

    static List<JsonObject> spus(Req r, String zone) {
        JsonObject z = r.db.findBy("zones", "key", r.str("zone", zone));
        int zoneId = z == null ? -1 : Db.i(z, "id"), cate = r.num("cate_id", 0), type = r.num("type", 0);
        String kw = r.str("keywords", ""), orderBy = r.str("order_by", "");
        List<JsonObject> rows = r.db.where("goods", g -> Db.i(g, "zone") == zoneId && (cate == 0 || Db.i(g, "cate_id") == cate)
                && (type <= 0 || Db.i(g, "type") == type) && Db.s(g, "name").contains(kw));
        Comparator<JsonObject> c = orderBy.equals("price") ? Comparator.comparingDouble(g -> money(Db.s(g, "price")))
                : orderBy.equals("sales_volume") ? Comparator.comparingInt(g -> Db.i(g, "sales_volume")) : Comparator.comparingInt(g -> -Db.i(g, "id"));
        rows.sort("asc".equals(r.str("sort")) || orderBy.isEmpty() ? c : c.reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.page(rows)) {
            JsonObject o = AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "price", Db.s(g, "price"), "deduction_cny", Db.s(g, "deduction_cny"),
                    "giving", Db.s(g, "giving"), "sales_volume", Db.i(g, "sales_volume"), "yiqiang", String.valueOf(Db.i(g, "sales_volume")), "labels", Db.s(g, "intro"));
            o.add("pics", g.get("pics"));
            if (zone.equals("inferior")) StoreApi.choice(r, g, o);
            out.add(o);
        }
        return out;
    }

    static JsonObject secGoods(Db db, int tbId) {
        JsonObject g = db.find("seckill_goods", tbId);
        if (g == null) throw new Req.Fail(BackendServer.NOT_FOUND, "秒杀商品不存在");
        return g;
    }

    /** Start and end of a session, fixed when first asked: it starts starts_in seconds after that and lasts lasts seconds. */
    static long[] times(JsonObject session) {
        if (!session.has("start_ms")) {
            session.addProperty("start_ms", System.currentTimeMillis() + Db.i(session, "starts_in") * 1000L);
            session.addProperty("end_ms", session.get("start_ms").getAsLong() + Db.i(session, "lasts") * 1000L);
        }
        return new long[]{session.get("start_ms").getAsLong(), session.get("end_ms").getAsLong()};
    }

    /** 0 not started, 1 on sale, 3 sold out, 4 ended. */
    static int secStatus(Db db, JsonObject g) {
        long[] t = times(db.find("seckill_sessions", Db.i(g, "session_id")));
        long now = System.currentTimeMillis();
        return now < t[0] ? 0 : now >= t[1] ? 4 : Db.i(g, "stock") <= 0 ? 3 : 1;
    }

    static JsonObject product(Db db, int tbId, int spuId) {
        for (JsonObject p : db.table("product_packages")) if (Db.i(p, "tb_id") == tbId && Db.i(p, "spu_id") == spuId) return p;
        throw new Req.Fail(BackendServer.NOT_FOUND, "产品不存在");
    }

    // ---------------------------------------------------------------- addresses

    static List<JsonObject> addresses(Req r) {
        int uid = r.uid();
        return r.db.where("addresses", a -> Db.i(a, "user_id") == uid);
    }

    static JsonObject myAddress(Req r) {
        int id = Integer.parseInt(r.var("id"));
        for (JsonObject a : addresses(r)) if (Db.i(a, "id") == id) return a;
        throw new Req.Fail(BackendServer.NOT_FOUND, "地址不存在");
    }

    static Object saveAddress(Req r, JsonObject a) {
        try {
            String phone = r.need("phone", "请填写手机号");
            if (!phone.matches("1\\d{10}")) throw Req.fail("请填写正确的手机号");
            for (String k : new String[]{"name", "area", "address"}) a.addProperty(k, r.need(k, k.equals("name") ? "请填写收货人" : k.equals("area") ? "请选择所在地区" : "请填写详细地址"));
            a.addProperty("phone", phone);
            for (String k : new String[]{"province", "city", "districts"}) a.addProperty(k, r.str(k, ""));
        } catch (Req.Fail f) {
            if (!a.has("name")) r.db.table("addresses").remove(a);
            throw f;
        }
        if (r.num("is_default", 0) == 1 || addresses(r).size() == 1) setDefault(r, a);
        else if (Db.i(a, "is_default") == 1) r.user().add("address", a.deepCopy());
        else a.addProperty("is_default", 0);
        return null;
    }

    static void setDefault(Req r, JsonObject a) {
        for (JsonObject o : addresses(r)) o.addProperty("is_default", o == a ? 1 : 0);
        r.user().add("address", a.deepCopy());
    }

    // ---------------------------------------------------------------- orders

    static JsonObject address(Req r) {
        int id = r.num("address_id", 0);
        for (JsonObject a : addresses(r)) if (Db.i(a, "id") == id) return a;
        throw Req.fail("请选择收货地址");
    }

    static String payType(Req r) {
        String p = r.need("pay_type", "请选择支付方式");
        if (!List.of("wxpay", "alipay", "balance").contains(p)) throw Req.fail("不支持的支付方式");
        return p;
    }

    /** A new unpaid order of the user for num of sku of goods g; type 0 mall, 1 seckill, 3 store, 4 Fil. */
    static JsonObject newOrder(Req r, JsonObject g, JsonObject sku, int num, int type, double pay, JsonObject address, String payType) {
        JsonObject u = r.user();
        JsonObject o = AppApi.obj("user_id", Db.i(u, "id"), "type", type, "spu_id", Db.i(g, "id"), "sku_id", Db.i(sku, "id"), "status", 0,
                "pay_type", payType, "pay_price", fmt(pay), "coinpay", "0", "re_type", 0, "refund_status", 0, "delete_status", 0,
                "remark", r.str("remark", ""), "invite_code", r.str("invite_code", ""), "created_at", Db.now(), "merchant_id", Db.i(g, "merchant_id"));
        JsonObject spu = AppApi.obj("spu_name", Db.s(g, "name"), "spu_pic", sku.has("mainImage") && !Db.s(sku, "mainImage").isEmpty()
                ? Db.s(sku, "mainImage") : g.getAsJsonArray("pics").size() == 0 ? "" : g.getAsJsonArray("pics").get(0).getAsString(),
                "price", sku.has("sellingPrice") ? Db.s(sku, "sellingPrice") : fmt(pay), "num", num);
        JsonArray attrs = new JsonArray();
        for (JsonElement a : sku.getAsJsonArray("attributes"))
            attrs.add(AppApi.obj("name", Db.s(a.getAsJsonObject(), "key"), "value", Db.s(a.getAsJsonObject(), "value")));
        spu.add("attrs", attrs);
        o.add("spu_order", spu);
        double total = (sku.has("sellingPrice") ? money(Db.s(sku, "sellingPrice")) * num : pay) + (g.has("trans_fee") ? g.get("trans_fee").getAsDouble() : 0);
        o.addProperty("total_price", fmt(total));
        if (address != null) o.add("receiving_address", AppApi.obj("name", Db.s(address, "name"), "phone", Db.s(address, "phone"),
                "area", Db.s(address, "area"), "address", Db.s(address, "address")));
        o.add("user", AppApi.obj("id", Db.i(u, "id"), "name", Db.s(u, "name"), "avatar", Db.s(u, "avatar"), "im_user_id", Db.s(u, "im_user_id")));
        r.db.insert("orders", o);
        o.addProperty("order_no", "M" + Db.now().replaceAll("\\D", "") + Db.i(o, "id"));
        return o;
    }

    /** What the app pays with: from the wallet at once (deduction_all), or the parameters of WeChat Pay / Alipay. A points order takes its points when paid. */
    static JsonObject payment(Req r, JsonObject o) {
        String pay = Db.s(o, "pay_type"), no = Db.s(o, "order_no");
        double cash = money(Db.s(o, "pay_price")), inte = o.has("deduction_inte") ? o.get("deduction_inte").getAsDouble() : 0;
        if (pay.equals("balance") || cash == 0) {
            if (balance(r.user(), "cny") < round(cash)) throw Req.fail("余额不足");
            AuctionApi.take(r.user(), "inte", inte, "积分不足");
            if (inte > 0) AuctionApi.log(r.db, r.user(), "inte", "score:exchange", "积分兑换-" + Db.s(o.getAsJsonObject("spu_order"), "spu_name"), -inte, 1, no);
            add(r.user(), "cny", -cash);
            paid(o);
        }
        JsonObject c = AppApi.obj("order_id", String.valueOf(Db.i(o, "id")), "deduction_all", Db.i(o, "status") == 1);
        // The WeChat Pay parameters here have an empty appid and a fixed sign rather than one
        // computed from the merchant key, so WeChat Pay, which checks that sign, would not start a
        // payment from them; such an order stays at status 0 until it is paid another way.
        if (pay.equals("wxpay") && Db.i(o, "status") == 0)
            c.add("wx_result", AppApi.obj("appid", "", "partnerid", "1900000109", "prepayid", "wx" + no, "package", "Sign=WXPay",
                    "noncestr", r.db.randomString(16, "abcdef0123456789"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        // This order string has no sign or sign_type field, both of which Alipay's app payment
        // needs, so the Alipay SDK cannot complete a payment from it; such an order stays unpaid.
        if (pay.equals("alipay") && Db.i(o, "status") == 0)
            c.addProperty("alipay_result", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + fmt(cash));
        return c;
    }

    static void paid(JsonObject o) {
        o.addProperty("status", 1);
        o.addProperty("pay_time", Db.now());
    }

    static double balance(JsonObject u, String currency) {
        JsonObject w = u.getAsJsonObject("wallets");
        return w == null || !w.has(currency) ? 0 : w.get(currency).getAsDouble();
    }

    static void add(JsonObject u, String currency, double amount) {
        if (amount == 0) return;
        if (!u.has("wallets")) u.add("wallets", new JsonObject());
        u.getAsJsonObject("wallets").addProperty(currency, round(balance(u, currency) + amount));
    }

    static JsonObject order(Req r) {
        return order(r, Integer.parseInt(r.var("id")));
    }

    static JsonObject order(Req r, int id) {
        int uid = r.uid();
        JsonObject o = r.db.find("orders", id);
        if (o == null || Db.i(o, "user_id") != uid || Db.i(o, "delete_status") == 1) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
        return o;
    }

    static boolean refunding(JsonObject o) {
        return Db.i(o, "refund_status") > 0 && Db.i(o, "refund_status") < 6;
    }

    /** The order as the app reads it: with its state texts and what may be asked of it. */
    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        int st = Db.i(o, "status"), rs = Db.i(o, "refund_status");
        v.addProperty("status_str", rs == 5 ? "退款成功" : refunding(o) ? "售后中" : STATUS[st]);
        v.addProperty("is_refund", refunding(o) ? 0 : st == 1 ? 1 : st == 2 || st == 3 ? 2 : 0);
        v.addProperty("rtype", Db.i(o, "re_type") == 0 ? 1 : 0);
        return v;
    }

    static double money(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static double round(double d) {
        return round(d, 2);
    }

    static double round(double d, int scale) {
        return new BigDecimal(d).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    static String fmt(double d) {
        return fmt(d, 2);
    }

    static String fmt(double d, int scale) {
        return new BigDecimal(d).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
