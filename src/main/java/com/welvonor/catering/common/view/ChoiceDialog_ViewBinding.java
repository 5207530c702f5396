/*
 * Binds ChoiceDialog's title and two buttons from its inflated view and routes clicks on both
 * buttons to onViewClicked, which tells them apart by id. The button views are kept in fields so
 * that unbind can detach their listeners after clearing the dialog's fields.
 */
package com.welvonor.catering.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvonor.catering.R;

public class ChoiceDialog_ViewBinding implements Unbinder {
    private ChoiceDialog target;

    private View okView;
    private View cancelView;

    @UiThread
    public ChoiceDialog_ViewBinding(ChoiceDialog target, View source) {
        this.target = target;

        target.inputTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", TextView.class);
        // Each lookup fails at bind time if the layout lacks the id or the view has another type,
        // so a bind that succeeds has set all three fields.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.input_ok, "field 'inputOk' and method 'onViewClicked'");
        target.inputOk = butterknife.internal.Utils.castView(view, R.id.input_ok, "field 'inputOk'", Button.class);
        okView = view;
        // The debouncing listener ignores a further click until the main thread has worked through
        // its queue, so a double tap does not run the handler twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.input_cancel, "field 'inputCancel' and method 'onViewClicked'");
        target.inputCancel = butterknife.internal.Utils.castView(view, R.id.input_cancel, "field 'inputCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputTitle = null;
        target.inputOk = null;
        target.inputCancel = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
