/*
 * Stand-in for the app maker's server (which can't be had), working on in-memory data: a store's
 * messages by category (order, cash/income, store, call-waiter) with their read state, handling
 * of call-waiter calls, and the account's notification settings.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MessageCalls {

    private static final String CALL = "4";
    private static final String[] SWITCHES = {"order", "income", "shop", "waiter", "boss"};

    private final MerchantServer s;

    private MessageCalls(MerchantServer s) {
        this.s = s;
    }

    static void register(MerchantServer s) {
        MessageCalls calls = new MessageCalls(s);
        s.route("notify/cate_list", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (int cate = 1; cate <= 4; cate++) {
                JSONObject row = new JSONObject(true);
                row.put("cate_id", cate);
                row.put("unread_num", calls.unread(c.store(), String.valueOf(cate)));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });
        s.route("notify/unread_num", c -> {
            JSONObject data = new JSONObject(true);
            data.put("unread_num", calls.unread(c.store(), calls.cate(c)));
            return data;
        });
        s.route("notify/list", c -> {
            String cate = calls.cate(c);
            List<JSONObject> found = calls.messages(c.store(), cate);
            found.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("create_time"))
                    .thenComparingLong(m -> m.getLongValue("id")).reversed());
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject message : MerchantServer.page(found, c.get("page"), c.get("pageSize"))) {
                list.add(CALL.equals(cate) ? calls.callView(message) : calls.view(message));
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });
        s.route("notify/set_all_read", c -> {
            for (JSONObject message : calls.messages(c.store(), calls.cate(c))) {
                message.put("read", true);
            }
            return null;
        });
        s.route("notify/untreated_list", c -> {
            long lastId = c.get("last_id").isEmpty() ? 0 : Long.parseLong(c.get("last_id"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject message : calls.messages(c.store(), CALL)) {
                if (!"2".equals(message.getString("status")) && message.getLongValue("id") > lastId) {
                    list.add(message);
                }
            }
            list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("id")));
            list.replaceAll(calls::callView);
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return data;
        });
        s.route("notify/handle", c -> {
            String notifyNo = c.need("notify_no", "缺少消息编号");
            for (JSONObject message : calls.messages(c.store(), CALL)) {
                if (notifyNo.equals(message.getString("notify_no"))
                        && (c.get("record_id").isEmpty() || c.get("record_id").equals(message.getString("record_id")))) {
                    if ("2".equals(message.getString("status"))) {
                        throw new MerchantServer.Refusal("500002", "该呼叫已处理");
                    }
                    message.put("status", "2");
                    message.put("read", true);
                    message.put("handle_time", MerchantServer.now());
                    JSONObject data = new JSONObject(true);
                    data.put("msg", "已处理");
                    c.msg = "已处理";
                    return data;
                }
            }
            throw new MerchantServer.Refusal("500001", "消息不存在");
        });
        s.route("notify/setting", c -> {
            JSONObject setting = (JSONObject) c.account.getJSONObject("setting").clone();
            JSONObject switches = (JSONObject) setting.getJSONObject("setting").clone();
            switches.put("is_open", c.store().getIntValue("call_open"));
            setting.put("setting", switches);
            return setting;
        });
        s.route("notify/update_setting", calls::updateSetting);
    }

    private String cate(MerchantServer.Call c) {
        String cate = c.need("cate_id", "缺少消息分类");
        if (!cate.matches("[1-4]")) {
            throw new MerchantServer.Refusal("500003", "消息分类不存在");
        }
        return cate;
    }

    private List<JSONObject> messages(JSONObject store, String cate) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject message : s.rows("messages", store)) {
            if (cate.equals(message.getString("cate_id"))) {
                found.add(message);
            }
        }
        return found;
    }

    private int unread(JSONObject store, String cate) {
        int count = 0;
        for (JSONObject message : messages(store, cate)) {
            count += message.getBooleanValue("read") ? 0 : 1;
        }
        return count;
    }

    /** An order, cash or store message (MsgListBean): data carries the order or the withdrawal. */
    private JSONObject view(JSONObject message) {
        JSONObject out = MerchantServer.pick(message, "id", "type", "cate_id", "msg_sub_type", "title", "message", "create_time");
        JSONObject data = new JSONObject(true);
        JSONObject order = s.find("orders", "id", message.getString("order_id"));
        if (order != null) {
            data.put("order", OrderCalls.summary(s, order));
        } else if (message.containsKey("withdraw_id")) {
            JSONObject withdraw = new JSONObject(true);
            withdraw.put("id", message.getLongValue("withdraw_id"));
            data.put("withdraw", withdraw);
        }
        out.put("data", data);
        return out;
    }

    /** A call-waiter message (CallMessageBean). */
    private JSONObject callView(JSONObject message) {
        JSONObject out = MerchantServer.pick(message, "id", "notify_no", "message", "status", "create_time");
        out.put("sys_time", MerchantServer.now());
        JSONObject data = new JSONObject(true);
        data.put("id", message.getString("record_id"));
        data.put("table", message.getString("table"));
        out.put("data", data);
        return out;
    }

    private Object updateSetting(MerchantServer.Call c) {
        JSONObject setting = c.account.getJSONObject("setting");
        int soundType = Integer.parseInt(c.need("sound_type", "请选择提示音"));
        if (soundType < 1 || soundType > 3) {
            throw new MerchantServer.Refusal("500010", "提示音不存在");
        }
        if (!c.get("setting_str").isEmpty()) {
            JSONObject given;
            try {
                given = JSON.parseObject(c.get("setting_str"));
            } catch (JSONException e) {
                throw new MerchantServer.Refusal("500011", "设置格式不正确");
            }
            JSONObject changes = new JSONObject();
            for (String key : SWITCHES) {
                if (given.containsKey(key)) {
                    changes.put(key, onOff(given.getString(key)));
                }
            }
            setting.getJSONObject("setting").putAll(changes);
        } else if (!c.get("sound").isEmpty()) {
            setting.put("sound", onOff(c.get("sound")));
        } else if (!c.get("vibrates").isEmpty()) {
            setting.put("vibrates", onOff(c.get("vibrates")));
        }
        setting.put("sound_type", soundType);
        c.msg = "设置成功";
        return null;
    }

    private static int onOff(String value) {
        if (!"1".equals(value) && !"-1".equals(value)) {
            throw new MerchantServer.Refusal("500012", "设置值不正确");
        }
        return Integer.parseInt(value);
    }
}
