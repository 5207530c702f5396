/*
 * Wraps the shop's message endpoints: each fetch or update method builds a map of POST parameters
 * and hands it to the shared Volley client, which reports back through the caller's
 * ResultCallback. Every request that carries a shop id reads it fresh from the current session, so
 * calls made before a session holds a shop id go out without it. loadCallMessages is the one
 * method that handles its own response: it fetches the untreated call list and posts the parsed
 * beans on the default EventBus. Notification switches and the last seen call message id live in
 * Prefs rather than in fields.
 */
package app.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.message.bean.CallMessageBean;

import api.callback.ResultCallback;
import api.config.ApiUrls;

import app.bean.CallMessageListBean;
import app.net.Prefs;
import app.net.StringUtils;
import app.net.VolleyHttpClient;
import app.session.SessionManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class CallMessageManager {

    /**
     * The only field; it stays null until the first getInstance call and again after
     * clearInstance.
     */
    private static CallMessageManager instance;

    /**
     * Creates the instance lazily on first use and returns the same object on every later call
     * until clearInstance runs.
     */
    public static CallMessageManager getInstance() {
        if (instance == null) {
            instance = new CallMessageManager();
        }
        return instance;
    }

    /**
     * Drops the cached instance, so the next getInstance call builds a fresh one; holders of the
     * old reference keep using it.
     */
    public static void clearInstance() {
        instance = null;
    }

    private CallMessageManager() {
    }

    /**
     * Sends only the shop id; when the session has none, the map is empty and the request still
     * goes out.
     */
    public void fetchUnreadCounts(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.CATE_LIST_URL, params, callback);
    }

    public void fetchUnreadCount(String cateId, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(cateId)) {
            params.put("cate_id", cateId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.UNREAD_NUM_URL, params, callback);
    }

    public void fetchPagedMessages(String cateId, String pageSize, String page, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(cateId)) {
            params.put("cate_id", cateId);
        }
        if (StringUtils.isNotEmpty(pageSize)) {
            params.put("pageSize", pageSize);
        }
        if (StringUtils.isNotEmpty(page)) {
            params.put("page", page);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.NOTIFY_LIST_URL, params, callback);
    }

    /**
     * Only one of settings, sound and vibrates is sent, while soundType is independent of them.
     */
    public void updateSettings(String settings, String sound, String vibrates, String soundType, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        // The else-if chain picks the first non-empty value in this order: with settings empty,
        // sound "1" and vibrates "0", only sound=1 is posted and vibrates is dropped.
        if (StringUtils.isNotEmpty(settings)) {
            params.put("setting_str", settings);
        } else if (StringUtils.isNotEmpty(sound)) {
            params.put("sound", sound);
        } else if (StringUtils.isNotEmpty(vibrates)) {
            params.put("vibrates", vibrates);
        }
        if (StringUtils.isNotEmpty(soundType)) {
            params.put("sound_type", soundType);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.UPDATE_NOTIFY_SETTING_URL, params, callback);
    }

    public void fetchSettings(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.READ_NOTIFY_SETTING_URL, params, callback);
    }

    public void markAllRead(String cateId, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(cateId)) {
            params.put("cate_id", cateId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.SET_ALL_READ_URL, params, callback);
    }

    public void fetchCallMessages(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        // cate_id=4 for call messages
        params.put("cate_id", "4");
        // last_id is added only after setLastCallMsgId has stored a non-empty id, because
        // getLastCallMsgId returns "" until then.
        if (StringUtils.isNotEmpty(getLastCallMsgId())) {
            params.put("last_id", getLastCallMsgId());
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.UNTREATED_LIST_URL, params, callback);
    }

    public void handleCallMessage(String notifyNo, String recordId, ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        if (StringUtils.isNotEmpty(getShopId())) {
            params.put("shop_id_str", getShopId());
        }
        if (StringUtils.isNotEmpty(notifyNo)) {
            params.put("notify_no", notifyNo);
        }
        if (StringUtils.isNotEmpty(recordId)) {
            params.put("record_id", recordId);
        }
        VolleyHttpClient.getInstance().postParams(ApiUrls.HANDLE_MESSAGE_URL, params, callback);
    }

    /**
     * Goes through getInstance rather than this, so after clearInstance the request is issued by a
     * newly created instance; errors are ignored and then no event is posted.
     */
    public void loadCallMessages() {
        getInstance().fetchCallMessages(new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject json) {
                // If the response has no "data" object, this is null and the event below still
                // fires with a null list.
                JSONObject data = json.getJSONObject("data");
                dispatchCallList(data);
            }

            @Override
            public void onError(int status) {
            }

            @Override
            public void onEnd() {
            }
        });
    }

    /**
     * Subscribers to CallMessageListBean must accept a null list, which is what they receive when
     * data is null.
     */
    private void dispatchCallList(JSONObject data) {
        List<CallMessageBean> list = null;
        if (data != null) {
            list = JSON.parseArray(data.getString("list"), CallMessageBean.class);
        }
        EventBus.getDefault().post(new CallMessageListBean(list));
    }

    /**
     * Reads the session on each call, so a shop change takes effect on the next request without
     * rebuilding this manager.
     */
    private String getShopId() {
        return SessionManager.getInstance().getShopIdStr();
    }

    /**
     * Writes the same key as saveIncomeNotify, so the two methods are interchangeable and
     * isIncomeNotify reads either one.
     */
    public void setIncomeNotify(boolean enabled) {
        Prefs.putBoolean("messageIncomeFlag", enabled);
    }

    public void setOrderNotify(boolean enabled) {
        Prefs.putBoolean("messageOrderFlag", enabled);
    }

    public void setCallNotify(boolean enabled) {
        Prefs.putBoolean("messageCallFlag", enabled);
    }

    /**
     * Like the other is*Notify getters, this reports false until a value has been stored.
     */
    public boolean isCallNotify() {
        return Prefs.getBoolean("messageCallFlag", false);
    }

    public boolean isOrderNotify() {
        return Prefs.getBoolean("messageOrderFlag", false);
    }

    public void saveIncomeNotify(boolean enabled) {
        Prefs.putBoolean("messageIncomeFlag", enabled);
    }

    public boolean isIncomeNotify() {
        return Prefs.getBoolean("messageIncomeFlag", false);
    }

    public void setShopNotify(boolean enabled) {
        Prefs.putBoolean("messageShopFlag", enabled);
    }

    public boolean isShopNotify() {
        return Prefs.getBoolean("messageShopFlag", false);
    }

    public void setLastCallMsgId(String lastMsgId) {
        Prefs.putString("last_call_msg_id", lastMsgId);
    }

    /**
     * Returns "" when nothing is stored, which fetchCallMessages treats as no last_id.
     */
    public String getLastCallMsgId() {
        return Prefs.getString("last_call_msg_id", "");
    }
}
