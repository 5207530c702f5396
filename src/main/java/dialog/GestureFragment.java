/*
 * Builds its layout in code: a tip line over a square pattern view, with this fragment registered
 * as the view's listener. Subclasses supply the first tip and react in onPatternDetected, and the
 * other pattern callbacks do nothing. showTips writes straight to tipsView, so it only works after
 * onCreateView has created that view.
 */
package dialog;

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
 * A tip above a 3x3 pattern; subclasses take the finished pattern in onPatternDetected.
 */
public abstract class GestureFragment extends Fragment implements LockPatternView.OnPatternListener {

    protected TextView tipsView;
    protected LockPatternView lockPatternView;

    protected abstract String firstTips();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tipsView = new TextView(getContext());
        tipsView.setTextSize(16);
        // Turns 300 density-independent pixels into pixels; at density 2.0 this gives a 600 by 600
        // square.
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        lockPatternView = new LockPatternView(getContext());
        lockPatternView.setOnPatternListener(this);
        rootLayout.addView(tipsView);
        rootLayout.addView(lockPatternView, new LinearLayout.LayoutParams(size, size));
        // Runs only after tipsView exists, because showTips writes to it directly.
        showTips(firstTips(), Color.DKGRAY);
        return rootLayout;
    }

    protected void showTips(String tips, int color) {
        tipsView.setText(tips);
        tipsView.setTextColor(color);
    }

    /**
     * Left empty so that subclasses need only handle the finished pattern.
     */
    @Override
    public void onPatternProgress(int progress) {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }
}
