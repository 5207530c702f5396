/*
 * A DialogFragment whose dialog is a DialogBuilder with two buttons: the first only dismisses, and
 * the second dismisses and then logs out.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.welvonor.catering.push.manager.PushHelper;

import app.bean.ToggleBean;
import app.session.SessionManager;
import dialogwidget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before logging out. On confirm the push alias is unbound (it is built from the session, so
 * this comes first), the session is cleared and a ToggleBean is posted, on which the main screen
 * opens login.
 */
public class LogoutDialog extends DialogFragment {

    /**
     * Returns a new instance on every call and stores no arguments.
     */
    public static LogoutDialog getInstance() {
        return new LogoutDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder itself is the Dialog that is returned, so the fragment manages when it is
        // shown and dismissed.
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.content("确定退出当前账号吗？").buttonTexts("取消", "确定").buttonClickListeners(
                (dialog) -> dialog.dismiss(),
                (dialog) -> {
                    dialog.dismiss();
                    // Dismisses first and then logs out, so the dialog is closed before the
                    // session is cleared.
                    logout();
                });
        return builder;
    }

    private void logout() {
        PushHelper.unregisterPush();
        SessionManager.getInstance().clearSession();
        EventBus.getDefault().post(new ToggleBean());
    }
}
