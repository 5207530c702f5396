/*
 * Has the same parameters as AdapterView's item click callback.
 */
package dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on a row of a sheet dialog; position is the row's index in the sheet's items.
 */
public interface OnSheetItemClickListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
