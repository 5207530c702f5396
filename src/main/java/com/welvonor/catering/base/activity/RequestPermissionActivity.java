/*
 * Receives an action code in "extra_permission_action" and asks PermissionUtils which permissions
 * that action needs, then reports back through setResult. If nothing is missing it returns
 * RESULT_OK at once. Otherwise it shows a confirm dialog with tips before the system request and
 * returns RESULT_OK only if every permission is granted. A denial offers the app's settings page,
 * and backing out of either dialog returns RESULT_CANCELED. The lock check is turned off for this
 * activity.
 */
package com.welvonor.catering.base.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.DialogHelper;

import dialog.DialogButtonListener;
import app.net.PermissionUtils;

public class RequestPermissionActivity extends DWBaseActivity {

    /**
     * Set to -1 when the extra is absent.
     */
    private int permissionAction;

    private static final int REQUEST_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off the swipe gesture that the base enabled.
        setSwipeBackEnable(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            permissionAction = bundle.getInt("extra_permission_action", -1);
            String[] permissions = PermissionUtils.getRequiredPermissions(this, permissionAction);

            // A null array finishes without calling setResult, so the caller gets the default
            // RESULT_CANCELED; an empty array means nothing is missing.
            if (permissions != null) {
                if (permissions.length > 0) {
                    requestRequiredPermissions(permissions);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void requestRequiredPermissions(final String[] permissions) {
        DialogButtonListener confirmListener = new DialogButtonListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                dialog.dismiss();
                // The system prompt appears only after the user confirms; cancelling the dialog
                // finishes with RESULT_CANCELED.
                ActivityCompat.requestPermissions(RequestPermissionActivity.this, permissions, REQUEST_CODE);
            }
        };

        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RequestPermissionActivity.this.setResult(RESULT_CANCELED);
                RequestPermissionActivity.this.finish();
            }
        };

        new DialogHelper().showConfirm(this, getString(R.string.request_permission), PermissionUtils.getPermissionTips(this, permissionAction),
                confirmListener, cancelListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // An empty result array, which the platform gives when the request is interrupted,
                // leaves this activity open with no result set.
                if (grantResults.length > 0) {
                    boolean denied = false;
                    for (int i = 0; i < grantResults.length; i++) {
                        // The first denial stops the loop, so at most one settings dialog is
                        // shown.
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showSettingsDialog();
                            denied = true;
                            break;
                        }
                    }
                    if (!denied) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showSettingsDialog() {
        DialogButtonListener cancelListener = new DialogButtonListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                RequestPermissionActivity.this.setResult(RESULT_CANCELED);
                RequestPermissionActivity.this.finish();
            }
        };

        DialogButtonListener confirmListener = new DialogButtonListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                // Opens this app's details page in the system settings and finishes with
                // RESULT_CANCELED; the caller has to ask again after the user grants the
                // permission there.
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                RequestPermissionActivity.this.setResult(RESULT_CANCELED);
                RequestPermissionActivity.this.finish();
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RequestPermissionActivity.this.setResult(RESULT_CANCELED);
                RequestPermissionActivity.this.finish();
            }
        };

        new DialogHelper().showDialog(this, "", null, getString(R.string.set_permission_action),
                getString(R.string.set_permission_tips), cancelListener, confirmListener, onCancelListener);
    }

    @Override
    protected boolean isLockEnabled() {
        // Turning the lock off also stops startActivityForResult from marking intents with
        // skipNextLock.
        return false;
    }
}
