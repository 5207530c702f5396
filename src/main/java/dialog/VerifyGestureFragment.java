package dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.common.view.LockPatternView;

import api.account.AccountApi;
import api.callback.ResultCallback;
import api.config.ErrorMessages;

import java.util.List;

/**
 * Checks a drawn gesture against the server. The host's Listener hears true once the gesture is
 * right (the last step) and false after a wrong one, which can be drawn again.
 */
public class VerifyGestureFragment extends Fragment implements LockPatternView.OnPatternListener {

    public interface Listener {
        void onVerifyStep(boolean lastPatternStep);
    }

    private Listener listener;
    private TextView tipsView;
    private LockPatternView lockPatternView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tipsView = new TextView(getContext());
        tipsView.setTextSize(16);
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        lockPatternView = new LockPatternView(getContext());
        lockPatternView.setOnPatternListener(this);
        rootLayout.addView(tipsView);
        rootLayout.addView(lockPatternView, new LinearLayout.LayoutParams(size, size));
        showTips("请绘制原手势密码", Color.DKGRAY);
        return rootLayout;
    }

    private void showTips(String tips, int color) {
        tipsView.setText(tips);
        tipsView.setTextColor(color);
    }

    @Override
    public void onPatternProgress(int progress) {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String gesturePassword = LockPatternView.patternToString(pattern);
        lockPatternView.clearPattern();
        AccountApi.getInstance().checkGesturePassword(gesturePassword, new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    boolean verified = "0".equals(jsonObject.getString("code"));
                    if (!verified) {
                        showTips("手势密码错误，请重新绘制", Color.RED);
                    }
                    listener.onVerifyStep(verified);
                }
            }

            @Override
            public void onError(int errorCode) {
                showTips(ErrorMessages.messages.get(errorCode), Color.RED);
            }

            @Override
            public void onEnd() {
            }
        });
    }
}
