/*
 * Shows the signed-in account page and routes taps to the account, password, gesture, feedback,
 * about and logout screens. The page is first filled from the account and store that
 * SessionManager holds. It is then refreshed from AccountApi.getUserInfo when the view is created
 * and again after each pull-zoom release, and a successful reply is both shown and written back to
 * the session. While the fragment exists, EventBus events change the head image, the name text,
 * the store banner or the gesture state. The gesture switch and its change row follow a status
 * string in which "1" means on.
 */
package com.welvonor.catering.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import api.account.AccountApi;

import app.bean.DescriptionBean;
import app.bean.NameBean;
import app.bean.NumberBean;
import app.bean.TimerBean;
import app.bean.TitleBean;

import api.callback.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.account.activity.AboutActivity;
import com.welvonor.catering.account.activity.AccountInfoActivity;
import com.welvonor.catering.account.activity.FeedbackActivity;
import com.welvonor.catering.account.activity.ModifyGestureActivity;
import com.welvonor.catering.account.activity.ModifyPasswordActivity;
import com.welvonor.catering.account.activity.SetGesturePwdActivity;
import com.welvonor.catering.common.model.Account;
import com.welvonor.catering.common.view.PullZoomView;
import com.welvonor.catering.common.view.SwitchButton;
import com.welvonor.catering.common.view.asyncimage.AsyncBlurImageView;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;
import com.welvonor.catering.store.activity.DWSelectStoreActivity;
import com.welvonor.catering.store.model.Store;

import dialog.LogoutDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.session.SessionManager;

import app.net.StringUtils;

/**
 * The view fields are set in initViews and used by the show and update methods, so those methods
 * need onCreateView to have run first.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {
    private AsyncCircleImageView headImage;
    private TextView nameText;
    private ImageView userTypeIcon;
    private SwitchButton gestureSwitch;
    private AsyncBlurImageView storeImage;

    private Button logoutButton;
    /**
     * This is the row for changing the gesture password. It is visible only while the gesture
     * status is "1" or the switch is checked.
     */
    private View gestureContainer;

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onViewCreated(final View v, @Nullable final Bundle savedInstanceState) {
        // Account info is requested only once the view exists, because the reply is written into
        // the views bound in initViews.
        super.onViewCreated(v, savedInstanceState);

        // 请求账户信息
        requestAccountInfo();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts from onCreate to onDestroy, which is longer than the view's life, so
        // the subscriber methods can run at any time the fragment object exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // This unregisters before the superclass teardown, which mirrors the registration made in
        // onCreate.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    private void initViews(final View view) {
        nameText = (TextView) view.findViewById(R.id.txt_use_name);
        userTypeIcon = (ImageView) view.findViewById(R.id.img_user_type);

        gestureSwitch = (SwitchButton) view.findViewById(R.id.switch_gesture_password);

        headImage = (AsyncCircleImageView) view.findViewById(R.id.img_account_head);
        storeImage = (AsyncBlurImageView) view.findViewById(R.id.img_store_pic);

        logoutButton = (Button) view.findViewById(R.id.logout_btn);
        logoutButton.setOnClickListener(this);

        gestureContainer = view.findViewById(R.id.rl_change_gesture_password);

        // 初始化回弹
        PullZoomView pullZoomView = (PullZoomView)view.findViewById(R.id.view_pull_zoom);
        // Only the release of a pull-zoom gesture is used, as a trigger to reload account info;
        // scroll changes are ignored.
        pullZoomView.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY) {}

            @Override
            public void onPullZoomRelease() {
                // 回弹触发数据更新
                requestAccountInfo();
            }
        });

        // Listeners are wired only after every field has been found, because initListeners uses
        // headImage and gestureSwitch.
        initListeners(view);

        // The page is filled at once from the session copy, so something is on screen before the
        // network reply started in onViewCreated arrives.
        loadAccount();
    }

    private void initListeners(final View view) {
        view.findViewById(R.id.rl_change_password).setOnClickListener(this);
        view.findViewById(R.id.rl_gesture_password).setOnClickListener(this);
        view.findViewById(R.id.rl_change_gesture_password).setOnClickListener(this);
        view.findViewById(R.id.rl_feedback).setOnClickListener(this);
        view.findViewById(R.id.rl_about_store).setOnClickListener(this);

        headImage.setOnClickListener(this);

        // Returning true consumes every touch, so by standard View dispatch the switch does not
        // toggle itself. Lifting the finger opens the gesture screen instead, and the shown state
        // is left to updateGestureState.
        gestureSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openGestureSetting();
                }
                return true;
            }
        });
        // Keeps the change-gesture row in step with the switch whenever its checked state changes.
        gestureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    gestureContainer.setVisibility(View.VISIBLE);
                } else {
                    gestureContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void openGestureSetting() {
        Account account = SessionManager.getInstance().getAccount();
        // Expects a saved account in the session. Status "1" opens ModifyGestureActivity with
        // TYPE_CANCEL; any other status opens the setup screen. openChangeGesture uses
        // TYPE_MODIFY for the same activity.
        if ("1".equals(account.getGesture_password_status())) {
            Intent intent = new Intent(getActivity(), ModifyGestureActivity.class);
            intent.putExtra(ModifyGestureActivity.GESTURE_TYPE_KEY, ModifyGestureActivity.TYPE_CANCEL);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), SetGesturePwdActivity.class));
        }
    }

    /**
     * Draws the page from what SessionManager already holds. A null account or store leaves that
     * part of the page unchanged, because both show methods skip null.
     */
    private void loadAccount() {
        SessionManager session = SessionManager.getInstance();
        Account account = session.getAccount();
        Store store = session.getStore();
        showAccount(account);
        showStore(store);
    }

    private void showStore(final Store store) {
        // A null store leaves the banner as it is.
        if (store != null) {
            String storeUrl = store.getBanner_pic();

            // 加载专营店图片
            storeImage.setPlaceholder(R.drawable.default_shophoto)
                    .setErrorImage(R.drawable.default_shophoto);
            // A non-empty banner URL is loaded and cropped to fill the view. Otherwise the small
            // default picture is shown scaled to fit inside the view.
            if (StringUtils.isNotEmpty(storeUrl)) {
                storeImage.setImageUrl(store.getBanner_pic());
                storeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                storeImage.setLocalImageRes(R.drawable.default_shopphoto_small);
                storeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The session is read again on each resume, so the switch matches the gesture status the
        // session holds, for example after coming back from a gesture screen.
        Account account = SessionManager.getInstance().getAccount();
        if (account != null) {
            updateGestureState(account.getGesture_password_status());
        }
    }

    @Override
    public void onClick(final View view) {
        // Dispatches by view id; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.img_account_head:
                openAccountInfo();
                break;

            case R.id.rl_change_password:
                openChangePassword();
                break;

            case R.id.switch_gesture_password:
                openGestureSetting();
                break;

            case R.id.rl_change_gesture_password:
                openChangeGesture();
                break;

            case R.id.rl_feedback:
                openFeedback();
                break;

            case R.id.rl_about_store:
                openAbout();
                break;

            case R.id.logout_btn:
                logout();
                break;

            case R.id.ll_choose_store:
                openStoreSelector();
                break;
        }
    }

    private void openStoreSelector() {
        Intent intent = new Intent(getContext(), DWSelectStoreActivity.class);
        getActivity().startActivity(intent);
    }

    private void logout() {
        LogoutDialog logoutDialog = LogoutDialog.getInstance();
        // Shows the dialog returned by LogoutDialog.getInstance in the child fragment manager,
        // with an empty tag.
        logoutDialog.show(this.getChildFragmentManager(), "");
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handler can change views
     * directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NumberBean event) {
        // Events are checked by subclass and the first match wins. A NameBean with a non-empty
        // name uses that name as the head image URL, a DescriptionBean replaces the name text, and
        // a TimerBean redraws the store banner from the session. Any other NumberBean is ignored.
        if (event instanceof NameBean) {
            NameBean bean = (NameBean) event;

            if (StringUtils.isNotEmpty(bean.getName())) {
                showHeadImage(bean.getName());
            }
        } else if (event instanceof DescriptionBean) {
            DescriptionBean bean = (DescriptionBean) event;

            nameText.setText(bean.getDescription());
        } else if (event instanceof TimerBean) {
            SessionManager session = SessionManager.getInstance();

            // 显示门店
            Store store = session.getStore();
            showStore(store);

        }
    }

    private void openChangePassword() {
        Intent intent = new Intent(getActivity(), ModifyPasswordActivity.class);
        startActivity(intent);
    }

    private void openChangeGesture() {
        Intent intent = new Intent(getActivity(), ModifyGestureActivity.class);
        intent.putExtra(ModifyGestureActivity.GESTURE_TYPE_KEY, ModifyGestureActivity.TYPE_MODIFY);
        startActivity(intent);
    }

    private void openFeedback() {
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    private void openAbout() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void openAccountInfo() {
        Intent intent = new Intent(getActivity(), AccountInfoActivity.class);
        startActivity(intent);
    }


    /**
     * 请求账户基本信息
     */
    private void requestAccountInfo() {
        // Only onResponse acts. A reply with a data object is applied, while errors and replies
        // without data leave the page as it is.
        AccountApi.getInstance().getUserInfo(new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject data) {
                if (data != null) {
                    String code = data.getString("code");

                    JSONObject records = data.getJSONObject("data");
                    if (records != null) {
                        // 处理账户信息
                        applyAccountInfo(records);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * The TitleBean title is read as a gesture status: "1" turns the switch and row on, and any
     * other value turns them off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBean event) {
        updateGestureState(event.getTitle());
    }

    /**
     * Takes the userInfo object inside the reply's data and converts it to an Account for display,
     * then stores that same JSON object in the session.
     */
    private void applyAccountInfo(JSONObject records) {
        JSONObject userInfo = records.getJSONObject("userInfo");

        // 实体化
        Account account = JSON.toJavaObject(userInfo, Account.class);

        // An empty pay type is filled from the pay type the session saved. This fill-in reaches
        // only the displayed Account, because saveAccount below receives the unchanged userInfo
        // JSON.
        if (StringUtils.isEmpty(account.getPay_type())) {
            String type = SessionManager.getInstance().getAccountPayType();
            account.setPay_type(type);
        }

        // 界面更新
        showAccount(account);

        // 保存
        SessionManager.getInstance().saveAccount(userInfo);
    }

    /**
     * A null account leaves every part of the page as it is; otherwise the name, head image, type
     * icon and gesture state are all updated.
     */
    private void showAccount(final Account account) {
        if (account != null) {
            nameText.setText(account.getNickname());
            showHeadImage(account.getHeader_img());
            showUserType(account.getType());
            updateGestureState(account.getGesture_password_status());
        }
    }

    /**
     * Type "3" shows the me_manager icon, "4" the me_stuff icon, and any other non-empty value the
     * me_surpermanager icon. An empty or null type keeps the current icon.
     */
    private void showUserType(final String type) {
        if (StringUtils.isNotEmpty(type)) {
            if ("3".equals(type)) {
                userTypeIcon.setImageResource(R.mipmap.me_manager);
            } else if ("4".equals(type)) {
                userTypeIcon.setImageResource(R.mipmap.me_stuff);
            } else {
                userTypeIcon.setImageResource(R.mipmap.me_surpermanager);
            }
        }
    }

    /**
     * Null and every value other than "1" count as off, which unchecks the switch and hides the
     * change row.
     */
    private void updateGestureState(String status) {
        if ("1".equals(status)) {
            gestureSwitch.setCheckedImmediately(true);
            gestureContainer.setVisibility(View.VISIBLE);
        } else {
            gestureSwitch.setCheckedImmediately(false);
            gestureContainer.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL keeps the current head image. Otherwise the default head picture is shown while
     * the image loads and if loading fails.
     */
    private void showHeadImage(final String url) {
        if (StringUtils.isNotEmpty(url)) {
            headImage.setPlaceholder(R.mipmap.head_pic_default)
                    .setErrorImage(R.mipmap.head_pic_default)
                    .setImageUrl(url);
        }
    }
}
