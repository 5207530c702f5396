/*
 * A Dialog built in code by its constructor: a title, the content, a one-pixel divider and a
 * button bar, in a window four fifths of the screen wide. Button views are rebuilt whenever the
 * count, the texts or the style change. Listeners are read only at click time, so setting them
 * needs no rebuild.
 */
package dialogwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.DialogButtonListener;
import dialogstyle.DialogStyle;

/**
 * Message dialog: a title, a content text and a row of buttons. Every setter takes effect at once
 * and returns the dialog, so texts and listeners may also be set after show(). Button i runs
 * listener i with this dialog; a button without a listener only dismisses.
 */
public class DialogBuilder extends Dialog {

    private static final String DEFAULT_TITLE = "提示";

    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView contentView;
    private final View buttonDivider;
    private final LinearLayout buttonBar;
    private DialogStyle style = new DialogStyle();
    /**
     * Two buttons by default, even before any texts are given; buttons without a text show empty.
     */
    private int buttonCount = 2;
    private String[] buttonTexts = {};
    private DialogButtonListener[] listeners = {};

    public DialogBuilder(Context context) {
        super(context);
        // Must run before setContentView, which the constructor calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setText(DEFAULT_TITLE);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(padding, padding, padding, padding);
        buttonDivider = new View(context);
        buttonBar = new LinearLayout(context);
        rootLayout.addView(titleView);
        rootLayout.addView(contentView);
        rootLayout.addView(buttonDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        rootLayout.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(rootLayout);
        // A transparent window background, so that only the rounded background set by style shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is four fifths of the screen width, so 1080 px becomes 864 px; the height
        // wraps the content.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Applies the default style, which also builds the first row of buttons.
        style(style);
    }

    /**
     * A null title keeps the default one.
     */
    public DialogBuilder title(String title) {
        titleView.setText(title == null ? DEFAULT_TITLE : title);
        return this;
    }

    public DialogBuilder showTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogBuilder content(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * A count above the number of texts gives blank buttons, and zero or less leaves the bar
     * empty.
     */
    public DialogBuilder buttonCount(int count) {
        buttonCount = count;
        refreshButtons();
        return this;
    }

    public DialogBuilder buttonTexts(String... texts) {
        buttonTexts = texts;
        refreshButtons();
        return this;
    }

    public DialogBuilder buttonClickListeners(DialogButtonListener... buttonListeners) {
        // Listeners are looked up by index when a button is tapped, so they can be set before or
        // after the texts.
        listeners = buttonListeners;
        return this;
    }

    public DialogBuilder style(DialogStyle dialogStyle) {
        style = dialogStyle;
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.backgroundColor);
        background.setCornerRadius(dp(8));
        rootLayout.setBackground(background);
        titleView.setTextColor(style.titleTextColor);
        titleView.setTextSize(style.titleTextSize);
        contentView.setTextColor(style.contentTextColor);
        contentView.setTextSize(style.contentTextSize);
        buttonDivider.setBackgroundColor(style.dividerColor);
        // Rebuilds the buttons so that existing ones take the new button colour and size.
        refreshButtons();
        return this;
    }

    private void refreshButtons() {
        buttonBar.removeAllViews();
        for (int i = 0; i < buttonCount; i++) {
            // Dividers go only between buttons, so n buttons get n-1 dividers.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(style.dividerColor);
                buttonBar.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(i < buttonTexts.length ? buttonTexts[i] : "");
            button.setTextColor(style.buttonTextColor);
            button.setTextSize(style.buttonTextSize);
            final int index = i;
            button.setOnClickListener(v -> {
                // When a listener exists it decides whether the dialog closes, and the dialog
                // stays open unless it calls dismiss.
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onClick(this);
                } else {
                    dismiss();
                }
            });
            // Zero width with weight 1 makes the buttons share the bar's width equally.
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private int dp(float value) {
        // Adds 0.5 before truncating, so the result is rounded to nearest: 1 dp at density 2.625
        // gives 3 rather than 2.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
