/*
 * Edits the Editable in place and handles no currency sign, unlike AmountFormatter. It makes at
 * most one change per call.
 */
package helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a valid amount: at most two decimals, "." becomes "0." and a leading
 * zero before a digit is dropped. Subclasses add their checks after calling super.
 */
public class BaseTextWatcher implements TextWatcher {
    protected final EditText editText;

    public BaseTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence oldValue, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence value, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable newValue) {
        // Each edit below notifies the watchers again, until the text is valid.
        String text = newValue.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            // Turns ".5" into "0.5".
            newValue.insert(0, "0");
        } else if (dot > 0 && text.length() - dot > 3) {
            // Cuts the extra digits with no rounding: "1.239" becomes "1.23".
            newValue.delete(dot + 3, text.length());
        } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            // Only one zero goes per pass: for "007" one zero is dropped here, the call that
            // follows drops the next one, and "7" is left.
            newValue.delete(0, 1);
        }
    }
}
