/*
 * Holds fixed tag strings for order actions and the order status and type codes, plus static
 * lookups: three map an order type number to status codes, and two map a code to a display label.
 * Each lookup returns an empty list, null or "" for inputs it does not handle, including null.
 */
package app.order;

import java.util.ArrayList;
import java.util.List;

public final class OrderTags {

    public static final String TAG_ORDER_CONFIRM = "tag_order_confirm";
    public static final String TAG_ORDER_CHECK = "tag_order_check";
    public static final String TAG_ORDER_SEND = "tag_order_send";
    public static final String TAG_ORDER_AGREE = "tag_order_agree";
    public static final String TAG_ORDER_CANCEL_REFUND = "tag_order_cancel_refund";
    public static final String TAG_ORDER_REFUSED = "tag_order_refused";
    public static final String TAG_REFUSED_REFUND = "tag_refused_refund";
    public static final String TAG_ORDER_CANCEL = "tag_order_cancel";
    public static final String TAG_CONFIRM_GATHERING = "tag_confirm_gathering";
    public static final String TAG_CANCEL_GATHERING = "tag_cancel_gathering";

    public static final String TAG_CONFIRM_SEND = "tag_confirm_send";
    /**
     * Holds the same text as TAG_CONFIRM_SEND, so a comparison against either value matches both.
     */
    public static final String TAG_CONFIRM_SEND_ALIAS = "tag_confirm_send";

    public static final String TAG_SEND_CANCEL = "tag_send_cancel";
    public static final String TAG_ORDER_REFUND = "tag_order_refund";

    public static final String STATUS_0 = "0";
    public static final String STATUS_1 = "1";
    public static final String STATUS_2 = "2";
    public static final String STATUS_3 = "3";
    public static final String STATUS_12 = "12";

    public static final int ORDER_TYPE_0 = 0;
    public static final int ORDER_TYPE_1 = 1;
    public static final int ORDER_TYPE_2 = 2;
    public static final int ORDER_TYPE_3 = 3;
    public static final int ORDER_TYPE_4 = 4;

    /**
     * The case labels 1, 2 and 3 equal ORDER_TYPE_1 to ORDER_TYPE_3; for example, type 3 yields
     * ["3", "7"], and any other type, 0 or 4 included, yields an empty list.
     */
    public static List<String> getConfirmTags(int type) {
        List<String> status = new ArrayList<>();

        switch (type) {
            case 1:
                status.add(STATUS_2);
                status.add("6");
                break;
            case 2:
                status.add(STATUS_3);
                break;
            case 3:
                status.add(STATUS_3);
                status.add("7");
                break;
        }

        return status;
    }

    /**
     * Type 4 yields only "1", type 0 yields all four codes "0" to "3", and every other int,
     * negatives included, yields "0", "2" and "3".
     */
    public static List<String> getCheckTags(int type) {
        List<String> status = new ArrayList<>();
        if (type == ORDER_TYPE_4) {
            status.add(STATUS_1);
        } else {
            if (type == ORDER_TYPE_0) {
                status.add(STATUS_0);
                status.add(STATUS_1);
                status.add(STATUS_2);
                status.add(STATUS_3);
            } else {
                status.add(STATUS_0);
                status.add(STATUS_2);
                status.add(STATUS_3);
            }
        }

        return status;
    }

    /**
     * Type 2 gives "1", type 3 gives "2", and all other types give null, so callers must check for
     * null.
     */
    public static String getSendStatus(int type) {
        if (ORDER_TYPE_2 == type) {
            return STATUS_1;
        } else if (ORDER_TYPE_3 == type) {
            return STATUS_2;
        }

        return null;
    }

    /**
     * Only codes "1", "2" and "4" have labels; "3", null and any other value return null.
     */
    public static String getDiscountTypeName(String type) {
        if ("1".equals(type)) {
            return "优惠券";
        } else if ("2".equals(type)) {
            return "满减";
        } else if ("4".equals(type)) {
            return "随机立减";
        }

        return null;
    }

    /**
     * Starts from "" so that any status other than "4", "5", "6" or "10", null included, returns
     * an empty label rather than null.
     */
    public static String getTimeLabel(String status) {
        String timeLabel = "";
        if ("4".equals(status)) {
            timeLabel = "完成时间";
        } else if ("5".equals(status)) {
            timeLabel = "关闭时间";
        } else if ("6".equals(status)) {
            timeLabel = "发货时间";
        } else if ("10".equals(status)) {
            timeLabel = "申请时间";
        }

        return timeLabel;
    }

}
