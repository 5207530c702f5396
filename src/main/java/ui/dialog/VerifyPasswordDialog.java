/*
 * Password dialog fragment built on ResultDialogFragment. It creates an AlertDialog with a
 * password field and Cancel and Confirm buttons. Confirm hands the typed text to setResultData and
 * then calls notifyResult(1). Cancel keeps AlertDialog's default behaviour and simply closes.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.welvonor.catering.base.fragment.ResultDialogFragment;

/**
 * Asks for the login password. Confirm reports the typed text to the host as the result of
 * request code 1 and leaves the dialog open; the host dismisses it once the password is accepted.
 */
public class VerifyPasswordDialog extends ResultDialogFragment {

    public static VerifyPasswordDialog newInstance() {
        return new VerifyPasswordDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText passwordEdit = new EditText(getActivity());
        // The password variation masks the typed characters.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint("请输入登录密码");
        // The positive button needs a listener slot here, even a null one, so that getButton can
        // return it later.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("验证登录密码")
                .setView(passwordEdit).setNegativeButton("取消", null).setPositiveButton("确定", null).create();
        // The confirm button is rebound once shown, so a click does not dismiss the dialog.
        dialog.setOnShowListener((shown) -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener((view) -> {
            // The text is passed as it is, an empty string included; the dialog checks nothing.
            setResultData(passwordEdit.getText().toString());
            notifyResult(1);
        }));
        return dialog;
    }
}
