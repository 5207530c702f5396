/*
 * Shows a two-button confirmation dialog as a DialogFragment. Callers set the title, button labels
 * and click listeners before the view is created. onViewCreated then copies the non-empty texts
 * onto the bound views, and either button runs its listener and dismisses the dialog. The view
 * fields are bound in onCreateView and released in onDestroyView.
 */
package com.welvonor.catering.common.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvonor.catering.R;

public class ChoiceDialog extends DialogFragment {

    @BindView(R.id.input_title)
    TextView inputTitle;
    @BindView(R.id.input_ok)
    Button inputOk;
    @BindView(R.id.input_cancel)
    Button inputCancel;

    /**
     * These values are only read in onViewCreated, so setting them after the view exists does not
     * change the visible texts.
     */
    private SpannableString  title;
    private String okText;
    private String cancelText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null or empty values leave the texts given in the layout in place.
        if (!TextUtils.isEmpty(title)) {
            inputTitle.setText(title);
        }
        if (!TextUtils.isEmpty(okText)) {
            inputOk.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            inputCancel.setText(cancelText);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The returned dialog is themed with the app's Dialog style, and the fragment then places
        // the view from onCreateView into it.
        return new Dialog(getContext(), R.style.Dialog);
    }

    /**
     * The view getters let callers restyle the bound views directly. They return null before
     * onCreateView has run.
     */
    public TextView getInputTitle() {
        return inputTitle;
    }

    public Button getInputOk() {
        return inputOk;
    }

    public Button getInputCancel() {
        return inputCancel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released after super.onDestroyView(), so the view fields are null from here on.
        unbinder.unbind();
    }

    public void setTitleText(String text) {
        // Wraps plain text so both title setters share the one field. A SpannableString passed to
        // setTitle keeps its span styling.
        setTitle(new SpannableString(text));
    }

    public void setTitle(SpannableString text) {
        this.title = text;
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

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    @OnClick({R.id.input_ok, R.id.input_cancel})
    public void onViewClicked(View view) {
        // The listener, if any, runs first. dismiss() is still called when no listener is set.
        switch (view.getId()) {
            case R.id.input_ok:
                if (okListener != null) {
                    okListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.input_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                dismiss();
                break;
        }
    }
}
