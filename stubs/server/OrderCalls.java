/*
 * Stand-in for the app maker's server (which can't be had), working on in-memory data: orders
 * (status groups, list and search, detail, and the status changes of their life cycle), Dada
 * delivery, and verification of order and voucher codes.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class OrderCalls {

    /** Order fields the server keeps for itself and does not answer as they are. */
    private static final List<String> INTERNAL = Arrays.asList("shop_id", "goods", "dada", "pay_code",
            "status_before_refund");

    private final MerchantServer s;

    private OrderCalls(MerchantServer s) {
        this.s = s;
    }

    static void register(MerchantServer s) {
        OrderCalls calls = new OrderCalls(s);
        s.route("v3/order/status_value", calls::groups);
        s.route("v3/order/list", calls::list);
        s.route("order/list", calls::list);
        s.route("v3/order/detail", c -> calls.detail(calls.order(c)));
        MerchantServer.Route confirm = c -> {
            calls.move(calls.order(c), "确认", "3", "2");
            c.msg = "订单已确认";
            return null;
        };
        s.route("v3/order/confirm", confirm);
        s.route("order/confirm", confirm);
        s.route("v3/order/cancel", calls::cancel);
        s.route("order/cancel", c -> {
            JSONObject order = calls.order(c);
            calls.require(order, "取消", "1", "2", "8", "9");
            calls.close(order, "商家取消");
            c.msg = "订单已取消";
            return null;
        });
        s.route("v3/order/refund", calls::answerRefund);
        s.route("v3/order/confirm_receipt", c -> {
            JSONObject order = calls.order(c);
            calls.require(order, "确认收款", "8", "12");
            order.put("pay_status", "1");
            calls.move(order, "确认收款", "4", "8", "12");
            MoneyCalls.addIncome(s, order.getString("shop_id"), order, calls.payAmount(order), "1");
            c.msg = "已成功收款";
            return null;
        });
        s.route("v3/order/confirm_finish", calls::finish);
        s.route("order/cod_send", calls::finish);
        s.route("v3/order/send", calls::send);
        s.route("order/send", c -> {
            calls.ship(calls.order(c), "商家配送", "");
            c.msg = "发货成功";
            return null;
        });
        s.route("order/verify", c -> {
            calls.verifyOrder(c, calls.order(c));
            c.msg = "核销成功";
            return null;
        });
        s.route("order/cancel_reason", c -> s.table("cancel_reasons"));
        s.route("order/post_company", c -> s.table("post_companies"));
        s.route("order/pay_method", c -> s.table("pay_methods"));

        s.route("dada/shop_auth", c -> {
            JSONObject order = calls.order(c);
            JSONObject data = new JSONObject(true);
            data.put("is_takeout", "2".equals(order.getString("order_method")) ? 1 : 0);
            data.put("pay_offline", "4".equals(order.getString("pay_type")) ? 1 : 0);
            data.put("auth", calls.storeOf(order).getIntValue("dada_auth"));
            return data;
        });
        s.route("dada/shop_list", c -> {
            JSONArray shops = new JSONArray();
            for (JSONObject store : c.stores()) {
                if (store.getIntValue("dada_auth") == 1) {
                    shops.addAll(store.getJSONArray("dada_shops"));
                }
            }
            return shops;
        });
        s.route("dada/send", calls::sendByDada);
        s.route("dada/detail", c -> {
            JSONObject order = calls.order(c);
            JSONObject data = new JSONObject(true);
            data.put("result", calls.dadaView(order, calls.dadaOf(order)));
            return data;
        });
        s.route("dada/cancel_send", c -> {
            JSONObject order = calls.order(c);
            JSONObject dada = calls.dadaOf(order);
            String code = dada.getString("statusCode");
            if (!"1".equals(code) && !"2".equals(code)) {
                throw new MerchantServer.Refusal("300202", "骑手已取货，不能取消配送");
            }
            dada.put("statusCode", "5");
            dada.put("cancelTime", MerchantServer.now());
            order.put("detail_status", "3");
            order.put("operator_time", MerchantServer.now());
            c.msg = "已取消配送";
            return null;
        });

        s.route("verify/code", calls::verify);
        s.route("verify/voucher_detail", c -> {
            JSONObject voucher = calls.voucher(c.store(), c.need("pay_code", "请输入券码"));
            JSONObject data = MerchantServer.pick(voucher, "pay_code", "nick_name", "card_name", "phone", "conpon_name",
                    "num", "coupon_money", "receive_time", "verify_time", "verify_account");
            return data;
        });
        s.route("verify/records", c -> {
            List<JSONObject> records = s.rows("verify_records", c.store());
            records.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("verify_time"))
                    .thenComparingLong(r -> r.getLongValue("id")).reversed());
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject record : MerchantServer.page(records, c.get("page"), c.get("pageSize"))) {
                JSONObject row = (JSONObject) record.clone();
                row.put("verify_week", MerchantServer.format(record.getLongValue("verify_time"), "EEEE"));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });
    }

    // ---- lookups ----

    /** The order named by order_no or order_id, among the orders of the merchant's stores. */
    JSONObject order(MerchantServer.Call c) {
        String no = c.get("order_no");
        String id = c.get("order_id");
        if (no.isEmpty() && id.isEmpty()) {
            throw new MerchantServer.Refusal("300001", "缺少订单号");
        }
        for (JSONObject order : s.rows("orders")) {
            if (c.mine(order) && (no.equals(order.getString("order_no")) || id.equals(order.getString("id")))) {
                return order;
            }
        }
        throw new MerchantServer.Refusal("300002", "订单不存在");
    }

    private JSONObject storeOf(JSONObject order) {
        return s.find("stores", "id", order.getString("shop_id"));
    }

    /** Whether an order is in a status of the list filter (list_statuses ids; "0" or none = all). */
    static boolean inStatus(MerchantServer s, JSONObject order, String listStatus) {
        if (listStatus.isEmpty() || "0".equals(listStatus)) {
            return true;
        }
        JSONObject status = s.find("list_statuses", "id", listStatus);
        return status != null && status.getJSONArray("detail").contains(order.getString("detail_status"));
    }

    // ---- answers ----

    private Object groups(MerchantServer.Call c) {
        String version = c.account.getString("version");
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject group : s.rows("order_groups")) {
            JSONArray versions = group.getJSONArray("versions");
            if (versions.isEmpty() || versions.contains(version)) {
                JSONObject out = MerchantServer.pick(group, "id", "name");
                List<JSONObject> statuses = new ArrayList<>();
                for (JSONObject status : s.rows("list_statuses")) {
                    statuses.add(MerchantServer.pick(status, "id", "name"));
                }
                out.put("status_list", statuses);
                groups.add(out);
            }
        }
        return groups;
    }

    private Object list(MerchantServer.Call c) {
        JSONObject group = s.find("order_groups", "id", c.get("order_type"));
        String key = c.get("search_key");
        String payType = c.get("pay_type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : s.rows("orders", c.store())) {
            if (group != null && !group.getJSONArray("types").isEmpty()
                    && !group.getJSONArray("types").contains(order.getString("order_type"))) {
                continue;
            }
            if (!inStatus(s, order, c.get("order_status")) || !payType.isEmpty() && !payType.equals(order.getString("pay_type"))) {
                continue;
            }
            if (!key.isEmpty() && !(order.getString("order_no") + "|" + order.getString("consignee_name") + "|"
                    + order.getString("consignee_phone") + "|" + order.getString("table")).contains(key)) {
                continue;
            }
            found.add(order);
        }
        found.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : MerchantServer.page(found, c.get("page"), c.get("pageSize"))) {
            JSONObject detail = detail(order);
            JSONObject row = MerchantServer.pick(detail, "order_type", "order_type_value", "order_status_value",
                    "order_method", "create_time", "appointment_time", "consignee_name", "consignee_phone",
                    "consignee_address", "table", "card_name", "total_amount", "total_cost_price",
                    "additional_amount", "post_amount", "num");
            row.put("order_id", order.getString("id"));
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject item : goods(order)) {
                JSONObject line = new JSONObject(true);
                line.put("name", item.getString("name"));
                line.put("goods_prices", item.getString("price"));
                line.put("item_num", item.getString("num"));
                line.put("worker", item.getString("worker"));
                line.put("goods_attr_value", item.getString("attr"));
                goods.add(line);
            }
            row.put("list", goods);
            rows.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", rows);
        return data;
    }

    /** The order as the detail screen reads it (OrderDetail), texts and amounts filled in. */
    JSONObject detail(JSONObject order) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> entry : order.entrySet()) {
            if (!INTERNAL.contains(entry.getKey())) {
                out.put(entry.getKey(), entry.getValue());
            }
        }
        String status = order.getString("detail_status");
        out.put("order_status", status);
        if ("10".equals(status)) {
            // a refund asked for waits for the merchant's audit
            out.put("return_status", "1");
        }
        out.put("detail_status_value", s.text("detail_statuses", status));
        out.put("order_status_value", s.text("detail_statuses", status));
        out.put("detail_title", "订单详情");
        out.put("order_type_value", s.text("order_types", order.getString("order_type")));
        out.put("order_method_value", s.text("order_methods", order.getString("order_method")));
        JSONObject payMethod = s.find("pay_methods", "type", order.getString("pay_type"));
        out.put("pay_type_value", payMethod == null ? "" : payMethod.getString("name"));
        BigDecimal goodsTotal = BigDecimal.ZERO;
        int num = 0;
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject item : goods(order)) {
            goodsTotal = goodsTotal.add(MerchantServer.money(item.get("price")).multiply(new BigDecimal(item.getIntValue("num"))));
            num += item.getIntValue("num");
            goods.add(MerchantServer.pick(item, "name", "price", "num", "attr", "worker"));
        }
        out.put("list", goods);
        out.put("num", num);
        if (!order.containsKey("total_cost_price")) {
            out.put("total_cost_price", MerchantServer.moneyText(goodsTotal));
        }
        if (!order.containsKey("total_amount")) {
            out.put("total_amount", MerchantServer.moneyText(goodsTotal.add(MerchantServer.money(order.get("post_amount")))
                    .subtract(MerchantServer.money(order.get("discount_amount")))));
        }
        if (!order.containsKey("pay_amount")) {
            // what the customer pays (or, unpaid, has to pay: the amount to collect on delivery)
            out.put("pay_amount", MerchantServer.moneyText(
                    MerchantServer.money(out.get("total_amount")).subtract(MerchantServer.money(order.get("balance_amount")))));
        }
        return out;
    }

    /** The order as a message carries it (OrderDetailBean). */
    static JSONObject summary(MerchantServer s, JSONObject order) {
        JSONObject detail = new OrderCalls(s).detail(order);
        JSONObject out = MerchantServer.pick(detail, "id", "order_no", "order_type", "order_status", "pay_status", "pay_type",
                "create_time", "consignee_name", "consignee_phone", "consignee_address", "pay_amount",
                "balance_amount", "discount_amount", "post_amount", "additional_amount");
        out.put("user_name", detail.getString("consignee_name"));
        out.put("order_amount", detail.getString("total_amount"));
        out.put("goods_num", detail.getString("num"));
        JSONObject member = new JSONObject(true);
        member.put("card_name", detail.getString("card_name"));
        out.put("member_info", member);
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject item : new OrderCalls(s).goods(order)) {
            JSONObject line = MerchantServer.pick(item, "name", "price");
            line.put("goods_num", item.getString("num"));
            line.put("goods_attr_value", item.getString("attr"));
            goods.add(line);
        }
        out.put("goods_general", goods);
        return out;
    }

    private List<JSONObject> goods(JSONObject order) {
        List<JSONObject> goods = new ArrayList<>();
        JSONArray items = order.getJSONArray("goods");
        for (int i = 0; items != null && i < items.size(); i++) {
            goods.add(items.getJSONObject(i));
        }
        return goods;
    }

    BigDecimal payAmount(JSONObject order) {
        return MerchantServer.money(detail(order).get("pay_amount"));
    }

    // ---- life cycle ----

    private void require(JSONObject order, String action, String... from) {
        String status = order.getString("detail_status");
        if (!Arrays.asList(from).contains(status)) {
            throw new MerchantServer.Refusal("300003", "订单当前状态为" + s.text("detail_statuses", status) + "，不能" + action);
        }
    }

    private JSONObject move(JSONObject order, String action, String to, String... from) {
        require(order, action, from);
        order.put("detail_status", to);
        order.put("operator_time", MerchantServer.now());
        return order;
    }

    /** Closes the order (cancelled or refund done), giving a paid amount back. */
    private void close(JSONObject order, String reason) {
        if ("1".equals(order.getString("pay_status"))) {
            BigDecimal paid = payAmount(order);
            MoneyCalls.addIncome(s, order.getString("shop_id"), order, paid.negate(), "6");
            order.put("pay_status", "2");
            order.put("refund_desc", "已退款￥" + MerchantServer.moneyText(paid));
        }
        if (reason != null) {
            order.put("cancel_reason", reason);
            order.put("cancel_role", "1");
        }
        order.put("detail_status", "5");
        order.put("operator_time", MerchantServer.now());
    }

    private Object cancel(MerchantServer.Call c) {
        JSONObject order = order(c);
        String reason = c.get("reason");
        if (reason.isEmpty()) {
            require(order, "退款", "13");
            close(order, null);
            c.msg = "退款成功";
        } else {
            JSONObject picked = s.find("cancel_reasons", "id", reason);
            require(order, "取消", "1", "2", "8", "9");
            close(order, picked == null ? reason : picked.getString("name"));
            c.msg = "订单已取消";
        }
        return null;
    }

    private Object answerRefund(MerchantServer.Call c) {
        JSONObject order = order(c);
        String status = c.get("status");
        if ("1".equals(status)) {
            move(order, "同意退款", "13", "10");
            c.msg = "已同意退款";
        } else if ("2".equals(status)) {
            String before = order.getString("status_before_refund");
            move(order, "拒绝退款", before == null ? "3" : before, "10");
            c.msg = "已拒绝退款";
        } else {
            throw new MerchantServer.Refusal("300007", "退款处理方式不正确");
        }
        return null;
    }

    private Object finish(MerchantServer.Call c) {
        JSONObject order = order(c);
        boolean takeAway = "5".equals(order.getString("order_type")) && "2".equals(order.getString("order_method"));
        if (!(takeAway && "11".equals(order.getString("detail_status")))) {
            require(order, "确认送达", "6");
            if ("1".equals(order.getString("get_dada")) && !"4".equals(dadaOf(order).getString("statusCode"))) {
                throw new MerchantServer.Refusal("300005", "骑手尚未送达，不能确认送达");
            }
        }
        order.put("detail_status", "4");
        order.put("operator_time", MerchantServer.now());
        c.msg = "已配送完成";
        return null;
    }

    private Object send(MerchantServer.Call c) {
        JSONObject order = order(c);
        String postNo = c.need("post_no", "请输入快递单号");
        if ("l".equals(postNo)) {
            ship(order, "商家配送", "");
        } else {
            JSONObject company = s.find("post_companies", "id", c.get("post_company"));
            if (company == null) {
                throw new MerchantServer.Refusal("300006", "请选择快递公司");
            }
            ship(order, company.getString("name"), postNo);
        }
        c.msg = "发货成功";
        return null;
    }

    private void ship(JSONObject order, String company, String postNo) {
        move(order, "发货", "6", "3", "7");
        order.put("post_company", company);
        order.put("post_no", postNo);
        order.put("get_dada", "0");
        order.remove("dada");
    }

    // ---- Dada ----

    private Object sendByDada(MerchantServer.Call c) {
        JSONObject order = order(c);
        JSONObject store = storeOf(order);
        if (store.getIntValue("dada_auth") != 1) {
            throw new MerchantServer.Refusal("300210", "门店未开通达达配送");
        }
        JSONObject station = null;
        for (Object shop : store.getJSONArray("dada_shops")) {
            if (c.get("shop_no").equals(((JSONObject) shop).getString("origin_shop_id"))) {
                station = (JSONObject) shop;
            }
        }
        if (station == null) {
            throw new MerchantServer.Refusal("300211", "请选择达达门店");
        }
        move(order, "发货", "6", "3", "7");
        JSONObject dada = new JSONObject(true);
        dada.put("statusCode", "1");
        dada.put("createTime", MerchantServer.now());
        dada.put("shop_no", station.getString("origin_shop_id"));
        dada.put("shop_name", station.getString("station_name"));
        order.put("dada", dada);
        order.put("get_dada", "1");
        order.put("post_company", "达达配送");
        order.put("post_no", "");
        c.msg = "发货成功";
        return null;
    }

    /**
     * The order's Dada delivery, moved along with the clock: waiting for a rider (1), to pick up
     * (2), delivering (3), delivered (4), one step each dada_step_seconds after it was sent.
     */
    private JSONObject dadaOf(JSONObject order) {
        JSONObject dada = order.getJSONObject("dada");
        if (dada == null || !"1".equals(order.getString("get_dada"))) {
            throw new MerchantServer.Refusal("300201", "该订单未使用达达配送");
        }
        long step = s.db.getLongValue("dada_step_seconds");
        long created = dada.getLongValue("createTime");
        int code = dada.getIntValue("statusCode");
        // In this stub a Dada delivery moves on only with elapsed time. Each dada_step_seconds
        // after createTime advances it one step, and it stops at delivered (4). With a step of 60,
        // a delivery sent 130 seconds ago reaches 1 + 130 / 60 = 3, with acceptTime at created +
        // 60 and fetchTime at created + 120. A real Dada delivery changes status only as a rider
        // accepts, picks up and delivers.
        int reached = (int) Math.min(4, 1 + (MerchantServer.now() - created) / step);
        String[] times = {null, null, "acceptTime", "fetchTime", "finishTime"};
        for (; code >= 1 && code < reached; code++) {
            dada.put(times[code + 1], created + code * step);
            dada.put("statusCode", String.valueOf(code + 1));
        }
        return dada;
    }

    private JSONObject dadaView(JSONObject order, JSONObject dada) {
        JSONObject store = storeOf(order);
        JSONObject rider = s.db.getJSONObject("dada_rider");
        int code = dada.getIntValue("statusCode");
        boolean riding = dada.containsKey("acceptTime");
        JSONObject out = new JSONObject(true);
        out.put("statusCode", dada.getString("statusCode"));
        out.put("describe", "");
        for (String key : new String[]{"createTime", "acceptTime", "fetchTime", "finishTime", "cancelTime"}) {
            out.put(key, dada.containsKey(key) ? dada.getString(key) : "");
        }
        // For every delivery, the rider's name and phone come from the single dada_rider entry
        // once acceptTime is set. They are not the rider Dada actually assigns.
        out.put("transporterName", riding ? rider.getString("name") : "");
        out.put("transporterPhone", riding ? rider.getString("phone") : "");
        BigDecimal lat = new BigDecimal(store.getString("lat"));
        BigDecimal lng = new BigDecimal(store.getString("lng"));
        // The stub does not track the rider's position. It reports the store's coordinates shifted
        // by 0.004 for each step past waiting, so delivering (3) reads store lat and lng plus
        // 0.008. It is not a live position from Dada.
        BigDecimal away = new BigDecimal("0.004").multiply(new BigDecimal(code >= 2 && code <= 4 ? code - 1 : 0));
        out.put("transporterLat", lat.add(away).toPlainString());
        out.put("transporterLng", lng.add(away).toPlainString());
        out.put("shop_lat", store.getString("lat"));
        out.put("shop_lng", store.getString("lng"));
        out.put("shop_logo", store.getString("logo_pic"));
        out.put("deliveryFee", store.getString("delivery_fee"));
        out.put("get_address", store.getString("address"));
        // The distance is a fixed value for each status: 2400 until delivering, 1200 while
        // delivering and 0 once delivered. It is not measured from any position.
        out.put("dynamic_distance", code == 4 ? 0 : code == 3 ? 1200 : 2400);
        return out;
    }

    // ---- verification ----

    private Object verify(MerchantServer.Call c) {
        JSONObject store = c.store();
        String code = c.need("pay_code", "请输入券码");
        JSONObject data = new JSONObject(true);
        for (JSONObject order : s.rows("orders", store)) {
            if (code.equals(order.getString("pay_code"))) {
                verifyOrder(c, order);
                data.put("object_type", "2");
                data.put("order_id", order.getString("id"));
                c.msg = "核销成功";
                return data;
            }
        }
        JSONObject voucher = voucher(store, code);
        if (voucher.getBooleanValue("used")) {
            throw new MerchantServer.Refusal("300102", "该券码已使用");
        }
        voucher.put("used", true);
        voucher.put("verify_time", MerchantServer.now());
        voucher.put("verify_account", c.account.getString("nickname"));
        record(c, store, 0, code, "1", "", voucher.getString("conpon_name"), MerchantServer.money(voucher.get("coupon_money")));
        data.put("object_type", "1");
        data.put("pay_code", code);
        c.msg = "核销成功";
        return data;
    }

    private JSONObject voucher(JSONObject store, String code) {
        for (JSONObject voucher : s.rows("vouchers", store)) {
            if (code.equals(voucher.getString("pay_code"))) {
                return voucher;
            }
        }
        throw new MerchantServer.Refusal("300100", "券码不存在");
    }

    private void verifyOrder(MerchantServer.Call c, JSONObject order) {
        if ("4".equals(order.getString("detail_status"))) {
            throw new MerchantServer.Refusal("300102", "该券码已使用");
        }
        move(order, "核销", "4", "11");
        JSONObject detail = detail(order);
        List<JSONObject> goods = goods(order);
        String name = goods.isEmpty() ? detail.getString("order_type_value")
                : goods.get(0).getString("name") + (goods.size() > 1 ? "等" + goods.size() + "项" : "");
        record(c, storeOf(order), order.getLongValue("id"), order.getString("pay_code"), "2", order.getString("order_type"),
                name, MerchantServer.money(detail.get("pay_amount")));
    }

    private void record(MerchantServer.Call c, JSONObject store, long orderId, String payCode, String objectType,
                        String orderType, String name, BigDecimal amount) {
        JSONObject record = new JSONObject(true);
        record.put("id", s.nextId("verify_records"));
        record.put("shop_id", store.getString("id"));
        record.put("order_id", orderId);
        record.put("pay_code", payCode);
        record.put("object_type", objectType);
        record.put("order_type", orderType);
        record.put("name", name);
        record.put("sub_name", c.account.getString("nickname"));
        record.put("pay_amount", amount);
        record.put("verify_time", MerchantServer.now());
        record.put("verify_user_id", c.account.getString("id"));
        s.table("verify_records").add(record);
    }
}
