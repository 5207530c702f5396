/*
 * Unlock screen that checks a drawn gesture with the server before letting the user continue. Each
 * failed gesture is counted. Five failures lead to a lockout notice the first time and straight to
 * a login-password dialog after that. A correct login password opens the gesture setup screen.
 * Five wrong login passwords force a password change, then gesture setup. fromLauncher records
 * whether the screen was opened at app start; it decides whether success opens the main screen and
 * whether Back may leave.
 */
package com.welvonor.catering.account.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import api.account.AccountApi;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.session.SessionManager;
import app.net.ToastUtil;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.base.fragment.ResultDialogFragment;
import com.welvonor.catering.common.model.Account;
import com.welvonor.catering.common.view.DialogHelper;
import com.welvonor.catering.common.view.LockPatternView;
import dialog.DialogButtonListener;
import com.welvonor.catering.login.activity.DWLoginActivity;
import ui.dialog.VerifyPasswordDialog;

import manager.AppManager;

import java.util.List;

/**
 * Implements ResultDialogFragment.ResultCallback to receive the password typed into the verify
 * dialog, and OnPatternListener to receive finished gestures.
 */
public class LockPatternActivity extends DWBaseActivity implements
        ResultDialogFragment.ResultCallback, LockPatternView.OnPatternListener {

    private LockPatternView lockPatternView;

    private VerifyPasswordDialog verifyPasswordDialog;

    private TextView passwordTipsView;

    /**
     * Request codes for the two child screens; onActivityResult uses them to tell which screen
     * returned.
     */
    private static final int REQUEST_MODIFY_GESTURE = 1001;

    private static final int REQUEST_MODIFY_PASSWORD = 1002;

    private Vibrator vibrator;

    private Animation shakeAnimation;

    /**
     * 手势密码连续错误次数
     */
    private int gestureErrorCount = 1;

    /**
     * 登录密码连续错误次数
     */
    private int passwordErrorCount = 0;

    private TextView nicknameView;

    private TextView accountNumView;

    private boolean fromLauncher = false;

    /**
     * Only the first lockout shows the explanatory dialog; later lockouts open the password dialog
     * directly.
     */
    private boolean firstLockout = true;


    @Override
    public void initViews() {
        setContentView(R.layout.activity_lock_pattern);
        setTranslucentStatus(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            fromLauncher = bundle.getBoolean("is_from_launcher",false);
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        lockPatternView = (LockPatternView) findViewById(R.id.view_lock_pattern);
        passwordTipsView = (TextView) findViewById(R.id.text_password_tips);
        nicknameView = (TextView) findViewById(R.id.txt_nickname);
        accountNumView = (TextView) findViewById(R.id.txt_account_num);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);

        lockPatternView.setOnPatternListener(this);

        showAccountInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When an existing instance is reused, the launcher flag is refreshed from the new intent.
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                fromLauncher = bundle.getBoolean("is_from_launcher",false);
            }
        }
    }

    /**
     * 显示登录账号的信息
     */
    private void showAccountInfo(){
        Account accountInfo = SessionManager.getInstance().getAccount();
        if (accountInfo != null){
            nicknameView.setText(accountInfo.getNickname());
            accountNumView.setText(accountInfo.getSeller_account());
        }

    }


    @Override
    public void onPatternProgress(int progress) {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {

        verifyPattern(pattern);
        // The cells are cleared as soon as the gesture is sent; the server answer arrives later
        // through the callback.
        lockPatternView.clearPattern();
    }

    /**
     * 验证手势密码
     * @param pattern
     */
    private void verifyPattern(List<LockPatternView.Cell> pattern){
        String gesturePassword = LockPatternView.patternToString(pattern);

        loginWithGesture(gesturePassword);
    }

    /**
     * 使用手势解锁
     * @param gesturePassword
     */
    private void loginWithGesture(String gesturePassword){
        AccountApi.getInstance().checkGesturePassword(gesturePassword, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadingDialog();
                if (jsonObject != null) {
                    String code = jsonObject.getString("code");
                    // code is read as a String and compared with "0", so a missing code counts as
                    // a failure.
                    if ("0".equals(code)) {
                        // 校验成功
                        AccountApi.getInstance().resetErrorCount();
                        // The screen finishes before the main screen opens, so the lock screen is
                        // not left underneath it.
                        finish();
                        if (fromLauncher) {
                            gotoMain();
                        }
                    } else {
                        onGestureFailed();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissLoadingDialog();
                ToastUtil.show(LockPatternActivity.this,ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 显示忘记密码的弹窗
     */
    private void showForgetPasswordDialog(){
        verifyPasswordDialog = VerifyPasswordDialog.newInstance();
        verifyPasswordDialog.show(getSupportFragmentManager(),"");
    }

    /**
     * 跳转到首页
     */
    private void gotoMain(){
        // Used only when the lock screen was opened at launch. Otherwise closing this screen
        // returns to whatever it covered.
        startActivity(new Intent(this, DWFrameworkActivity.class));
    }

    /**
     * 使用手势登录失败
     */
    private void onGestureFailed(){
        if (gestureErrorCount < 5){
            showErrorTip("手势密码错误,可以再试" + (5 - gestureErrorCount) + "次");
            // The tip is built from the current count before incrementing, which gives the 4, 3,
            // 2, 1 sequence.
            gestureErrorCount++;
        }else{
            showErrorTip("连续错误超过5次");
            if (firstLockout){
                // 第一次连续5次密码错误,不显示验证密码弹窗
                showLockoutDialog();
                firstLockout = false;
            }else {
                // 验证等登录密码
                showForgetPasswordDialog();
            }
        }
    }

    /**
     * 连续5次密码错误弹窗提示
     */
    private void showLockoutDialog(){
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showDialog(this, "", null, null, "连续5次解锁失败，请验证登录密码", null, new DialogButtonListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                dialog.dismiss();
                // The password dialog opens only after the lockout notice is dismissed.
                showForgetPasswordDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back works only when opened from the launcher; otherwise it is swallowed and the user
        // must unlock or change account.
        if (fromLauncher) {
            super.onBackPressed();
        } else {
            return;
        }
    }

    /**
     * 提示文本显示为错误样式
     *
     * @param hint
     */
    private void showErrorTip(String hint) {
        passwordTipsView.setText(hint);
        passwordTipsView.setTextColor(Color.RED);
        passwordTipsView.startAnimation(shakeAnimation);
        // Red text, a shake animation and a 300 ms vibration together mark the failure.
        vibrator.vibrate(300);
    }

    /**
     * 切换登录账号
     * @param v
     */
    public void changeAccount(View v){
        if (fromLauncher){
            // From the launcher the session is cleared and the login screen opened. Otherwise
            // AppManager closes every activity, and this screen also finishes itself below.
            SessionManager.getInstance().clearSession();
            startActivity(new Intent(this, DWLoginActivity.class));
        }else {
            AppManager.getInstance().finishAll();
        }

        finish();
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(View v){
        showForgetPasswordDialog();
    }

    @Override
    public void onResult(ResultDialogFragment dialogFragment, int requestCode, Object result) {
        switch (requestCode){
            // Request code 1 carries the login password typed in the verify dialog as a String; a
            // null result is ignored.
            case 1:
                if (result != null) {
                    verifyLoginPwd((String) result);
                }
                break;
        }
    }

    /**
     * 验证登录密码
     * @param loginPwd
     */
    private void verifyLoginPwd(String loginPwd){
        AccountApi.getInstance().verifyLoginPwd(loginPwd, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadingDialog();
                if (jsonObject != null){
                    handleLoginResult(jsonObject);
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissLoadingDialog();
                ToastUtil.show(LockPatternActivity.this,ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void handleLoginResult(JSONObject data){
        String code = data.getString("code");
        String msg = data.getString("msg");
        String err = data.getString("err");
        // code "0" means the password was correct. Otherwise err "200015" is treated as a wrong
        // password, and any other failure just shows the server's msg.
        if ("0".equals(code)){
            // 登录密码验证成功
            if (verifyPasswordDialog != null){
                // The dialog may still be showing, so it is closed before moving to gesture setup.
                verifyPasswordDialog.dismiss();
            }

            gotoModifyGesture();
        } else if ("200015".equals(err)){
            // 登录密码错误
            onPasswordFailed();
        } else{
            ToastUtil.show(LockPatternActivity.this,msg);
        }
    }

    /**
     * 验证登录密码失败
     */
    private void onPasswordFailed(){
        // If AccountApi already reports five or more errors, the user goes straight to changing
        // the password and this screen's counter is not touched.
        if (AccountApi.getInstance().getErrorCount() >= 5){
            // 登录密码错误次数已达5次,需要修改登录密码
            gotoModifyPassword();
        }else {
            passwordErrorCount++;
            // The fifth wrong entry saves the count and shows the lockout dialog; entries 1 to 4
            // show 4 to 1 tries left.
            if (passwordErrorCount >= 5) {
                // 密码错误超过5次，需要跳转到修改密码页面
                AccountApi.getInstance().saveErrorCount(passwordErrorCount);
                showPasswordLockoutDialog();
            } else {
                ToastUtil.show(LockPatternActivity.this, "登录密码错误，可以再试" + (5 - passwordErrorCount) + "次");
            }
        }
    }

    /**
     * 显示密码多次错误对话框
     */
    private void showPasswordLockoutDialog(){
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showMessage(this, "登录密码多次错误，请修改登录密码", new DialogButtonListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                dialog.dismiss();
                gotoModifyPassword();
            }
        });
    }

    /**
     * 跳转到修改登录密码页面
     */
    private void gotoModifyPassword(){
        startActivityForResult(new Intent(this,ModifyPasswordActivity.class),REQUEST_MODIFY_PASSWORD);
    }

    /**
     * 跳转到手势密码页面
     */
    private void gotoModifyGesture(){
        Intent intent = new Intent(this,ModifyGestureActivity.class);
        // TYPE_SET opens the setup step directly, skipping verification of the old gesture that
        // the password check has replaced.
        intent.putExtra(ModifyGestureActivity.GESTURE_TYPE_KEY,ModifyGestureActivity.TYPE_SET);
        startActivityForResult(intent,REQUEST_MODIFY_GESTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case REQUEST_MODIFY_GESTURE:
                // A new gesture counts as an unlock; any result other than RESULT_OK leaves the
                // lock screen in place.
                if (RESULT_OK == resultCode){
                    if (fromLauncher){
                        gotoMain();
                    }

                    finish();
                }
                break;
            case REQUEST_MODIFY_PASSWORD:
                if (RESULT_OK == resultCode){
                    // 重置错误次数
                    AccountApi.getInstance().resetErrorCount();
                    gotoModifyGesture();
                }
                break;
        }
    }
}
