/*
 * Runs the set, change and cancel flows for the gesture password by swapping a verify fragment and
 * a set fragment in one container. Change and cancel first show the verify fragment. When it
 * reports its last step, change moves to the set fragment and cancel sends status "-1" to the
 * server. Setting a gesture starts two requests at once, one saving the pattern and one turning
 * the status to "1". The screen finishes with RESULT_OK only after both have succeeded, and it
 * also updates the session and posts a TitleBean event.
 */
package com.welvonor.catering.account.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import api.account.AccountApi;
import api.callback.ResultCallback;
import app.bean.TitleBean;
import app.session.SessionManager;
import com.welvonor.catering.base.activity.DWBaseActivity;
import dialog.SetGestureFragment;
import dialog.VerifyGestureFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手势密码
 */
public class ModifyGestureActivity extends DWBaseActivity implements SetGestureFragment.Listener,VerifyGestureFragment.Listener {

    private SetGestureFragment setGestureFragment;

    private VerifyGestureFragment verifyGestureFragment;

    private FragmentManager fragmentManager;

    /**
     * Reassigned for each fragment switch; each transaction is committed once and then replaced.
     */
    private FragmentTransaction fragmentTransaction;

    public static final String GESTURE_TYPE_KEY = "gesture_type";

    /**
     * TYPE_SET goes straight to setup. TYPE_MODIFY verifies the old gesture and then sets a
     * new one. TYPE_CANCEL verifies and then turns the gesture off.
     */
    public static final int TYPE_SET = 0;

    public static final int TYPE_MODIFY = 1;

    public static final int TYPE_CANCEL = 2;

    /**
     * Missing extras leave this at 0, so the screen falls back to TYPE_SET.
     */
    private int gestureType;

    /**
     * 新的手势是否已保存成功
     */
    private boolean newGestureSaved = false;

    /**
     * 手势密码开启状态是否已更新成功
     */
    private boolean gestureStatusUpdated = false;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_modify_gesture);

        setTranslucentStatus(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gestureType = bundle.getInt(GESTURE_TYPE_KEY);
        }

        fragmentManager = getSupportFragmentManager();
        setGestureFragment = new SetGestureFragment();
        verifyGestureFragment = new VerifyGestureFragment();

        switchInitialFragment();
    }

    private void switchInitialFragment(){
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (gestureType){
            case TYPE_SET:
                fragmentTransaction.replace(R.id.ll_fragment_gesture,setGestureFragment);
                break;
            case TYPE_MODIFY:
            case TYPE_CANCEL:
                // Both change and cancel must first prove the current gesture.
                fragmentTransaction.replace(R.id.ll_fragment_gesture,verifyGestureFragment);
                break;
        }
        // A type outside the three constants commits an empty transaction, so no fragment is
        // shown.
        fragmentTransaction.commit();
    }

    /**
     * 验证手势密码
     * @param lastPatternStep true表示是最后一步,false不是最后一步
     */
    @Override
    public void onVerifyStep(boolean lastPatternStep) {
        // Intermediate verify steps and TYPE_SET are ignored; only the last step of change or
        // cancel moves the flow on.
        switch (gestureType){
            case TYPE_MODIFY:
                if (lastPatternStep) {
                    showSetGestureFragment();
                }
                break;
            case TYPE_CANCEL:
                if (lastPatternStep) {
                    cancelGesture();
                }
                break;
        }
    }

    /**
     * 切换到设置手势密码页面
     */
    private void showSetGestureFragment(){
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(verifyGestureFragment);
        fragmentTransaction.replace(R.id.ll_fragment_gesture, setGestureFragment);
        fragmentTransaction.commit();
    }

    /**
     * 取消手势密码
     */
    private void cancelGesture(){
        // "-1" is the status value meaning the gesture is off; "1" turns it on.
        updateGesture("-1");
    }

    private void updateGesture(final String isGestureOpen){
        AccountApi.getInstance().updateGesturePasswordStatus(isGestureOpen, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadingDialog();
                if (jsonObject != null){
                    if ("0".equals(jsonObject.getString("code"))){
                        // The "1" branch only marks its half done; the screen waits for the
                        // save-gesture response too.
                        if ("1".equals(isGestureOpen)) {
                            // 手势密码已开启
                            gestureStatusUpdated = true;
                            finishIfDone();
                        }else{
                            // 取消手势密码
                            runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new TitleBean("-1"));
                                }
                            });

                            // The session is updated, and the event posted off the main thread, so
                            // other screens reflect the gesture being off. This path finishes
                            // without setting a result.
                            SessionManager.getInstance().updateGesturePasswordStatus("-1");
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                // Errors only dismiss loading, so a failed call leaves its flag false and the
                // screen stays open.
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 修改结束
     */
    private void finishIfDone(){
        // The two responses can arrive in either order, so each success handler calls this, and
        // the second one to succeed triggers the finish.
        if (gestureStatusUpdated && newGestureSaved){
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new TitleBean("1"));
                }
            });
            SessionManager.getInstance().updateGesturePasswordStatus("1");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onGestureSet(String gesturePassword) {
        // The two requests are not chained; both start here, and their callbacks join in
        // finishIfDone.
        saveGesture(gesturePassword);
        updateGesture("1");
    }

    /**
     * 设置手势密码
     * @param gesturePassword  手势密码
     */
    private void saveGesture(String gesturePassword){
        AccountApi.getInstance().saveGesturePassword(gesturePassword, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadingDialog();
                if (jsonObject != null){
                    if ("0".equals(jsonObject.getString("code"))){
                        // 新的手势保存成功
                        newGestureSaved = true;
                        finishIfDone();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }
}
