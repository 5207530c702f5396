/*
 * Wraps the platform DatePickerDialog. The caller sets an optional year range, an initial date and
 * a listener, then calls show, which builds a new dialog from those values each time. Months are
 * converted between the caller's 1-based form and Calendar's 0-based one in both directions, and
 * the chosen date reaches the listener as zero-padded strings.
 */
package picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year/month/day picker limited to a range of years. Months are 1-based here; the selected
 * date is reported as "yyyy", "MM", "dd".
 */
public class DatePicker {

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    private final Activity activity;
    /**
     * Default bounds used when setRange is never called.
     */
    private int startYear = 1970;
    private int endYear = 2100;
    /**
     * Starts as the current date and time, so without setSelected the dialog opens on today.
     */
    private final Calendar selected = Calendar.getInstance();
    private OnDateSelectedListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setSelected(int year, int month, int day) {
        // Calendar months start at 0, so month 3 is stored as index 2.
        selected.set(year, month - 1, day);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    // The dialog reports a 0-based month: index 0 becomes "01" and day 7 becomes
                    // "07". When no listener is set, the choice is dropped.
                    listener.onDateSelected(String.valueOf(year), String.format(Locale.US, "%02d", month + 1),
                            String.format(Locale.US, "%02d", dayOfMonth));
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        Calendar bound = Calendar.getInstance();
        // The lower bound is the first second of January 1 of startYear, in the default time zone.
        bound.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
        dialog.getDatePicker().setMinDate(bound.getTimeInMillis());
        // The same Calendar is reused for the upper bound, the last second of December 31 of
        // endYear, so every day of endYear can be picked.
        bound.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMaxDate(bound.getTimeInMillis());
        dialog.show();
    }
}
