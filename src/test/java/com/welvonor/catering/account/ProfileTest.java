/*
 * Exercises the profile screen and the password change against the server replacement, each test
 * after a seeded login with store 0. user() reads the current profile back from the server, so the
 * tests check both what a screen shows and what was stored. The avatar tests follow the screen's
 * own chain: source sheet, permission screen, album or camera, crop screen, upload. pickSource
 * performs the sheet tap and the permission grant, and picture writes the image file that the
 * album or camera would leave. Two tests register their own MediaStore provider so that the
 * content resolver returns chosen answers. The other tests cover nickname and sex edits, phone
 * binding with a password check and an SMS countdown, and a password change by SMS code.
 */
package com.welvonor.catering.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.account.activity.AccountInfoActivity;
import com.welvonor.catering.account.activity.BindPhoneNumActivity;
import com.welvonor.catering.account.activity.ClipImageActivity;
import com.welvonor.catering.account.activity.ModifyNickNameActivity;
import com.welvonor.catering.account.activity.ModifyPasswordActivity;
import com.welvonor.catering.account.activity.VerifyLoginPwdActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.common.view.wheelview.LoopView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import api.account.AccountApi;
import app.session.SessionManager;

/** The profile screen (avatar, nickname, sex, phone binding) and changing the password. */
public class ProfileTest extends AppTestCase {

    static JSONObject user() {
        // The answer nests the profile under data, then userInfo; callers read single fields such
        // as sex or phone from it.
        return ask(AccountApi.getInstance()::getUserInfo).getJSONObject("data").getJSONObject("userInfo");
    }

    /** A picture as the album or the camera would leave it: a real PNG file. */
    private static File picture(File file) throws Exception {
        // 640 by 480 RGB with one filled rectangle, written by ImageIO so that the app decodes a
        // real PNG file.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(100, 100, 300, 200);
        // The album or media-store directory may not exist yet, and ImageIO.write cannot create
        // it, so mkdirs runs first.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Picks a row of the avatar sheet and grants the permission screen it opens. */
    private static Intent pickSource(AccountInfoActivity info, int row, int permissionAction) {
        info.findViewById(R.id.rl_head_pic).performClick();
        // The source sheet is the latest dialog, and its first ListView holds the rows; the tests
        // use row 0 for the album and row 1 for the camera.
        ListView rows = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(rows).performItemClick(row);
        ShadowActivity.IntentForResult permission = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(RequestPermissionActivity.class.getName(), permission.intent.getComponent().getClassName());
        // The sheet marks the permission intent with an action extra; the tests expect 3 with row
        // 0 and 4 with row 1.
        assertEquals(permissionAction, permission.intent.getIntExtra("extra_permission_action", 0));
        // Answering the permission screen with RESULT_OK plays the grant, after which the screen
        // starts the album picker or the camera.
        shadowOf(info).receiveResult(permission.intent, Activity.RESULT_OK, null);
        // That intent is returned so callers can answer it with receiveResult, as the picker or
        // the camera would.
        return shadowOf(info).getNextStartedActivityForResult().intent;
    }

    @Test
    public void avatarFromAlbumOrCameraIsCroppedUploadedAndServedBack() throws Exception {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        View page = AccountPageTest.accountPage(main);
        AccountInfoActivity info = launch(AccountInfoActivity.class);

        // album: the picker answers with the picture's uri, the crop screen gets its path
        Intent pick = pickSource(info, 0, 3);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album/IMG_0001.png"));
        // The album answers with a file URI, and the screen must turn it into a plain path for the
        // crop screen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("path"));

        ClipImageActivity clip = launch(ClipImageActivity.class, crop);
        // right_textview confirms the crop; the crop screen then sets RESULT_OK with the cropped
        // file's path under crop_image.
        clip.findViewById(R.id.right_textview).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File cropped = new File(shadowOf(clip).getResultIntent().getStringExtra("crop_image"));
        assertTrue(cropped.length() > 0);
        // The crop screen's result intent is handed back to the profile screen under the crop
        // request, which links the two screens as the platform would.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        settle();

        String url = user().getString("header_img");
        // header_img must now be a file the server replacement serves under the avatar-1- prefix.
        assertTrue(url.startsWith(server.baseUrl() + "files/avatar-1-"));
        assertEquals(url, info.findViewById(R.id.img_account_head).getTag());
        assertEquals(url, SessionManager.getInstance().getAccount().getHeader_img());
        // The profile screen and the session already hold the new URL, but the account page in the
        // main screen updates later, so it is polled.
        waitUntil(() -> url.equals(page.findViewById(R.id.img_account_head).getTag()));
        try (InputStream served = new URL(url).openStream()) {
            // Downloading the stored URL and comparing bytes shows the cropped file was uploaded
            // unchanged.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }

        // camera: the media store (as on the app's target, which may name the file) gives the uri the
        // camera writes through; the picture then goes to the crop screen
        ContentValues[] inserted = new ContentValues[1];
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            // insert keeps the values and answers with id 7 under the given URI; the camera intent
            // must carry that URI as EXTRA_OUTPUT.
            public Uri insert(Uri uri, ContentValues values) { inserted[0] = values; return ContentUris.withAppendedId(uri, 7); }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        Intent capture = pickSource(info, 1, 4);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7),
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The app names the target file through the DATA column of its insert, and the test writes
        // the picture at that path, as the camera would.
        File shot = picture(new File(inserted[0].getAsString(MediaStore.MediaColumns.DATA)));
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        // The camera answers with no data, so the path on the crop intent can only come from what
        // the app chose at insert time.
        assertEquals(shot.getPath(), shadowOf(info).getNextStartedActivityForResult().intent.getStringExtra("path"));
    }

    @Test
    public void nicknameAndSexChangeOnTheServerAndShowOnReturn() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        View page = AccountPageTest.accountPage(main);
        page.findViewById(R.id.img_account_head).performClick();
        // Opening the profile screen from the account page's head image means the nickname change
        // must later show on both screens.
        AccountInfoActivity info = launch(AccountInfoActivity.class, nextStarted(main, AccountInfoActivity.class));
        assertEquals("张老板", text(info, R.id.txt_nickname));
        assertEquals("男", text(info, R.id.txt_sex));
        assertEquals("13800000001", text(info, R.id.txt_phone_num));

        info.findViewById(R.id.rl_nick_name).performClick();
        ModifyNickNameActivity nickname = launch(ModifyNickNameActivity.class, nextStarted(info, ModifyNickNameActivity.class));
        // An empty nickname keeps the save button disabled.
        type(nickname, R.id.edt_nickname, "");
        assertFalse(nickname.findViewById(R.id.btn_modify_nickname).isEnabled());
        type(nickname, R.id.edt_nickname, "张总");
        nickname.findViewById(R.id.btn_modify_nickname).performClick();
        settle();
        assertTrue(nickname.isFinishing());
        // Both the profile screen and the account tab update after the nickname screen closes, so
        // the test polls until both show it.
        waitUntil(() -> "张总".equals(text(info, R.id.txt_nickname))
                && "张总".equals(text(page, R.id.txt_use_name)));
        assertEquals("张总", user().getString("nickname"));

        // the wheel turned to each row in turn: 女 is kept, 保密 too
        for (String[] row : new String[][]{{"1", "女", "2"}, {"2", "保密", "3"}}) {
            info.findViewById(R.id.rl_sexual).performClick();
            // The sex picker is a PopupWindow, found as the application's latest one.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((LoopView) popup.getContentView().findViewById(R.id.j_optionspicker)).setInitPosition(Integer.parseInt(row[0]));
            popup.getContentView().findViewById(R.id.j_btnSubmit).performClick();
            settle();
            assertEquals(row[1], text(info, R.id.txt_sex));
            assertEquals(row[2], user().getString("sex"));
        }
    }

    @Test
    public void phoneBindingNeedsLoginPasswordAndSmsCodeWithCountdown() {
        loginWithStore(0);
        AccountInfoActivity info = launch(AccountInfoActivity.class);
        info.findViewById(R.id.ll_phonenum).performClick();
        VerifyLoginPwdActivity verify = launch(VerifyLoginPwdActivity.class, nextStarted(info, VerifyLoginPwdActivity.class));
        type(verify, R.id.edt_password, "12345");
        // A five-character password keeps the verify button disabled; the six-character ones below
        // can be sent.
        assertFalse(verify.findViewById(R.id.btn_verify_password).isEnabled());
        type(verify, R.id.edt_password, "000000");
        verify.findViewById(R.id.btn_verify_password).performClick();
        settle();
        // A wrong six-digit password brings the error toast and leaves the screen open; only
        // PASSWORD moves on to binding.
        assertEquals("登录密码错误", toast());
        assertFalse(verify.isFinishing());
        type(verify, R.id.edt_password, PASSWORD);
        verify.findViewById(R.id.btn_verify_password).performClick();
        settle();
        Intent next = nextStarted(verify, BindPhoneNumActivity.class);
        assertTrue(verify.isFinishing());

        BindPhoneNumActivity bind = launch(BindPhoneNumActivity.class, next);
        assertTrue(texts(bind).startsWith("更换手机号\n"));
        View getCode = bind.findViewById(R.id.btn_get_code);
        TextView tips = bind.findViewById(R.id.txt_msg_send_tips);
        type(bind, R.id.edt_phone, "1390000000");
        // Ten digits keep get-code disabled; the eleven-digit number below enables it.
        assertFalse(getCode.isEnabled());
        type(bind, R.id.edt_phone, "13900000009");
        getCode.performClick();
        settle();
        assertEquals(View.GONE, getCode.getVisibility());
        // The countdown starts at 60 seconds. idleFor advances the main looper's clock, so the
        // tips read 30 after 30 seconds, and after 60 in all the button is back and the tips are
        // hidden.
        assertEquals("60秒后重发", tips.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后重发", tips.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, getCode.getVisibility());
        assertEquals(View.GONE, tips.getVisibility());

        type(bind, R.id.edt_code, "1234");
        bind.findViewById(R.id.btn_modify_phone).performClick();
        settle();
        // The server replacement refuses 1234 with the wrong-code toast and accepts 8888 below.
        assertEquals("验证码错误", toast());
        type(bind, R.id.edt_code, "8888");
        bind.findViewById(R.id.btn_modify_phone).performClick();
        settle();
        assertEquals("手机号绑定成功", toast());
        assertTrue(bind.isFinishing());
        // The profile screen's phone field updates only after the bind screen finishes, so it is
        // polled; the server check shows the new number was saved.
        waitUntil(() -> "13900000009".equals(text(info, R.id.txt_phone_num)));
        assertEquals("13900000009", user().getString("phone"));
    }

    @Test
    public void changePasswordWithSmsCode() {
        loginWithStore(0);
        ModifyPasswordActivity modify = launch(ModifyPasswordActivity.class);

        type(modify, R.id.edt_phone, "13800000009");
        modify.findViewById(R.id.btn_get_code).performClick();
        settle();
        // The code is only sent to the phone number bound to the account; 13800000001 is the
        // seeded profile's number.
        assertEquals("手机号与账号绑定的手机号不一致", toast());
        type(modify, R.id.edt_phone, "13800000001");
        modify.findViewById(R.id.btn_get_code).performClick();
        settle();
        assertEquals(View.GONE, modify.findViewById(R.id.btn_get_code).getVisibility());
        type(modify, R.id.edt_code, "8888");
        type(modify, R.id.edt_new_password, "1234");
        modify.findViewById(R.id.btn_modify_password).performClick();
        settle();
        // A four-character new password gets the length toast; 654321 passes.
        assertEquals("密码长度不能少于6位", toast());
        type(modify, R.id.edt_new_password, "654321");
        modify.findViewById(R.id.btn_modify_password).performClick();
        settle();
        assertEquals("修改成功", toast());
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        // Logging in afterwards shows the server changed the password: the old one now gets code
        // 200002, the new one gets 0.
        assertEquals("200002", ask(c -> AccountApi.getInstance().login(MERCHANT, ACCOUNT, PASSWORD, c)).getString("code"));
        assertEquals("0", ask(c -> AccountApi.getInstance().login(MERCHANT, ACCOUNT, "654321", c)).getString("code"));
    }

    @Test
    public void albumPictureTheMediaStoreCannotFindLeavesTheScreenWorking() {
        loginWithStore(0);
        AccountInfoActivity info = launch(AccountInfoActivity.class);
        // the media store answers picture 8 with no cursor and picture 9 with no row
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                return "8".equals(uri.getLastPathSegment()) ? null : new MatrixCursor(columns);
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        for (long id = 8; id <= 9; id++) {
            Intent pick = pickSource(info, 0, 3);
            shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
            // In both cases the crop screen is still started, with an empty path and no exception.
            assertEquals("", shadowOf(info).getNextStartedActivityForResult().intent.getStringExtra("path"));
        }
    }
}
