/*
 * Issues order-related requests for the current shop: each method collects its non-empty arguments
 * plus the session's shop id into a parameter map and posts it through the shared Volley client to
 * one endpoint, with the outcome delivered to the caller's ResultCallback. fetchOrderListSigned is
 * the exception: it merges in app id, app key, timestamp and token through withCommonParams, then
 * signs a JSON copy of the request and sends the digest as a header. Most methods use an
 * IdentityHashMap keyed by string literals, and several methods skip the shop id. The selected
 * order type is kept in Prefs.
 */
package app.order;

import com.alibaba.fastjson.JSON;
import com.welvonor.catering.order.bean.OrderRequestBean;

import api.callback.ResultCallback;
import api.config.ApiUrls;

import app.net.Prefs;
import app.net.StringUtils;
import app.net.VolleyHttpClient;
import app.session.SessionManager;

import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class OrderManager {

    private static OrderManager instance;

    /**
     * Lazily created on first call and never cleared, so one instance serves the whole process.
     */
    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    private OrderManager() {
    }

    /**
     * Every filter is optional: an empty or null argument leaves its key out of the request
     * instead of sending an empty value.
     */
    public void listOrders(String page, String pageSize, String orderStatus, String orderType, String searchKey, String payType, ResultCallback callback) {
        // IdentityHashMap compares keys by reference; because every key here is a string literal,
        // and Java interns literals, each key still appears at most once.
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(page)) {
            params.put("page", page);
        }
        if (StringUtils.isNotEmpty(pageSize)) {
            params.put("pageSize", pageSize);
        }
        if (StringUtils.isNotEmpty(orderType)) {
            params.put("order_type", orderType);
        }
        if (StringUtils.isNotEmpty(searchKey)) {
            params.put("search_key", searchKey);
        }
        if (StringUtils.isNotEmpty(orderStatus)) {
            params.put("order_status", orderStatus);
        }
        if (StringUtils.isNotEmpty(payType)) {
            params.put("pay_type", payType);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_LIST_URL, params, callback);
    }

    /**
     * Sends the filters as form parameters together with the common fields from withCommonParams,
     * and adds headers whose sign value is computed from a JSON form of the same request.
     */
    public void fetchOrderListSigned(String page, String pageSize, String searchKey, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(page)) {
            params.put("page", page);
        }
        if (StringUtils.isNotEmpty(searchKey)) {
            params.put("search_key", searchKey);
        }
        if (StringUtils.isNotEmpty(pageSize)) {
            params.put("pageSize", pageSize);
        }

        // Passing true makes the merged map include the stored token alongside app_id, app_key and
        // timestamp.
        Map<String, String> allParams = withCommonParams(params, true);
        Map<String, String> signParams = new IdentityHashMap<>();
        // The bean is filled with the raw arguments, including empty ones, so the signed JSON can
        // hold fields that the parameter map above omitted.
        OrderRequestBean req = new OrderRequestBean();
        req.setToken(Prefs.getString("token", ""));
        req.setShop_id_str(getShopId());
        req.setPage(page);
        req.setPageSize(pageSize);
        req.setSearch_key(searchKey);

        // The JSON string must be built from the bean, not the map, because the sign header is
        // computed from this exact text.
        String json = JSON.toJSONString(req);
        // the sign header carries the digest of the request JSON
        signParams.put("sign", StringUtils.sign(json));
        signParams.put("Charset", "UTF-8");
        // The merged map goes out as the body and signParams as the second map argument.
        VolleyHttpClient.getInstance().sendPostRequest(true, false, ApiUrls.ORDER_LIST_URL, allParams, signParams, callback);
    }

    /**
     * Builds a new map each time, so the caller's map is never altered; the common keys are
     * written after the copy and replace any caller entries with the same literal keys.
     */
    private Map<String, String> withCommonParams(Map<String, String> params, boolean useToken) {
        Map<String, String> allParams = new IdentityHashMap<>();
        allParams.putAll(params);
        allParams.put("app_id", "YOUR_APP_ID");
        allParams.put("app_key", "YOUR_APP_KEY");
        // Milliseconds since the epoch at the moment of the call, written as a decimal string, so
        // each request carries a new value.
        allParams.put("timestamp", "" + new Date().getTime());
        if (useToken) {
            // Unlike the other fields, the token is added even when empty, because Prefs returns
            // "" when no token is stored.
            allParams.put("token", Prefs.getString("token", ""));
        }

        return allParams;
    }

    /**
     * Identifies the order by order_id, while the V3 action methods that take an order number send
     * order_no.
     */
    public void getOrderDetail(String orderId, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_DETAIL_URL, params, callback);
    }

    /**
     * Posts order_id to ORDER_CONFIRM_URL, while confirmOrderByNo posts order_no to
     * V3_ORDER_CONFIRM_URL.
     */
    public void confirmOrder(String orderId, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.ORDER_CONFIRM_URL, params, callback);
    }

    public void verifyOrder(String orderNo, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.ORDER_VERIFY_URL, params, callback);
    }

    public void sendOrder(String orderId, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.ORDER_SEND_URL, params, callback);
    }

    /**
     * The status value is passed through as given; an empty status is omitted rather than sent.
     */
    public void auditRefund(String orderNo, String status, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        if (StringUtils.isNotEmpty(status)) {
            params.put("status", status);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_REFUND_URL, params, callback);
    }

    public void cancelOrder(String orderId, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.ORDER_CANCEL_URL, params, callback);
    }

    public void confirmGathering(String orderNo, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_CONFIRM_RECEIPT_URL, params, callback);
    }

    public void confirmCodSend(String orderId, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.ORDER_COD_SEND_URL, params, callback);
    }

    public void fetchPostCompanies(ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.POST_COMPANY_URL, params, callback);
    }

    public void fetchCancelReasons(ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.CANCEL_REASON_URL, params, callback);
    }

    public void confirmOrderByNo(String orderNo, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_CONFIRM_URL, params, callback);
    }

    /**
     * The reason is optional; without it only shop_id_str and order_no are sent.
     */
    public void cancelOrderByNo(String orderNo, String reason, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        if (StringUtils.isNotEmpty(reason)) {
            params.put("reason", reason);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_CANCEL_URL, params, callback);
    }

    public void confirmFinish(String orderNo, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_CONFIRM_FINISH_URL, params, callback);
    }

    /**
     * Each shipping field is checked on its own, so a missing post number or company just drops
     * that key.
     */
    public void shipWithExpress(String orderNo, String postNo, String postCompany, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        if (StringUtils.isNotEmpty(postNo)) {
            params.put("post_no", postNo);
        }
        if (StringUtils.isNotEmpty(postCompany)) {
            params.put("post_company", postCompany);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_SEND_URL, params, callback);
    }

    /**
     * version is sent only when non-empty; otherwise just the shop id is posted.
     */
    public void fetchOrderStatuses(String version, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(version)) {
            params.put("version", version);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.V3_ORDER_STATUS_VALUE_URL, params, callback);
    }

    /**
     * Stored in Prefs, so the choice survives restarts; getOrderType returns "" until a type is
     * saved.
     */
    public void setOrderType(String type) {
        Prefs.putString("order_type", type);
    }

    public String getOrderType() {
        return Prefs.getString("order_type", "");
    }

    /**
     * Read from the session on each call, so switching shops affects the next request.
     */
    private String getShopId() {
        return SessionManager.getInstance().getShopIdStr();
    }

    /**
     * Sends only order_no in a plain HashMap, with no shop id.
     */
    public void fetchDadaShopAuth(String orderNo, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.DADA_SHOP_AUTH_URL, params, callback);
    }

    public void fetchDadaShops(ResultCallback callback) {
        // The cast gives null the static type Map, so the compiler picks the postParams overload
        // that takes a map.
        VolleyHttpClient.getInstance().postParams(ApiUrls.DADA_SHOP_LIST_URL, (Map) null, callback);
    }

    /**
     * No shop_id_str is added.
     */
    public void sendByDada(String orderNo, String postType, String shopNo, String shopName, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        if (StringUtils.isNotEmpty(postType)) {
            params.put("post_type", postType);
        }
        if (StringUtils.isNotEmpty(shopNo)) {
            params.put("shop_no", shopNo);
        }
        if (StringUtils.isNotEmpty(shopName)) {
            params.put("shop_name", shopName);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.DADA_SHOP_SEND_URL, params, callback);
    }

    /**
     * Keys go in a different order than in most methods, but map iteration order does not follow
     * insertion order, so this has no effect.
     */
    public void fetchDadaDetail(String orderNo, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.DADA_DETAIL_URL, params, callback);
    }

    public void cancelDadaSend(String orderNo, ResultCallback callback) {
        Map<String, String> params = new IdentityHashMap<>();
        if (StringUtils.isNotEmpty(orderNo)) {
            params.put("order_no", orderNo);
        }
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.DADA_CANCEL_SEND_URL, params, callback);
    }

    /**
     * Posts an empty map, so this request carries neither a shop id nor any other parameter.
     */
    public void fetchPayMethods(ResultCallback callback) {
        VolleyHttpClient.getInstance().postParams(ApiUrls.PAY_METHOD_URL, new HashMap<>(), callback);
    }
}
