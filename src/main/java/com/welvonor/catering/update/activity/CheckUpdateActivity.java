/*
 * Shows an update prompt as soon as the activity starts, and closes the activity whatever the user
 * chooses. initData takes the message from the launching intent and then builds the dialog.
 * Choosing the upgrade option also opens a fixed download link through a view intent.
 */
package com.welvonor.catering.update.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.welvonor.catering.base.activity.DWBaseActivity;

import dialogstyle.DialogStyle;
import dialogwidget.DialogBuilder;
import dialog.DialogButtonListener;

public class CheckUpdateActivity extends DWBaseActivity {

    private String updateContent = "有新的版本";

    @Override
    public void initHelper() {
        showTitleBar(false);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but have no "extra_content" entry, getString returns null and that
            // null replaces the default message.
            updateContent = bundle.getString("extra_content");
        }
        showUpdateDialog();
    }

    private void showUpdateDialog() {
        final DialogBuilder builder = new DialogBuilder(this);
        builder.content(updateContent).
                buttonTexts(new String[]{"取消", "升级"})
                .title("升级提醒")
                .style(new DialogStyle())
                .show();
        // Handlers are listed in the same order as the button texts. The first only closes, and
        // the second closes and then opens the download link.
        builder.buttonClickListeners(new DialogButtonListener[]{
                //退出
                (dialog) -> {
                    dialog.dismiss();
                    finish();
                },
                //升级
                (dialog) -> {
                    dialog.dismiss();
                    finish();
                    openDownloadUrl();

                },
        });
        // A cancel also finishes the activity, so no path leaves it open behind a dismissed
        // dialog.
        builder.setOnCancelListener((dialog) -> {
            dialog.dismiss();
            finish();
        });
        builder.setCanceledOnTouchOutside(false);
    }

    private void openDownloadUrl() {
        Uri uri = Uri.parse("https://static.downloads.example/download/app-release.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

}
