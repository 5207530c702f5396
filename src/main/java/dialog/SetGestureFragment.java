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

import com.welvonor.catering.common.view.LockPatternView;

import java.util.List;

/**
 * Sets a new gesture: the pattern is drawn twice and, when both drawings match, handed to the
 * host's Listener as a string. A second drawing that differs starts over.
 */
public class SetGestureFragment extends Fragment implements LockPatternView.OnPatternListener {

    public interface Listener {
        void onGestureSet(String gesturePassword);
    }

    private Listener listener;
    private TextView tipsView;
    private LockPatternView lockPatternView;
    /**
     * The first drawing; null until it is drawn.
     */
    private String firstPattern;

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
        firstPattern = null;
        showTips("请绘制手势密码", Color.DKGRAY);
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
        if (firstPattern == null) {
            firstPattern = gesturePassword;
            showTips("请再次绘制手势密码", Color.DKGRAY);
        } else if (firstPattern.equals(gesturePassword)) {
            listener.onGestureSet(gesturePassword);
        } else {
            firstPattern = null;
            showTips("两次绘制不一致，请重新绘制", Color.RED);
        }
    }
}
