/*
 * Base activity for the app's screens. It turns the lifecycle into template hooks: onCreate
 * registers with EventBus and then calls initViews, initHelper and initData in that order, and
 * onDestroy unregisters. A Handler holding a weak reference passes each message to onMessage, and
 * what 1000 also calls onHandlerTick. Optional title-bar views are filled in, and their clicks are
 * routed to the left and right action hooks. Call-message list events that arrive on the main
 * thread rebuild a popup that shows the first message and a count of the rest, and the popup is
 * enabled only when isCallMessageActive says so.
 */
package com.welvonor.catering.base.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.common.view.CallMessagePopup;
import com.welvonor.catering.common.view.ErrorHintManager;
import com.welvonor.catering.common.view.LoadingDialog;
import com.welvonor.catering.message.activity.CallMessageListActivity;
import com.welvonor.catering.message.bean.CallMessageBean;
import com.welvonor.catering.push.manager.PushHelper;

import app.bean.CallMessageListBean;
import app.bean.NumberBean;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.message.CallMessageManager;
import app.net.DateUtils;
import app.net.Logger;
import app.net.StringUtils;
import app.net.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses customise this class through the empty hooks. initHelper passes getHandler() on,
 * which works because the handler field is set during construction, before onCreate runs.
 */
@SuppressLint("Registered")
public class DWBaseActivity extends LockPatternDetectorActivity implements View.OnClickListener {

    /**
     * Created in initHelper. The show methods below do nothing while it is null, so a subclass
     * that overrides initHelper without calling super gets no hints from them.
     */
    protected ErrorHintManager messageHelper;
    /**
     * Holds at most one loading dialog; showLoadingDialog dismisses the old one before storing a
     * new one.
     */
    protected LoadingDialog loadingDialog;
    /**
     * If a subclass leaves this empty, the first onResume fills it with the class's simple name,
     * for example "DWFrameworkActivity".
     */
    protected String pageTag;

    /**
     * The current call-message popup. Each non-empty list event replaces it and an empty list
     * dismisses it; subclasses also enable or disable it.
     */
    protected CallMessagePopup callMessagePopup;
    

    /**
     * The handler holds only a weak reference, so queued or delayed messages do not keep a
     * finished activity from being collected.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    private static class ActivityHandler extends Handler {
        private WeakReference<DWBaseActivity> activityRef;

        public ActivityHandler(DWBaseActivity activity) {
            activityRef = new WeakReference<DWBaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DWBaseActivity activity = activityRef.get();
            // The activity may be gone by the time a queued or delayed message is handled.
            if (activity == null) {
                return;
            }
            // Message 1000 runs onHandlerTick first, and onMessage still receives the same message
            // afterwards; every other what value goes only to onMessage.
            if (msg.what == 1000) {
                activity.onHandlerTick();
            }
            activity.onMessage(msg, activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned on here; subclasses can turn it off in their init hooks because
        // those run after this line.
        getSwipeBackLayout().setEnableGesture(true);
        // The activity stays registered until onDestroy, so main-thread call-message events still
        // arrive while it is paused.
        EventBus.getDefault().register(this);
        // The order matters: DWFrameworkActivity sets its content view in initHelper and fetches
        // settings in initData.
        initViews();
        initHelper();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(pageTag)) {
            pageTag = this.getClass().getSimpleName();
        }
        PushHelper.initDemonService();
    }

    @Override
    protected void onPause() {
        PushHelper.noop();
        super.onPause();
    }

    /**
     * Runs for every handler message, after onHandlerTick when what is 1000; the context passed in
     * is this activity itself.
     */
    protected void onMessage(Message msg, Context context) {

    }

    public void initHelper() {
        // Ties the hint manager to this activity's handler and a default list image.
        messageHelper = new ErrorHintManager(this, getHandler(), R.mipmap.default_list, null);
    }

    public void initData() {

    }

    public void initViews() {

    }

    @Override
    protected void onDestroy() {
        Logger.debug("onDestroy start ...");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void onHandlerTick() {

    }

    public void showToastRes(int errorCode) {
        if (messageHelper != null) {
            messageHelper.showCode(errorCode);
        }
    }

    public void showToast(int imageResId, String text) {
        if (messageHelper != null) {
            messageHelper.showMessage(imageResId, text);
        }
    }

    public void addOverlay(FrameLayout.LayoutParams layoutParams, int errorCode) {
        if (messageHelper != null) {
            messageHelper.showAt(layoutParams, errorCode);
        }
    }

    public void dismissMessage() {
        messageHelper.hide();
    }

    /**
     * Returns the same handler for the activity's whole life; DWFrameworkActivity uses it for its
     * delayed back-press reset.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent. The left image runs onActionBarLeftClick, which finishes
        // by default, and the right image or right text runs onActionBarRightClick.
        if (v.getId() == R.id.left_imgview) {
            onActionBarLeftClick();
        }

        if (v.getId() == R.id.right_imgview || v.getId() == R.id.right_textview) {
            onActionBarRightClick();
        }
    }

    /**
     * Each of the four views is optional and is touched only if the current layout contains it.
     * Every view that is found is made visible even when its drawable or text is null, and null
     * text becomes "". For example, showTitle("Orders") shows both images with no drawable, and
     * the left one still finishes the screen when tapped.
     */
    public void setupActionBar(Drawable leftDrawable, Drawable rightDrawable, String title, String rightStr) {
        if (findViewById(R.id.left_imgview) != null) {
            ImageView left_imgview = (ImageView) findViewById(R.id.left_imgview);
            left_imgview.setVisibility(View.VISIBLE);
            left_imgview.setOnClickListener(this);
            left_imgview.setImageDrawable(leftDrawable);
        }

        if (findViewById(R.id.right_imgview) != null) {
            ImageView right_imgview = (ImageView) findViewById(R.id.right_imgview);
            right_imgview.setVisibility(View.VISIBLE);
            right_imgview.setOnClickListener(this);
            right_imgview.setImageDrawable(rightDrawable);
        }

        if (findViewById(R.id.right_textview) != null) {
            TextView right_textview = (TextView) findViewById(R.id.right_textview);
            right_textview.setVisibility(View.VISIBLE);
            right_textview.setOnClickListener(this);
            right_textview.setText(rightStr == null ? "" : rightStr);
        }

        if (findViewById(R.id.title_textview) != null) {
            TextView title_view = (TextView) findViewById(R.id.title_textview);
            title_view.setVisibility(View.VISIBLE);
            title_view.setText(title == null ? "" : title);
        }
    }


    public void showTitle(String title) {
        setupActionBar(null, null, title, null);
    }

    public void setTitleWithRight(String title, String rightStr) {
        // The variants that show a back arrow all load the same back selector drawable for the
        // left image.
        setupActionBar(getResources().getDrawable(R.drawable.actionbar_back_selector), null, title, rightStr);
    }

    /**
     * Shows or hides the included title bar; a screen without one is left as it is.
     */
    public void showTitleBar(boolean visible) {
        View titleBar = findViewById(R.id.title);
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleOnly(String title) {
        setupActionBar(getResources().getDrawable(R.drawable.actionbar_back_selector), null, title, null);
    }

    public void setTitleWithRightImage(String title, Drawable rightDrawable) {
        setupActionBar(getResources().getDrawable(R.drawable.actionbar_back_selector), rightDrawable, title, null);
    }

    /**
     * By default the left button closes the screen; subclasses override this to intercept it.
     */
    public void onActionBarLeftClick() {
        finish();
    }

    public void onActionBarRightClick() {

    }

    public void showDefaultLoading() {
        showLoadingMessage(getResources().getString(R.string.loading));
    }

    public void showLoadingMessage(String msg) {
        // The dialog can be cancelled with back but not by touching outside it, and it has no
        // cancel listener.
        showLoadingDialog(msg, true, false, null);
    }

    public void showLoadingDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // A null or empty message shows nothing and leaves any current dialog as it is.
        if (!StringUtils.isEmpty(msg)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            loadingDialog = LoadingDialog.show(this, msg, cancelable, canceledOnTouchOutside, onCancelListener);
        }
    }

    public void dismissLoadingDialog() {
        // This does nothing while finishing, and the field is not cleared, so the next show call
        // dismisses the old dialog and replaces it.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public final void postToDecor(Runnable task) {
        // Queues the task on the UI thread through the decor view.
        getWindow().getDecorView().post(task);
    }

    public final void runInBackground(final Runnable task) {
        // Starts a new, unpooled thread on each call; the task runs off the UI thread.
        new Thread(task).start();
    }

    /**
     * Does nothing here; DWFrameworkActivity overrides it with a main-thread subscriber.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NumberBean event) {
    }


    protected boolean isCallMessageEnabled() {
        // A subclass returning false ignores list events entirely and leaves any current popup as
        // it is.
        return true;
    }

    /**
     * 当前窗口的消息通知是否能立即显示
     *
     * @return 当前消息窗口是否激活
     */
    protected boolean isCallMessageActive() {
        // By default the popup is shown disabled; DWFrameworkActivity returns true only while tab
        // index 2 is showing.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallMessageListBean callMessageListData) {
        if (isCallMessageEnabled()) {
            final List<CallMessageBean> messageList = callMessageListData.getMessages();
            // A null or empty list only dismisses the current popup; nothing new is built.
            if (messageList == null || messageList.isEmpty()) {
                if (callMessagePopup != null) {
                    callMessagePopup.dismiss();
                }
                return;
            }

            showCallMessageWindow(messageList);
        }
    }

    public void showCallMessageWindow(final List<CallMessageBean> messages) {
        // A fresh view and popup are built for every list update.
        View popupView = getLayoutInflater().inflate(R.layout.view_call_msg_window, null, false);
        final TextView tableText = (TextView) popupView.findViewById(R.id.txt_table_code);
        final TextView msgText = (TextView) popupView.findViewById(R.id.call_msg_content);
        final TextView callTimeText = (TextView) popupView.findViewById(R.id.txt_call_msg_time);
        final Button handleButton = (Button) popupView.findViewById(R.id.btn_handle);
        final TextView msgNumber = (TextView) popupView.findViewById(R.id.txt_msg_num);
        final FrameLayout pendingPanel = (FrameLayout) popupView.findViewById(R.id.ll_message_num);

        final View callMsg = popupView.findViewById(R.id.ll_call_message);
        // Tapping the message body opens the full list screen and does not dismiss the popup.
        callMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DWBaseActivity.this, CallMessageListActivity.class);
                startActivity(intent);
            }
        });


        // The popup being replaced leaves the window without storing its message as seen.
        if (callMessagePopup != null) {
            callMessagePopup.setPopupListener(null);
            callMessagePopup.dismiss();
        }
        callMessagePopup = CallMessagePopup.create(this, popupView, 0);
        // The counter appears only for more than one message. With 3 messages the text is
        // "还有3条未处理服务"; the red span runs from index 2 to length minus 6, which covers just the
        // number "3" (or "12" for 12 messages).
        if (messages.size() > 1) {
            pendingPanel.setVisibility(View.VISIBLE);
            SpannableString span = new SpannableString("还有" + messages.size() + "条未处理服务");
            span.setSpan(new ForegroundColorSpan(Color.RED),
                    2, span.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgNumber.setText(span);
        }

        // Only the first message is shown in detail, and the handle button also acts on
        // messages.get(0).
        final CallMessageBean bean = messages.get(0);
        CallMessageBean.DataBean data = bean.getData();
        msgText.setText(bean.getMessage());
        tableText.setText(data != null ? data.getTable() : "");
        // Both time strings are parsed to longs and then formatted by DateUtils as elapsed
        // minutes.
        callTimeText.setText(DateUtils.formatElapsedMinutes(StringUtils.toLong(bean.getCreate_time()), StringUtils.toLong(bean.getSys_time())));
        handleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallMessageBean firstBean = messages.get(0);
                if (firstBean != null) {
                    onHandle(firstBean);
                }
            }
        });

        View ignore = popupView.findViewById(R.id.txt_ignore);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMessagePopup.dismiss();
                // Ignore records the id of the list's last message, which covers the whole batch
                // rather than just the one on show.
                CallMessageBean lastBean = messages.get(messages.size() - 1);
                if (lastBean != null) {
                    CallMessageManager.getInstance().setLastCallMsgId(lastBean.getId());
                }
            }
        });
        // This listener records the id of the displayed first message.
        callMessagePopup.setPopupListener(new CallMessagePopup.PopupListener() {
            @Override
            public void onDismiss() {
                CallMessageManager.getInstance().setLastCallMsgId(bean.getId());
            }
        });


        callMessagePopup.show();
        // The popup is shown either way, and its enabled state follows the subclass's
        // isCallMessageActive.
        if (isCallMessageActive()) {
            callMessagePopup.enable();
        } else {
            callMessagePopup.disable();
        }
    }

    private void onHandle(CallMessageBean callMessageBean) {
        final String notifyNo = callMessageBean.getNotify_no();
        // An empty order id is sent when the message carries no data.
        final String orderId = callMessageBean.getData() != null ? callMessageBean.getData().getId() : "";
        CallMessageManager manager = CallMessageManager.getInstance();
        manager.handleCallMessage(notifyNo, orderId, new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject root) {
                // On success the server's data.msg is shown as a toast; if there is no data
                // object, nothing is shown.
                JSONObject dataObj = root.getJSONObject("data");
                if (dataObj != null) {
                    String msg = dataObj.getString("msg");
                    ToastUtil.show(DWBaseActivity.this, msg);
                }
            }

            @Override
            public void onError(int errorCode) {
                ToastUtil.show(DWBaseActivity.this, ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                // The call-message list is reloaded after success and after error alike.
                CallMessageManager.getInstance().loadCallMessages();
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
