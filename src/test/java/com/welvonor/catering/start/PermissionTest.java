/*
 * Tests RequestPermissionActivity both from the caller's side and on its own. An explanation
 * dialog always comes first. Confirming it requests only the permissions still missing. A grant
 * finishes the screen with RESULT_OK, while a denial or a cancelled explanation finishes it with
 * RESULT_CANCELED. The int extra "extra_permission_action" picks the permission set: the scan
 * button supplies its own value, and the second test sets 4 and 3 directly.
 */
package com.welvonor.catering.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.store.activity.CheckOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The permission screen explains, asks, returns RESULT_OK or offers the settings. */
public class PermissionTest extends AppTestCase {

    @Test
    public void scanAsksForTheCameraThenOpens() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        // The scan button does not open the scanner at once; it first starts the permission screen
        // for a result.
        main.findViewById(R.id.qcode_scan_imgbtn).performClick();
        Intent ask = nextStarted(main, RequestPermissionActivity.class);
        RequestPermissionActivity screen = launch(RequestPermissionActivity.class, ask);
        String explained = texts(Screens.dialog());
        assertTrue(explained, explained.contains("权限申请") && explained.contains("扫一扫需要使用相机，请允许访问相机"));
        Screens.clickInDialog("确定");
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The request callback alone does not change what the shadow application reports, so the
        // camera is also granted there for later permission checks to see.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Handing RESULT_OK back to the main screen makes it go on to CheckOrderActivity.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        nextStarted(main, CheckOrderActivity.class);
        // granted once, the next scan passes the permission screen at once
        RequestPermissionActivity again = launch(RequestPermissionActivity.class, ask);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void refusalOffersTheSettingsAndCancels() {
        // The camera is granted before the request, so the camera-and-storage request for action 4
        // has only storage left to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class);
        ask.putExtra("extra_permission_action", 4);
        RequestPermissionActivity screen = launch(RequestPermissionActivity.class, ask);
        assertTrue(texts(Screens.dialog()).contains("拍照需要使用相机并保存照片，请允许访问相机和存储"));
        Screens.clickInDialog("确定");
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // only what is still missing is asked for
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(texts(Screens.dialog()).contains("所需权限已被拒绝，请到系统设置中开启"));
        // "Go to settings" opens this package's app-details page and still finishes the screen as
        // cancelled.
        Screens.clickInDialog("去设置");
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.welvonor.catering", settings.getDataString());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // cancelling the explanation asks nothing and cancels too
        ask.putExtra("extra_permission_action", 3);
        screen = launch(RequestPermissionActivity.class, ask);
        // Cancelling the dialog, rather than pressing a button, is the dismissal tested here; the
        // looper is settled before the checks.
        Screens.dialog().cancel();
        settle();
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
