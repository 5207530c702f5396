/*
 * Shows the signed-in account's profile from SessionManager and lets the user change the avatar,
 * sex, nickname and phone. Avatar changes run as a chain of activity results: an action sheet
 * choice asks RequestPermissionActivity for album or camera access, and a granted result opens the
 * gallery or camera. The chosen or captured image then goes to ClipImageActivity for cropping, and
 * the cropped file is uploaded through AccountApi. Successful sex and avatar changes update both
 * the views and SessionManager, while nickname and phone text is refreshed from DescriptionBean
 * and CodeBean events received on the main thread.
 */
package com.welvonor.catering.account.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.common.model.Account;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;
import com.welvonor.catering.common.view.wheelview.SexPickerPopup;

import app.bean.CodeBean;
import app.bean.DescriptionBean;
import app.bean.NameBean;
import app.bean.NumberBean;

import app.net.StringUtils;
import app.net.ToastUtil;
import log.ErrorLogger;

import api.account.AccountApi;
import api.callback.ResultCallback;
import app.session.SessionManager;

import actionsheet.ActionSheetDialog;
import dialog.OnSheetItemClickListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountInfoActivity extends DWBaseActivity {
    /**
     * The request codes are distinct so that onActivityResult can tell which launched screen is
     * returning. The two permission codes come back from RequestPermissionActivity, and the other
     * three come from the gallery, camera and crop screens.
     */
    private final static int REQUEST_PICK_IMAGE = 1001;
    private final static int REQUEST_CAPTURE_IMAGE = 1002;
    private final static int REQUEST_CROP_IMAGE = 1003;
    private final static int REQUEST_CAMERA_PERMISSION = 1004;
    private final static int REQUEST_ALBUM_PERMISSION = 1005;
    private TextView nicknameText;
    private TextView accountNumText;
    private TextView sexText;
    private TextView phoneNumText;
    private AsyncCircleImageView avatarImage;
    private LinearLayout rootLayout;

    @Override
    public void initHelper() {
        setContentView(R.layout.activity_account_info);
        setTitleOnly(getString(R.string.account_title));
        nicknameText = (TextView) findViewById(R.id.txt_nickname);
        accountNumText = (TextView) findViewById(R.id.txt_account_num);
        sexText = (TextView) findViewById(R.id.txt_sex);
        phoneNumText = (TextView) findViewById(R.id.txt_phone_num);
        avatarImage = (AsyncCircleImageView) findViewById(R.id.img_account_head);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        // The views are filled once here; later edits update single views rather than calling this
        // again.
        refreshAccountInfo();
    }

    private void refreshAccountInfo() {
        Account account = SessionManager.getInstance().getAccount();
        // With no session account, every view keeps its layout text.
        if (account != null) {
            accountNumText.setText(account.getSeller_account());
            // The placeholder and error image are set before setImageUrl so that they apply to
            // this load.
            avatarImage.setPlaceholder(R.mipmap.default_portrait_small).setErrorImage(R.mipmap.default_portrait_small);
            avatarImage.setImageUrl(account.getHeader_img());
            nicknameText.setText(account.getNickname());
            if (StringUtils.isNotEmpty(account.getPhone())) {
                phoneNumText.setText(account.getPhone());
            } else {
                // An empty phone shows the bind-phone title as a prompt, and openPhoneEditor then
                // routes to binding rather than password verification.
                phoneNumText.setText(getString(R.string.title_bind_phone));
            }
            sexText.setText(formatSex(account.getSex()));
        }
    }

    /**
     * Maps the stored sex code to a label: "1" gives the male label, "2" the female label, and
     * anything else, including null or an empty string, the undisclosed label.
     */
    private String formatSex(String sex) {
        if ("1".equals(sex)) {
            return "男";
        } else if ("2".equals(sex)) {
            return "女";
        }
        return "保密";
    }

    public void onViewClick(View view) {
        // Dispatches taps on the profile rows by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.rl_head_pic:
                showAvatarPicker();
                break;

            case R.id.rl_nick_name:
                openNickNameEditor();
                break;

            case R.id.rl_sexual:
                showSexPicker();
                break;

            case R.id.ll_phonenum:
                openPhoneEditor();
                break;

            default:
                break;
        }
    }

    private void showSexPicker() {
        Account account = SessionManager.getInstance().getAccount();
        // The picker's start index is the stored code minus one, so "2" preselects index 1. A
        // missing account or a non-numeric code starts at index 0.
        int def = 0;
        if (account != null) {
            String sex = account.getSex();
            if (StringUtils.isNumeric(sex)) {
                def = Integer.parseInt(sex) - 1;
            }
        }
        List<String> datas = Arrays.asList(getResources().getStringArray(R.array.sex_items));
        SexPickerPopup sexPopup = new SexPickerPopup(this, def);
        sexPopup.setItems(datas);
        sexPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        sexPopup.setOnPickListener(new SexPickerPopup.OnPickListener() {
            @Override
            public void onPick(int index) {
                // The picked index converts back to a one-based code, so index 0 sends "1". The
                // session copy is updated right away, while the label changes only after the
                // server answers with code "0".
                updateSex(String.valueOf(index + 1));
                SessionManager.getInstance().updateSex(String.valueOf(index + 1));
            }
        });
    }

    private void showAvatarPicker() {
        final String[] datas = getResources().getStringArray(R.array.item_pic);
        final ActionSheetDialog dialog = new ActionSheetDialog(this, datas, null);
        dialog.setItemTextColor(getResources().getColor(R.color.common_text_value)).setItemTextSize(16.0F)
                .setCancelTextSize(18.0F).setTitleVisible(false).show();
        // The sheet is dismissed before acting on the choice; position 0 leads to the album and 1
        // to the camera.
        dialog.setOnItemClickListener(new OnSheetItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dialog.dismiss();
                onAvatarOptionSelected(position);
            }
        });
    }

    private void updateSex(final String sex) {
        // Sends the new code under a loading dialog. On code "0" the label is redrawn from the
        // same code; otherwise the server's msg is toasted. The dialog is dismissed on response,
        // error and end, so any of these closes it.
        AccountApi.getInstance().updateSex(sex, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject result) {
                dismissLoadingDialog();
                if (result != null) {
                    String code = result.getString("code");
                    if ("0".equals(code)) {
                        sexText.setText(formatSex(sex));
                    } else {
                        String msg = result.getString("msg");
                        ToastUtil.show(AccountInfoActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void onAvatarOptionSelected(int position) {
        // Positions other than 0 and 1 are ignored.
        switch (position) {
            case 0:
                requestAlbumPermission();
                break;

            case 1:
                requestCameraPermission();
                break;

            default:
                break;
        }
    }

    private void requestCameraPermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 4);
        // The answer returns as REQUEST_CAMERA_PERMISSION, and only RESULT_OK goes on to the
        // camera.
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    private void requestAlbumPermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        // The answer returns as REQUEST_ALBUM_PERMISSION, and only RESULT_OK goes on to the
        // gallery.
        startActivityForResult(intent, REQUEST_ALBUM_PERMISSION);
    }

    private void pickImageFromGallery() {
        // The gallery returns the chosen image's uri in the result data, which onActivityResult
        // turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void captureImageFromCamera() {
        // From API 24 on, the capture target is handed to the camera as a MediaStore uri instead of a file uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both branches target the same user_head_pic path under external storage, which the
            // REQUEST_CAPTURE_IMAGE result reads back for cropping.
            saveCapturedImage(Environment.getExternalStorageDirectory().getAbsolutePath() + "/user_head_pic");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "user_head_pic")));
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        }
    }

    private void saveCapturedImage(String destPath) {
        try {
            // Creates a MediaStore image row whose DATA column is destPath and hands the returned
            // content uri to the camera. An exception while inserting or launching is logged, and
            // then no camera opens.
            ContentValues content = new ContentValues(1);
            content.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            content.put(MediaStore.MediaColumns.DATA, destPath);
            Uri contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
            launchCameraCapture(REQUEST_CAPTURE_IMAGE, contentUri);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void launchCameraCapture(int requestCode, Uri uri) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app read and write the content uri. If insert returned
        // null, the camera opens without EXTRA_OUTPUT.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (uri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(cameraIntent, requestCode);
    }

    private void startImageCrop(String path) {
        // ClipImageActivity receives the source path under "path", and its result carries the
        // cropped file's path under "crop_image".
        Intent intent = new Intent(this, ClipImageActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result moves the avatar chain forward one step: a permission opens the gallery or
        // camera, a pick or capture opens cropping, and a crop starts the upload.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // Cancelled or failed picks are ignored.
                if (RESULT_OK == resultCode) {
                    String originPath = getImagePath(data.getData());
                    startImageCrop(originPath);
                }
                break;

            case REQUEST_CAPTURE_IMAGE:
                if (RESULT_OK == resultCode) {
                    // This is the same path that captureImageFromCamera asked the camera to write
                    // to.
                    String outputPath = Environment.getExternalStorageDirectory() + "/user_head_pic";
                    startImageCrop(outputPath);
                }
                break;

            case REQUEST_CROP_IMAGE:
                if (RESULT_OK == resultCode) {
                    // The cropped image's path comes back from ClipImageActivity and is uploaded
                    // as the new avatar.
                    String cropPath = data.getStringExtra("crop_image");
                    uploadAvatar(new File(cropPath));
                }
                break;

            case REQUEST_CAMERA_PERMISSION:
                if (RESULT_OK == resultCode) {
                    captureImageFromCamera();
                }
                break;

            case REQUEST_ALBUM_PERMISSION:
                if (RESULT_OK == resultCode) {
                    pickImageFromGallery();
                }
                break;

            default:
                break;
        }
    }

    private String getImagePath(Uri srcUri) {
        String srcPath;
        if (srcUri == null) {
            srcPath = "";
        } else {
            srcPath = "";
            String uriStr = srcUri.toString();
            if (uriStr.substring(0, 7).equals("file://")) {
                srcPath = uriStr.substring(7, uriStr.length());
            } else if (uriStr.substring(0, 10).equals("content://")) {
                srcPath = getImagePathFromContent(srcUri);
            }
            srcPath = srcPath.replaceAll("%20", " ");
        }
        return srcPath;
    }

    private String getImagePathFromContent(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads the DATA column of the first row only; no row leaves the path empty.
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        String imgPath = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imgPath = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return imgPath;
    }

    private void uploadAvatar(File file) {
        // The loading dialog is shown before the call and again in onBegin, and dismissed on
        // response, error or end. Only code "0" with a non-null data object saves the new avatar;
        // any other response changes nothing and shows no message.
        showDefaultLoading();
        AccountApi.getInstance().uploadImage(file, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject result) {
                dismissLoadingDialog();
                if (result != null) {
                    String code = result.getString("code");
                    JSONObject data = result.getJSONObject("data");
                    if ("0".equals(code) && data != null) {
                        saveAvatarUrl(data);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void saveAvatarUrl(JSONObject data) {
        // The returned header_img url replaces both the shown avatar and the session copy, and it
        // is then posted as a NameBean through runInBackground. An empty url leaves everything
        // unchanged and posts nothing.
        final String url = data.getString("header_img");
        if (StringUtils.isNotEmpty(url)) {
            avatarImage.setImageUrl(url);
            SessionManager.getInstance().updateHeaderImg(url);
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new NameBean(url));
                }
            });
        }
    }

    private void openNickNameEditor() {
        startActivity(new Intent(this, ModifyNickNameActivity.class));
    }

    private void openPhoneEditor() {
        // With a phone on record, the user must first pass VerifyLoginPwdActivity; otherwise
        // BindPhoneNumActivity opens in bind mode, which only picks its title. Without a session
        // account, no screen opens.
        Account account = SessionManager.getInstance().getAccount();
        if (account != null) {
            Intent intent;
            if (StringUtils.isNotEmpty(account.getPhone())) {
                intent = new Intent(this, VerifyLoginPwdActivity.class);
            } else {
                intent = new Intent(this, BindPhoneNumActivity.class);
                intent.putExtra(BindPhoneNumActivity.EXTRA_MODIFY_PHONE_TYPE, BindPhoneNumActivity.TYPE_BIND_PHONE);
            }
            startActivity(intent);
        }
    }

    /**
     * Handles NumberBean events on the main thread. A DescriptionBean with non-empty text replaces
     * the nickname. A CodeBean's code replaces the phone text, such as the number
     * BindPhoneNumActivity posts after a successful bind. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NumberBean numberBean) {
        if (numberBean instanceof DescriptionBean) {
            String name = ((DescriptionBean) numberBean).getDescription();
            if (StringUtils.isNotEmpty(name)) {
                nicknameText.setText(name);
            }
        } else if (numberBean instanceof CodeBean) {
            CodeBean code = (CodeBean) numberBean;
            phoneNumText.setText(code.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
