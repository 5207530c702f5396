/*
 * Gathers login, password recovery, gesture, profile and feedback requests behind one lazily
 * created instance. Each method forwards alternating key/value strings to post, which drops pairs
 * with empty values and hands the rest to VolleyHttpClient. Unlike ApiClient, it adds no shop id,
 * so these requests carry only the arguments given. The avatar upload bypasses post and sends the
 * file through VolleyHttpClient.uploadFile. The three counter methods read and write a single
 * Prefs integer and send nothing.
 */
package api.account;

import api.callback.ResultCallback;
import api.config.ApiUrls;

import app.net.Prefs;
import app.net.StringUtils;
import app.net.VolleyHttpClient;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Singleton for login and account requests, and the stored count of wrong login passwords on the
 * gesture lock. Empty arguments are not sent.
 */
public class AccountApi {

    private static AccountApi instance;

    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    private AccountApi() {
    }

    /**
     * Posts the given key/value pairs to url.
     */
    private void post(String url, ResultCallback callback, String... keyValues) {
        // Same pairing rule as ApiClient.post: even length, key then value, and only the values
        // are tested for emptiness.
        Map<String, String> params = new IdentityHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (StringUtils.isNotEmpty(keyValues[i + 1])) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        VolleyHttpClient.getInstance().postParams(url, params, callback);
    }

    public void login(String merchant, String account, String password, ResultCallback callback) {
        // An empty merchant, account or password is dropped, not sent empty, so the server sees
        // that field as missing.
        post(ApiUrls.LOGIN_URL, callback, "merchant", merchant, "account", account, "password", password);
    }

    // 忘记密码: 账号是否已绑定手机
    public void checkBindPhone(String merchant, String account, ResultCallback callback) {
        post(ApiUrls.CHECK_BIND_PHONE_URL, callback, "merchant", merchant, "account", account);
    }

    // 忘记密码: 向账号绑定的手机发验证码
    public void requestSmsCode(String merchant, String account, String phone, ResultCallback callback) {
        post(ApiUrls.FORGET_SMS_CODE_URL, callback, "merchant", merchant, "account", account, "phone", phone);
    }

    // 忘记密码: 凭验证码设置新密码
    public void setAccountPassword(String merchant, String account, String phone, String code, String password, ResultCallback callback) {
        // Only non-empty fields go out; an empty phone, for example, leaves the other four in the
        // request.
        post(ApiUrls.FORGET_PASSWORD_URL, callback, "merchant", merchant, "account", account, "phone", phone,
                "code", code, "password", password);
    }

    // 已登录: 发验证码, type 1 修改密码, 2 绑定手机
    public void getVerifyCode(String type, String phone, ResultCallback callback) {
        // type is a string here, so an empty type is dropped as well.
        post(ApiUrls.SMS_CODE_URL, callback, "type", type, "phone", phone);
    }

    // 已登录: 凭验证码修改密码
    public void modifyPassword(String phone, String code, String password, ResultCallback callback) {
        post(ApiUrls.MODIFY_PASSWORD_URL, callback, "phone", phone, "code", code, "password", password);
    }

    public void bindPhone(String phone, String code, ResultCallback callback) {
        post(ApiUrls.BIND_PHONE_URL, callback, "phone", phone, "code", code);
    }

    public void verifyLoginPwd(String password, ResultCallback callback) {
        post(ApiUrls.VERIFY_LOGIN_PWD_URL, callback, "password", password);
    }

    public void checkGesturePassword(String gesturePassword, ResultCallback callback) {
        post(ApiUrls.CHECK_GESTURE_URL, callback, "gesture_password", gesturePassword);
    }

    public void saveGesturePassword(String gesturePassword, ResultCallback callback) {
        post(ApiUrls.SAVE_GESTURE_URL, callback, "gesture_password", gesturePassword);
    }

    // "1" 开启, "-1" 关闭
    public void updateGesturePasswordStatus(String status, ResultCallback callback) {
        // Passed through unchanged; nothing here checks that status is one of the two values.
        post(ApiUrls.GESTURE_STATUS_URL, callback, "gesture_password_status", status);
    }

    public void getUserInfo(ResultCallback callback) {
        post(ApiUrls.USER_INFO_URL, callback);
    }

    public void updateNickname(String nickname, ResultCallback callback) {
        post(ApiUrls.UPDATE_NICKNAME_URL, callback, "nickname", nickname);
    }

    public void updateSex(String sex, ResultCallback callback) {
        post(ApiUrls.UPDATE_SEX_URL, callback, "sex", sex);
    }

    public void uploadImage(File file, ResultCallback callback) {
        // Goes straight to uploadFile without the key/value filtering, handing the file to
        // VolleyHttpClient as is.
        VolleyHttpClient.getInstance().uploadFile(ApiUrls.UPLOAD_HEADER_IMG_URL, file, callback);
    }

    public void submitFeedback(String content, ResultCallback callback) {
        post(ApiUrls.FEEDBACK_URL, callback, "content", content);
    }

    /**
     * The counter is kept in Prefs under one key, so it survives restarts; it reads 0 when it was
     * never stored.
     */
    public int getErrorCount() {
        return Prefs.getInt("login_pwd_error_count", 0);
    }

    public void saveErrorCount(int count) {
        // Stores the given value; nothing here increments it, so raising the count means passing
        // getErrorCount() + 1.
        Prefs.putInt("login_pwd_error_count", count);
    }

    public void resetErrorCount() {
        Prefs.putInt("login_pwd_error_count", 0);
    }
}
