/*
 * Login screen for a merchant-account-password sign-in, followed by choosing a store. login
 * validates the fields and calls AccountApi. On code "0" it stores the token and user session,
 * remembers the merchant and account for initData to prefill, and then runs loadStoreInfo.
 * loadStoreInfo saves the merchant info and branches on the size of the store list: one store is
 * saved as the selection and opens the main frame, and more than one opens the store picker with
 * the list. An enabled FlagBean event runs loadStoreInfo without a login request. The
 * forget-password link first runs checkBindPhone, which opens ModifyPasswordActivity.
 */
package com.welvonor.catering.login.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.account.activity.ModifyPasswordActivity;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.store.activity.DWSelectStoreActivity;
import com.welvonor.catering.store.model.Store;

import api.account.AccountApi;
import app.bean.FlagBean;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.session.SessionManager;
import api.ApiClient;
import app.net.LogUtil;
import app.net.Logger;
import app.net.Prefs;
import app.net.StringUtils;
import app.net.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class DWLoginActivity extends DWBaseActivity {

    // log tag
    private static final String TAG = DWLoginActivity.class.getSimpleName();

    /**
     * Also acts as a guard against repeat requests: login returns early while this button is
     * disabled.
     */
    private Button loginButton;
    private ClearEditText merchantEditText;
    private ClearEditText accountEditText;
    private AppCompatEditText passwordEditText;
    private ImageButton showPasswordButton;
    private TextView forgetPasswordView;
    private ImageView indicatorView;
    /**
     * Set by loadStoreInfo and read by goToSelectStore, so it must be assigned before that screen
     * is opened.
     */
    private JSONArray shopList;
    /**
     * Starts false, so the password is masked; togglePasswordVisibility and refreshPasswordIcon
     * both read it.
     */
    private boolean passwordVisible;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.show_password_imgbtn:// 显示或隐藏密码
                togglePasswordVisibility();
                break;
            case R.id.login_btn:// 登录
                login();
                break;
            case R.id.forget_password_textview:// 忘记密码
                checkBindPhone();
                break;
        }
    }

    /**
     * Runs on the main thread and loads stores directly, so the session must already be set up by
     * whoever posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagBean flagBean) {
        Logger.log(TAG, "onEvent start ...");
        if (flagBean != null && flagBean.isEnabled()) {
            loadStoreInfo();
        }
    }

    @Override
    public void initHelper() {

        setContentView(R.layout.activity_login);

        getSwipeBackLayout().setEnableGesture(false);

        merchantEditText = (ClearEditText) findViewById(R.id.merchant_editext);
        accountEditText = (ClearEditText) findViewById(R.id.account_editext);
        passwordEditText = (AppCompatEditText) findViewById(R.id.password_editext);
        // The keyboard's Done action starts the same login as the button and consumes the event;
        // other actions return false and fall through.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return true;
                }
                return false;
            }
        });

        loginButton = (Button) findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);

        forgetPasswordView = (TextView) findViewById(R.id.forget_password_textview);
        forgetPasswordView.setOnClickListener(this);

        showPasswordButton = (ImageButton) findViewById(R.id.show_password_imgbtn);
        showPasswordButton.setOnClickListener(this);

        indicatorView = (ImageView) findViewById(R.id.indicatorImgView);
    }

    @Override
    public void initData() {
        // Needs showPasswordButton, so initHelper must have run before this.
        refreshPasswordIcon();
        //取出上次使用的商户号、账号
        String lastMerchant = Prefs.getString("lastMerchant", "");
        String lastAccount = Prefs.getString("lastAccount", "");
        Logger.log(TAG, "lastMerchant : " + lastMerchant + " lastAccount : " + lastAccount);
        // Prefills only when both values were saved; if either is empty, both fields stay blank.
        if (StringUtils.isNotEmpty(lastMerchant) && StringUtils.isNotEmpty(lastAccount)) {
            merchantEditText.setText(lastMerchant);
            accountEditText.setText(lastAccount);
        }
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }

    /**
     * 刷新图标
     */
    private void refreshPasswordIcon() {
        // Visible password shows the et_pwd_close image, and a masked password shows et_pwd_open.
        if (passwordVisible) {
            showPasswordButton.setImageDrawable(getResources().getDrawable(R.mipmap.et_pwd_close));
        } else {
            showPasswordButton.setImageDrawable(getResources().getDrawable(R.mipmap.et_pwd_open));
        }
    }

    /**
     * 登录
     */
    private void login() {
        // 按钮已经处于禁用状态，返回
        if (!loginButton.isEnabled()) {
            return;
        }

        // 商户号验证
        String merchant = merchantEditText.getText().toString();
        // Checks run in order and the first failure stops with a toast; the merchant and account
        // fields also shake.
        if (StringUtils.isEmpty(merchant)) {
            ToastUtil.show(this, "商户号不能为空.");
            merchantEditText.shake();
            return;
        }

        // 账户验证
        String account = accountEditText.getText().toString();
        if (StringUtils.isEmpty(account)) {
            ToastUtil.show(this, "帐号不能为空.");
            accountEditText.shake();
            return;
        }

        // 密码验证
        String password = passwordEditText.getText().toString();
        if (StringUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码不能为空.");
            return;
        }
        // For example, a 5-character password is stopped here with the range message and no
        // request is sent.
        if (password.length() < 6) {
            ToastUtil.show(this, "密码位数6~20位.");
            return;
        }

        //网络请求
        loginButton.setEnabled(false);
        // The button was disabled just before this call, so taps during the request hit the guard;
        // onEnd enables it again whatever the outcome.
        AccountApi.getInstance().login(merchant, account, password, new ResultCallback() {
            @Override
            public void onBegin() {
                showLoading();
            }

            @Override
            public void onEnd() {
                hideLoading();
                loginButton.setEnabled(true);
            }

            @Override
            public void onError(int errorCode) {
                Logger.log(TAG, "login failed.");
                // The toast text is looked up in ErrorMessages by the numeric error code.
                ToastUtil.show(DWLoginActivity.this, ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onResponse(JSONObject response) {
                Logger.log(TAG, "login success.");
                if (response != null) {
                    String code = response.getString("code");
                    String msg = response.getString("msg");
                    Logger.log(TAG, "code:" + code + " msg:" + msg);
                    // Only code "0" counts as success. Any other code shows the server's msg, and
                    // a null response shows nothing.
                    if ("0".equals(code)) {
                        JSONObject data = response.getJSONObject("data");
                        if (data != null) {
                            String token = data.getString("token");
                            if (StringUtils.isNotEmpty(token)) {
                                // An empty token leaves any previously stored token in Prefs
                                // untouched.
                                Prefs.putString("token", token);
                            }
                            JSONObject user = data.getJSONObject("user");
                            // The user object is stored whole, and its pay_type and version are
                            // also kept separately in the session.
                            SessionManager.getInstance().saveAccount(user);
                            SessionManager.getInstance().setAccountPayType(user.getString("pay_type"));
                            SessionManager.getInstance().setAccountVersion(user.getString("version"));

                            //保存商家、账号信息
                            Prefs.putString("lastMerchant", merchant);
                            // Written only after a successful login; initData reads these keys on
                            // the next launch.
                            Prefs.putString("lastAccount", account);

                            //加载店铺信息
                            loadStoreInfo();
                        }
                    } else {
                        ToastUtil.show(DWLoginActivity.this, msg);
                    }
                }
            }
        });
    }

    /**
     * 检查绑定手机号
     */
    private void checkBindPhone() {
        // 商户号验证
        String merchant = merchantEditText.getText().toString();
        if (StringUtils.isEmpty(merchant)) {
            ToastUtil.show(this, "商户号不能为空.");
            merchantEditText.shake();
            return;
        }

        // 账户验证
        String account = accountEditText.getText().toString();
        if (StringUtils.isEmpty(account)) {
            ToastUtil.show(this, "帐号不能为空.");
            accountEditText.shake();
            return;
        }

        // Uses the default loading dialog rather than the button's indicator, so the login button
        // stays enabled.
        AccountApi.getInstance().checkBindPhone(merchant, account, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(int errorCode) {
                ToastUtil.show(DWLoginActivity.this, ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onResponse(JSONObject response) {
                Logger.log(TAG, "checkBindPhone onSuccess ...");
                if (response == null) {
                    dismissLoadingDialog();
                } else {
                    String code = response.getString("code");
                    String err = response.getString("err");
                    String msg = response.getString("msg");
                    Logger.log(TAG, "code:" + code + " msg:" + msg);
                    // The decision rests on the err field, not on code: a non-empty err shows msg
                    // and stays on this screen, otherwise the password screen opens.
                    if (StringUtils.isNotEmpty(err)) {
                        ToastUtil.show(DWLoginActivity.this, msg);
                    } else {
                        goToModifyPassword(merchant, account);
                    }
                }
            }
        });
    }

    /**
     * 显示或隐藏密码
     */
    private void togglePasswordVisibility() {
        // The branch reads the old flag; the flag is flipped afterwards so that
        // refreshPasswordIcon sees the new state.
        if (!passwordVisible) {//显示密码
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {//隐藏密码
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordVisible = !passwordVisible;
        // Requests a redraw so the new transformation shows at once.
        passwordEditText.postInvalidate();
        refreshPasswordIcon();
    }

    /**
     * 初始化门店信息
     * 获取门店信息成功后跳转主界面
     */
    private void loadStoreInfo() {
        Logger.log(TAG, "getStoreInfo start ...");
        // No loading state is started here; when called from login, the indicator started there is
        // still showing.
        ApiClient.getInstance().getStoreList(new ResultCallback() {
            @Override
            public void onBegin() {
                Logger.log(TAG, "loadStoreInfo onStart ...");
            }

            @Override
            public void onEnd() {
                Logger.log(TAG, "loadStoreInfo onStop ...");
                hideLoading();
            }

            @Override
            public void onError(int errorCode) {
                Logger.log(TAG, "loadStoreInfo onFail errorCode : " + errorCode);
                ToastUtil.show(DWLoginActivity.this, ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onResponse(JSONObject response) {
                Logger.log(TAG, "loadStoreInfo onSuccess ...");
                // A null response or missing data hides the loading state and leaves the user on
                // the login screen.
                if (response == null) {
                    hideLoading();
                } else {
                    String code = response.getString("code");
                    String msg = response.getString("msg");
                    Logger.log(TAG, "code:" + code + " msg:" + msg);
                    JSONObject data = response.getJSONObject("data");
                    if (data == null) {
                        hideLoading();
                    } else {

                        //save merchant msg
                        JSONObject merchantJson = data.getJSONObject("sellerInfo");
                        // Merchant info is saved before the store list is checked, so it is stored
                        // even when the account has no stores.
                        boolean saved = SessionManager.getInstance().saveMerchant(merchantJson);
                        Logger.log(TAG, "save merchant is " + saved);

                        //save store list
                        shopList = data.getJSONArray("shopList");
                        // An empty or missing list shows a toast and returns, so no navigation
                        // happens.
                        if (shopList == null || shopList.size() == 0) {
                            ToastUtil.show(DWLoginActivity.this, "账号未绑定门店");
                            return;
                        }

                        int size = shopList.size();
                        // With one store, the conversion is attempted and any exception is logged;
                        // the finally block opens the main frame in either case.
                        if (size == 1) {// 只有一个门店
                            JSONObject store = (JSONObject) shopList.get(0);
                            try {
                                Store selectedStore = JSON.toJavaObject(store, Store.class);
                                SessionManager.getInstance().saveSelectedStore(selectedStore);//保存默认选中
                            } catch (Exception e) {
                                LogUtil.logException(e);
                            } finally {
                                goToFramework();
                            }
                        }

                        // A list of two or more stores goes to the selection screen; a single
                        // store was already handled above.
                        if (size > 1 || size == 0) {// 门店数量大于1，或者门店数量等于0
                            goToSelectStore();
                        }
                    }
                }
            }
        });
    }

    /**
     * 直接跳转到主页
     */
    private void goToFramework() {
        startActivity(new Intent(this, DWFrameworkActivity.class));
        // Finishing removes the login screen, so Back from the main frame does not return here.
        finish();
    }

    /**
     * 选择门店
     */
    private void goToSelectStore() {
        Intent intent = new Intent(this, DWSelectStoreActivity.class);
        Bundle bundle = new Bundle();
        // The whole store list travels as a JSON string under the key store_list.
        bundle.putString("store_list", shopList.toJSONString());
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 修改登录密码
     */
    private void goToModifyPassword(String merchant, String account) {
        Intent intent = new Intent(this, ModifyPasswordActivity.class);
        intent.putExtra("merchant", merchant);
        intent.putExtra("account", account);
        // The login screen is not finished here, so leaving the password screen returns to it.
        startActivity(intent);
    }

    /**
     * 加载动画
     */
    private void showLoading() {
        // The button's text is cleared while the indicator animates; the cast requires
        // indicatorView's background to be an AnimationDrawable.
        loginButton.setEnabled(false);
        loginButton.setText("");
        indicatorView.setVisibility(View.VISIBLE);
        AnimationDrawable anim = (AnimationDrawable) indicatorView.getBackground();
        anim.start();
    }

    /**
     * 停止动画
     */
    private void hideLoading() {
        // Restores the enabled state and the login label, and stops the indicator animation.
        loginButton.setEnabled(true);
        loginButton.setText("登录");
        indicatorView.setVisibility(View.INVISIBLE);
        AnimationDrawable anim = (AnimationDrawable) indicatorView.getBackground();
        anim.stop();
    }
}
