/*
 * Shows a message bar at the top of the activity window through the WindowManager, inside a
 * ToastBarLayout that can remove itself. The showing flag is the shared state: show adds the bar
 * only when the flag is false, and every removal path funnels into onViewRemoved, which clears the
 * flag and tells the listener. Since enable and disable change only visibility, a disabled bar
 * still counts as showing and still has to be dismissed.
 */
package com.welvonor.catering.common.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 呼叫服务员消息弹窗：内容放在 ToastBarLayout 中，加到窗口顶部；上滑或 dismiss 后移除。
 * enable 显示消息条，disable 隐藏它但仍保留在窗口中。
 */
public class CallMessagePopup implements ToastBarLayout.OnViewRemovedListener {

    private final WindowManager windowManager;
    private final ToastBarLayout toastBar;
    private final WindowManager.LayoutParams layoutParams;
    private PopupListener popupListener;
    private boolean showing;

    private CallMessagePopup(Context context, View contentView, int yOffset) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        toastBar = new ToastBarLayout(context, this);
        toastBar.setOnViewRemovedCallback(this);
        toastBar.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not focusable, so the activity keeps the keyboard and touches outside the bar reach it.
        layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP;
        // With TOP gravity, y is measured down from the window top, so a yOffset of 120 puts the
        // bar 120 pixels below it.
        layoutParams.y = yOffset;
    }

    /**
     * @param yOffset 距窗口顶部的偏移（像素）
     */
    public static CallMessagePopup create(Context context, View contentView, int yOffset) {
        return new CallMessagePopup(context, contentView, yOffset);
    }

    public void show() {
        if (!showing) {
            // The flag keeps the same view from being added to the window twice.
            windowManager.addView(toastBar, layoutParams);
            showing = true;
        }
    }

    public void dismiss() {
        if (showing) {
            // After removing the view, dismiss goes through onViewRemoved, so the flag is cleared
            // and the listener is told, just as when the bar removes itself.
            windowManager.removeView(toastBar);
            onViewRemoved(toastBar);
        }
    }

    public void enable() {
        toastBar.setVisibility(View.VISIBLE);
    }

    public void disable() {
        toastBar.setVisibility(View.GONE);
    }

    public void setPopupListener(PopupListener listener) {
        this.popupListener = listener;
    }

    /**
     * ToastBarLayout removed itself from the window.
     */
    public void onToastBarRemoved() {
        onViewRemoved(toastBar);
    }

    /**
     * Every way out of the window ends here; the listener hears of it once per show.
     */
    @Override
    public void onViewRemoved(View removedView) {
        if (showing) {
            showing = false;
            if (popupListener != null) {
                popupListener.onDismiss();
            }
        }
    }

    public interface PopupListener {
        void onDismiss();
    }
}
