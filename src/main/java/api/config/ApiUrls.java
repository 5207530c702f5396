/*
 * Holds every endpoint address in mutable static fields, which setBaseUrl fills by appending a
 * fixed path to one base. The static block runs setBaseUrl once, on first use of the class, with
 * the base taken from the system property or a loopback default. Callers read the fields when they
 * build a request, so a later setBaseUrl call redirects every request made after it, while
 * requests already built keep the old address. Nothing checks the base, which must end in "/"
 * because the paths are appended without a separator.
 */
package api.config;

/**
 * Server addresses, all under one base address ending in "/". The base is the system property
 * "api_base_url" (loopback by default); setBaseUrl points every address at another base.
 */
public class ApiUrls {

    /**
     * The base last passed to setBaseUrl; every other field is derived from it and never set on
     * its own.
     */
    public static String BASE_URL;

    // 账号
    public static String LOGIN_URL, CHECK_BIND_PHONE_URL, FORGET_SMS_CODE_URL, FORGET_PASSWORD_URL, SMS_CODE_URL,
            MODIFY_PASSWORD_URL, BIND_PHONE_URL, VERIFY_LOGIN_PWD_URL, CHECK_GESTURE_URL, SAVE_GESTURE_URL,
            GESTURE_STATUS_URL, USER_INFO_URL, UPDATE_NICKNAME_URL, UPDATE_SEX_URL, UPLOAD_HEADER_IMG_URL, FEEDBACK_URL;

    // 门店、收款、核销
    public static String STORE_LIST_URL, SHOP_INCOME_URL, DAILY_PAPER_URL, CODE_VERIFY_URL, VOUCHER_DETAIL_URL,
            VERIFY_RECORD_URL, RECEIVE_QRCODE_URL, QUICK_AMOUNT_URL, UPDATE_QUICK_AMOUNT_URL, SCAN_INFO_URL,
            SCAN_PAY_URL, CASH_LIST_URL, CASH_DETAIL_URL;

    // 收入、提现
    public static String ACCUMULATED_INCOME_URL, MONTHLY_INCOME_URL, INCOME_LIST_URL, BALANCE_URL, BANK_INFO_URL,
            APPLY_WITHDRAW_URL, WITHDRAW_RECORD_URL, WITHDRAW_DETAIL_URL, WITHDRAW_MANAGE_LIST_URL,
            AGREE_WITHDRAW_URL, REJECT_WITHDRAW_URL, COMPLETE_WITHDRAW_URL;

    // 订单
    public static String V3_ORDER_LIST_URL, ORDER_LIST_URL, V3_ORDER_DETAIL_URL, ORDER_CONFIRM_URL, ORDER_VERIFY_URL,
            ORDER_SEND_URL, ORDER_CANCEL_URL, ORDER_COD_SEND_URL, V3_ORDER_REFUND_URL, V3_ORDER_CONFIRM_URL,
            V3_ORDER_CANCEL_URL, V3_ORDER_CONFIRM_RECEIPT_URL, V3_ORDER_CONFIRM_FINISH_URL, V3_ORDER_SEND_URL,
            V3_ORDER_STATUS_VALUE_URL, POST_COMPANY_URL, CANCEL_REASON_URL, PAY_METHOD_URL,
            DADA_SHOP_AUTH_URL, DADA_SHOP_LIST_URL, DADA_SHOP_SEND_URL, DADA_DETAIL_URL, DADA_CANCEL_SEND_URL;

    // 消息
    public static String CATE_LIST_URL, UNREAD_NUM_URL, NOTIFY_LIST_URL, SET_ALL_READ_URL, UNTREATED_LIST_URL,
            HANDLE_MESSAGE_URL, READ_NOTIFY_SETTING_URL, UPDATE_NOTIFY_SETTING_URL;

    // 商品
    public static String REPAST_SHOP_CONFIG_URL, REPAST_LIST_URL, GOODS_LIST_URL, RESERVATION_LIST_URL,
            REPAST_UPDATE_STATUS_URL, GOODS_UPDATE_STATUS_URL, RESERVATION_UPDATE_STATUS_URL, REPAST_INFO_URL,
            GOODS_INFO_URL, REPAST_UPDATE_STOCK_URL, GOODS_UPDATE_STOCK_URL;

    static {
        setBaseUrl(System.getProperty("api_base_url", "http://127.0.0.1:8080/"));
    }

    public static void setBaseUrl(String baseUrl) {
        // Writes the field and keeps a local copy, so every line below uses the same value.
        String base = BASE_URL = baseUrl;

        // Account paths used by AccountApi; upload_header_img is posted by uploadImage as a file
        // upload, not as form fields.
        LOGIN_URL = base + "account/login";
        CHECK_BIND_PHONE_URL = base + "account/check_bind_phone";
        FORGET_SMS_CODE_URL = base + "account/forget_sms_code";
        FORGET_PASSWORD_URL = base + "account/forget_password";
        SMS_CODE_URL = base + "account/sms_code";
        MODIFY_PASSWORD_URL = base + "account/modify_password";
        BIND_PHONE_URL = base + "account/bind_phone";
        VERIFY_LOGIN_PWD_URL = base + "account/verify_password";
        CHECK_GESTURE_URL = base + "account/check_gesture";
        SAVE_GESTURE_URL = base + "account/save_gesture";
        GESTURE_STATUS_URL = base + "account/gesture_status";
        USER_INFO_URL = base + "account/info";
        UPDATE_NICKNAME_URL = base + "account/update_nickname";
        UPDATE_SEX_URL = base + "account/update_sex";
        UPLOAD_HEADER_IMG_URL = base + "account/upload_header_img";
        FEEDBACK_URL = base + "account/feedback";

        // Store, verification and cashier paths, all posted by ApiClient with shop_id_str added.
        STORE_LIST_URL = base + "shop/list";
        SHOP_INCOME_URL = base + "shop/income";
        DAILY_PAPER_URL = base + "shop/daily_paper";
        CODE_VERIFY_URL = base + "verify/code";
        VOUCHER_DETAIL_URL = base + "verify/voucher_detail";
        VERIFY_RECORD_URL = base + "verify/records";
        RECEIVE_QRCODE_URL = base + "cashier/qrcode";
        QUICK_AMOUNT_URL = base + "cashier/quick_amount";
        UPDATE_QUICK_AMOUNT_URL = base + "cashier/update_quick_amount";
        SCAN_INFO_URL = base + "cashier/scan_info";
        SCAN_PAY_URL = base + "cashier/scan_pay";
        CASH_LIST_URL = base + "cashier/cash_list";
        CASH_DETAIL_URL = base + "cashier/cash_detail";

        // Income and withdrawal paths, also posted by ApiClient; BALANCE_URL sits under withdraw/
        // even though requestBalance is placed beside the income calls.
        ACCUMULATED_INCOME_URL = base + "income/accumulated";
        MONTHLY_INCOME_URL = base + "income/monthly";
        INCOME_LIST_URL = base + "income/list";
        BALANCE_URL = base + "withdraw/balance";
        BANK_INFO_URL = base + "withdraw/bank_info";
        APPLY_WITHDRAW_URL = base + "withdraw/apply";
        WITHDRAW_RECORD_URL = base + "withdraw/records";
        WITHDRAW_DETAIL_URL = base + "withdraw/detail";
        WITHDRAW_MANAGE_LIST_URL = base + "withdraw/manage_list";
        AGREE_WITHDRAW_URL = base + "withdraw/agree";
        REJECT_WITHDRAW_URL = base + "withdraw/reject";
        COMPLETE_WITHDRAW_URL = base + "withdraw/complete";

        // Order paths come in two families, an older one under order/ and a newer one under
        // v3/order/, followed by delivery paths under dada/.
        V3_ORDER_LIST_URL = base + "v3/order/list";
        ORDER_LIST_URL = base + "order/list";
        V3_ORDER_DETAIL_URL = base + "v3/order/detail";
        ORDER_CONFIRM_URL = base + "order/confirm";
        ORDER_VERIFY_URL = base + "order/verify";
        ORDER_SEND_URL = base + "order/send";
        ORDER_CANCEL_URL = base + "order/cancel";
        ORDER_COD_SEND_URL = base + "order/cod_send";
        V3_ORDER_REFUND_URL = base + "v3/order/refund";
        V3_ORDER_CONFIRM_URL = base + "v3/order/confirm";
        V3_ORDER_CANCEL_URL = base + "v3/order/cancel";
        V3_ORDER_CONFIRM_RECEIPT_URL = base + "v3/order/confirm_receipt";
        V3_ORDER_CONFIRM_FINISH_URL = base + "v3/order/confirm_finish";
        V3_ORDER_SEND_URL = base + "v3/order/send";
        V3_ORDER_STATUS_VALUE_URL = base + "v3/order/status_value";
        POST_COMPANY_URL = base + "order/post_company";
        CANCEL_REASON_URL = base + "order/cancel_reason";
        PAY_METHOD_URL = base + "order/pay_method";
        DADA_SHOP_AUTH_URL = base + "dada/shop_auth";
        DADA_SHOP_LIST_URL = base + "dada/shop_list";
        DADA_SHOP_SEND_URL = base + "dada/send";
        DADA_DETAIL_URL = base + "dada/detail";
        DADA_CANCEL_SEND_URL = base + "dada/cancel_send";

        // Message paths under notify/, covering categories, unread counts, lists, marking
        // everything read, handling, and reading and updating the notification settings.
        CATE_LIST_URL = base + "notify/cate_list";
        UNREAD_NUM_URL = base + "notify/unread_num";
        NOTIFY_LIST_URL = base + "notify/list";
        SET_ALL_READ_URL = base + "notify/set_all_read";
        UNTREATED_LIST_URL = base + "notify/untreated_list";
        HANDLE_MESSAGE_URL = base + "notify/handle";
        READ_NOTIFY_SETTING_URL = base + "notify/setting";
        UPDATE_NOTIFY_SETTING_URL = base + "notify/update_setting";

        // Product paths for three kinds of listing: repast and goods each have list, status
        // update, info and stock update, repast also has a shop config, and reservation has only
        // list and status update.
        REPAST_SHOP_CONFIG_URL = base + "repast/shop_config";
        REPAST_LIST_URL = base + "repast/list";
        GOODS_LIST_URL = base + "goods/list";
        RESERVATION_LIST_URL = base + "reservation/list";
        REPAST_UPDATE_STATUS_URL = base + "repast/update_status";
        GOODS_UPDATE_STATUS_URL = base + "goods/update_status";
        RESERVATION_UPDATE_STATUS_URL = base + "reservation/update_status";
        REPAST_INFO_URL = base + "repast/info";
        GOODS_INFO_URL = base + "goods/info";
        REPAST_UPDATE_STOCK_URL = base + "repast/update_stock";
        GOODS_UPDATE_STOCK_URL = base + "goods/update_stock";
    }
}
