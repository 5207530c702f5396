/*
 * Keeps the first drawing in firstPattern and compares the second one against it as a string.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;

import com.welvonor.catering.common.view.LockPatternView;

import java.util.List;

/**
 * Sets a new gesture: the pattern is drawn twice and, when both drawings match, handed to the
 * host's Listener as a string. A second drawing that differs starts over.
 */
public class SetGestureFragment extends GestureFragment {

    public interface Listener {
        void onGestureSet(String gesturePassword);
    }

    private Listener listener;
    /**
     * The first drawing; null until it is drawn.
     */
    private String firstPattern;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Listener.
        listener = (Listener) context;
    }

    @Override
    protected String firstTips() {
        return "请绘制手势密码";
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String gesturePassword = LockPatternView.patternToString(pattern);
        // Clears the drawn cells at once so that the next drawing starts on an empty grid.
        lockPatternView.clearPattern();
        if (firstPattern == null) {
            firstPattern = gesturePassword;
            showTips("请再次绘制手势密码", Color.DKGRAY);
        } else if (firstPattern.equals(gesturePassword)) {
            // firstPattern stays set here, so a further matching drawing would call the listener
            // again.
            listener.onGestureSet(gesturePassword);
        } else {
            // Reset so that the next drawing counts as the first one again.
            firstPattern = null;
            showTips("两次绘制不一致，请重新绘制", Color.RED);
        }
    }
}
