/*
 * Dialog fragment that reports a result code and optional data to a ResultCallback. The listener
 * comes from the host context on attach if that context implements the interface, or from
 * setListener; whichever is set last wins. Dismissal reports RESULT_DISMISSED along with any data
 * set earlier.
 */
package com.welvonor.catering.base.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

public class ResultDialogFragment extends DialogFragment {

    public static final int RESULT_DISMISSED = 0;

    private ResultCallback listener;
    private Object resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            this.listener = (ResultCallback) context;
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    protected void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    public void notifyResult(int resultCode) {
        if (this.listener != null) {
            this.listener.onResult(this, resultCode, this.resultData);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyResult(RESULT_DISMISSED);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Activities started from here get FLAG_ACTIVITY_NO_USER_ACTION, so the calling activity's
        // onUserLeaveHint is not triggered.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivityForResult(intent, requestCode);
    }

    public interface ResultCallback {
        void onResult(ResultDialogFragment resultDialogFragment, int resultCode, Object data);
    }
}
