/*
 * Stand-in for the app maker's server (which can't be had), working on in-memory data: the store
 * home figures and daily report, the cashier (QR code, quick amounts, scan-to-collect, cash
 * records), incomes, the balance, and withdrawals with their approval.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MoneyCalls {

    private final MerchantServer s;

    private MoneyCalls(MerchantServer s) {
        this.s = s;
    }

    static void register(MerchantServer s) {
        MoneyCalls calls = new MoneyCalls(s);
        s.route("shop/income", c -> {
            JSONObject store = c.store();
            long today = MerchantServer.dayStart(MerchantServer.now());
            BigDecimal day = BigDecimal.ZERO;
            BigDecimal month = BigDecimal.ZERO;
            for (JSONObject income : s.rows("incomes", store)) {
                long time = income.getLongValue("create_time");
                BigDecimal price = MerchantServer.money(income.get("income_price"));
                day = MerchantServer.dayStart(time) == today ? day.add(price) : day;
                month = MerchantServer.monthStart(time) == MerchantServer.monthStart(today) ? month.add(price) : month;
            }
            JSONObject counts = new JSONObject(true);
            String[][] badges = {{"n_pay", "1"}, {"e_confirm", "2"}, {"n_sale", "3"}, {"n_returned", "12"}};
            for (String[] badge : badges) {
                int count = 0;
                for (JSONObject order : s.rows("orders", store)) {
                    count += OrderCalls.inStatus(s, order, badge[1]) ? 1 : 0;
                }
                counts.put(badge[0], count);
            }
            JSONObject data = new JSONObject(true);
            data.put("income_today", day);
            data.put("month_income", month);
            data.put("order", counts);
            return data;
        });
        s.route("withdraw/balance", c -> {
            JSONObject data = new JSONObject(true);
            data.put("available_balance", c.store().getString("available_balance"));
            return data;
        });
        s.route("shop/daily_paper", c -> {
            JSONObject data = new JSONObject(true);
            data.put("url", s.baseUrl() + "daily?shop_id_str=" + c.store().getString("shop_id_str") + "&token=" + c.get("token"));
            return data;
        });
        s.page("daily", calls::dailyPage);
        s.page("pay", params -> {
            JSONObject store = s.find("stores", "shop_id_str", params.get("shop_id_str"));
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + (store == null ? "门店不存在"
                    : "向" + store.getString("shop_name") + "付款 ￥" + params.get("amount")) + "</h3></body></html>";
        });

        s.route("cashier/qrcode", c -> {
            JSONObject store = c.store();
            BigDecimal amount = calls.positive(c.amount("amount"), "请输入正确的收款金额");
            JSONObject data = new JSONObject(true);
            data.put("url", s.baseUrl() + "pay?shop_id_str=" + store.getString("shop_id_str") + "&amount="
                    + MerchantServer.moneyText(amount));
            data.put("logo_url", store.getString("logo_pic"));
            return data;
        });
        s.route("cashier/quick_amount", c -> calls.quickAmounts(c.store()));
        s.route("cashier/update_quick_amount", calls::updateQuickAmount);
        s.route("cashier/scan_info", calls::scanInfo);
        s.route("cashier/scan_pay", calls::scanPay);
        s.route("cashier/cash_list", calls::cashList);
        s.route("cashier/cash_detail", c -> {
            String id = c.get("cash_id");
            String orderNo = c.get("order_no");
            for (JSONObject cash : s.rows("cash", c.store())) {
                if (!id.isEmpty() && (id.equals(cash.getString("id")) || id.equals(cash.getString("order_id")))
                        || !orderNo.isEmpty() && orderNo.equals(cash.getString("order_no"))) {
                    return calls.cashDetail(cash);
                }
            }
            throw new MerchantServer.Refusal("400110", "收款记录不存在");
        });

        s.route("income/accumulated", c -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject income : s.rows("incomes", c.store())) {
                total = total.add(MerchantServer.money(income.get("income_price")));
            }
            JSONObject data = new JSONObject(true);
            data.put("accumulated_income", total);
            return data;
        });
        s.route("income/monthly", calls::monthly);
        s.route("income/list", calls::incomeList);

        s.route("withdraw/bank_info", c -> {
            JSONObject store = c.store();
            JSONObject data = MerchantServer.pick(store, "bank_name", "available_balance");
            String account = store.getString("bank_account");
            data.put("bank_account", account.substring(Math.max(0, account.length() - 4)));
            return data;
        });
        s.route("withdraw/apply", calls::apply);
        s.route("withdraw/records", calls::records);
        s.route("withdraw/detail", c -> {
            JSONObject data = new JSONObject(true);
            data.put("withdraw", calls.withdrawDetail(calls.withdrawal(c)));
            return data;
        });
        s.route("withdraw/manage_list", calls::manageList);
        s.route("withdraw/agree", c -> {
            calls.approve(c, "同意", "1", "2");
            c.msg = "已同意提现申请";
            return null;
        });
        s.route("withdraw/reject", c -> {
            JSONObject withdrawal = calls.approve(c, "拒绝", "1", "3");
            withdrawal.put("remarks", c.get("reason"));
            JSONObject store = s.find("stores", "id", withdrawal.getString("shop_id"));
            store.put("available_balance", MerchantServer.moneyText(MerchantServer.money(store.get("available_balance"))
                    .add(MerchantServer.money(withdrawal.get("amount")))));
            c.msg = "已拒绝提现申请";
            return null;
        });
        s.route("withdraw/complete", c -> {
            calls.approve(c, "完成", "2", "4").put("remarks", c.get("remark"));
            c.msg = "提现已完成";
            return null;
        });
    }

    /** An income of a store (negative for a refund), which moves the store's balance with it. */
    static void addIncome(MerchantServer s, String shopId, JSONObject order, BigDecimal amount, String incomeType) {
        JSONObject income = new JSONObject(true);
        income.put("id", s.nextId("incomes"));
        income.put("shop_id", shopId);
        income.put("order_id", order.getLongValue("id"));
        income.put("create_time", MerchantServer.now());
        income.put("income_price", MerchantServer.moneyText(amount));
        income.put("income_type", incomeType);
        income.put("pay_type", order.getString("pay_type"));
        s.table("incomes").add(income);
        JSONObject store = s.find("stores", "id", shopId);
        store.put("available_balance", MerchantServer.moneyText(MerchantServer.money(store.get("available_balance")).add(amount)));
    }

    private BigDecimal positive(BigDecimal amount, String msg) {
        if (amount.signum() <= 0) {
            throw new MerchantServer.Refusal("400001", msg);
        }
        return amount;
    }

    // ---- daily report ----

    private String dailyPage(Map<String, String> params) {
        JSONObject store = s.find("stores", "shop_id_str", params.get("shop_id_str"));
        if (s.accountOf(params.get("token")) == null || store == null) {
            return "<html><head><meta charset=\"utf-8\"></head><body><p>" + MerchantServer.SESSION_LOST + "</p></body></html>";
        }
        long today = MerchantServer.dayStart(MerchantServer.now());
        BigDecimal income = BigDecimal.ZERO;
        for (JSONObject row : s.rows("incomes", store)) {
            income = MerchantServer.dayStart(row.getLongValue("create_time")) == today
                    ? income.add(MerchantServer.money(row.get("income_price"))) : income;
        }
        int orders = 0;
        int done = 0;
        for (JSONObject order : s.rows("orders", store)) {
            if (MerchantServer.dayStart(order.getLongValue("create_time")) == today) {
                orders++;
                done += "4".equals(order.getString("detail_status")) ? 1 : 0;
            }
        }
        int cash = 0;
        for (JSONObject row : s.rows("cash", store)) {
            cash += MerchantServer.dayStart(row.getLongValue("pay_time")) == today ? 1 : 0;
        }
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>" + store.getString("shop_name") + " 日报</h3><p>" + MerchantServer.format(today, "yyyy-MM-dd") + "</p>"
                + "<p>今日收入：￥" + MerchantServer.moneyText(income) + "</p><p>今日订单：" + orders + "笔（已完成" + done + "笔）</p>"
                + "<p>今日收款：" + cash + "笔</p></body></html>";
    }

    // ---- cashier ----

    private JSONObject quickAmounts(JSONObject store) {
        JSONObject data = new JSONObject(true);
        data.put("quick_amount", store.getJSONArray("quick_amount"));
        return data;
    }

    private Object updateQuickAmount(MerchantServer.Call c) {
        JSONObject store = c.store();
        JSONArray amounts = store.getJSONArray("quick_amount");
        BigDecimal amount = positive(c.amount("amount"), "请输入正确的金额");
        int at = -1;
        for (int i = 0; i < amounts.size(); i++) {
            at = new BigDecimal(amounts.getString(i)).compareTo(amount) == 0 ? i : at;
        }
        if ("1".equals(c.get("type"))) {
            if (at >= 0) {
                throw new MerchantServer.Refusal("400011", "该快捷金额已存在");
            }
            amounts.add(amount.stripTrailingZeros().toPlainString());
            amounts.sort(Comparator.comparing((Object value) -> new BigDecimal(value.toString())));
            c.msg = "添加成功";
        } else if ("2".equals(c.get("type"))) {
            if (at < 0) {
                throw new MerchantServer.Refusal("400012", "该快捷金额不存在");
            }
            amounts.remove(at);
            c.msg = "删除成功";
        } else {
            throw new MerchantServer.Refusal("400013", "操作类型不正确");
        }
        return quickAmounts(store);
    }

    /** Looks up the payer's code and keeps the amount (less the payer's random discount) for scan_pay. */
    private Object scanInfo(MerchantServer.Call c) {
        JSONObject store = c.store();
        JSONObject payer = s.find("payers", "code", c.need("scan_code", "请扫描顾客付款码"));
        if (payer == null) {
            throw new MerchantServer.Refusal("400101", "付款码无效，请让顾客刷新付款码后重试");
        }
        BigDecimal amount = positive(c.amount("amount"), "请输入正确的收款金额");
        BigDecimal random = MerchantServer.money(payer.get("random"));
        random = random.compareTo(amount) < 0 ? random : BigDecimal.ZERO;
        JSONObject scan = new JSONObject(true);
        scan.put("shop_id", store.getString("id"));
        scan.put("amount", MerchantServer.moneyText(amount));
        scan.put("random", MerchantServer.moneyText(random));
        scans().put(payer.getString("code"), scan);
        JSONObject data = MerchantServer.pick(payer, "img", "name", "card_name", "consumption");
        data.put("random", MerchantServer.moneyText(random));
        return data;
    }

    private JSONObject scans() {
        JSONObject scans = s.db.getJSONObject("scans");
        if (scans == null) {
            s.db.put("scans", scans = new JSONObject());
        }
        return scans;
    }

    /** Collects the scanned amount: a new cash order, its cash record and the store's income. */
    private Object scanPay(MerchantServer.Call c) {
        JSONObject store = c.store();
        String code = c.need("scan_code", "请扫描顾客付款码");
        JSONObject scan = scans().getJSONObject(code);
        JSONObject payer = s.find("payers", "code", code);
        if (scan == null || payer == null || !store.getString("id").equals(scan.getString("shop_id"))) {
            throw new MerchantServer.Refusal("400102", "请先扫描顾客付款码");
        }
        BigDecimal amount = MerchantServer.money(scan.get("amount"));
        BigDecimal random = MerchantServer.money(scan.get("random"));
        BigDecimal due = amount.subtract(random);
        BigDecimal balance = MerchantServer.money(payer.get("consumption"));
        BigDecimal fromBalance = "1".equals(c.get("balance_check")) ? balance.min(due) : BigDecimal.ZERO;
        payer.put("consumption", MerchantServer.moneyText(balance.subtract(fromBalance)));
        scans().remove(code);

        long now = MerchantServer.now();
        long id = Math.max(s.nextId("orders"), 3001);
        JSONObject order = new JSONObject(true);
        order.put("id", String.valueOf(id));
        order.put("shop_id", store.getString("id"));
        order.put("order_no", MerchantServer.format(now, "yyyyMMdd") + String.format("%08d", id));
        order.put("order_type", "8");
        order.put("order_method", "1");
        order.put("detail_status", "4");
        order.put("pay_status", "1");
        order.put("pay_type", payer.getString("pay_type"));
        order.put("create_time", now);
        order.put("operator_time", now);
        order.put("consignee_name", payer.getString("name"));
        order.put("consignee_phone", "");
        order.put("card_name", payer.getString("card_name"));
        order.put("total_cost_price", MerchantServer.moneyText(amount));
        order.put("total_amount", MerchantServer.moneyText(due));
        order.put("discount_amount", MerchantServer.moneyText(random));
        order.put("discount_type", random.signum() > 0 ? "随机立减" : "");
        order.put("balance_amount", MerchantServer.moneyText(fromBalance));
        order.put("pay_amount", MerchantServer.moneyText(due.subtract(fromBalance)));
        s.table("orders").add(order);

        JSONObject cash = new JSONObject(true);
        cash.put("id", s.nextId("cash"));
        cash.put("shop_id", store.getString("id"));
        cash.put("order_id", order.getString("id"));
        cash.put("order_no", order.getString("order_no"));
        cash.put("user_name", payer.getString("name"));
        cash.put("user_id", payer.getString("code"));
        cash.put("logo", payer.getString("img"));
        cash.put("card_name", payer.getString("card_name"));
        cash.put("pay_type", payer.getString("pay_type"));
        cash.put("order_type", "8");
        cash.put("order_amount", MerchantServer.moneyText(amount));
        cash.put("pay_amount", MerchantServer.moneyText(due.subtract(fromBalance)));
        cash.put("balance_amount", MerchantServer.moneyText(fromBalance));
        cash.put("random", MerchantServer.moneyText(random));
        cash.put("pay_time", now);
        cash.put("account", c.account.getString("nickname"));
        s.table("cash").add(cash);
        addIncome(s, store.getString("id"), order, due, "1");

        JSONObject data = new JSONObject(true);
        data.put("order_id", order.getString("id"));
        data.put("order_no", order.getString("order_no"));
        c.msg = "收款成功";
        return data;
    }

    private Object cashList(MerchantServer.Call c) {
        List<JSONObject> rows = s.rows("cash", c.store());
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("pay_time"))
                .thenComparingLong(r -> r.getLongValue("id")).reversed());
        Map<Long, BigDecimal> dayTotals = new LinkedHashMap<>();
        int from = 0;
        for (int i = 0; i < rows.size(); i++) {
            long day = MerchantServer.dayStart(rows.get(i).getLongValue("pay_time"));
            dayTotals.put(day, dayTotals.getOrDefault(day, BigDecimal.ZERO).add(MerchantServer.money(rows.get(i).get("pay_amount"))));
            from = rows.get(i).getString("id").equals(c.get("last_id")) ? i + 1 : from;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject cash : MerchantServer.page(rows.subList(from, rows.size()), "1", c.get("pageSize"))) {
            JSONObject row = MerchantServer.pick(cash, "id", "order_no", "user_name", "logo", "pay_type", "pay_time");
            row.put("pay_amount", MerchantServer.money(cash.get("pay_amount")));
            long day = MerchantServer.dayStart(cash.getLongValue("pay_time"));
            row.put("total_amount", dayTotals.get(day));
            row.put("time", MerchantServer.format(day, "yyyy-MM-dd"));
            list.add(row);
        }
        return list;
    }

    private JSONObject cashDetail(JSONObject cash) {
        JSONObject out = MerchantServer.pick(cash, "id", "order_no", "pay_amount", "order_amount", "user_id", "logo",
                "pay_type", "pay_time", "order_type", "balance_amount", "card_name", "account");
        BigDecimal random = MerchantServer.money(cash.get("random"));
        out.put("username", cash.getString("user_name"));
        out.put("order_status", "4");
        out.put("discount_amount", MerchantServer.moneyText(random));
        out.put("consumption_amount", MerchantServer.moneyText(MerchantServer.money(cash.get("balance_amount"))));
        out.put("additional_amount", "0.00");
        out.put("total_discount_price", "0.00");
        out.put("ump_discount_amount", MerchantServer.moneyText(random));
        out.put("ump_discount_type", random.signum() > 0 ? "随机立减" : "");
        out.put("discount_type", random.signum() > 0 ? "4" : "");
        out.put("pay_cate_type", "1");
        out.put("who_scan", "8".equals(cash.getString("order_type")) ? "商家扫码" : "顾客扫码");
        return out;
    }

    // ---- incomes ----

    private Object monthly(MerchantServer.Call c) {
        Map<Long, Map<Long, BigDecimal>> months = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JSONObject income : s.rows("incomes", c.store())) {
            long time = income.getLongValue("create_time");
            Map<Long, BigDecimal> days = months.computeIfAbsent(MerchantServer.monthStart(time),
                    month -> new java.util.TreeMap<>(Comparator.reverseOrder()));
            days.merge(MerchantServer.dayStart(time), MerchantServer.money(income.get("income_price")), BigDecimal::add);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, BigDecimal>> month : months.entrySet()) {
            BigDecimal total = BigDecimal.ZERO;
            List<JSONObject> days = new ArrayList<>();
            for (Map.Entry<Long, BigDecimal> day : month.getValue().entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("date", day.getKey());
                row.put("income", day.getValue());
                days.add(row);
                total = total.add(day.getValue());
            }
            JSONObject row = new JSONObject(true);
            row.put("month", month.getKey());
            row.put("total", total);
            row.put("date_details", days);
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    private Object incomeList(MerchantServer.Call c) {
        long day = MerchantServer.dayStart(Long.parseLong(c.need("day", "请选择日期")));
        String type = c.get("type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject income : s.rows("incomes", c.store())) {
            if (MerchantServer.dayStart(income.getLongValue("create_time")) != day) {
                continue;
            }
            JSONObject order = s.find("orders", "id", income.getString("order_id"));
            String method = order == null ? "" : order.getString("order_method");
            String category = "7".equals(income.getString("income_type")) ? "3"
                    : "2".equals(method) || "4".equals(method) || "5".equals(method) ? "2" : "1";
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(category)) {
                continue;
            }
            JSONObject row = MerchantServer.pick(income, "create_time", "income_type", "pay_type");
            row.put("order_id", income.getLongValue("order_id"));
            row.put("income_price", MerchantServer.money(income.get("income_price")));
            JSONObject payMethod = s.find("pay_methods", "type", income.getString("pay_type"));
            row.put("pay_type_value", payMethod == null ? "" : payMethod.getString("name"));
            row.put("order_type_value", income.containsKey("title") ? income.getString("title")
                    : order == null ? "" : s.text("order_types", order.getString("order_type")));
            row.put("order_method_value", order == null ? "" : s.text("order_methods", method));
            found.add(row);
        }
        found.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("create_time")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("list", MerchantServer.page(found, c.get("page"), c.get("pageSize")));
        return data;
    }

    // ---- withdrawals ----

    private Object apply(MerchantServer.Call c) {
        JSONObject store = c.store();
        BigDecimal balance = MerchantServer.money(store.get("available_balance"));
        BigDecimal amount = "2".equals(c.get("type")) ? balance : c.amount("amount");
        if (amount.signum() <= 0) {
            throw new MerchantServer.Refusal("400201", "2".equals(c.get("type")) ? "可提现余额不足" : "提现金额必须大于0");
        }
        if (amount.compareTo(balance) > 0) {
            throw new MerchantServer.Refusal("400202", "提现金额不能大于可提现余额");
        }
        store.put("available_balance", MerchantServer.moneyText(balance.subtract(amount)));
        JSONObject withdrawal = new JSONObject(true);
        withdrawal.put("id", s.nextId("withdrawals"));
        withdrawal.put("shop_id", store.getString("id"));
        withdrawal.put("amount", MerchantServer.moneyText(amount));
        withdrawal.put("status", "1");
        withdrawal.put("create_time", MerchantServer.now());
        withdrawal.put("apply_user_name", c.account.getString("nickname"));
        withdrawal.put("phone", c.account.getString("phone"));
        s.table("withdrawals").add(withdrawal);
        JSONObject data = new JSONObject(true);
        data.put("withdraw_id", withdrawal.get("id"));
        data.put("amount", withdrawal.get("amount"));
        c.msg = "提现申请已提交";
        return data;
    }

    private List<JSONObject> newestFirst(List<JSONObject> withdrawals) {
        withdrawals.sort(Comparator.comparingLong((JSONObject w) -> w.getLongValue("create_time"))
                .thenComparingLong(w -> w.getLongValue("id")).reversed());
        return withdrawals;
    }

    private Object records(MerchantServer.Call c) {
        List<JSONObject> all = newestFirst(s.rows("withdrawals", c.store()));
        Map<String, BigDecimal> totals = new LinkedHashMap<>();
        for (JSONObject withdrawal : all) {
            boolean counted = !"3".equals(withdrawal.getString("status")) && !"5".equals(withdrawal.getString("status"));
            totals.merge(MerchantServer.format(withdrawal.getLongValue("create_time"), "yyyy-MM"),
                    counted ? MerchantServer.money(withdrawal.get("amount")) : BigDecimal.ZERO, BigDecimal::add);
        }
        List<JSONObject> groups = new ArrayList<>();
        JSONObject group = null;
        for (JSONObject withdrawal : MerchantServer.page(all, c.get("page"), c.get("pageSize"))) {
            long time = withdrawal.getLongValue("create_time");
            String month = MerchantServer.format(time, "yyyy-MM");
            if (group == null || !month.equals(group.getString("year_month"))) {
                group = new JSONObject(true);
                group.put("year_month", month);
                group.put("total", MerchantServer.moneyText(totals.get(month)));
                group.put("list", new JSONArray());
                groups.add(group);
            }
            JSONObject row = MerchantServer.pick(withdrawal, "id", "amount", "status");
            row.put("month_day", MerchantServer.format(time, "MM-dd"));
            row.put("hour", MerchantServer.format(time, "HH:mm"));
            row.put("status_value", s.text("withdraw_statuses", withdrawal.getString("status")));
            group.getJSONArray("list").add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("withdraw_list", groups);
        return data;
    }

    /** The withdrawal named by withdraw_id, among those of the merchant's stores. */
    private JSONObject withdrawal(MerchantServer.Call c) {
        JSONObject withdrawal = s.find("withdrawals", "id", c.need("withdraw_id", "缺少提现记录"));
        if (withdrawal == null || !c.mine(withdrawal)) {
            throw new MerchantServer.Refusal("400203", "提现记录不存在");
        }
        return withdrawal;
    }

    private JSONObject withdrawDetail(JSONObject withdrawal) {
        JSONObject store = s.find("stores", "id", withdrawal.getString("shop_id"));
        JSONObject out = MerchantServer.pick(withdrawal, "id", "status", "amount", "create_time", "apply_user_name", "phone",
                "active_time", "remarks");
        out.put("status_value", s.text("withdraw_statuses", withdrawal.getString("status")));
        out.put("shop_type_value", s.text("store_types", store.getString("type")));
        out.put("shop_name", store.getString("shop_name"));
        out.put("bank_name", store.getString("bank_name"));
        out.put("bank_account", store.getString("bank_account"));
        // end_time: when it was settled, or while open when it is expected (two days after applying)
        out.put("end_time", withdrawal.containsKey("active_time") ? withdrawal.get("active_time")
                : withdrawal.getLongValue("create_time") + 2 * 24 * 3600);
        return out;
    }

    private Object manageList(MerchantServer.Call c) {
        String filter = c.get("status");
        String status = "applying".equals(filter) ? "1" : "withdrawal".equals(filter) ? "2" : "success".equals(filter) ? "4"
                : "refuse".equals(filter) ? "3" : "";
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject withdrawal : s.rows("withdrawals")) {
            if (c.mine(withdrawal) && (status.isEmpty() || status.equals(withdrawal.getString("status")))) {
                found.add(withdrawal);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject withdrawal : MerchantServer.page(newestFirst(found), c.get("page"), c.get("pageSize"))) {
            JSONObject store = s.find("stores", "id", withdrawal.getString("shop_id"));
            JSONObject row = MerchantServer.pick(withdrawal, "id", "status", "create_time");
            row.put("shop_name", store.getString("shop_name"));
            row.put("shop_logo", store.getString("logo_pic"));
            row.put("status_value", s.text("withdraw_statuses", withdrawal.getString("status")));
            row.put("amount", MerchantServer.money(withdrawal.get("amount")));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("withdraw_list", list);
        return data;
    }

    /** Moves a withdrawal on (agree, refuse, complete); staff accounts may not. */
    private JSONObject approve(MerchantServer.Call c, String action, String from, String to) {
        if ("4".equals(c.account.getString("type"))) {
            throw new MerchantServer.Refusal("400204", "无权限处理提现申请");
        }
        JSONObject withdrawal = withdrawal(c);
        if (!from.equals(withdrawal.getString("status"))) {
            throw new MerchantServer.Refusal("400205", "该提现申请" + s.text("withdraw_statuses", withdrawal.getString("status"))
                    + "，不能" + action);
        }
        withdrawal.put("status", to);
        if (!"2".equals(to)) {
            withdrawal.put("active_time", MerchantServer.now());
        }
        return withdrawal;
    }
}
