/*
 * Maps the client's negative error codes to user texts in two tables. messages is what
 * BaseResultCallback.onError shows, and WITHDRAW_ERRORS pairs the same codes with texts that point
 * the user to the withdrawal records.
 */
package api.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts for the request error codes: -14002110 a reply that can't be read, -14002113 a failed
 * request (network, timeout, HTTP error), -14002115 no network.
 */
public class ErrorMessages {

    public static final Map<Integer, String> messages = new HashMap<>();

    public static final Map<Integer, String> WITHDRAW_ERRORS = new HashMap<>();

    static {
        messages.put(-14002110, "数据异常");
        messages.put(-14002113, "网络异常，请稍后重试");
        messages.put(-14002115, "暂无网络");

        WITHDRAW_ERRORS.put(-14002110, "提现结果读取失败，请在提现记录中查看");
        WITHDRAW_ERRORS.put(-14002113, "网络异常，请稍后在提现记录中查看");
        WITHDRAW_ERRORS.put(-14002115, "暂无网络，提现申请失败");
    }
}
