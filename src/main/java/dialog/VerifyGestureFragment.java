/*
 * Converts each finished pattern to a string and sends it to AccountApi.checkGesturePassword, and
 * the code in the reply decides the outcome. The fragment keeps no count of attempts.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;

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
public class VerifyGestureFragment extends GestureFragment {

    public interface Listener {
        void onVerifyStep(boolean lastPatternStep);
    }

    private Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener, or this cast throws when the fragment
        // attaches.
        listener = (Listener) context;
    }

    @Override
    protected String firstTips() {
        return "请绘制原手势密码";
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
                // A null reply changes nothing: no tip is shown and the listener is not called.
                if (jsonObject != null) {
                    // Only a code of exactly "0" counts as correct; a missing code or any other
                    // value counts as wrong.
                    boolean verified = "0".equals(jsonObject.getString("code"));
                    if (!verified) {
                        showTips("手势密码错误，请重新绘制", Color.RED);
                    }
                    listener.onVerifyStep(verified);
                }
            }

            @Override
            public void onError(int errorCode) {
                // On a request error the tip shows the message mapped from the error code, and the
                // listener is not told.
                showTips(ErrorMessages.messages.get(errorCode), Color.RED);
            }

            @Override
            public void onEnd() {
            }
        });
    }
}
