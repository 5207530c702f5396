/*
 * Asks for a free-text note on a withdrawal, either a reason for rejecting it or remarks on
 * completing it, chosen by the type argument given to newInstance. onCreateDialog reads that
 * argument, builds a titleless dialog with a transparent background, binds the views and sets the
 * matching hint and title. onResume then sizes the window to 85% of the screen width. Confirm
 * stores the text with setResultData and sends CODE_CONFIRM through notifyResult before closing,
 * while cancel only dismisses.
 */
package com.welvonor.catering.store.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.ResultDialogFragment;
import com.welvonor.catering.common.view.ClearEditText;

import app.net.StringUtils;
import app.net.ToastUtil;

public class InputWithdrawInfoDialog extends ResultDialogFragment {

    /**
     * TYPE_REJECT makes the text required. Any other type, TYPE_COMPLETE or null included, uses
     * the completion wording and accepts empty text.
     */
    public static final String TYPE_REJECT = "1";
    public static final String TYPE_COMPLETE = "2";
    /**
     * Result code sent by confirm.
     */
    public static final int CODE_CONFIRM = 1;
    public static final int CODE_CANCEL = 2;

    private String type;
    @BindView(R.id.edt_content)
    ClearEditText mEdtContent;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    public InputWithdrawInfoDialog() {
        super();
    }

    public static InputWithdrawInfoDialog newInstance(String type) {
        InputWithdrawInfoDialog f = new InputWithdrawInfoDialog();
        Bundle bd = new Bundle();
        bd.putString("type", type);
        f.setArguments(bd);
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance. If the fragment is built with the constructor
        // alone, getArguments() returns null and this line throws.
        type = this.getArguments().getString("type");
        Dialog dialog = new Dialog(getActivity());
        // Android only accepts requestFeature before content is added, so this has to come ahead
        // of setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        View mainView = inflater.inflate(R.layout.dialog_input_withdraw_info, null, false);
        // Binding must happen here, before mEdtContent and mTxtTitle are used below.
        ButterKnife.bind(this, mainView);
        dialog.setContentView(mainView);
        if (TYPE_REJECT.equals(type)) {
            mEdtContent.setHint(R.string.withdraw_refuse_reason);
            mTxtTitle.setText(R.string.withdraw_refuse_title);
        } else {
            mEdtContent.setHint(R.string.withdraw_complete_hint);
            mTxtTitle.setText(R.string.withdraw_complete_remarks);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Window window = getDialog().getWindow();
        if (window != null) {
            // For example, a 1080 px wide screen gives 918 px. The height follows the content.
            window.setLayout((int) (outMetrics.widthPixels * 0.85f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        String content = mEdtContent.getText().toString();
        // In reject mode an empty field only shows a toast and the dialog stays open.
        if (TYPE_REJECT.equals(type) && StringUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), "拒绝原因不能为空");
        } else {
            // The text is stored before the code is sent, and the dialog closes only after both.
            setResultData(content);
            notifyResult(CODE_CONFIRM);
            dismiss();
        }
    }
}
