/*
 * One callback per button, given the dialog so that it can close it or leave it open.
 */
package dialog;

import android.content.DialogInterface;

/**
 * Click on a dialog button; the dialog is passed so the listener can dismiss it.
 */
public interface DialogButtonListener {
    void onClick(DialogInterface dialog);
}
