package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, shops and store upgrade: stands in for the app's backend (which can't be had)
 * for opening a shop ("shops" rows: the application with the SettlementInfoBean field names plus
 * user_id, logo, pics; an application with its papers is approved, one without is refused), the
 * shop's goods ("shop_goods" rows in the ShopGoodsBean shape: taken from the choice centre into
 * the warehouse, put on sale with a price and a number, taken down), the window goods that buyers
 * see (a "goods" row per goods on sale, zone 3, merchant set, its one sku holding the number on
 * sale), window orders ("orders" rows of type 2 with seller_id and tg, the seller's profit:
 * bd_cny per piece, paid into the seller's wallets.cc once the buyer has received), shipping and
 * the parcel track, and the store upgrade: levels ("store_levels") bought with candies
 * (wallets.tg), candies and GLC, or by bank transfer (the voucher waits for review); the daily
 * tasks ("store_tasks"; progress in "store_task_records") whose rewards the store pays out of its
 * output into wallets.tg, doubled and more by energy cards; incomes, notices and ranks.
 */
public class StoreApi {
    static final int WINDOW = 2, ZONE_WINDOW = 3, EC_MAX_USE = 3;

    static void register(BackendServer s) {
        // ---------------------------------------------------------------- settlement
        s.register("GET", "industries", r -> r.db.table("industries"));
        s.register("POST", "merchant/apply", r -> {
            int uid = r.uid();
            JsonObject old = shop(r.db, uid);
            if (old != null && Db.i(old, "status") != 2) throw Req.fail(Db.i(old, "status") == 0 ? "小店审核中" : "您已入驻小店");
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
            JsonObject m = AppApi.obj("user_id", uid, "name", r.need("name", "请输入店铺名称"), "phone", phone, "intro", r.need("intro", "请输入店铺简介"),
                    "logo", Db.s(r.user(), "avatar"), "pics", "", "created_at", Db.now());
            papers(r, m, true);
            int type = r.num("type", 0);
            m.addProperty("type", type);
            boolean ok = type == 0 ? r.has("fpic") && r.has("bpic") : r.has("lice");
            m.addProperty("status", ok ? 1 : 2);
            if (old != null) r.db.table("shops").remove(old);
            r.db.insert("shops", m);
            notice(r.db, uid, 2, ok ? "小店入驻审核通过，快去选品吧" : "小店入驻未通过：请上传" + (type == 0 ? "身份证正反面" : "营业执照"));
            return null;
        });
        s.register("GET", "merchant/status", r -> {
            JsonObject m = shop(r.db, r.uid());
            if (m == null) throw new Req.Fail(10001, "您还未入驻小店");
            return m;
        });
        s.register("POST", "merchant/update", r -> {
            JsonObject m = myShop(r);
            papers(r, m, false);
            return null;
        });
        s.register("POST", "merchant/upgrade/pay", r -> {
            JsonObject o = MallApi.order(r, r.num("id", 0)), u = r.user();
            if (Db.i(o, "status") != 0) throw Req.fail("订单已支付");
            double price = MallApi.money(Db.s(o, "pay_price"));
            if (MallApi.balance(u, "cny") < price) throw Req.fail("余额不足");
            MallApi.add(u, "cny", -price);
            MallApi.paid(o);
            return null;
        });
        // ---------------------------------------------------------------- shop window
        s.register("GET", "shops/{id}", r -> {
            int uid = Integer.parseInt(r.var("id"));
            JsonObject m = shop(r.db, uid);
            if (m == null || Db.i(m, "status") != 1) throw new Req.Fail(BackendServer.NOT_FOUND, "店铺不存在");
            List<JsonObject> goods = windowGoods(r.db, uid, "");
            int sales = 0;
            for (JsonObject g : goods) sales += Db.i(g, "sales_volume");
            String created = Db.s(m, "created_at") == null ? Db.now() : Db.s(m, "created_at");
            return AppApi.obj("id", Db.i(m, "id"), "logo", Db.s(m, "logo"), "name", Db.s(m, "name"), "pics", Db.s(m, "pics"), "intro", Db.s(m, "intro"),
                    "wap_link", shareLink(r, "shop", uid, 0), "created_at", created, "created_time", created.substring(0, 10),
                    "sales_volume", sales, "goods_num", goods.size());
        });
        s.register("GET", "shop/mine", r -> {
            JsonObject m = shop(r.db, r.uid());
            if (m == null) throw new Req.Fail(10001, "您还未入驻小店");
            int uid = r.uid();
            settle(r.db);
            double today = 0, wait = 0, all = 0;
            int[] counts = new int[5];
            for (JsonObject o : sold(r.db, uid)) {
                for (int t = 0; t < 5; t++) if (soldType(o, t)) counts[t]++;
                double tg = tg(o);
                if (Db.i(o, "status") == 3) {
                    all += tg;
                    if (String.valueOf(Db.s(o, "received_at")).startsWith(LocalDate.now().toString())) today += tg;
                } else if (Db.i(o, "refund_status") == 0) wait += tg;
            }
            JsonObject store = store(r.db, uid);
            return AppApi.obj("shopname", Db.s(m, "name"), "logo", Db.s(m, "logo"), "pics", Db.s(m, "pics"), "shopstatus", Db.i(m, "status"),
                    "package_id", store == null ? 0 : Db.i(store, "level"), "profit", MallApi.fmt(today), "wait_profit", MallApi.fmt(wait),
                    "all_profit", MallApi.fmt(all), "wait_send", counts[0], "wait_receipt", counts[1], "finished", counts[2],
                    "after_sales", counts[3], "recycle", counts[4]);
        });
        s.register("POST", "shop/logo", r -> {
            JsonObject m = myShop(r);
            m.addProperty("logo", r.need("avatar", "请上传店铺头像"));
            for (JsonObject g : r.db.where("goods", g -> Db.i(g, "shop_user_id") == Db.i(m, "user_id"))) g.getAsJsonObject("merchant").addProperty("logo", Db.s(m, "logo"));
            return null;
        });
        s.register("POST", "shop/background", r -> {
            myShop(r).addProperty("pics", r.need("pics", "请上传店铺背景"));
            return null;
        });
        s.register("GET", "shop/window/goods", r -> r.page(listView(windowGoods(r.db, r.num("shopid", 0), r.str("keywords", "")))));
        s.register("GET", "shop/window/goods/{id}", r -> {
            JsonObject g = r.db.find("goods", Integer.parseInt(r.var("id")));
            if (g == null || Db.i(g, "zone") != ZONE_WINDOW || !g.get("on_sale").getAsBoolean()) throw new Req.Fail(BackendServer.NOT_FOUND, "商品已下架");
            JsonObject d = MallApi.detail(r, g);
            d.addProperty("wap_link", shareLink(r, "goods", Db.i(g, "shop_user_id"), Db.i(g, "id")));
            return d;
        });
        s.register("POST", "shop/window/order", r -> {
            JsonObject[] gs = MallApi.sku(r.db, r.num("sku_id", 0));
            if (Db.i(gs[0], "id") != r.num("id", 0) || !gs[0].has("on_sale") || !gs[0].get("on_sale").getAsBoolean()) throw Req.fail("商品已下架");
            int seller = Db.i(gs[0], "shop_user_id"), num = r.num("num", 1);
            if (seller == r.uid()) throw Req.fail("不能购买自己店铺的商品");
            JsonObject address = MallApi.address(r);
            String pay = MallApi.payType(r);
            JsonObject sg = r.db.find("shop_goods", Db.i(gs[0], "shop_goods_id")), src = MallApi.sku(r.db, Db.i(sg, "sku_id"))[1];
            if (Db.i(src, "stockQuantity") < num) throw Req.fail("库存不足");
            MallApi.takeStock(gs[1], num);
            MallApi.takeStock(src, num);
            sg.addProperty("num", Db.i(gs[1], "stockQuantity"));
            double fee = gs[0].has("trans_fee") ? gs[0].get("trans_fee").getAsDouble() : 0;
            JsonObject o = MallApi.newOrder(r, gs[0], gs[1], num, WINDOW, MallApi.money(Db.s(gs[1], "sellingPrice")) * num + fee, address, pay);
            o.addProperty("seller_id", seller);
            o.addProperty("tg", MallApi.round(MallApi.money(Db.s(sg, "bd_cny")) * num));
            gs[0].addProperty("sales_volume", Db.i(gs[0], "sales_volume") + num);
            return MallApi.payment(r, o);
        });
        s.register("POST", "shop/extract", r -> {
            JsonObject sg = myGoods(r, r.num("id", 0));
            JsonObject[] gs = MallApi.sku(r.db, Db.i(sg, "sku_id"));
            int num = r.num("num", 1);
            JsonObject address = MallApi.address(r);
            MallApi.takeStock(gs[1], num);
            JsonObject o = MallApi.newOrder(r, gs[0], gs[1], num, WINDOW, 0, address, "extract");
            MallApi.paid(o);
            o.addProperty("extract", 1);
            return null;
        });
        s.register("POST", "shop/orders/delete", r -> {
            int uid = r.uid(), id = r.num("id", 0);
            JsonObject o = r.db.find("orders", id);
            if (o == null || Db.i(o, "user_id") != uid || Db.i(o, "buyer_removed") == 1) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
            if (Db.i(o, "type") != WINDOW || Db.i(o, "status") == 1 || Db.i(o, "status") == 2) throw Req.fail("订单进行中，不能删除");
            if (r.num("type", 1) == 2) {
                if (Db.i(o, "delete_status") == 0) throw Req.fail("请先删除订单");
                o.addProperty("buyer_removed", 1);
            }
            o.addProperty("delete_status", 1);
            return null;
        });
        s.register("POST", "shop/orders/remind", r -> {
            JsonObject o = MallApi.order(r, r.num("order_id", 0));
            if (Db.i(o, "status") != 1) throw Req.fail("订单不是待发货状态");
            notice(r.db, Db.i(o, "seller_id"), 2, "买家提醒您尽快发货，订单编号 " + Db.s(o, "order_no"));
            return null;
        });
        s.register("GET", "shop/orders/sold", r -> {
            int t = r.num("type", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sold(r.db, r.uid())) if (soldType(o, t)) out.add(MallApi.view(o));
            return r.page(out);
        });
        s.register("POST", "shop/orders/{id}/ship", r -> {
            JsonObject o = r.db.find("orders", Integer.parseInt(r.var("id")));
            if (o == null || Db.i(o, "seller_id") != r.uid()) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
            if (Db.i(o, "status") != 1 || MallApi.refunding(o)) throw Req.fail("订单不是待发货状态");
            String name = r.need("express_name", "请填写快递公司"), no = r.need("express_no", "请填写快递单号");
            o.addProperty("express_name", name);
            o.addProperty("express_no", no);
            o.addProperty("status", 2);
            o.addProperty("shipped_at", Db.now());
            JsonArray track = new JsonArray();
            track.add(AppApi.obj("desc", "商家已发货，" + name + " " + no, "time", Db.now()));
            o.add("logistics", track);
            return null;
        });
        s.register("GET", "shop/orders/logistics", r -> {
            JsonObject o = viewable(r, r.num("order_id", 0));
            return o.has("logistics") ? o.get("logistics") : new JsonArray();
        });
        s.register("GET", "shop/orders/{id}", r -> MallApi.view(viewable(r, Integer.parseInt(r.var("id")))));
        s.register("GET", "shop/profits", r -> {
            settle(r.db);
            String type = r.str("type", "total");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sold(r.db, r.uid())) {
                int st = Db.i(o, "status");
                boolean in = type.equals("wait") ? (st == 1 || st == 2) && Db.i(o, "refund_status") == 0
                        : st == 3 && (!type.equals("today") || String.valueOf(Db.s(o, "received_at")).startsWith(LocalDate.now().toString()));
                if (!in) continue;
                JsonObject spu = o.getAsJsonObject("spu_order").deepCopy();
                spu.addProperty("order_id", Db.i(o, "id"));
                JsonObject p = AppApi.obj("id", Db.i(o, "id"), "tg", MallApi.fmt(tg(o)), "merchant_id", Db.i(o, "merchant_id"),
                        "receipt_at", Db.s(o, "received_at"), "coin_id", 3, "pay_type", Db.s(o, "pay_type"), "order_no", Db.s(o, "order_no"),
                        "status", st, "pay_price", Db.s(o, "pay_price"));
                p.add("spu_order", spu);
                out.add(p);
            }
            return r.page(out);
        });
        // ---------------------------------------------------------------- shop goods
        s.register("GET", "shop/goods", r -> r.page(shopGoods(r, false)));
        s.register("GET", "shop/goods/on-sale", r -> r.page(shopGoods(r, true)));
        s.register("POST", "shop/goods/add/{id}", r -> {
            JsonObject m = myShop(r), g = MallApi.goods(r.db, Integer.parseInt(r.var("id")));
            if (!"inferior".equals(zoneKey(r.db, g))) throw Req.fail("该商品不能加入店铺");
            if (!r.db.where("shop_goods", x -> Db.i(x, "user_id") == Db.i(m, "user_id") && Db.i(x, "spu_id") == Db.i(g, "id")).isEmpty()) throw Req.fail("已添加过该商品");
            JsonObject sku = g.getAsJsonArray("skus").get(0).getAsJsonObject();
            r.db.insert("shop_goods", AppApi.obj("user_id", Db.i(m, "user_id"), "spu_id", Db.i(g, "id"), "sku_id", Db.i(sku, "id"),
                    "price", Db.s(sku, "sellingPrice"), "bd_cny", bdCny(g), "num", 0, "sort", 0, "status", 1, "on_sale", false,
                    "created_at", Db.now(), "updated_at", Db.now(), "goods_id", 0));
            return null;
        });
        s.register("POST", "shop/goods/delete", r -> {
            JsonObject sg = myGoods(r, r.num("id", 0));
            offSale(r.db, sg);
            r.db.table("shop_goods").remove(sg);
            return null;
        });
        s.register("POST", "shop/goods/up", r -> {
            JsonObject sg = myGoods(r, r.num("shop_spus", 0));
            putOnSale(r, sg, r.dbl("price", 0), r.num("num", 0));
            return null;
        });
        s.register("POST", "shop/goods/{id}/up", r -> {
            JsonObject sg = myGoods(r, Integer.parseInt(r.var("id")));
            int stock = stock(r.db, sg);
            putOnSale(r, sg, MallApi.money(Db.s(sg, "price")), Db.i(sg, "num") > 0 ? Math.min(Db.i(sg, "num"), stock) : stock);
            return null;
        });
        s.register("POST", "shop/goods/{id}/down", r -> {
            JsonObject sg = myGoods(r, Integer.parseInt(r.var("id")));
            if (!sg.get("on_sale").getAsBoolean()) throw Req.fail("商品未上架");
            offSale(r.db, sg);
            return null;
        });
        s.register("GET", "shop/goods/{id}", r -> {
            JsonObject sg = myGoods(r, Integer.parseInt(r.var("id")));
            JsonObject skus = AppApi.obj("spu_id", Db.i(sg, "spu_id"), "price", Db.s(MallApi.sku(r.db, Db.i(sg, "sku_id"))[1], "sellingPrice"), "stock", stock(r.db, sg));
            JsonObject e = new JsonObject();
            e.add("spu", spu(r.db, sg));
            e.add("skus", skus);
            return e;
        });
        s.register("GET", "shop/goods/{id}/edit", r -> {
            JsonObject sg = myGoods(r, Integer.parseInt(r.var("id")));
            JsonObject e = AppApi.obj("price", Db.s(sg, "price"), "num", Db.i(sg, "num"));
            e.add("spu", spu(r.db, sg));
            return e;
        });
        s.register("POST", "shop/goods/{id}/edit", r -> {
            JsonObject sg = myGoods(r, Integer.parseInt(r.var("id")));
            if (!sg.get("on_sale").getAsBoolean()) throw Req.fail("商品未上架");
            putOnSale(r, sg, r.dbl("price", 0), r.num("num", 0));
            return null;
        });
        // ---------------------------------------------------------------- store upgrade
        s.register("GET", "store/info", r -> storeInfo(r));
        s.register("GET", "store/tasks", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.db.table("store_tasks")) {
                JsonObject v = t.deepCopy(), rec = record(r.db, Db.i(u, "id"), Db.i(t, "id"), false);
                v.addProperty("finish_num", rec == null ? 0 : Db.i(rec, "finish_num"));
                v.addProperty("is_finish", rec == null ? 0 : Db.i(rec, "status"));
                out.add(v);
            }
            return out;
        });
        s.register("POST", "store/task", r -> {
            JsonObject t = r.db.find("store_tasks", r.num("tid", 0));
            if (t == null || !Db.s(t, "mark").equals(r.str("mark")) || !List.of("watch_ads", "signin_ads").contains(Db.s(t, "mark"))) throw Req.fail("任务不存在");
            doTask(r, t);
            return null;
        });
        s.register("POST", "store/task/sign", r -> taskWithImages(r, "store_sign"));
        s.register("POST", "store/task/wx", r -> taskWithImages(r, "share_wx"));
        s.register("GET", "store/levels", r -> {
            JsonObject u = r.user(), st = store(r.db, Db.i(u, "id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.db.table("store_levels")) out.add(level(r.db, u, st, l));
            return out;
        });
        s.register("POST", "store/unlock/tg", r -> {
            JsonObject u = r.user(), l = unlockable(r);
            double price = Db.i(l, "price") - deduction(r.db, u, l), tg, glc = 0;
            if (r.str("pay_type", "tg").equals("mix")) {
                // the mix screen splits the level's whole price: candies as sent (at most the price), GLC the rest
                tg = Math.min(Math.max(r.dbl("num", 0), 0), Db.i(l, "price"));
                glc = Db.i(l, "price") - tg;
                if (Db.i(l, "pay_types") != 2) throw Req.fail("该店铺不支持组合支付");
            } else tg = price;
            if (MallApi.balance(u, "tg") < tg) throw Req.fail("糖果余额不足");
            if (MallApi.balance(u, "glc") < glc) throw Req.fail("GLC余额不足");
            MallApi.add(u, "tg", -tg);
            MallApi.add(u, "glc", -glc);
            open(r.db, u, l);
            return null;
        });
        s.register("POST", "store/unlock/bank", r -> {
            JsonObject u = r.user(), l = unlockable(r);
            double price = Db.i(l, "price") - deduction(r.db, u, l);
            if (price <= 0) throw Req.fail("该店铺无需银行卡支付");
            JsonObject o = r.db.insert("store_orders", AppApi.obj("user_id", Db.i(u, "id"), "level", Db.i(l, "id"), "price", price, "status", 0, "created_at", Db.now()));
            JsonObject b = AppApi.obj("order_id", Db.i(o, "id"), "order_price", String.valueOf((int) price), "pay_price", MallApi.fmt(price),
                    "notice", "请在24小时内完成转账并上传凭证");
            b.add("bank_info", r.db.obj("mall").get("bank_account"));
            return b;
        });
        s.register("POST", "store/voucher", r -> {
            JsonObject o = r.db.find("store_orders", r.num("id", 0));
            if (o == null || Db.i(o, "user_id") != r.uid()) throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
            if (Db.i(o, "status") != 0) throw Req.fail("凭证已提交");
            o.addProperty("brank_pic", r.need("brank_pic", "请上传支付凭证"));
            o.addProperty("status", 1);
            notice(r.db, r.uid(), 2, "银行卡支付凭证已提交，等待审核");
            return null;
        });
        s.register("POST", "store/close", r -> {
            JsonObject u = r.user(), st = store(r.db, Db.i(u, "id"));
            if (st == null) throw Req.fail("您还没有店铺");
            MallApi.add(u, "tg", Math.max(0, st.get("pledge").getAsDouble() - st.get("issued").getAsDouble()));
            r.db.table("stores").remove(st);
            notice(r.db, Db.i(u, "id"), 2, "店铺已关闭，剩余质押金已退回糖果余额");
            return null;
        });
        s.register("GET", "store/card/tasks", r -> {
            JsonObject d = AppApi.obj("energy_card_num", Db.i(r.user(), "energy_card_num"));
            d.add("tasks", BackendServer.GSON.toJsonTree(r.db.table("store_card_tasks")));
            return d;
        });
        s.register("POST", "store/card/submit", r -> {
            JsonObject u = r.user(), t = r.db.find("store_card_tasks", r.num("task_id", 0));
            if (t == null) throw Req.fail("任务不存在");
            images(r);
            String today = LocalDate.now().toString();
            if (!r.db.where("store_card_records", x -> Db.i(x, "user_id") == Db.i(u, "id") && Db.i(x, "task_id") == Db.i(t, "id") && today.equals(Db.s(x, "date"))).isEmpty())
                throw Req.fail("今天已完成该任务");
            r.db.insert("store_card_records", AppApi.obj("user_id", Db.i(u, "id"), "task_id", Db.i(t, "id"), "date", today));
            u.addProperty("energy_card_num", Db.i(u, "energy_card_num") + 1);
            notice(r.db, Db.i(u, "id"), 1, "完成「" + Db.s(t, "title") + "」，获得1张流量卡");
            return null;
        });
        s.register("POST", "store/card/give", r -> {
            JsonObject u = r.user(), to = r.db.find("users", r.num("user_id", 0));
            int num = r.num("num", 0);
            if (to == null) throw Req.fail("用户不存在");
            if (to == u) throw Req.fail("不能赠送给自己");
            cards(u, num);
            to.addProperty("energy_card_num", Db.i(to, "energy_card_num") + num);
            notice(r.db, Db.i(to, "id"), 1, Db.s(u, "name") + " 赠送给您" + num + "张流量卡");
            return null;
        });
        s.register("POST", "store/card/use", r -> {
            JsonObject u = r.user(), st = store(r.db, Db.i(u, "id"));
            int num = r.num("num", 0);
            if (st == null || storeStatus(st) != 2) throw Req.fail("店铺营业中才能使用流量卡");
            if (usedToday(st) + num > EC_MAX_USE) throw Req.fail("今日最多使用" + EC_MAX_USE + "张");
            cards(u, num);
            st.addProperty("ec_date", LocalDate.now().toString());
            st.addProperty("ec_used", usedToday(st) + num);
            notice(r.db, Db.i(u, "id"), 1, "使用" + num + "张流量卡，今日任务收益加速");
            return null;
        });
        s.register("GET", "store/incomes", r -> {
            Map<String, Double> days = new LinkedHashMap<>();
            for (JsonObject i : incomes(r.db, r.uid())) days.merge(Db.s(i, "date"), i.get("issue_num").getAsDouble(), Double::sum);
            List<JsonObject> out = new ArrayList<>();
            days.forEach((d, n) -> out.add(AppApi.obj("icon", "", "title", "店铺收益", "date", d, "issue_num", MallApi.fmt(n))));
            return r.page(out);
        });
        s.register("GET", "store/income/details", r -> {
            String date = r.need("date", "缺少日期");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : incomes(r.db, r.uid())) if (date.equals(Db.s(i, "date"))) out.add(i);
            return r.page(out);
        });
        s.register("GET", "store/notifies", r -> {
            List<JsonObject> rows = notices(r.db, r.uid()), out = new ArrayList<>();
            for (JsonObject n : r.page(rows)) {
                out.add(n.deepCopy());
                n.addProperty("is_read", 1);
            }
            return out;
        });
        s.register("GET", "store/rank", r -> {
            String type = r.str("type", "store_sale");
            String from = LocalDate.now().minusDays(7).toString();
            List<Object[]> rows = new ArrayList<>();
            for (JsonObject u : r.db.table("users")) {
                int uid = Db.i(u, "id");
                double n = 0;
                if (type.equals("spread")) n = r.db.where("users", x -> Db.i(x, "parent_id") == uid && Db.s(x, "created_at") != null && Db.s(x, "created_at").compareTo(from) >= 0).size();
                else if (type.equals("ambassador")) for (JsonObject i : incomes(r.db, uid)) n += Db.s(i, "date").compareTo(from) >= 0 ? i.get("issue_num").getAsDouble() : 0;
                else for (JsonObject o : sold(r.db, uid)) n += Db.s(o, "created_at").compareTo(from) >= 0 ? MallApi.money(Db.s(o, "pay_price")) : 0;
                if (n > 0) rows.add(new Object[]{u, n});
            }
            rows.sort(Comparator.comparingDouble((Object[] x) -> -(double) x[1]));
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject u = (JsonObject) rows.get(i)[0];
                double n = (double) rows.get(i)[1];
                JsonObject row = AppApi.obj("rank", i + 1, "num", type.equals("spread") ? String.valueOf((int) n) : MallApi.fmt(n));
                row.add("user", AppApi.obj("name", Db.s(u, "name"), "avatar", Db.s(u, "avatar"), "level_icon", Db.s(u, "level_icon")));
                out.add(row);
            }
            return r.page(out);
        });
    }

    // ---------------------------------------------------------------- shops

    /** A share link in the form the app's QR scan reads: storeid (the shop's user), goodsid, c (the sharer's invite code). */
    static String shareLink(Req r, String page, int storeId, int goodsId) {
        JsonObject u = r.userOrNull();
        return r.server.baseUrl() + "h5/" + page + "?storeid=" + storeId + (goodsId > 0 ? "&goodsid=" + goodsId : "") + (u == null ? "" : "&c=" + Db.s(u, "code"));
    }

    static JsonObject shop(Db db, int uid) {
        return db.findBy("shops", "user_id", String.valueOf(uid));
    }

    /** The user's approved shop; refused otherwise. */
    static JsonObject myShop(Req r) {
        JsonObject m = shop(r.db, r.uid());
        if (m == null) throw new Req.Fail(10001, "您还未入驻小店");
        if (Db.i(m, "status") != 1) throw Req.fail(Db.i(m, "status") == 0 ? "小店审核中" : "小店未通过审核");
        return m;
    }

    /** The papers and place of an application or update: industry, address, region codes, pictures. */
    static void papers(Req r, JsonObject m, boolean apply) {
        JsonObject ind = r.db.find("industries", r.num("industry", 0));
        if (ind == null) throw Req.fail("请选择行业类型");
        m.addProperty("industry", String.valueOf(Db.i(ind, "id")));
        m.addProperty("industryStr", Db.s(ind, "name"));
        m.addProperty("maddresses", r.need("maddresses", "请输入详细地址"));
        m.addProperty("area", r.need("area_code", "请选择所在地区"));
        for (String k : new String[]{"province", "city", "districts"}) m.addProperty(k, r.str(k, ""));
        for (String k : new String[]{"fpic", "bpic", "lice"}) if (apply || r.has(k)) m.addProperty(k, r.str(k, ""));
    }

    static String zoneKey(Db db, JsonObject g) {
        JsonObject z = db.find("zones", Db.i(g, "zone"));
        return z == null ? "" : Db.s(z, "key");
    }

    /** What the shop earns per piece sold, in CC: the goods' bd_cny, else a tenth of its price. */
    static String bdCny(JsonObject g) {
        return g.has("bd_cny") ? Db.s(g, "bd_cny") : MallApi.fmt(MallApi.money(Db.s(g, "price")) / 10);
    }

    /** Called by MallApi.spus for the choice centre: what the shop earns, and whether it holds the goods already. */
    static void choice(Req r, JsonObject g, JsonObject row) {
        JsonObject u = r.userOrNull();
        row.addProperty("bd_cny", bdCny(g));
        row.addProperty("selected", u != null && !r.db.where("shop_goods", x -> Db.i(x, "user_id") == Db.i(u, "id") && Db.i(x, "spu_id") == Db.i(g, "id")).isEmpty() ? 1 : 0);
    }

    // ---------------------------------------------------------------- shop goods

    static JsonObject myGoods(Req r, int id) {
        JsonObject sg = r.db.find("shop_goods", id);
        if (sg == null || Db.i(sg, "user_id") != r.uid()) throw new Req.Fail(BackendServer.NOT_FOUND, "商品不存在");
        return sg;
    }

    static int stock(Db db, JsonObject sg) {
        return Db.i(MallApi.sku(db, Db.i(sg, "sku_id"))[1], "stockQuantity");
    }

    static JsonObject spu(Db db, JsonObject sg) {
        JsonObject g = MallApi.goods(db, Db.i(sg, "spu_id"));
        JsonObject spu = AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "price", Db.s(g, "price"), "details", Db.s(g, "details"));
        spu.add("pics", g.get("pics"));
        return spu;
    }

    static List<JsonObject> shopGoods(Req r, boolean onSale) {
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sg : r.db.where("shop_goods", x -> Db.i(x, "user_id") == uid && x.get("on_sale").getAsBoolean() == onSale)) {
            JsonObject v = sg.deepCopy();
            v.addProperty("shop_spus", Db.i(sg, "id"));
            v.addProperty("stock", stock(r.db, sg));
            v.add("spu", spu(r.db, sg));
            out.add(v);
        }
        out.sort(Comparator.comparingInt((JsonObject x) -> -Db.i(x, "id")));
        return out;
    }

    /** Puts shop goods on sale (or changes them): its window goods row gets the price and the number on sale. */
    static void putOnSale(Req r, JsonObject sg, double price, int num) {
        if (price <= 0) throw Req.fail("请输入正确的售价");
        if (num < 1) throw Req.fail("上架数量至少为1");
        if (num > stock(r.db, sg)) throw Req.fail("上架数量不能超过库存" + stock(r.db, sg));
        JsonObject m = myShop(r), src = MallApi.goods(r.db, Db.i(sg, "spu_id")), srcSku = MallApi.sku(r.db, Db.i(sg, "sku_id"))[1];
        JsonObject g = r.db.find("goods", Db.i(sg, "goods_id"));
        if (g == null) {
            g = src.deepCopy();
            g.remove("id");
            int skuId = 0;
            for (JsonObject x : r.db.table("goods")) for (JsonElement k : x.getAsJsonArray("skus")) skuId = Math.max(skuId, Db.i(k.getAsJsonObject(), "id"));
            JsonObject sku = srcSku.deepCopy();
            sku.addProperty("id", skuId + 1);
            JsonArray skus = new JsonArray();
            skus.add(sku);
            g.add("skus", skus);
            g.addProperty("zone", ZONE_WINDOW);
            g.addProperty("merchant_id", Db.i(m, "id"));
            g.add("merchant", AppApi.obj("name", Db.s(m, "name"), "user_id", Db.i(m, "user_id"), "logo", Db.s(m, "logo")));
            g.addProperty("shop_user_id", Db.i(m, "user_id"));
            g.addProperty("shop_goods_id", Db.i(sg, "id"));
            g.addProperty("sales_volume", 0);
            g.addProperty("type", 1);
            r.db.insert("goods", g);
            sg.addProperty("goods_id", Db.i(g, "id"));
        }
        String p = MallApi.fmt(price);
        JsonObject sku = g.getAsJsonArray("skus").get(0).getAsJsonObject();
        sku.addProperty("sellingPrice", p);
        sku.addProperty("stockQuantity", num);
        g.addProperty("price", p);
        g.addProperty("on_sale", true);
        sg.addProperty("price", p);
        sg.addProperty("num", num);
        sg.addProperty("on_sale", true);
        sg.addProperty("updated_at", Db.now());
    }

    static void offSale(Db db, JsonObject sg) {
        sg.addProperty("on_sale", false);
        JsonObject g = db.find("goods", Db.i(sg, "goods_id"));
        if (g != null) g.addProperty("on_sale", false);
    }

    static List<JsonObject> windowGoods(Db db, int uid, String keywords) {
        List<JsonObject> out = db.where("goods", g -> Db.i(g, "zone") == ZONE_WINDOW && Db.i(g, "shop_user_id") == uid
                && g.get("on_sale").getAsBoolean() && Db.s(g, "name").contains(keywords == null ? "" : keywords));
        out.sort(Comparator.comparingInt((JsonObject g) -> -Db.i(g, "id")));
        return out;
    }

    static List<JsonObject> listView(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject o = AppApi.obj("id", Db.i(g, "id"), "name", Db.s(g, "name"), "price", Db.s(g, "price"), "sales_volume", Db.i(g, "sales_volume"),
                    "yiqiang", "已抢" + Db.i(g, "sales_volume") + "件", "labels", Db.s(g, "intro"));
            o.add("pics", g.get("pics"));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- window orders

    /** Window orders that buyers placed in the user's shop and paid. */
    static List<JsonObject> sold(Db db, int uid) {
        List<JsonObject> out = db.where("orders", o -> Db.i(o, "type") == WINDOW && Db.i(o, "seller_id") == uid && Db.i(o, "status") >= 1 && Db.i(o, "status") <= 3);
        out.sort(Comparator.comparingInt((JsonObject o) -> -Db.i(o, "id")));
        return out;
    }

    /** The seller's tabs: 0 to ship, 1 shipped, 2 finished, 3 after-sale, 4 deleted by the buyer. */
    static boolean soldType(JsonObject o, int t) {
        int st = Db.i(o, "status"), rs = Db.i(o, "refund_status"), del = Db.i(o, "delete_status");
        return t == 3 ? rs > 0 : t == 4 ? del > 0 : rs == 0 && del == 0 && st == t + 1;
    }

    /** A window order that the user bought or sold. */
    static JsonObject viewable(Req r, int id) {
        int uid = r.uid();
        JsonObject o = r.db.find("orders", id);
        if (o == null || Db.i(o, "type") != WINDOW || !(Db.i(o, "seller_id") == uid || Db.i(o, "user_id") == uid && Db.i(o, "buyer_removed") == 0))
            throw new Req.Fail(BackendServer.NOT_FOUND, "订单不存在");
        return o;
    }

    static double tg(JsonObject o) {
        return o.has("tg") ? o.get("tg").getAsDouble() : 0;
    }

    /** Pays each received window order's profit into its seller's CC wallet, once. */
    static void settle(Db db) {
        for (JsonObject o : db.where("orders", o -> Db.i(o, "type") == WINDOW && Db.i(o, "status") == 3 && Db.i(o, "seller_id") > 0 && Db.i(o, "settled") == 0)) {
            JsonObject seller = db.find("users", Db.i(o, "seller_id"));
            if (!o.has("received_at")) o.addProperty("received_at", Db.now());
            if (seller != null) MallApi.add(seller, "cc", tg(o));
            o.addProperty("settled", 1);
        }
    }

    // ---------------------------------------------------------------- store upgrade

    static JsonObject store(Db db, int uid) {
        return db.findBy("stores", "user_id", String.valueOf(uid));
    }

    static long day(String date) {
        return LocalDate.parse(date.substring(0, 10)).toEpochDay();
    }

    /** 1 opened today (earns from tomorrow), 2 open, 3 all its output paid, 4 run out of days. */
    static int storeStatus(JsonObject st) {
        long today = LocalDate.now().toEpochDay(), from = day(Db.s(st, "created_at"));
        if (today == from) return 1;
        if (st.get("issued").getAsDouble() >= st.get("output").getAsDouble()) return 3;
        return today - from >= Db.i(st, "run_cycle") ? 4 : 2;
    }

    static int usedToday(JsonObject st) {
        return LocalDate.now().toString().equals(Db.s(st, "ec_date")) ? Db.i(st, "ec_used") : 0;
    }

    static JsonObject storeInfo(Req r) {
        JsonObject u = r.user();
        int uid = Db.i(u, "id");
        JsonObject st = store(r.db, uid);
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        double t = 0, y = 0;
        for (JsonObject i : incomes(r.db, uid)) {
            if (today.equals(Db.s(i, "date"))) t += i.get("issue_num").getAsDouble();
            if (yesterday.equals(Db.s(i, "date"))) y += i.get("issue_num").getAsDouble();
        }
        List<JsonObject> ns = notices(r.db, uid);
        JsonArray msg = new JsonArray();
        int unread = 0;
        for (JsonObject n : ns) {
            unread += Db.i(n, "is_read") == 0 ? 1 : 0;
            if (msg.size() < 5) msg.add(AppApi.obj("id", Db.i(n, "id"), "user_id", uid, "content", Db.s(n, "content"), "title", Db.s(n, "title"), "created_at", Db.s(n, "created_at")));
        }
        JsonObject d = AppApi.obj("status", st == null ? 5 : storeStatus(st), "tg_balance", MallApi.fmt(MallApi.balance(u, "tg")),
                "glc_balance", MallApi.fmt(MallApi.balance(u, "glc")), "today", MallApi.fmt(t), "yesterday", MallApi.fmt(y),
                "surplus", st == null ? "0.00" : MallApi.fmt(st.get("output").getAsDouble() - st.get("issued").getAsDouble()),
                "accelerate", st != null && usedToday(st) > 0 ? 2 : 1, "umessage", unread, "store_sum", "0", "store_count", 0,
                "ec_max_use", EC_MAX_USE, "ec_used", st == null ? 0 : usedToday(st));
        d.add("message", msg);
        JsonObject free = r.db.find("store_levels", 1);
        if (free != null && Db.i(free, "price") == 0) d.add("free_trial", level(r.db, u, st, free));
        if (st != null) {
            JsonObject l = r.db.find("store_levels", Db.i(st, "level"));
            long left = Db.i(st, "run_cycle") - (LocalDate.now().toEpochDay() - day(Db.s(st, "created_at")));
            JsonObject sb = AppApi.obj("created_at", Db.s(st, "created_at"), "takeeffect_at", Db.s(st, "takeeffect_at"), "surplus", (int) Math.max(0, left),
                    "mature_surplus", (int) Math.max(0, left), "pledge", MallApi.fmt(st.get("pledge").getAsDouble()),
                    "issued", st.get("issued").getAsDouble(), "output", st.get("output").getAsDouble());
            JsonObject pk = AppApi.obj("name", Db.s(l, "name"), "details", Db.s(l, "details"));
            pk.add("pics", l.get("pics"));
            sb.add("package", pk);
            d.add("store", sb);
        }
        return d;
    }

    /** What upgrading to level l takes off its price: the pledge of a lower running store. */
    static double deduction(Db db, JsonObject u, JsonObject l) {
        JsonObject st = store(db, Db.i(u, "id"));
        return st != null && Db.i(st, "level") < Db.i(l, "id") && storeStatus(st) <= 2 ? Math.min(st.get("pledge").getAsDouble(), Db.i(l, "price")) : 0;
    }

    /** A level as the user sees it; button_status 0 unlock, 1 opened today, 2 renew or close, 3 not for you, 4 upgrade, 5 close. */
    static JsonObject level(Db db, JsonObject u, JsonObject st, JsonObject l) {
        JsonObject v = l.deepCopy();
        int lv = Db.i(l, "id"), cur = st == null ? 0 : Db.i(st, "level"), ss = st == null ? 0 : storeStatus(st);
        boolean had = trialTaken(db, u, l);
        v.addProperty("holds", cur == lv || had ? 1 : 0);
        v.addProperty("deduction", (int) deduction(db, u, l));
        v.addProperty("button_status", st == null ? (had ? 3 : 0) : cur == lv ? (ss == 1 ? 1 : ss == 2 ? 5 : 2) : lv > cur ? 4 : 3);
        return v;
    }

    /** The free level can be taken once. */
    static boolean trialTaken(Db db, JsonObject u, JsonObject l) {
        return Db.i(l, "price") == 0 && !db.where("store_history", h -> Db.i(h, "user_id") == Db.i(u, "id") && Db.i(h, "level") == Db.i(l, "id")).isEmpty();
    }

    /** Renewing the same level once it has run out, or a higher level. */
    static boolean canUnlock(JsonObject st, JsonObject l) {
        return st == null || Db.i(l, "id") > Db.i(st, "level") || Db.i(l, "id") == Db.i(st, "level") && storeStatus(st) >= 3;
    }

    static JsonObject unlockable(Req r) {
        JsonObject u = r.user(), l = r.db.find("store_levels", r.num("level", 0)), st = store(r.db, Db.i(u, "id"));
        if (l == null) throw Req.fail("请选择店铺等级");
        if (!canUnlock(st, l)) throw Req.fail("只能升级到更高等级的店铺");
        if (trialTaken(r.db, u, l)) throw Req.fail("体验店只能领取一次");
        return l;
    }

    /** Opens (or upgrades to) level l: a new run of its days and output; a replaced store's pledge counts in the new one. */
    static void open(Db db, JsonObject u, JsonObject l) {
        int uid = Db.i(u, "id");
        JsonObject old = store(db, uid);
        if (old != null) db.table("stores").remove(old);
        db.insert("stores", AppApi.obj("user_id", uid, "level", Db.i(l, "id"), "created_at", Db.now(), "takeeffect_at", LocalDate.now().plusDays(1).toString(),
                "run_cycle", Db.i(l, "run_cycle"), "output", MallApi.money(Db.s(l, "output")), "issued", 0.0, "pledge", (double) Db.i(l, "price")));
        db.insert("store_history", AppApi.obj("user_id", uid, "level", Db.i(l, "id"), "created_at", Db.now()));
        notice(db, uid, 2, "恭喜您开通" + Db.s(l, "name") + "，明天起完成任务即可获得收益");
    }

    static JsonObject record(Db db, int uid, int taskId, boolean create) {
        String today = LocalDate.now().toString();
        for (JsonObject x : db.table("store_task_records"))
            if (Db.i(x, "user_id") == uid && Db.i(x, "task_id") == taskId && today.equals(Db.s(x, "date"))) return x;
        return create ? db.insert("store_task_records", AppApi.obj("user_id", uid, "task_id", taskId, "date", today, "finish_num", 0, "status", 0)) : null;
    }

    /** One step of a task; the last step pays its reward (times 1 + the cards used today) out of the store's output. */
    static void doTask(Req r, JsonObject t) {
        JsonObject u = r.user(), st = store(r.db, Db.i(u, "id"));
        if (st == null) throw Req.fail("请先解锁店铺");
        if (storeStatus(st) != 2) throw Req.fail(storeStatus(st) == 1 ? "您的店铺明天即可产生收益" : "店铺已结束营业");
        JsonObject rec = record(r.db, Db.i(u, "id"), Db.i(t, "id"), true);
        if (Db.i(rec, "status") == 1) throw Req.fail("今日任务已完成");
        rec.addProperty("finish_num", Db.i(rec, "finish_num") + 1);
        if (Db.i(rec, "finish_num") < Db.i(t, "standard_num")) return;
        rec.addProperty("status", 1);
        double left = st.get("output").getAsDouble() - st.get("issued").getAsDouble();
        double reward = Math.min(left, MallApi.money(Db.s(t, "reward")) * (1 + usedToday(st)));
        st.addProperty("issued", st.get("issued").getAsDouble() + reward);
        MallApi.add(u, "tg", reward);
        r.db.insert("store_incomes", AppApi.obj("user_id", Db.i(u, "id"), "icon", Db.s(t, "icon"), "title", Db.s(t, "name"),
                "issue_num", MallApi.fmt(reward), "created_at", Db.now(), "date", LocalDate.now().toString()));
        notice(r.db, Db.i(u, "id"), 3, "完成任务「" + Db.s(t, "name") + "」，获得" + MallApi.fmt(reward) + "糖果");
    }

    static void images(Req r) {
        JsonElement images = r.get("images");
        if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0 || images.getAsJsonArray().get(0).getAsString().isEmpty())
            throw Req.fail("请上传截图");
    }

    static Object taskWithImages(Req r, String mark) {
        images(r);
        JsonObject t = r.db.findBy("store_tasks", "mark", mark);
        if (t == null) throw Req.fail("任务不存在");
        doTask(r, t);
        return null;
    }

    static void cards(JsonObject u, int num) {
        if (num < 1) throw Req.fail("请输入数量");
        if (Db.i(u, "energy_card_num") < num) throw Req.fail("流量卡不足");
        u.addProperty("energy_card_num", Db.i(u, "energy_card_num") - num);
    }

    static List<JsonObject> incomes(Db db, int uid) {
        List<JsonObject> out = db.where("store_incomes", i -> Db.i(i, "user_id") == uid);
        out.sort(Comparator.comparingInt((JsonObject i) -> -Db.i(i, "id")));
        return out;
    }

    static List<JsonObject> notices(Db db, int uid) {
        List<JsonObject> out = db.where("store_notices", n -> Db.i(n, "user_id") == uid);
        out.sort(Comparator.comparingInt((JsonObject n) -> -Db.i(n, "id")));
        return out;
    }

    /** type 1 流量卡, 2 店铺消息, 3 任务消息. */
    static void notice(Db db, int uid, int type, String content) {
        db.insert("store_notices", AppApi.obj("user_id", uid, "type", type, "title", type == 1 ? "流量卡" : type == 2 ? "店铺消息" : "任务消息",
                "content", content, "created_at", Db.now(), "is_read", 0));
    }
}
