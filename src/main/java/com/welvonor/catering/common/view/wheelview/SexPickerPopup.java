/*
 * Builds a full-width popup that holds a non-looping LoopView with three fixed labels, starting at
 * the given index. The picker's selected index reaches the caller only through OnPickListener when
 * the submit text view is clicked. The popup dismisses itself after a click or when the back key
 * is pressed. resetPosition and setItems change the picker after it is built.
 */
package com.welvonor.catering.common.view.wheelview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvonor.catering.R;

import java.util.ArrayList;
import java.util.List;

public class SexPickerPopup extends PopupWindow implements View.OnClickListener {

  private static final String submitTag = "submit";

  public interface OnPickListener {
    /**
     * Called with the index of the selected item
     *
     * @param item - selected item
     */
    void onPick(int item);
  }

  private LoopView optionsPicker;
  private TextView submitButton;
  private final View contentView;

  private OnPickListener listener;
  private ArrayList<String> items = new ArrayList<>();

  public SexPickerPopup(Context context, int initPosition) {
    super(context);

    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    // A non-null background drawable lets a PopupWindow react to outside touches, so that
    // setOutsideTouchable can dismiss it.
    setBackgroundDrawable(new BitmapDrawable());
    setOutsideTouchable(true);
    setAnimationStyle(R.style.popwindow_anim_style);

    LayoutInflater inflater = LayoutInflater.from(context);
    contentView = inflater.inflate(R.layout.window_sex_picker, null);

    submitButton = (TextView) contentView.findViewById(R.id.j_btnSubmit);
    submitButton.setTag(submitTag);
    submitButton.setOnClickListener(this);
    optionsPicker = (LoopView) contentView.findViewById(R.id.j_optionspicker);

    items.add("男");
    items.add("女");
    items.add("保密");

    optionsPicker.disableLoop();

    // Add listener
    optionsPicker.setListener(new OnItemSelectListener() {

      @Override
      public void onItemSelect(int index) {
      }
    });

    optionsPicker.setViewPadding(500, 0, 500, 0);
    optionsPicker.setItems(items);

    optionsPicker.setInitPosition(initPosition);
    optionsPicker.setTextSize(19f);
    optionsPicker.setTextSizeSelect(24f);

    contentView.setOnKeyListener(new View.OnKeyListener() {

      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            SexPickerPopup.this.dismiss();
          }
        }
        // Returning false leaves the key event unconsumed, so other handlers still see it after
        // the dismiss.
        return false;
      }
    });

    setContentView(contentView);
  }

  public void resetPosition(int position) {
    if (optionsPicker != null) {
      optionsPicker.setInitPosition(position);
    }
  }

  public void setOnPickListener(OnPickListener listener) {
    this.listener = listener;
  }

  /**
   * Only the picker's items are replaced; the three-label list kept in this class is left
   * unchanged.
   */
  public void setItems(List<String> items) {
    if (this.optionsPicker != null) {
      this.optionsPicker.setItems(items);
    }
  }

  /**
   * Returns 0 when there is no picker, which is the same as choosing the first item.
   */
  public int getSelectedIndex() {
    if (optionsPicker == null) {
      return 0;
    }

    return optionsPicker.getSelectedItem();
  }

  /**
   * Only the submit view is registered with this listener. With no OnPickListener set, the click
   * just dismisses the popup.
   */
  @Override
  public void onClick(View view) {
    if (listener != null) {
      listener.onPick(optionsPicker.getSelectedItem());
    }

    dismiss();
  }

}
