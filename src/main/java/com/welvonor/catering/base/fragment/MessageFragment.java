/*
 * Counts come from CallMessageManager.fetchUnreadCounts on every resume and from QuantityBean
 * events through EventBus. Both end in showUnread, which sets the badge and the matching notify
 * flag, then asks the host to redraw its red dot. Row taps open one category's list, the call
 * list, the store messages or the settings. The EventBus registration follows the view's lifetime.
 */
package com.welvonor.catering.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.message.activity.CallMessageListActivity;
import com.welvonor.catering.message.activity.MessageListActivity;
import com.welvonor.catering.message.activity.MessageSettingActivity;
import com.welvonor.catering.message.activity.StoreMessageActivity;

import api.callback.ResultCallback;
import app.bean.NumberBean;
import app.bean.QuantityBean;
import app.message.CallMessageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息
 * Message tab: the categories 1 order, 2 cash, 3 store and 4 call with their unread counts. The
 * counts set the notify flags behind the main screen's red dot; a QuantityBean for a category,
 * posted once its list is read, clears that category.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Indexed by category id, so slot 0 stays empty and ids 1 to 4 map straight to their badges.
     */
    private final TextView[] unreadViews = new TextView[5];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ((TextView) view.findViewById(R.id.title_textview)).setText("消息");
        unreadViews[1] = (TextView) view.findViewById(R.id.txt_order_unread);
        unreadViews[2] = (TextView) view.findViewById(R.id.txt_cash_unread);
        unreadViews[3] = (TextView) view.findViewById(R.id.txt_store_unread);
        unreadViews[4] = (TextView) view.findViewById(R.id.txt_call_unread);
        // The shop and settings rows open screens but have no badge.
        int[] rows = {R.id.rl_order_message, R.id.rl_cash_message, R.id.rl_store_message,
                R.id.rl_call_message, R.id.rl_shop_message, R.id.rl_message_setting};
        for (int id : rows) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Paired with unregister in onDestroyView, so a recreated view registers only once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on each resume, so counts read on a list screen show up when the user comes
        // back.
        loadUnreadCounts();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_order_message:
                intent = messageList(1);
                break;
            case R.id.rl_cash_message:
                intent = messageList(2);
                break;
            case R.id.rl_store_message:
                intent = messageList(3);
                break;
            case R.id.rl_call_message:
                intent = new Intent(getActivity(), CallMessageListActivity.class);
                break;
            case R.id.rl_shop_message:
                intent = new Intent(getActivity(), StoreMessageActivity.class);
                break;
            // Only rl_message_setting reaches this, as the one remaining row given this listener.
            default:
                intent = new Intent(getActivity(), MessageSettingActivity.class);
                break;
        }
        startActivity(intent);
    }

    private Intent messageList(int messageType) {
        Intent intent = new Intent(getActivity(), MessageListActivity.class);
        intent.putExtra("message_type", messageType);
        return intent;
    }

    /**
     * Each category in data.list carries cate_id and unread_num.
     */
    private void loadUnreadCounts() {
        CallMessageManager.getInstance().fetchUnreadCounts(new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject root) {
                // A missing root, data or list leaves every badge as it was.
                JSONObject data = root == null ? null : root.getJSONObject("data");
                JSONArray list = data == null ? null : data.getJSONArray("list");
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    JSONObject cate = list.getJSONObject(i);
                    // getIntValue gives 0 for a missing key, so showUnread skips an entry that has
                    // no cate_id.
                    showUnread(cate.getIntValue("cate_id"), cate.getIntValue("unread_num"));
                }
            }

            // Errors are ignored, and the badges keep their last values.
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onEnd() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NumberBean event) {
        if (event instanceof QuantityBean) {
            // The quantity is taken as a category id and its count is set to zero, e.g. quantity 2
            // hides the cash badge and clears the income flag.
            showUnread(((QuantityBean) event).getQuantity(), 0);
        }
    }

    private void showUnread(int cateId, int count) {
        // Ids outside 1 to 4, and any call before onCreateView fills the array, do nothing.
        if (cateId < 1 || cateId > 4 || unreadViews[cateId] == null) {
            return;
        }
        unreadViews[cateId].setText(String.valueOf(count));
        // A count of 0 hides the badge, though its text is still set.
        unreadViews[cateId].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        CallMessageManager manager = CallMessageManager.getInstance();
        if (cateId == 1) {
            manager.setOrderNotify(count > 0);
        } else if (cateId == 2) {
            manager.setIncomeNotify(count > 0);
        } else if (cateId == 3) {
            manager.setShopNotify(count > 0);
        } else {
            // After the range check, only id 4 reaches this branch.
            manager.setCallNotify(count > 0);
        }
        // A detached fragment has a null activity, so it fails the instanceof test and skips the
        // redraw.
        if (getActivity() instanceof DWFrameworkActivity) {
            ((DWFrameworkActivity) getActivity()).refreshRedDot();
        }
    }
}
