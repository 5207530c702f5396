/*
 * Covers the start of the app against the stub MerchantServer. It checks splash routing, the login
 * form's own checks, the store list after login, a session rebuilt after
 * SessionManager.clearInstance, a token the server stops accepting, an unreachable server and a
 * password reset by phone. submit logs in with the seeded account and, when a next screen is
 * expected, returns the intent that was started. The store-count test runs its own server on a
 * trimmed copy of stubs/server/seed.json.
 */
package com.welvonor.catering.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.DWSplashActivity;
import com.welvonor.catering.R;
import com.welvonor.catering.account.activity.ModifyPasswordActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.login.activity.DWLoginActivity;
import com.welvonor.catering.store.activity.DWSelectStoreActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.config.ApiUrls;
import app.session.SessionManager;
import server.MerchantServer;

/** The launcher and login, with the store list that follows it and forgotten passwords. */
public class StartLoginTest extends AppTestCase {

    @Test
    public void loginPicksStoreAndSessionSurvivesRestart() {
        // Without a session, the splash screen opens login.
        DWSplashActivity splash = launch(DWSplashActivity.class);
        DWLoginActivity login = launch(DWLoginActivity.class, nextStarted(splash, DWLoginActivity.class));
        DWSelectStoreActivity select = launch(DWSelectStoreActivity.class, submit(login, PASSWORD, DWSelectStoreActivity.class));
        String shown = texts(select);
        // The store list shows each group heading followed by its stores, in this order.
        assertTrue(shown, shown.contains("杭州\n味来餐厅(西湖店)\n上海\n总店\n味来餐厅(人民广场店)"));
        // Picking a store opens the main screen and closes the list.
        Screens.click(select, "味来餐厅(人民广场店)");
        nextStarted(select, DWFrameworkActivity.class);
        assertTrue(select.isFinishing());
        // the app starts again: a new process keeps only what was saved
        SessionManager.clearInstance();
        splash = launch(DWSplashActivity.class);
        nextStarted(splash, DWFrameworkActivity.class);
        // The chosen store's id and the account's nickname come back from what was saved.
        assertEquals("S10001A", SessionManager.getInstance().getShopIdStr());
        assertEquals("张老板", SessionManager.getInstance().getAccount().getNickname());
    }

    @Test
    public void splashAsksForLoginUntilAStoreIsPickedAndAfterTheTokenIsRefused() {
        DWLoginActivity login = launch(DWLoginActivity.class);
        // Login succeeds here but stops on the store list.
        submit(login, PASSWORD, DWSelectStoreActivity.class);
        // the app is closed on the store list: logged in, but with no store yet
        SessionManager.clearInstance();
        // A login without a chosen store still sends the splash screen to login, which refills the
        // merchant and account fields from the saved values.
        login = launch(DWLoginActivity.class, nextStarted(launch(DWSplashActivity.class), DWLoginActivity.class));
        assertEquals(MERCHANT, text(login, R.id.merchant_editext));
        assertEquals(ACCOUNT, text(login, R.id.account_editext));
        loginWithStore(1);
        // the server forgets the token: the main screen's first calls send the user to login
        server.reset();
        DWFrameworkActivity main = launch(DWFrameworkActivity.class, nextStarted(launch(DWSplashActivity.class), DWFrameworkActivity.class));
        // The main screen sends the user to login, finishes itself and clears the session.
        nextStarted(main, DWLoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void fieldsAreCheckedBeforeTheServerRefusesAWrongPassword() {
        DWLoginActivity login = launch(DWLoginActivity.class);
        Button button = login.findViewById(R.id.login_btn);
        // Each row holds merchant, account, password and the expected toast; the last password has
        // 5 characters, one under the minimum of 6.
        String[][] cases = {{"", ACCOUNT, PASSWORD, "商户号不能为空."}, {MERCHANT, "", PASSWORD, "帐号不能为空."},
                {MERCHANT, ACCOUNT, "", "密码不能为空."}, {MERCHANT, ACCOUNT, "12345", "密码位数6~20位."}};
        for (String[] fields : cases) {
            type(login, R.id.merchant_editext, fields[0]);
            type(login, R.id.account_editext, fields[1]);
            type(login, R.id.password_editext, fields[2]);
            button.performClick();
            // refused on the spot: no request started, so the button never went busy
            assertTrue(button.isEnabled());
            settle();
            assertEquals(fields[3], toast());
        }
        // A well-formed but wrong password does reach the server, and afterwards the button is
        // restored to its idle text and state.
        submit(login, "654321", null);
        assertEquals("账号或密码错误", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("登录", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void storeCountDecidesTheScreenAfterLogin() throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8));
        JSONArray stores = seed.getJSONArray("stores");
        // Each pass drops the last store from the seed; kept is the number of stores this pass
        // expects to be left.
        for (int kept = 1; kept >= 0; kept--) {
            stores.remove(stores.size() - 1);
            File file = File.createTempFile("seed", ".json");
            Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
            // A second server is started on the trimmed seed, and the app's API is pointed at it
            // for this pass.
            MerchantServer other = MerchantServer.start(0, file.getPath());
            try {
                ApiUrls.setBaseUrl(other.baseUrl());
                DWLoginActivity login = launch(DWLoginActivity.class);
                if (kept == 1) {
                    // With a single store, login skips the list and opens the main screen with
                    // that store.
                    submit(login, PASSWORD, DWFrameworkActivity.class);
                    assertEquals("S10001A", SessionManager.getInstance().getShopIdStr());
                    assertTrue(login.isFinishing());
                } else {
                    // The session from the previous pass is cleared so that the not-logged-in
                    // check below reflects this login alone.
                    SessionManager.getInstance().clearSession();
                    submit(login, PASSWORD, null);
                    assertEquals("账号未绑定门店", toast());
                    assertNull(shadowOf(login).getNextStartedActivity());
                    assertFalse(SessionManager.getInstance().isLoggedIn());
                }
            } finally {
                // Runs even when an assertion fails, so the extra server never outlives the pass
                // and the temp file is removed.
                other.stop();
                file.delete();
            }
        }
    }

    @Test
    public void forgottenPasswordIsResetByTheBoundPhone() {
        DWLoginActivity login = launch(DWLoginActivity.class);
        type(login, R.id.merchant_editext, MERCHANT);
        // An unknown account is refused by the server before the reset screen opens.
        type(login, R.id.account_editext, "nobody");
        login.findViewById(R.id.forget_password_textview).performClick();
        settle();
        assertEquals("账号不存在", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.account_editext, ACCOUNT);
        login.findViewById(R.id.forget_password_textview).performClick();
        settle();
        ModifyPasswordActivity reset = launch(ModifyPasswordActivity.class, nextStarted(login, ModifyPasswordActivity.class));
        type(reset, R.id.edt_phone, "13800000009");
        reset.findViewById(R.id.btn_get_code).performClick();
        settle();
        // A phone number that differs from the account's bound number is refused before any code
        // is sent.
        assertEquals("手机号与账号绑定的手机号不一致", toast());
        type(reset, R.id.edt_phone, "13800000001");
        reset.findViewById(R.id.btn_get_code).performClick();
        settle();
        // Once the code is sent, the button is hidden while the resend countdown is shown.
        assertEquals(View.GONE, reset.findViewById(R.id.btn_get_code).getVisibility());
        assertTrue(texts(reset), texts(reset).contains("秒后重发"));
        // The code and the new password are submitted together, and the login below proves the
        // server accepted the new password.
        type(reset, R.id.edt_code, "8888");
        type(reset, R.id.edt_new_password, "654321");
        reset.findViewById(R.id.btn_modify_password).performClick();
        settle();
        assertTrue(reset.isFinishing());
        // the server now holds the new password
        submit(launch(DWLoginActivity.class), "654321", DWSelectStoreActivity.class);
    }

    /** Fills the login form with the seeded merchant and account and taps login. */
    private static Intent submit(DWLoginActivity login, String password, Class<? extends android.app.Activity> next) {
        // Always uses the seeded ACCOUNT; a null next means the caller expects to stay on the
        // login screen.
        submitLogin(login, ACCOUNT, password);
        return next == null ? null : nextStarted(login, next);
    }

    @Test
    public void loginThatCannotReachTheServerSaysSo() {
        DWLoginActivity login = launch(DWLoginActivity.class);
        // Points the app at port 1 on loopback, so the request fails to connect and the
        // network-error toast is expected.
        ApiUrls.setBaseUrl("http://127.0.0.1:1/");
        submit(login, PASSWORD, null);
        assertEquals("网络异常，请稍后重试", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void typingInALoginFieldReportsTheChangeOnce() {
        DWLoginActivity login = launch(DWLoginActivity.class);
        ClearEditText merchant = login.findViewById(R.id.merchant_editext);
        // The field is cleared before the listener is attached, so that change is not heard.
        merchant.setText("");
        List<String> heard = new ArrayList<>();
        merchant.setListener(new ClearEditText.TextChangeListener() {
            public void onChanged(CharSequence s, int start, int count, int after) { heard.add("on " + s); }
            public void onBeforeChanged(CharSequence s, int start, int count, int after) { heard.add("before " + s); }
            public void onAfterChanged(Editable s) { heard.add("after " + s); }
        });
        merchant.getText().append("1");
        // One append reports exactly one triple; the before call still sees the old empty text.
        assertEquals(Arrays.asList("before ", "on 1", "after 1"), heard);
    }
}
