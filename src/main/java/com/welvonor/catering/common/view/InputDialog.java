/*
 * A dialog fragment with a title, one text field and cancel/OK buttons, all built in code. The
 * setters only store values; onCreateView reads them when it builds the view, so they count only
 * if called before the dialog is shown. An OK listener can read the typed text through
 * getInputView before the dialog dismisses itself.
 */
package com.welvonor.catering.common.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带输入框的确认对话框。setter在显示前调用，视图在onCreateView中按其值建立
 */
public class InputDialog extends DialogFragment {

    private String title;
    private String inputText;
    private String okText;
    private String cancelText;
    /**
     * -1 keeps the EditText's default input type; any other value replaces it.
     */
    private int inputType = -1;
    private InputFilter[] filters;
    private View.OnClickListener okListener;
    private EditText inputView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This is done here, before the fragment puts its view into the dialog, because window
        // features cannot be requested once content is set. The title TextView below takes the
        // place of the system title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // At density 3, for example, the padding is 48px on three sides and 24px at the bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);

        TextView titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        root.addView(titleView);

        inputView = new EditText(getContext());
        if (inputType != -1) {
            inputView.setInputType(inputType);
        }
        if (filters != null) {
            inputView.setFilters(filters);
        }
        inputView.setText(inputText);
        // Places the cursor after the preset text, for example after the fourth character of
        // "1234". A null preset leaves the field empty with the cursor at 0.
        inputView.setSelection(inputView.length());
        root.addView(inputView);

        LinearLayout buttons = new LinearLayout(getContext());
        Button cancelButton = new Button(getContext());
        // A null or empty label falls back to the defaults.
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button okButton = new Button(getContext());
        okButton.setText(TextUtils.isEmpty(okText) ? "确定" : okText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the input before the dialog closes.
                if (okListener != null) {
                    okListener.onClick(v);
                }
                // Cancel and OK both close the dialog, but only OK calls the listener, passing the
                // OK button as the view.
                dismiss();
            }
        });
        // Zero width with weight 1 on each gives the two buttons half the row each.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    /**
     * Null before the view is created.
     */
    public EditText getInputView() {
        return inputView;
    }

    public void setTitleText(String text) {
        this.title = text;
    }

    public void setInputText(String text) {
        this.inputText = text;
    }

    public void setInputType(int type) {
        this.inputType = type;
    }

    public void setFilters(InputFilter[] filters) {
        this.filters = filters;
    }

    public void setOkText(String text) {
        this.okText = text;
    }

    public void setCancelText(String text) {
        this.cancelText = text;
    }

    public void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }
}
