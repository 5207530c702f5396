/*
 * Static helpers for the payment and withdraw screens. They round and parse typed amounts and
 * format them to two decimals. They map pay-type codes and withdraw status codes to display text,
 * icons and colours, and convert dp and sp into pixels. The helpers keep no state of their own;
 * only parseAmount has a side effect, a toast.
 */
package payutil;

import android.content.Context;
import android.util.TypedValue;

import com.welvonor.catering.R;

import java.math.BigDecimal;
import java.util.Locale;

import app.net.ToastUtil;

/**
 * Amounts, pay types and withdraw statuses.
 */
public class AmountUtil {

    // Rounds half up to two decimals, e.g. 12.345 gives 12.35.
    public static double round(double amount) {
        // Goes through the decimal string rather than new BigDecimal(double), so 2.675 rounds to
        // 2.68 instead of to the binary expansion 2.67499…; a half rounds away from zero, so
        // -1.005 gives -1.01.
        return new BigDecimal(String.valueOf(amount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // The typed amount, parsed as a float like the balances it is compared with, or -1 (with a
    // toast) when it is empty or not a number.
    public static double parseAmount(Context context, String text) {
        try {
            // A null text or an empty one both throw and land in the catch. The float is widened
            // to double, so "12.34" comes back as 12.340000152587891, not 12.34.
            return Float.parseFloat(text);
        } catch (Exception e) {
            ToastUtil.show(context, "请输入正确的金额");
            return -1;
        }
    }

    public static String formatQuickAmount(double amount) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is, e.g. 5
        // gives "5.00".
        return String.format(Locale.US, "%.2f", amount);
    }

    // "" for an unknown pay type.
    public static String getPayTypeName(String payType) {
        if ("1".equals(payType)) {
            return "微信支付";
        } else if ("2".equals(payType)) {
            return "支付宝";
        } else if ("3".equals(payType)) {
            return "银行卡";
        } else if ("4".equals(payType)) {
            return "货到付款";
        } else if ("5".equals(payType)) {
            return "线下支付";
        }
        // Matching uses equals on the constant, so a null payType also falls through to "".
        return "";
    }

    // -1 for an unknown pay type.
    public static int getPayTypeIcon(String payType) {
        if ("1".equals(payType)) {
            return R.mipmap.pay_wechat;
        } else if ("2".equals(payType)) {
            return R.mipmap.pay_alipay;
        } else if ("3".equals(payType)) {
            return R.mipmap.pay_unionpay;
        } else if ("4".equals(payType)) {
            return R.mipmap.pay_delivery;
        } else if ("5".equals(payType)) {
            return R.mipmap.pay_offine;
        }
        return -1;
    }

    // Withdraw statuses: 1 applied, 2 in progress, 3 refused, 4 succeeded, 5 failed.
    public static boolean isSuccess(int status) {
        // Only status 4 counts as success; every other value, known or not, is false.
        return status == 4;
    }

    public static String getStatusText(int status) {
        switch (status) {
            case 1:
                return "申请中";
            case 2:
                return "处理中";
            case 3:
                return "已拒绝";
            case 4:
                return "提现成功";
            default:
                // Status 5 and any unknown status share the failure text.
                return "提现失败";
        }
    }

    public static int getStatusColor(int status) {
        switch (status) {
            case 1:
            case 2:
                // Statuses 1 and 2 are both still pending and share one colour.
                return R.color.middle_gray_font;
            case 4:
                return R.color.common_text_value;
            default:
                // Refused (3), failed (5) and unknown statuses share this colour.
                return R.color.o2o_gray;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: at density 1.5, 10dp gives 15 px, but 0.5dp gives 0.75 and so 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
