package com.welvonor.catering;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.config.ApiUrls;
import server.MerchantServer;

/**
 * Base of the app's tests: the server replacement runs on a free loopback port with its seed
 * reloaded before each test, ApiUrls points at it, and the app's singletons start empty.
 * Volley answers on the main looper, so {@link #settle()} idles it until no request is in flight.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String MERCHANT = "10001";
    protected static final String ACCOUNT = "admin";
    protected static final String PASSWORD = "123456";

    protected static MerchantServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = MerchantServer.start(0);
        }
        server.reset();
        ApiUrls.setBaseUrl(server.baseUrl());
        // ButterKnife's click debounce is static and reopened by a task on the main looper, which
        // Robolectric drops between tests: a test ending on a bound click would shut the next one's.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        for (String name : new String[]{"app.net.VolleyHttpClient", "app.session.SessionManager",
                "app.message.CallMessageManager", "app.order.OrderManager", "app.net.LockPatternHelper",
                "api.ApiClient", "api.account.AccountApi", "manager.AppManager"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
    }

    /** Idles the main looper until no Volley request is in flight and nothing more is queued. */
    protected static void settle() {
        waitUntil(() -> pendingRequests() == 0);
    }

    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle()) {
                if (++quiet >= 3) {
                    return;
                }
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    private static int pendingRequests() {
        try {
            Object client = field(Class.forName("app.net.VolleyHttpClient"), null, "instance");
            Object queue = client == null ? null : field(client.getClass(), client, "requestQueue");
            if (queue == null) {
                return 0;
            }
            Collection<?> current = (Collection<?>) field(queue.getClass(), queue, "mCurrentRequests");
            synchronized (current) {
                return current.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Starts a screen as the system would and lets its first requests finish. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen the activity started, checked against the expected class. */
    protected static Intent nextStarted(Activity activity, Class<? extends Activity> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Logs in through the server and keeps the session as the login screen does. */
    protected void loginWithStore(int storeIndex) {
        loginWithStore(ACCOUNT, storeIndex);
    }

    protected void loginWithStore(String account, int storeIndex) {
        com.welvonor.catering.login.activity.DWLoginActivity login =
                launch(com.welvonor.catering.login.activity.DWLoginActivity.class);
        type(login, R.id.merchant_editext, MERCHANT);
        type(login, R.id.account_editext, account);
        type(login, R.id.password_editext, PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        settle();
        Intent select = nextStarted(login, com.welvonor.catering.store.activity.DWSelectStoreActivity.class);
        com.alibaba.fastjson.JSONArray stores = com.alibaba.fastjson.JSON.parseArray(select.getStringExtra("store_list"));
        app.session.SessionManager.getInstance().saveSelectedStore(
                stores.getJSONObject(storeIndex).toJavaObject(com.welvonor.catering.store.model.Store.class));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under the view, in order: what a user reads on the screen. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the visible view under root that shows exactly this text (a dialog's button, a row). */
    protected static void clickText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString()) && root.performClick()) {
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    clickText(((ViewGroup) root).getChildAt(i), text);
                    return;
                } catch (AssertionError notHere) {
                    // look further
                }
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Asks the server through one of the app's own API calls and returns its answer. */
    protected static com.alibaba.fastjson.JSONObject ask(java.util.function.Consumer<api.callback.ResultCallback> call) {
        com.alibaba.fastjson.JSONObject[] answer = new com.alibaba.fastjson.JSONObject[1];
        call.accept(new api.callback.ResultCallback() {
            public void onBegin() { }
            public void onResponse(com.alibaba.fastjson.JSONObject json) { answer[0] = json; }
            public void onError(int status) { }
            public void onEnd() { }
        });
        settle();
        return answer[0];
    }
}
