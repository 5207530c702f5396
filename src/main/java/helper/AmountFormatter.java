/*
 * A TextWatcher that rewrites its field on every change: it strips the sign, normalises the
 * number, sets the text back with the sign through format and moves the cursor to the end. The
 * formatting flag stops the watcher from handling the changes made by its own setText or clear.
 */
package helper;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import payutil.AmountUtil;

/**
 * Shows the typed amount as "￥" plus the number (at most two decimals), the sign smaller than
 * the number. Clearing the number clears the field, so the hint shows.
 */
public class AmountFormatter implements TextWatcher {
    private static final String SIGN = "￥";
    private final Context context;
    private final EditText editText;
    private boolean formatting;

    public AmountFormatter(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    // "￥12.50" with the sign at 20sp.
    public static SpannableString format(Context context, String amount) {
        SpannableString text = new SpannableString(amount);
        if (amount.startsWith(SIGN)) {
            text.setSpan(new AbsoluteSizeSpan(AmountUtil.spToPx(context, 20F)), 0, SIGN.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Every sign is removed wherever it was typed, so the sign can only come back at the
        // front.
        String number = s.toString().replace(SIGN, "");
        if (number.startsWith(".")) {
            // Turns ".5" into "0.5".
            number = "0" + number;
        }
        int dot = number.indexOf('.');
        // Keeps two digits after the dot by cutting the rest, so "3.456" becomes "3.45" with no
        // rounding.
        if (dot > 0 && number.length() - dot > 3) {
            number = number.substring(0, dot + 3);
        }
        // Drops one leading zero before a digit, so "05" becomes "5" while "0.5" is kept.
        if (number.length() > 1 && number.charAt(0) == '0' && number.charAt(1) != '.') {
            number = number.substring(1);
        }
        formatting = true;
        if (number.isEmpty()) {
            s.clear();
        } else {
            SpannableString text = format(context, SIGN + number);
            editText.setText(text);
            // Moves the cursor to the end, because setText does not keep the previous cursor
            // position.
            editText.setSelection(text.length());
        }
        formatting = false;
    }
}
