package com.welvonor.catering.base.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

/**
 * Dialog fragment that reports its outcome to a ResultCallback. Every dismissal reports
 * RESULT_DISMISSED, carrying whatever data was last set.
 */
public class ResultDialogFragment extends DialogFragment {

    /**
     * Dismissal always reports 0, so other result codes should avoid 0 to stay distinguishable.
     */
    public static final int RESULT_DISMISSED = 0;

    private ResultCallback listener;
    private Object resultData;

    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        // A context implementing ResultCallback replaces any listener set earlier through
        // setListener. Call setListener after this to choose another one.
        if (paramContext instanceof ResultCallback) {
            this.listener = ((ResultCallback) paramContext);
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    protected void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    /**
     * Does nothing when no listener is set. The data passed may be null if setResultData was never
     * called.
     */
    public void notifyResult(int requestCode) {
        if (this.listener != null) {
            this.listener.onResult(this, requestCode, this.resultData);
        }
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        super.onDismiss(paramDialogInterface);
        // Runs on every dismissal, so a listener may get this call after an explicit notifyResult
        // too.
        notifyResult(RESULT_DISMISSED);
    }

    @Override
    public void startActivityForResult(Intent paramIntent, int paramInt) {
        // The caller's Intent is changed in place, so it still carries this flag after the call.
        paramIntent.addFlags(262144);
        super.startActivityForResult(paramIntent, paramInt);
    }

    public static abstract interface ResultCallback {
        public abstract void onResult(ResultDialogFragment resultDialogFragment, int resultCode, Object data);
    }
}
