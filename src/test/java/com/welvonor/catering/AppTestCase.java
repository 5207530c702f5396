/*
 * Base class for the Robolectric tests. Before each test it makes sure the MerchantServer is
 * running, resets it, points ApiUrls at it, reopens the click debounce and clears the app's
 * singletons by reflection. launch builds activities and records their controllers, which the
 * After step tears down. settle and waitUntil poll the main looper until Volley is quiet. The
 * remaining helpers read and tap the view tree, log in through the real login screen and call the
 * API directly.
 */
package com.welvonor.catering;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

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

    /**
     * Values that submitLogin and loginWithStore type into the login form.
     */
    protected static final String MERCHANT = "10001";
    protected static final String ACCOUNT = "admin";
    protected static final String PASSWORD = "123456";

    /**
     * Static, so the server started by the first test keeps serving the tests that follow; after
     * that it is only reset.
     */
    protected static MerchantServer server;
    /**
     * Only the activities launched during the current test; closeScreens tears each of them down.
     */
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
        reopenClickDebounce();
        // Each listed class must declare a static field named instance. Setting it to null makes
        // the next getInstance build a fresh object, as AppManager's does. A missing class or
        // field fails the setup.
        for (String name : new String[]{"app.net.VolleyHttpClient", "app.session.SessionManager",
                "app.message.CallMessageManager", "app.order.OrderManager", "app.net.LockPatternHelper",
                "api.ApiClient", "api.account.AccountApi", "manager.AppManager"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the step while the server is out of reach. */
    protected static void offline(Runnable step) {
        // The base URL is swapped in and then restored in finally, so a failing step still leaves
        // later code talking to the server.
        String base = ApiUrls.BASE_URL;
        ApiUrls.setBaseUrl("http://127.0.0.1:1/");
        try {
            step.run();
        } finally {
            ApiUrls.setBaseUrl(base);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            try {
                // A controller whose activity the test already finished can throw here, which the
                // catch ignores; the remaining controllers are still torn down.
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
        // A ten-second deadline, after which the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end) {
            // Volley's network threads post their answers to the main looper, so each round first
            // runs whatever they have posted so far.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle()) {
                // The condition and an idle looper must hold for three rounds in a row, with 15 ms
                // of sleep between rounds, because a request can still post work just after a
                // quiet check. For example, the pattern true, true, false, true, true, true
                // returns only on the sixth round.
                if (++quiet >= 3) {
                    return;
                }
            } else {
                quiet = 0;
            }
            try {
                // The sleep gives the background threads time to finish and post their answers.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    private static int pendingRequests() {
        try {
            // A null client, as after the reset in startServer, or a missing queue counts as no
            // pending request.
            Object client = field(Class.forName("app.net.VolleyHttpClient"), null, "instance");
            Object queue = client == null ? null : field(client.getClass(), client, "requestQueue");
            if (queue == null) {
                return 0;
            }
            // Volley's RequestQueue keeps each request in mCurrentRequests from add until finish;
            // the lock matches the one the queue itself takes around that set.
            Collection<?> current = (Collection<?>) field(queue.getClass(), queue, "mCurrentRequests");
            synchronized (current) {
                return current.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getDeclaredField looks only at this exact class and not its superclasses; target is null for
     * static fields.
     */
    protected static Object field(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Starts a screen as the system would and lets its first requests finish. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, as the system
        // would.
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
        // The shadow hands out each started intent once, so a second call returns the next one, or
        // null.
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
        // submitLogin settles before returning, so the login answer has been handled and the next
        // screen has been started by the time nextStarted looks.
        submitLogin(login, account, PASSWORD);
        Intent select = nextStarted(login, com.welvonor.catering.store.activity.DWSelectStoreActivity.class);
        // The store list comes from the intent extra as JSON. An index past its end throws, which
        // fails the test.
        com.alibaba.fastjson.JSONArray stores = com.alibaba.fastjson.JSON.parseArray(select.getStringExtra("store_list"));
        // Saves the chosen store directly, without launching the store selection screen.
        app.session.SessionManager.getInstance().saveSelectedStore(
                stores.getJSONObject(storeIndex).toJavaObject(com.welvonor.catering.store.model.Store.class));
    }

    /** Fills the login form with the seeded merchant, the account and the password and taps login. */
    protected static void submitLogin(com.welvonor.catering.login.activity.DWLoginActivity login, String account, String password) {
        type(login, R.id.merchant_editext, MERCHANT);
        type(login, R.id.account_editext, account);
        type(login, R.id.password_editext, password);
        // performClick goes through the bound listener, which is why the debounce has to be open.
        login.findViewById(R.id.login_btn).performClick();
        settle();
    }

    /** Reopens ButterKnife's click debounce, as the next frame would after a bound click. */
    protected static void reopenClickDebounce() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // enabled is ButterKnife's static flag; a bound click closes it until the next frame.
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
        // An invisible or gone view skips its whole subtree, so hidden text is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts count. Empty texts are left
        // out, and each text found is followed by a newline: a visible "A" above a hidden "B"
        // gives "A\n".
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

    protected static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The visible text view under the view showing exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not just part of it; contentEquals compares styled text by
        // its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view, depth first, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        // Unlike find, this ignores visibility, and the starting view itself can match.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's fragment of the type. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments added directly to the activity's manager are searched, not child
        // fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger put down and lifted on the view (for views that act on the touch itself). */
    protected static void touch(View view) {
        touch(view, 5, 5);
    }

    /** A finger put down and lifted at (x, y) of the view. */
    protected static void touch(View view, float x, float y) {
        // Both events share one down time and the lift comes 20 ms later, so the view sees a short
        // tap. x and y are in the view's own coordinates.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first row of the list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        // Only rows currently laid out are children, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + texts(list));
    }

    /** Taps the first row of the list that shows the text, as a finger would. */
    protected static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        // Touching the list at the row's centre lets the RecyclerView pass the touch to that row,
        // as a real finger would.
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        // A view runs its click as work posted on lifting the finger, so the looper is idled for
        // the click to happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code the image view shows. */
    protected static String readQrCode(ImageView view) throws Exception {
        // Expects the image view to hold a BitmapDrawable; getPixels fills the packed ARGB ints
        // that RGBLuminanceSource reads.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // the picture is a generated code, not a photo: read it as a pure barcode
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    protected static void clickText(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the visible view under root that shows exactly this text (a dialog's button, a row). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        }
        // a touch lands on the innermost clickable view holding the text
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Asks the server through one of the app's own API calls and returns its answer. */
    protected static com.alibaba.fastjson.JSONObject ask(java.util.function.Consumer<api.callback.ResultCallback> call) {
        // A one-element array, because the anonymous callback can only write to a captured
        // effectively final variable.
        com.alibaba.fastjson.JSONObject[] answer = new com.alibaba.fastjson.JSONObject[1];
        call.accept(new api.callback.ResultCallback() {
            public void onBegin() { }
            public void onResponse(com.alibaba.fastjson.JSONObject json) { answer[0] = json; }
            // On an error the answer stays null, so ask returns null.
            public void onError(int status) { }
            public void onEnd() { }
        });
        // The request is sent when call.accept runs; settle waits until its answer has been
        // delivered to the callback on the main looper.
        settle();
        return answer[0];
    }
}
