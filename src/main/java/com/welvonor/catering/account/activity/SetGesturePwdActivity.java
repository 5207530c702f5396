/*
 * Shows a gesture-password setup screen. Its button opens ModifyGestureActivity in set mode
 * (TYPE_SET) and finishes this screen, so pressing back there does not return here.
 */
package com.welvonor.catering.account.activity;

import android.content.Intent;
import android.view.View;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

/**
 * 用于设置手势密码
 */
public class SetGesturePwdActivity extends DWBaseActivity {

    @Override
    public void initHelper() {
        setContentView(R.layout.activity_set_gesturepwd);
        setTitleOnly(getString(R.string.title_set_gesture));
    }

    /**
     * Only btn_set_gesture is handled; clicks on any other id are ignored.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_gesture:
                gotoModifyGesture();
                break;
            default:
                break;
        }
    }

    private void gotoModifyGesture() {
        Intent intent = new Intent(SetGesturePwdActivity.this, ModifyGestureActivity.class);
        intent.putExtra(ModifyGestureActivity.GESTURE_TYPE_KEY, ModifyGestureActivity.TYPE_SET); //表示设置
        startActivity(intent);
        finish();
    }
}
