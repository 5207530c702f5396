/*
 * Builds and shows the income filter popup under an anchor view. init must run before show,
 * dismiss or getPopupWindow, because popupWindow stays null until it does. Each call to init
 * inflates a fresh layout and replaces the previous window.
 */
package widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvonor.catering.R;

/**
 * The income filter popup, dropped down from an anchor view; a tap outside closes it.
 */
public class PopupHelper {
    private final Activity activity;
    private final View anchor;
    private PopupWindow popupWindow;

    public PopupHelper(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public void init() {
        // Inflating with a null parent drops the layout root's own size parameters, so the
        // wrap-content sizes given to the window decide the size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_income_filter, null);
        // The last argument makes the window focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable must be set for outside touches to dismiss the window on older
        // platform versions; a transparent one does this without drawing anything.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(int xOffset, int yOffset) {
        // The offsets are pixels from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
