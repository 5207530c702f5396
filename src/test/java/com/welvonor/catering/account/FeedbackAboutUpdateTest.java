/*
 * Covers three small screens. On the feedback screen, input is capped at 200 characters, the
 * counter follows it, and the text that is sent is read back from the server replacement's
 * feedback table. On the about screen, the QR code image must decode to an https link ending in
 * .apk. The update prompt is launched with its text as an extra; its upgrade button starts a VIEW
 * intent for the download, its cancel button starts nothing, and both finish the screen.
 */
package com.welvonor.catering.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.account.activity.AboutActivity;
import com.welvonor.catering.account.activity.FeedbackActivity;
import com.welvonor.catering.update.activity.CheckUpdateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import server.MerchantServer;

/** Feedback, about (QR code of the download link) and the update prompt. */
public class FeedbackAboutUpdateTest extends AppTestCase {

    @Test
    public void feedbackIsSentAndHeldToTwoHundredCharacters() throws Exception {
        loginWithStore(0);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        TextView count = feedback.findViewById(R.id.txt_input_num);
        // The send button starts disabled while the field is empty.
        assertFalse(feedback.findViewById(R.id.btn_send).isEnabled());

        EditText input = feedback.findViewById(R.id.edt_feedback);
        input.setText("上菜快一点");
        assertEquals("5/200", count.getText().toString());
        // 250 copies of one character: the counter stops at 200/200, so the field keeps only the
        // first 200, and the stored content below is 200 long.
        input.setText(new String(new char[250]).replace('\0', '慢'));
        assertEquals("200/200", count.getText().toString());
        feedback.findViewById(R.id.btn_send).performClick();
        settle();

        assertEquals("反馈成功", toast());
        assertTrue(feedback.isFinishing());
        // The server replacement's private table method is reached by reflection to read the rows
        // it stored under "feedback".
        Method table = MerchantServer.class.getDeclaredMethod("table", String.class);
        table.setAccessible(true);
        // Exactly one row means the click sent the feedback once.
        JSONArray held = (JSONArray) table.invoke(server, "feedback");
        assertEquals(1, held.size());
        assertEquals(200, held.getJSONObject(0).getString("content").length());
        assertEquals("1", held.getJSONObject(0).getString("account_id"));
    }

    @Test
    public void aboutShowsTheDownloadLinkAsQrCode() throws Exception {
        AboutActivity about = launch(AboutActivity.class);
        String link = readQrCode(about.findViewById(R.id.img_qrcode));
        assertTrue(link, link.startsWith("https://") && link.endsWith(".apk"));
    }

    @Test
    public void updatePromptShowsItsTextAndOpensTheDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckUpdateActivity.class);
        intent.putExtra("extra_content", "修复了已知问题");
        CheckUpdateActivity update = launch(CheckUpdateActivity.class, intent);
        String shown = texts(ShadowDialog.getLatestDialog());
        // texts joins the visible texts one per line in layout order, so this fixes the title, the
        // message extra and both button labels in that order.
        assertEquals("升级提醒\n修复了已知问题\n取消\n升级\n", shown);
        clickText(ShadowDialog.getLatestDialog(), "升级");
        Intent view = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri download = view.getData();
        // The VIEW intent's data must be an https URI whose path ends in .apk.
        assertTrue(download.toString(), "https".equals(download.getScheme()) && download.getPath().endsWith(".apk"));
        assertTrue(update.isFinishing());

        // A second prompt, built from the same intent, covers the cancel path on a fresh screen;
        // the null check shows nothing was started.
        CheckUpdateActivity later = launch(CheckUpdateActivity.class, intent);
        clickText(ShadowDialog.getLatestDialog(), "取消");
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }
}
