/*
 * Gathers the merchant-side requests behind one lazily created instance. Every public method
 * forwards to post with a URL from ApiUrls and alternating key/value strings. post adds the
 * session's shop id, drops pairs with empty values and hands the map to VolleyHttpClient with the
 * caller's callback. Numeric arguments become text through String.valueOf, so they are never empty
 * and always sent, while string arguments may silently drop out. Nothing is kept between calls
 * apart from the instance itself.
 */
package api;

import api.callback.ResultCallback;
import api.config.ApiUrls;

import app.net.StringUtils;
import app.net.VolleyHttpClient;
import app.session.SessionManager;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Singleton for store, cashier, verification, income and withdrawal requests. Every request adds
 * shop_id_str from the session when it is non-empty, and skips empty arguments.
 */
public class ApiClient {

    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    private ApiClient() {
    }

    /**
     * Posts the shop id and the given key/value pairs to url.
     */
    private void post(String url, ResultCallback callback, String... keyValues) {
        // keyValues must alternate key and value and have an even length; an odd length makes
        // keyValues[i + 1] throw. This map compares keys by reference, and every key passed to it
        // here is a string literal.
        Map<String, String> params = new IdentityHashMap<>();
        String shopId = SessionManager.getInstance().getShopIdStr();
        // With no shop id in the session, the request still goes out, only without shop_id_str.
        if (StringUtils.isNotEmpty(shopId)) {
            params.put("shop_id_str", shopId);
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            // Only the value is checked. For example, getQrCode("", cb) posts only shop_id_str,
            // and getScanInfo(code, null, cb) posts shop_id_str and scan_code.
            if (StringUtils.isNotEmpty(keyValues[i + 1])) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        VolleyHttpClient.getInstance().postParams(url, params, callback);
    }

    // 商户信息与门店列表
    public void getStoreList(ResultCallback callback) {
        post(ApiUrls.STORE_LIST_URL, callback);
    }

    // 今日收入、本月收入与各状态订单数
    public void requestIncome(ResultCallback callback) {
        post(ApiUrls.SHOP_INCOME_URL, callback);
    }

    public void requestBalance(ResultCallback callback) {
        post(ApiUrls.BALANCE_URL, callback);
    }

    // 日报页面地址
    public void getDailyPaper(ResultCallback callback) {
        post(ApiUrls.DAILY_PAPER_URL, callback);
    }

    // 核销订单或优惠券
    public void verifyCode(String payCode, ResultCallback callback) {
        post(ApiUrls.CODE_VERIFY_URL, callback, "pay_code", payCode);
    }

    public void getVoucherDetail(String payCode, ResultCallback callback) {
        post(ApiUrls.VOUCHER_DETAIL_URL, callback, "pay_code", payCode);
    }

    public void getVerifyRecords(int page, int pageSize, ResultCallback callback) {
        // Example: page 2 with pageSize 20 posts page=2 and pageSize=20 alongside shop_id_str.
        post(ApiUrls.VERIFY_RECORD_URL, callback, "page", String.valueOf(page), "pageSize", String.valueOf(pageSize));
    }

    // 收款二维码
    public void getQrCode(String amount, ResultCallback callback) {
        post(ApiUrls.RECEIVE_QRCODE_URL, callback, "amount", amount);
    }

    public void getQuickAmounts(ResultCallback callback) {
        post(ApiUrls.QUICK_AMOUNT_URL, callback);
    }

    // type 1 添加快捷金额, 2 删除
    public void updateQuickAmount(int type, String amount, ResultCallback callback) {
        // type is always sent; an empty amount is dropped before posting.
        post(ApiUrls.UPDATE_QUICK_AMOUNT_URL, callback, "type", String.valueOf(type), "amount", amount);
    }

    // 扫描顾客付款码, 查询会员信息
    public void getScanInfo(String scanCode, String amount, ResultCallback callback) {
        post(ApiUrls.SCAN_INFO_URL, callback, "scan_code", scanCode, "amount", amount);
    }

    // 确认收款, balanceCheck "1" 使用余额抵扣
    public void submitPayment(String scanCode, String balanceCheck, ResultCallback callback) {
        // A null or empty balanceCheck leaves balance_check out of the request entirely.
        post(ApiUrls.SCAN_PAY_URL, callback, "scan_code", scanCode, "balance_check", balanceCheck);
    }

    // 收款明细, 从 lastId 之后取 pageSize 条 (lastId 0 为第一页)
    public void getCashList(int lastId, int pageSize, ResultCallback callback) {
        // lastId 0 still goes out as "0", since post only drops empty strings.
        post(ApiUrls.CASH_LIST_URL, callback, "last_id", String.valueOf(lastId), "pageSize", String.valueOf(pageSize));
    }

    public void getCashDetail(String cashId, String orderNo, ResultCallback callback) {
        post(ApiUrls.CASH_DETAIL_URL, callback, "cash_id", cashId, "order_no", orderNo);
    }

    public void getAccumulatedIncome(ResultCallback callback) {
        post(ApiUrls.ACCUMULATED_INCOME_URL, callback);
    }

    public void getMonthlyIncome(ResultCallback callback) {
        post(ApiUrls.MONTHLY_INCOME_URL, callback);
    }

    // 某天 (秒) 的收入, 按类型筛选, 分页
    public void getIncomeList(ResultCallback callback, long day, int page, int type, int pageSize) {
        // The callback comes first in this method's parameters, unlike the others; day is sent as
        // given, so 86400 becomes "86400".
        post(ApiUrls.INCOME_LIST_URL, callback, "day", String.valueOf(day), "page", String.valueOf(page),
                "type", String.valueOf(type), "pageSize", String.valueOf(pageSize));
    }

    public void getBankInfo(ResultCallback callback) {
        post(ApiUrls.BANK_INFO_URL, callback);
    }

    // type 1 按金额提现, 2 全部提现
    public void applyWithdraw(double amount, int type, ResultCallback callback) {
        // String.valueOf(double) always keeps a decimal part, so 100 is sent as "100.0" and 0.5 as
        // "0.5".
        post(ApiUrls.APPLY_WITHDRAW_URL, callback, "amount", String.valueOf(amount), "type", String.valueOf(type));
    }

    public void getWithdrawRecords(int page, int pageSize, ResultCallback callback) {
        post(ApiUrls.WITHDRAW_RECORD_URL, callback, "page", String.valueOf(page), "pageSize", String.valueOf(pageSize));
    }

    public void getWithdrawDetail(String withdrawId, ResultCallback callback) {
        post(ApiUrls.WITHDRAW_DETAIL_URL, callback, "withdraw_id", withdrawId);
    }

    // 提现管理列表, 按状态
    public void getWithdrawManageList(String status, String page, String pageSize, ResultCallback callback) {
        // Unlike the other paged calls, page and pageSize arrive as strings here, so empty ones
        // are dropped instead of being sent.
        post(ApiUrls.WITHDRAW_MANAGE_LIST_URL, callback, "status", status, "page", page, "pageSize", pageSize);
    }

    public void agreeWithdraw(String withdrawId, ResultCallback callback) {
        post(ApiUrls.AGREE_WITHDRAW_URL, callback, "withdraw_id", withdrawId);
    }

    public void rejectWithdraw(String withdrawId, String reason, ResultCallback callback) {
        // An empty reason, or an empty remark in completeWithdraw, is left out instead of being
        // sent empty.
        post(ApiUrls.REJECT_WITHDRAW_URL, callback, "withdraw_id", withdrawId, "reason", reason);
    }

    public void completeWithdraw(String withdrawId, String remark, ResultCallback callback) {
        post(ApiUrls.COMPLETE_WITHDRAW_URL, callback, "withdraw_id", withdrawId, "remark", remark);
    }
}
