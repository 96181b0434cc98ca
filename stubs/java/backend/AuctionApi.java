package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, lucky auction (幸运拍): stands in for the app's backend (which can't be had)
 * for the luck_auction/* calls of LuckyAuctionApi, its score goods (score/goods, score/order of
 * ApiStore) and its integral log (api/wallets/logs).
 * <p>
 * State: "auction_categories" (zones with their child categories), "auction_goods" (FGGoodsBean
 * rows; each sku holds its stock), "auction_carts", "auction_orders" (AuctionOrderDetailBean rows
 * plus user_id, goods_id, sku_id, pay_type), "auction_member_goods" / "auction_members" /
 * "auction_member_orders" (VIP), "auction_coupon_goods" / "auction_coupon_orders", "luck_logs"
 * (every change of the auction wallets and the integral), the seed object "luck_auction" (integral
 * of a partner, the VIP benefits), "wallet_config" (withdrawal rules per currency, as wallet/config
 * answers them) and the score goods: "goods" rows of type 6 (deduction_num integral a piece). Money: the auction
 * balance is the user's wallets.luck_cny, the auction mall income wallets.luck_mall_cny, the
 * integral wallets.inte; paying "from the wallet" takes the group-buying balance wallets.cny
 * (candy: wallets.tg), the balance that PayTypeDialog shows (a row of its fg_logs). WeChat Pay, Alipay and SandPay are
 * billing services that can't be had: such an order gets its payment parameters and stays unpaid.
 * Shipping, and the platform's answer to a refund, have no screen in the app: an order or refund
 * stays in its state until the Db is changed. The auto-bid switches are the user field
 * luck_auto_status (auction) and the group buying member's auto_status (FightGroupApi).
 */
public class AuctionApi {
    static final String[] SORTS = {"sales_volume_low", "sales_volume_high", "group_price_low", "group_price_high"};

    static void register(BackendServer s) {
        // ---------------------------------------------------------------- zones and goods
        s.register("POST", "luck_auction/goods/categories", r -> r.db.table("auction_categories"));
        s.register("GET", "luck_auction/goods/hotnum", r -> {
            List<JsonObject> goods = onSale(r.db);
            goods.sort(Comparator.comparingInt((JsonObject g) -> -Db.i(g, "sales_volume")));
            List<JsonObject> hot = new ArrayList<>();
            int people = 0;
            for (JsonObject g : goods) {
                people += Db.i(g, "sales_volume");
                if (hot.size() < 6) hot.add(goodsView(r.db, g, false));
            }
            JsonObject u = r.userOrNull();
            int cart = u == null ? 0 : r.db.where("auction_carts", c -> Db.i(c, "user_id") == Db.i(u, "id") && valid(r.db, c)).size();
            return AppApi.obj("lucky_users", buyers(r.db, 0, 10), "list", hot, "cart_num", cart, "hot_num", people);
        });
        s.register("POST", "luck_auction/goods", r -> {
            int cat = r.num("category_id", 0);
            List<Integer> cats = new ArrayList<>();
            cats.add(cat);
            for (JsonObject z : r.db.table("auction_categories"))
                if (Db.i(z, "id") == cat && z.has("children")) for (JsonElement c : z.getAsJsonArray("children")) cats.add(Db.i(c.getAsJsonObject(), "id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : onSale(r.db)) if (cat == 0 || cats.contains(Db.i(g, "category_id"))) rows.add(g);
            return goodsList(r, rows, r.str("order", "sort"));
        });
        s.register("POST", "luck_auction/goods/search", r -> {
            String kw = r.need("keyword", "请输入搜索内容");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : onSale(r.db)) if (Db.s(g, "name").contains(kw)) rows.add(g);
            // order_by sales_volume or price (the group price that the list shows), sort asc or desc; none: the default order
            String by = r.str("order_by", "");
            return goodsList(r, rows, by.isEmpty() ? "sort" : (by.equals("price") ? "group_price" : by) + ("asc".equals(r.str("sort", "desc")) ? "_low" : "_high"));
        });
        s.register("POST", "luck_auction/goods/details", r -> goodsView(r.db, goods(r.db, r.num("goods_id", 0)), true));
        s.register("POST", "luck_auction/goods/like", r -> {
            List<JsonObject> rows = onSale(r.db);
            rows.sort(Comparator.comparingInt((JsonObject g) -> -Db.i(g, "sales_volume")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.page(rows))
                out.add(AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "pics", g.get("pics"), "price", Db.s(g, "price"),
                        "group_price", Db.s(g, "group_price"), "integral", Db.s(g, "integral"), "sales_volume", Db.i(g, "sales_volume")));
            return out;
        });
        // ---------------------------------------------------------------- cart
        s.register("POST", "luck_auction/cart/add", r -> {
            int uid = r.uid(), num = Math.max(1, r.num("num", 1));
            JsonObject g = goods(r.db, r.num("goods_id", 0)), k = sku(g, r.num("sku_id", 0));
            JsonObject c = cartRow(r.db, uid, Db.i(g, "id"), Db.i(k, "id"));
            int total = num + (c == null ? 0 : Db.i(c, "num"));
            if (total > Db.i(k, "stockQuantity")) throw Req.fail("库存不足");
            if (c == null) c = r.db.insert("auction_carts", AppApi.obj("user_id", uid, "goods_id", Db.i(g, "id"), "sku_id", Db.i(k, "id"),
                    "num", 0, "is_checked", 0, "remark", "", "created_at", Db.now()));
            c.addProperty("num", total);
            c.addProperty("updated_at", Db.now());
            return new JsonObject();
        });
        s.register("POST", "luck_auction/cart", r -> {
            int uid = r.uid();
            List<JsonObject> rows = r.db.where("auction_carts", c -> Db.i(c, "user_id") == uid && valid(r.db, c));
            rows.sort(Comparator.comparingInt((JsonObject c) -> -Db.i(c, "id")));
            JsonArray ids = new JsonArray();
            for (JsonObject c : rows) ids.add(Db.i(c, "id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : r.page(rows)) list.add(cartView(r.db, c));
            return AppApi.obj("all_id", ids, "list", list);
        });
        s.register("POST", "luck_auction/cart/failure", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.db.where("auction_carts", c -> Db.i(c, "user_id") == uid && !valid(r.db, c))) out.add(cartView(r.db, c));
            return out;
        });
        s.register("POST", "luck_auction/cart/update", r -> {
            int uid = r.uid();
            JsonObject c = cartRow(r.db, uid, r.num("goods_id", 0), r.num("sku_id", 0));
            // the cart screen's quantity watchers stay on recycled rows, so a line deleted there still sends its update: nothing to update
            if (c == null) return null;
            if (r.has("num")) {
                int num = r.num("num", 1);
                if (num < 1) throw Req.fail("数量不能为0");
                if (num > Db.i(sku(goods(r.db, Db.i(c, "goods_id")), Db.i(c, "sku_id")), "stockQuantity")) throw Req.fail("不能超过最大库存");
                c.addProperty("num", num);
            }
            if (r.has("is_check")) c.addProperty("is_checked", r.num("is_check", 0));
            c.addProperty("updated_at", Db.now());
            return c;
        });
        s.register("POST", "luck_auction/cart/del", r -> {
            List<JsonObject> rows = myCarts(r, ids(r.get("id")));
            r.db.table("auction_carts").removeAll(rows);
            return null;
        });
        s.register("POST", "luck_auction/cart/allin", r -> {
            double sum = 0;
            for (JsonObject c : myCarts(r, ids(r.get("id")))) {
                if (!valid(r.db, c)) continue;
                JsonObject g = goods(r.db, Db.i(c, "goods_id"));
                sum += unit(g, sku(g, Db.i(c, "sku_id"))) * Db.i(c, "num");
            }
            return AppApi.obj("allprice", MallApi.fmt(sum));
        });
        s.register("POST", "luck_auction/cart/affirm", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : myCarts(r, ids(r.get("id")))) {
                if (!valid(r.db, c)) throw Req.fail("商品已失效，请重新选择");
                out.add(payView(r.db, c, Db.i(c, "goods_id"), Db.i(c, "sku_id"), Db.i(c, "num")));
            }
            if (out.isEmpty()) throw Req.fail("请选择需要购买的商品");
            return out;
        });
        s.register("POST", "luck_auction/cart/ordernow", r -> {
            JsonObject g = goods(r.db, r.num("goods_id", 0));
            JsonObject k = r.has("sku_id") ? sku(g, r.num("sku_id", 0)) : g.getAsJsonArray("skus").get(0).getAsJsonObject();
            return payView(r.db, AppApi.obj("user_id", r.uid(), "remark", ""), Db.i(g, "id"), Db.i(k, "id"), Math.max(1, r.num("num", 1)));
        });
        // ---------------------------------------------------------------- orders and payment
        s.register("POST", "luck_auction/order/cart-pay", r -> {
            JsonObject address = MallApi.address(r);
            int payType = payType(r);
            List<JsonObject> carts = new ArrayList<>();
            Map<Integer, String> notes = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(r.need("cart_ids", "请选择需要购买的商品")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                notes.put(Db.i(o, "id"), Db.s(o, "note"));
            }
            carts.addAll(myCarts(r, new ArrayList<>(notes.keySet())));
            if (carts.isEmpty()) throw Req.fail("请选择需要购买的商品");
            double total = 0;
            for (JsonObject c : carts) {
                if (!valid(r.db, c)) throw Req.fail("商品已失效，请重新选择");
                total += lineTotal(goods(r.db, Db.i(c, "goods_id")), Db.i(c, "sku_id"), Db.i(c, "num"));
            }
            canPay(r, payType, total);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject c : carts) {
                JsonObject g = goods(r.db, Db.i(c, "goods_id"));
                orders.add(newOrder(r, g, sku(g, Db.i(c, "sku_id")), Db.i(c, "num"), address, payType, notes.get(Db.i(c, "id"))));
            }
            r.db.table("auction_carts").removeAll(carts);
            return pay(r, orders, payType);
        });
        s.register("POST", "luck_auction/order/store", r -> {
            JsonObject address = MallApi.address(r);
            int payType = payType(r);
            JsonObject g = goods(r.db, r.num("goods_id", 0));
            int num = Math.max(1, r.num("num", 1));
            canPay(r, payType, lineTotal(g, r.num("sku_id", 0), num));
            JsonObject o = newOrder(r, g, sku(g, r.num("sku_id", 0)), num, address, payType, r.str("note", ""));
            return pay(r, List.of(o), payType);
        });
        s.register("POST", "luck_auction/order/repay", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "status") != 0) throw Req.fail("订单不是待付款状态");
            int payType = payType(r);
            o.addProperty("pay_type", payType);
            return pay(r, List.of(o), payType);
        });
        s.register("POST", "luck_auction/order/orders", r -> {
            int uid = r.uid(), st = r.num("status", 0);
            List<JsonObject> rows = r.db.where("auction_orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "delete_status") == 0 && inTab(o, st));
            rows.sort(Comparator.comparingInt((JsonObject o) -> -Db.i(o, "id")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.page(rows)) out.add(orderView(o));
            return out;
        });
        s.register("POST", "luck_auction/order/details", r -> orderView(order(r)));
        s.register("POST", "luck_auction/order/logistics-info", r -> {
            JsonObject o = order(r), a = o.getAsJsonObject("address").deepCopy();
            boolean back = r.num("type", 1) == 2;
            JsonObject ri = o.has("refund_info") ? o.getAsJsonObject("refund_info") : new JsonObject();
            a.addProperty("express_no", back ? Db.s(ri, "express_no") : Db.s(o, "express_no"));
            a.addProperty("express_name", back ? Db.s(ri, "express_name") : Db.s(o, "express_name"));
            JsonElement l = back ? ri.get("logistics") : o.get("logistics");
            a.add("logistics", l == null ? new JsonArray() : l);
            JsonObject v = orderView(o);
            v.add("address", a);
            return v;
        });
        s.register("POST", "luck_auction/order/confirm-receipt", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "status") != 2 || Db.i(o, "express_status") != 2) throw Req.fail("订单不是待收货状态");
            o.addProperty("express_status", 3);
            o.addProperty("receipt_time", Db.now());
            double inte = Db.i(o, "num") * MallApi.money(Db.s(o, "integral"));
            if (inte > 0) log(r.db, r.user(), "inte", "order:integral", "购物得积分", inte, 1, Db.s(o, "order_no"));
            return null;
        });
        s.register("POST", "luck_auction/order/close", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "status") != 0) throw Req.fail("只能取消待付款的订单");
            o.addProperty("status", -2);
            JsonObject g = r.db.find("auction_goods", Db.i(o, "goods_id"));
            if (g != null) MallApi.takeStock(sku(g, Db.i(o, "sku_id")), -Db.i(o, "num"));
            return null;
        });
        // ---------------------------------------------------------------- refunds and returns
        s.register("POST", "luck_auction/order/refund", r -> {
            JsonObject o = order(r);
            int type = r.num("re_type", 1), rs = Db.i(o, "refund_status");
            if (Db.i(o, "status") != 2) throw Req.fail("该订单不能申请售后");
            if (rs != 0 && rs != 1 && rs != 6) throw Req.fail("售后正在处理中");
            if (type == 1 && Db.i(o, "express_status") != 1) throw Req.fail("商品已发货，请申请退货");
            if (type == 2 && Db.i(o, "express_status") < 2) throw Req.fail("商品未发货，请申请退款");
            double max = MallApi.money(Db.s(o, "pay_amount")), amount = r.has("refund_amount") ? r.dbl("refund_amount", 0) : max;
            if (amount <= 0 || amount > max) throw Req.fail("退款金额不能超过" + Db.s(o, "pay_amount"));
            JsonArray vouchers = new JsonArray();
            JsonElement v = r.get("vouchers");
            if (v != null) for (JsonElement e : v.isJsonArray() ? v.getAsJsonArray() : JsonParser.parseString("[\"" + v.getAsString() + "\"]").getAsJsonArray()) vouchers.add(e);
            JsonObject ri = AppApi.obj("re_type", type, "reason", r.need("reason", "请选择退款原因"), "remark", r.need("remark", "请填写退款说明"),
                    "refund_amount", MallApi.fmt(amount), "applied_at", Db.now());
            ri.add("vouchers", vouchers);
            o.add("refund_info", ri);
            o.addProperty("refund_status", 1);
            return null;
        });
        s.register("POST", "luck_auction/order/refund/cancel", r -> {
            JsonObject o = order(r);
            int rs = Db.i(o, "refund_status");
            if (rs != 1 && rs != 2) throw Req.fail("售后已在处理，不能撤销");
            o.addProperty("refund_status", 0);
            return null;
        });
        s.register("GET", "luck_auction/order/refund/address", r -> {
            order(r);
            return r.db.obj("mall").get("return_address");
        });
        s.register("POST", "luck_auction/order/refund/logistics", r -> {
            JsonObject o = order(r);
            if (Db.i(o, "refund_status") != 2) throw Req.fail("商家同意退货后才能填写物流");
            JsonObject ri = o.getAsJsonObject("refund_info");
            ri.addProperty("express_name", r.need("express_name", "请选择物流公司"));
            ri.addProperty("express_no", r.need("express_no", "请填写物流单号"));
            ri.add("logistics", JsonParser.parseString("[{\"desc\":\"买家已寄出退货\",\"time\":\"" + Db.now() + "\"}]"));
            o.addProperty("refund_status", 3);
            return null;
        });
        // ---------------------------------------------------------------- wallets
        s.register("GET", "luck_auction/lucky", r -> lucky(r.db, r.user()));
        s.register("GET", "luck_auction/lucky/log", r -> {
            int uid = r.uid();
            String type = r.str("type", ""), day = r.str("startTime", "");
            List<JsonObject> rows = r.db.where("luck_logs", l -> Db.i(l, "user_id") == uid && (type.isEmpty() || type.equals(Db.s(l, "type")))
                    && Db.s(l, "created_at").startsWith(day));
            rows.sort(Comparator.comparingInt((JsonObject l) -> -Db.i(l, "id")));
            return r.page(rows);
        });
        s.register("GET", "luck_auction/lucky/balance", r -> {
            int uid = r.uid();
            String cur = r.num("type", 1) == 1 ? "luck_cny" : "luck_mall_cny", day = r.str("startTime", "");
            Map<String, JsonObject> sums = new LinkedHashMap<>();
            for (JsonObject l : r.db.where("luck_logs", l -> Db.i(l, "user_id") == uid && cur.equals(Db.s(l, "currency")) && Db.s(l, "created_at").startsWith(day))) {
                JsonObject sum = sums.computeIfAbsent(Db.s(l, "type"), t -> AppApi.obj("type", t, "title", Db.s(l, "title"), "num", 0, "amount", 0.0, "icon", Db.s(l, "icon")));
                sum.addProperty("num", Db.i(sum, "num") + 1);
                sum.addProperty("amount", MallApi.round(sum.get("amount").getAsDouble() + l.get("amount").getAsDouble()));
            }
            return new ArrayList<>(sums.values());
        });
        s.register("GET", "api/wallets/logs", r -> {
            int uid = r.uid();
            String cur = r.str("currency", "inte");
            List<JsonObject> rows = r.db.where("luck_logs", l -> Db.i(l, "user_id") == uid && cur.equals(Db.s(l, "currency")));
            rows.sort(Comparator.comparingInt((JsonObject l) -> -Db.i(l, "id")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.page(rows)) {
                double a = l.get("amount").getAsDouble();
                out.add(AppApi.obj("id", Db.i(l, "id"), "action", a >= 0 ? 1 : 2, "amount", Math.abs(a), "created_at", Db.s(l, "created_at"),
                        "currency", cur, "icon", Db.s(l, "icon"), "status", Db.i(l, "status"), "title", Db.s(l, "title"), "type", Db.s(l, "type")));
            }
            return out;
        });
        s.register("POST", "luck_auction/lucky/cash-transfer", r -> {
            JsonObject u = r.user();
            double num = amount(r);
            take(u, "luck_mall_cny", num, "商城收益不足");
            log(r.db, u, "luck_mall_cny", "shop:transfer", "转出至余额", -num, 1, "");
            log(r.db, u, "luck_cny", "shop:transfer:in", "商城收益转入", num, 1, "");
            return null;
        });
        s.register("POST", "luck_auction/lucky/to-group", r -> {
            JsonObject u = r.user();
            double num = amount(r), min = d(PersonApi.config(r.db, "luck_cny"), "transferUserMin");
            if (num < min) throw Req.fail("最小划转金额" + MallApi.fmt(min));
            take(u, "luck_cny", num, "余额不足");
            MallApi.add(u, "cny", num);
            log(r.db, u, "luck_cny", "balance:to:group", "划转至幸运购", -num, 1, "");
            return null;
        });
        s.register("POST", "luck_auction/lucky/cash-withdrawal", r -> {
            JsonObject u = r.user();
            int type = r.num("type", 1), num = r.num("num", 0);
            String cur = type == 1 ? "luck_cny" : "luck_mall_cny", kind = type == 1 ? "balance:withdrawal" : "shop:withdrawal";
            JsonObject cfg = r.db.obj("wallet_config").has(cur) ? r.db.obj("wallet_config").getAsJsonObject(cur) : new JsonObject();
            int multiple = Math.max(1, Db.i(cfg, "multiple"));
            if (num <= 0 || num % multiple != 0) throw Req.fail("提现金额需为" + multiple + "的整倍数");
            if (num < d(cfg, "withdrawalUserMin")) throw Req.fail("最低提现" + MallApi.fmt(d(cfg, "withdrawalUserMin")) + "元");
            int pid = r.num("payments_id", 0), uid = Db.i(u, "id");
            JsonObject acc = null;
            for (JsonObject p : r.db.table("payments")) if (Db.i(p, "id") == pid && Db.i(p, "user_id") == uid) acc = p;
            if (acc == null) throw Req.fail("请先绑定提现账户");
            if (Db.i(acc, "status") != 1) throw Req.fail("提现账户未通过审核");
            UserApi.checkCode(r.db, Db.s(u, "phone"), "cnywithdrawal", r.str("code"), true);
            double fee = MallApi.round(num * d(cfg, "withdrawalFee") + d(cfg, "extrFee"));
            take(u, cur, num, "余额不足");
            log(r.db, u, cur, kind, "提现", -num, 0, "至" + Db.s(acc, "number") + "，手续费" + MallApi.fmt(fee) + "元");
            return null;
        });
        s.register("GET", "luck_auction/top", r -> {
            String prefix = new SimpleDateFormat("moon".equals(r.str("time")) ? "yyyy-MM" : "yyyy-MM-dd").format(new Date());
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject o : r.db.table("auction_orders"))
                if (Db.i(o, "status") == 2 && Db.s(o, "paid_at") != null && Db.s(o, "paid_at").startsWith(prefix)) counts.merge(Db.i(o, "user_id"), 1, Integer::sum);
            List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(counts.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject u = r.db.find("users", ranked.get(i).getKey());
                if (u == null) continue;
                JsonObject row = AppApi.obj("rank", i + 1, "num", String.valueOf(ranked.get(i).getValue()));
                row.add("user", AppApi.obj("name", Db.s(u, "name"), "avatar", Db.s(u, "avatar"), "level_icon", Db.s(u, "level_icon")));
                out.add(row);
            }
            return r.page(out);
        });
        // ---------------------------------------------------------------- VIP and switches
        s.register("GET", "luck_auction/member/index", r -> {
            JsonObject u = r.user(), m = r.db.findBy("auction_members", "user_id", String.valueOf(Db.i(u, "id")));
            JsonObject d = AppApi.obj("status", 0, "over_days", 0, "is_forever", 0, "auto_status", Db.i(u, "luck_auto_status"));
            if (m != null) {
                long left = days(Db.s(m, "over_time"));
                d.addProperty("status", left >= 0 ? 1 : 2);
                d.addProperty("over_days", left >= 0 ? 0 : (int) -left);
                d.addProperty("over_time", Db.s(m, "over_time"));
                d.addProperty("member_no", Db.s(m, "member_no"));
                d.addProperty("is_member", left >= 0);
            }
            d.add("luck_auction", switches(u, "luck_auto_status"));
            d.add("member_config", r.db.obj("luck_auction").get("member_config"));
            d.add("member_goods", BackendServer.GSON.toJsonTree(r.db.table("auction_member_goods")));
            return d;
        });
        s.register("POST", "luck_auction/member/openMember", r -> {
            JsonObject u = r.user(), mg = r.db.find("auction_member_goods", r.num("member_goods_id", 0));
            if (mg == null) throw Req.fail("请选择会员档次");
            int payType = r.num("pay_type", 0);
            JsonObject o = r.db.insert("auction_member_orders", AppApi.obj("user_id", Db.i(u, "id"), "member_goods_id", Db.i(mg, "id"),
                    "title", "幸运拍会员-" + Db.s(mg, "name"), "total_price", Db.s(mg, "price"), "pay_type", payType, "status", 0, "created_at", Db.now()));
            o.addProperty("order_id", String.valueOf(Db.i(o, "id")));
            double price = MallApi.money(Db.s(mg, "price"));
            if (payType == 4 || payType == 6) {
                take(u, payType == 4 ? "cny" : "tg", price, payType == 4 ? "余额不足" : "糖果不足");
                o.addProperty("status", 1);
                o.addProperty("pay_time", Db.now());
                extendMember(r.db, u, Db.i(mg, "days"));
            }
            return cash(r, Db.s(o, "order_id"), "V" + Db.i(o, "id"), price, payType == 1 ? 3 : payType, Db.i(o, "status") == 1);
        });
        s.register("POST", "luck_auction/member/sandOpenMember", r -> {
            JsonObject mg = r.db.find("auction_member_goods", r.num("member_goods_id", 0));
            if (mg == null) throw Req.fail("请选择会员档次");
            JsonObject o = r.db.insert("auction_member_orders", AppApi.obj("user_id", r.uid(), "member_goods_id", Db.i(mg, "id"), "title", "幸运拍会员-" + Db.s(mg, "name"),
                    "total_price", Db.s(mg, "price"), "pay_type", r.num("pay_type", 7), "status", 0, "created_at", Db.now()));
            return cash(r, String.valueOf(Db.i(o, "id")), "V" + Db.i(o, "id"), MallApi.money(Db.s(mg, "price")), r.num("pay_type", 7) == 1 ? 6 : 5, false);
        });
        s.register("GET", "luck_auction/member/order", r -> {
            int uid = r.uid();
            List<JsonObject> rows = r.db.where("auction_member_orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "status") == 1);
            rows.sort(Comparator.comparingInt((JsonObject o) -> -Db.i(o, "id")));
            return r.page(rows);
        });
        s.register("GET", "spell_group/member/setting", r -> {
            JsonObject u = r.user();
            return AppApi.obj("luck_auction", switches(u, "luck_auto_status"), "spell_auction", switches(FightGroupApi.member(u, "member"), "auto_status"));
        });
        s.register("POST", "luck_auction/order/autoswitch", r -> {
            r.user().addProperty("luck_auto_status", r.num("status", 0) == 1 ? 1 : 0);
            return null;
        });
        s.register("POST", "luck_auction/order/close-auto", r -> {
            r.user().addProperty("luck_auto_status", 0);
            return null;
        });
        // ---------------------------------------------------------------- coupons
        s.register("GET", "luck_auction/coupon/goods", r -> r.db.table("auction_coupon_goods"));
        s.register("POST", "luck_auction/coupon/createOrder", r -> couponOrder(r, r.num("pay_type", 0), false));
        s.register("POST", "luck_auction/coupon/sandCreateOrder", r -> couponOrder(r, r.num("pay_type", 7), true));
        s.register("GET", "luck_auction/coupon/order", r -> {
            int uid = r.uid();
            String day = r.str("startTime", "");
            List<JsonObject> rows = r.db.where("auction_coupon_orders", o -> Db.i(o, "user_id") == uid && Db.s(o, "created_at").startsWith(day));
            rows.sort(Comparator.comparingInt((JsonObject o) -> -Db.i(o, "id")));
            return r.page(rows);
        });
        s.register("GET", "luck_auction/coupon/order-info", r -> {
            JsonObject o = couponOrder(r);
            JsonObject info = AppApi.obj("status", Db.i(o, "status"), "status_str", Db.s(o, "status_txt"), "pay_amount", Db.s(o, "total_price"),
                    "pay_image", Db.s(o, "pay_image"), "fail_reason", Db.s(o, "fail_reason"));
            return AppApi.obj("bank", r.db.obj("mall").get("bank_account"), "info", info);
        });
        s.register("POST", "luck_auction/coupon/upload-image", r -> {
            JsonObject o = couponOrder(r);
            if (Db.i(o, "pay_type") != 3 || (Db.i(o, "status") != 0 && Db.i(o, "status") != -1)) throw Req.fail("该订单不需要上传凭证");
            o.addProperty("pay_image", r.need("image", "请上传转账凭证"));
            o.addProperty("status", 2);
            o.addProperty("status_txt", "审核中");
            return null;
        });
        // ---------------------------------------------------------------- score goods (积分兑换)
        s.register("GET", "score/goods", r -> {
            List<JsonObject> rows = r.db.where("goods", g -> Db.i(g, "type") == r.num("type", 6));
            rows.sort(Comparator.comparingInt((JsonObject g) -> -Db.i(g, "id")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.page(rows))
                out.add(AppApi.obj("id", Db.i(g, "id"), "cate_id", Db.i(g, "cate_id"), "zone", Db.i(g, "zone"), "name", Db.s(g, "name"), "intro", Db.s(g, "intro"),
                        "pics", g.get("pics"), "price", Db.s(g, "price"), "original_price", Db.s(g, "ratio_price"), "sales_volume", Db.i(g, "sales_volume"),
                        "deduction_num", String.valueOf(Db.i(g, "deduction_num")), "deduction_cny", Db.s(g, "deduction_cny"), "giving", Db.s(g, "giving")));
            return out;
        });
        s.register("POST", "score/order", r -> {
            JsonObject[] gs = MallApi.sku(r.db, r.num("sku_id", 0));
            if (Db.i(gs[0], "type") != 6) throw Req.fail("该商品不能积分兑换");
            int num = Math.max(1, r.num("num", 1));
            JsonObject address = MallApi.address(r), u = r.user();
            String pay = MallApi.payType(r);
            double inte = gs[1].get("deduction_num").getAsDouble() * num, cash = MallApi.money(Db.s(gs[1], "sellingPrice")) * num + gs[0].get("trans_fee").getAsDouble();
            if (MallApi.balance(u, "inte") < inte) throw Req.fail("积分不足");
            MallApi.takeStock(gs[1], num);
            JsonObject o = MallApi.newOrder(r, gs[0], gs[1], num, 6, cash, address, pay);
            o.addProperty("deduction_inte", inte);
            return MallApi.payment(r, o);
        });
    }

    // ---------------------------------------------------------------- goods helpers

    static JsonObject goods(Db db, int id) {
        JsonObject g = db.find("auction_goods", id);
        if (g == null) throw new Req.Fail(BackendServer.NOT_FOUND, "商品不存在");
        return g;
    }

    static JsonObject sku(JsonObject g, int skuId) {
        for (JsonElement k : g.getAsJsonArray("skus")) if (Db.i(k.getAsJsonObject(), "id") == skuId) return k.getAsJsonObject();
        throw Req.fail("请选择规格");
    }

    static List<JsonObject> onSale(Db db) {
        return db.where("auction_goods", g -> Db.i(g, "status") == 1);
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonElement k : g.getAsJsonArray("skus")) n += Db.i(k.getAsJsonObject(), "stockQuantity");
        return n;
    }

    /** What one piece costs: the sku's group price times the share discount. */
    static double unit(JsonObject g, JsonObject k) {
        return MallApi.money(Db.s(k, "group_price")) * (g.has("shareDiscount") ? g.get("shareDiscount").getAsDouble() : 1);
    }

    /** The goods as FGGoodsBean reads it: its stock, and with detail its buyers. */
    static JsonObject goodsView(Db db, JsonObject g, boolean detail) {
        JsonObject v = g.deepCopy();
        v.addProperty("stock", stock(g));
        if (detail) v.add("join_users", BackendServer.GSON.toJsonTree(buyers(db, Db.i(g, "id"), 20)));
        else v.remove("skus");
        return v;
    }

    static List<JsonObject> goodsList(Req r, List<JsonObject> rows, String order) {
        int i = List.of(SORTS).indexOf(order);
        Comparator<JsonObject> c = i < 0 ? Comparator.comparingInt(g -> Db.i(g, "sort"))
                : i < 2 ? Comparator.comparingInt(g -> Db.i(g, "sales_volume")) : Comparator.comparingDouble(g -> MallApi.money(Db.s(g, "group_price")));
        rows.sort(i == 1 || i == 3 ? c.reversed() : c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.page(rows)) out.add(goodsView(r.db, g, false));
        return out;
    }

    /** The users who paid for goodsId (any goods when 0), newest first, each once. */
    static List<JsonObject> buyers(Db db, int goodsId, int max) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        List<JsonObject> orders = db.where("auction_orders", o -> Db.i(o, "status") == 2 && (goodsId == 0 || Db.i(o, "goods_id") == goodsId));
        for (int i = orders.size() - 1; i >= 0 && out.size() < max; i--) {
            JsonObject u = db.find("users", Db.i(orders.get(i), "user_id"));
            if (u == null || seen.contains(Db.i(u, "id"))) continue;
            seen.add(Db.i(u, "id"));
            out.add(AppApi.obj("name", Db.s(u, "name"), "avatar", Db.s(u, "avatar")));
        }
        return out;
    }

    // ---------------------------------------------------------------- cart helpers

    static JsonObject cartRow(Db db, int uid, int goodsId, int skuId) {
        for (JsonObject c : db.table("auction_carts"))
            if (Db.i(c, "user_id") == uid && Db.i(c, "goods_id") == goodsId && Db.i(c, "sku_id") == skuId) return c;
        return null;
    }

    /** A cart row is valid while its goods is on sale and its sku has stock. */
    static boolean valid(Db db, JsonObject c) {
        JsonObject g = db.find("auction_goods", Db.i(c, "goods_id"));
        if (g == null || Db.i(g, "status") != 1) return false;
        for (JsonElement k : g.getAsJsonArray("skus"))
            if (Db.i(k.getAsJsonObject(), "id") == Db.i(c, "sku_id")) return Db.i(k.getAsJsonObject(), "stockQuantity") > 0;
        return false;
    }

    static List<Integer> ids(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e == null) return out;
        if (e.isJsonPrimitive() && e.getAsString().startsWith("[")) e = JsonParser.parseString(e.getAsString());
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(Integer.parseInt(x.trim()));
        return out;
    }

    static List<JsonObject> myCarts(Req r, List<Integer> ids) {
        int uid = r.uid();
        return r.db.where("auction_carts", c -> Db.i(c, "user_id") == uid && ids.contains(Db.i(c, "id")));
    }

    static JsonObject skuView(JsonObject g, JsonObject k) {
        JsonArray attrs = new JsonArray();
        for (JsonElement a : k.getAsJsonArray("attributes"))
            attrs.add(AppApi.obj("name", Db.s(a.getAsJsonObject(), "key"), "value", Db.s(a.getAsJsonObject(), "value")));
        JsonObject v = AppApi.obj("id", Db.i(k, "id"), "pic", Db.s(k, "mainImage") == null || Db.s(k, "mainImage").isEmpty() ? g.getAsJsonArray("pics").get(0).getAsString() : Db.s(k, "mainImage"),
                "integral", Db.s(k, "integral"), "group_price", Db.s(k, "group_price"), "price", Db.s(k, "sellingPrice"), "stock", Db.i(k, "stockQuantity"), "is_delete", 0);
        v.add("attrs", attrs);
        return v;
    }

    static JsonObject cartView(Db db, JsonObject c) {
        JsonObject v = c.deepCopy(), g = db.find("auction_goods", Db.i(c, "goods_id"));
        v.addProperty("shareDiscount", g.has("shareDiscount") ? g.get("shareDiscount").getAsDouble() : 1);
        v.add("goods", AppApi.obj("id", Db.i(g, "id"), "status", Db.i(g, "status"), "name", Db.s(g, "name")));
        v.add("skus", skuView(g, sku(g, Db.i(c, "sku_id"))));
        return v;
    }

    /** A line of the pay page (AuctionCarPayBean): the cart row or a direct buy, with its freight. */
    static JsonObject payView(Db db, JsonObject c, int goodsId, int skuId, int num) {
        JsonObject g = goods(db, goodsId), v = c.deepCopy();
        v.addProperty("goods_id", goodsId);
        v.addProperty("sku_id", skuId);
        v.addProperty("num", num);
        v.addProperty("trans_fee", g.has("trans_fee") ? g.get("trans_fee").getAsDouble() : 0);
        v.addProperty("shareDiscount", g.has("shareDiscount") ? g.get("shareDiscount").getAsDouble() : 1);
        v.add("goods", AppApi.obj("id", goodsId, "status", Db.i(g, "status"), "price", Db.s(g, "price"), "name", Db.s(g, "name")));
        v.add("skus", skuView(g, sku(g, skuId)));
        return v;
    }

    // ---------------------------------------------------------------- order helpers

    /** The app's pay_type: 0 wallet, 2 Alipay, 3 WeChat, 4/5 SandPay cashier, 6 SandPay web page. */
    static int payType(Req r) {
        int p = r.num("pay_type", -1);
        if (p < 0 || p == 1 || p > 6) throw Req.fail("请选择支付方式");
        return p;
    }

    static double lineTotal(JsonObject g, int skuId, int num) {
        return MallApi.round(unit(g, sku(g, skuId)) * num + (g.has("trans_fee") ? g.get("trans_fee").getAsDouble() : 0));
    }

    /** A wallet payment is refused before any order is made when the balance falls short. */
    static void canPay(Req r, int payType, double total) {
        if (payType == 0 && MallApi.balance(r.user(), "cny") < MallApi.round(total)) throw Req.fail("余额不足");
    }

    static JsonObject newOrder(Req r, JsonObject g, JsonObject k, int num, JsonObject address, int payType, String note) {
        JsonObject u = r.user();
        MallApi.takeStock(k, num);
        double price = unit(g, k), fee = g.has("trans_fee") ? g.get("trans_fee").getAsDouble() : 0;
        StringBuilder attrs = new StringBuilder();
        for (JsonElement a : k.getAsJsonArray("attributes"))
            attrs.append(attrs.length() == 0 ? "" : "  ").append(Db.s(a.getAsJsonObject(), "key")).append(":").append(Db.s(a.getAsJsonObject(), "value"));
        JsonObject o = AppApi.obj("user_id", Db.i(u, "id"), "goods_id", Db.i(g, "id"), "sku_id", Db.i(k, "id"), "status", 0, "express_status", 0,
                "refund_status", 0, "delete_status", 0, "name", Db.s(g, "name"), "price", MallApi.fmt(price), "num", num, "sku_attrs_str", attrs.toString(),
                "trans_fee", MallApi.fmt(fee), "pay_amount", MallApi.fmt(price * num + fee), "integral", Db.s(k, "integral"), "pay_type", payType,
                "remark", note == null ? "" : note, "created_at", Db.now());
        o.add("pics", g.get("pics").deepCopy());
        o.add("address", AppApi.obj("name", Db.s(address, "name"), "phone", Db.s(address, "phone"), "area", Db.s(address, "area"), "address", Db.s(address, "address")));
        r.db.insert("auction_orders", o);
        o.addProperty("order_no", "LA" + Db.now().replaceAll("\\D", "") + Db.i(o, "id"));
        return o;
    }

    /** Pays the orders: from the wallet at once, otherwise the billing parameters (the orders stay unpaid). */
    static Object pay(Req r, List<JsonObject> orders, int payType) {
        double total = 0;
        for (JsonObject o : orders) total += MallApi.money(Db.s(o, "pay_amount"));
        String no = Db.s(orders.get(0), "order_no");
        if (payType == 0) {
            FightGroupApi.move(r.db, r.user(), "balance", -total, "auction:pay", "幸运拍购物", no);
            for (JsonObject o : orders) paid(r.db, o, "余额支付");
        }
        return cash(r, String.valueOf(Db.i(orders.get(0), "id")), no, total, payType, payType == 0);
    }

    static void paid(Db db, JsonObject o, String payText) {
        o.addProperty("status", 2);
        o.addProperty("express_status", 1);
        o.addProperty("paid_at", Db.now());
        o.addProperty("pay_text", payText);
        JsonObject g = db.find("auction_goods", Db.i(o, "goods_id"));
        if (g != null) g.addProperty("sales_volume", Db.i(g, "sales_volume") + Db.i(o, "num"));
    }

    /** CashCollectionBean: paid from the wallet, or the parameters of WeChat (3), Alipay (2) or SandPay (4, 5, 6). */
    static JsonObject cash(Req r, String orderId, String no, double amount, int payType, boolean paid) {
        JsonObject c = AppApi.obj("order_id", orderId, "deduction_all", paid);
        if (paid) return c;
        // The WeChat Pay block is built locally with an empty appid, a fixed partner id, a prepay
        // id made from the order number and a fixed sign. In the real flow these come back signed
        // from WeChat's unified-order call, so the WeChat SDK cannot complete a payment with them.
        if (payType == 3) c.add("wx_result", AppApi.obj("appid", "", "partnerid", "1900000109", "prepayid", "wx" + no, "package", "Sign=WXPay",
                "noncestr", r.db.randomString(16, "abcdef0123456789"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in"));
        // The Alipay order string is assembled here with a fixed app_id and no sign or sign_type
        // fields. Alipay's app SDK expects a string signed by the merchant server, so this one
        // cannot start a real payment.
        if (payType == 2) c.addProperty("alipay_result", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + MallApi.fmt(amount));
        if (payType == 4 || payType == 5) c.add("sand_result", AppApi.obj("mer_order_no", no, "order_amt", MallApi.fmt(amount), "product_code", payType == 4 ? "06030003" : "02020004"));
        // This web-page payment link points to a path on this server's own base URL rather than to
        // a SandPay cashier page.
        if (payType == 6) c.addProperty("sand_str_result", r.db.baseUrl + "sandpay/h5?order=" + no);
        return c;
    }

    static JsonObject order(Req r) {
        int uid = r.uid();
        JsonObject o = r.db.find("auction_orders", r.num("order_id", 0));
        if (o == null || Db.i(o, "user_id") != uid || Db.i(o, "delete_status") == 1) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
        return o;
    }

    /** The order tabs: 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 done, 5 after-sales. */
    static boolean inTab(JsonObject o, int tab) {
        int st = Db.i(o, "status"), ex = Db.i(o, "express_status");
        switch (tab) {
            case 1: return st == 0;
            case 2: return st == 2 && ex == 1;
            case 3: return st == 2 && ex == 2;
            case 4: return st == 2 && ex == 3;
            case 5: return Db.i(o, "refund_status") > 0;
            default: return true;
        }
    }

    static JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        int st = Db.i(o, "status"), rs = Db.i(o, "refund_status");
        String text = st == 0 ? "待付款" : st == -2 ? "已取消" : new String[]{"待发货", "待发货", "待收货", "已完成"}[Math.min(3, Db.i(o, "express_status"))];
        if (rs == 5) text = "退款成功";
        else if (rs > 0 && rs < 6) text = "售后中";
        v.addProperty("status_text", text);
        if (!v.has("refund_info")) v.add("refund_info", new JsonObject());
        return v;
    }

    // ---------------------------------------------------------------- wallet helpers

    static double amount(Req r) {
        double num = r.dbl("num", 0);
        if (num <= 0) throw Req.fail("请输入数量");
        return MallApi.round(num);
    }

    static void take(JsonObject u, String currency, double amount, String msg) {
        if (MallApi.balance(u, currency) < MallApi.round(amount)) throw Req.fail(msg);
        MallApi.add(u, currency, -amount);
    }

    /** Logs a change of the user's currency: an income (amount > 0) is added here, a spending was taken before. */
    static void log(Db db, JsonObject u, String currency, String type, String title, double amount, int status, String info) {
        if (amount > 0) MallApi.add(u, currency, amount);
        JsonObject l = AppApi.obj("user_id", Db.i(u, "id"), "currency", currency, "type", type, "title", title, "amount", MallApi.round(amount),
                "status", status, "icon", "", "created_at", Db.now());
        l.add("extend", AppApi.obj("info", info));
        db.insert("luck_logs", l);
    }

    /** MyFightGroupData of the auction: its wallets, its income and the user's order counts. */
    static JsonObject lucky(Db db, JsonObject u) {
        int uid = Db.i(u, "id");
        double income = 0;
        for (JsonObject l : db.where("luck_logs", l -> Db.i(l, "user_id") == uid && "luck_mall_cny".equals(Db.s(l, "currency")))) {
            double a = l.get("amount").getAsDouble();
            if (a > 0) income += a;
        }
        int[] n = new int[5];
        for (JsonObject o : db.where("auction_orders", o -> Db.i(o, "user_id") == uid && Db.i(o, "delete_status") == 0))
            for (int t = 1; t <= 4; t++) if (inTab(o, t)) n[t]++;
        JsonObject cfg = db.obj("luck_auction");
        return AppApi.obj("id", uid, "user_id", uid, "balance", MallApi.fmt(MallApi.balance(u, "luck_cny")), "money", MallApi.fmt(MallApi.balance(u, "luck_mall_cny")),
                "luck_balance", MallApi.fmt(MallApi.balance(u, "luck_cny")), "tg_balance", MallApi.fmt(MallApi.balance(u, "tg")),
                "ready_money", "0.00", "freeze_money", "0.00", "total_money", MallApi.fmt(income), "payType", 1,
                "order_num", String.valueOf(n[1] + n[2] + n[3] + n[4]), "wait_pay_num", n[1], "wait_send_num", n[2], "wait_receipt_num", n[3], "completed_num", n[4],
                "my_inte", MallApi.balance(u, "inte"), "maxintegral", cfg.has("maxintegral") ? cfg.get("maxintegral").getAsDouble() : 0);
    }

    // ---------------------------------------------------------------- VIP and coupon helpers

    static double d(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static JsonObject switches(JsonObject holder, String field) {
        return AppApi.obj("auto_status", Db.i(holder, field), "auto_switch_status", 1);
    }

    /** Days from now until the time (negative once past). */
    static long days(String time) {
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            return Math.floorDiv(t - System.currentTimeMillis(), 86_400_000L);
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    static void extendMember(Db db, JsonObject u, int days) {
        JsonObject m = db.findBy("auction_members", "user_id", String.valueOf(Db.i(u, "id")));
        if (m == null) m = db.insert("auction_members", AppApi.obj("user_id", String.valueOf(Db.i(u, "id")), "member_no", "LV" + (100000 + Db.i(u, "id")), "created_at", Db.now()));
        long from = System.currentTimeMillis();
        if (m.has("over_time") && days(Db.s(m, "over_time")) >= 0) {
            try {
                from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Db.s(m, "over_time")).getTime();
            } catch (java.text.ParseException ignored) {
            }
        }
        m.addProperty("over_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(from + days * 86_400_000L)));
    }

    static JsonObject couponOrder(Req r) {
        int uid = r.uid();
        JsonObject o = r.db.findBy("auction_coupon_orders", "order_id", r.need("order_id", "缺少订单"));
        if (o == null || Db.i(o, "user_id") != uid) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
        return o;
    }

    /** A coupon order of the chosen goods: bank transfer (3) waits for its voucher, the rest for their payment. */
    static JsonObject couponOrder(Req r, int payType, boolean sand) {
        if (!sand && (payType < 1 || payType > 3)) throw Req.fail("请选择支付方式");
        JsonArray goods = new JsonArray();
        double total = 0;
        for (JsonElement e : JsonParser.parseString(r.need("arrGoods", "请选择优惠券")).getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject(), cg = r.db.findBy("auction_coupon_goods", "goods_id", String.valueOf(Db.i(want, "goods_id")));
            if (cg == null || Db.i(want, "num") <= 0) continue;
            total += MallApi.money(Db.s(cg, "price")) * Db.i(want, "num");
            goods.add(AppApi.obj("goods_id", Db.i(cg, "goods_id"), "num", Db.i(want, "num"), "name", Db.s(cg, "name")));
        }
        if (goods.size() == 0) throw Req.fail("请选择优惠券");
        JsonObject o = r.db.insert("auction_coupon_orders", AppApi.obj("user_id", r.uid(), "title", "幸运拍优惠券", "total_price", MallApi.fmt(total),
                "pay_type", sand ? 7 : payType, "status", 0, "status_txt", "待支付", "created_at", Db.now()));
        o.add("goods", goods);
        o.addProperty("order_id", "C" + Db.i(o, "id"));
        JsonObject c = cash(r, Db.s(o, "order_id"), Db.s(o, "order_id"), total, sand ? (payType == 1 ? 6 : 5) : payType == 1 ? 3 : payType == 2 ? 2 : -1, false);
        if (payType == 3 && !sand) c.add("bank_result", r.db.obj("mall").get("bank_account"));
        return c;
    }
}
