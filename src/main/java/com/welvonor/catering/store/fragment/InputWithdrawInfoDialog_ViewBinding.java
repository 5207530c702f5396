/*
 * Connects InputWithdrawInfoDialog to the views under a given root. The constructor fills the
 * dialog's edit field and title, then gives the cancel and confirm buttons debounced listeners
 * that call the dialog's cancel() and confirm(). unbind clears those fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.welvonor.catering.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ClearEditText;

public class InputWithdrawInfoDialog_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind uses it to detect a repeated call.
     */
    private InputWithdrawInfoDialog target;

    private View cancelButton;
    private View confirmButton;
    @UiThread
    public InputWithdrawInfoDialog_ViewBinding(final InputWithdrawInfoDialog target, View source) {
        this.target = target;

        // The required-view lookups throw if the id is missing or has another type. The string
        // names the field or method in that error.
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", ClearEditText.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        cancelButton = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        // DebouncingOnClickListener drops a quick repeat click, so one double tap does not run
        // cancel or confirm twice.
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });
        confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        confirmButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputWithdrawInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so any later unbind fails at the check above.
        this.target = null;
        target.mEdtContent = null;
        target.mTxtTitle = null;
        // Removing the listeners stops the button views from holding on to the dialog.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
