/*
 * Connects MessageSettingActivity's annotated fields to views found under a root view and wires
 * the sound-type row's click to selectSound. The constructor fills every field in one pass and
 * keeps the row so unbind can detach its listener; unbind then nulls all of them and can run only
 * once.
 */
package com.welvonor.catering.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.SwitchButton;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private MessageSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener from the row.
   */
  private View soundTypeView;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout lacking any of these ids cannot be bound.
    target.mSwitchOrderMsg = Utils.findRequiredViewAsType(source, R.id.switch_order, "field 'mSwitchOrderMsg'", SwitchButton.class);
    target.mSwitchCashMsg = Utils.findRequiredViewAsType(source, R.id.switch_cash, "field 'mSwitchCashMsg'", SwitchButton.class);
    target.mSwitchSoundMsg = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'mSwitchSoundMsg'", SwitchButton.class);
    target.mSwitchVibrateMsg = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'mSwitchVibrateMsg'", SwitchButton.class);
    target.mSwitchShop = Utils.findRequiredViewAsType(source, R.id.switch_shop, "field 'mSwitchShop'", SwitchButton.class);
    target.mSwitchCallMsg = Utils.findRequiredViewAsType(source, R.id.switch_call, "field 'mSwitchCallMsg'", SwitchButton.class);
    target.mSwitchDaily = Utils.findRequiredViewAsType(source, R.id.switch_daily, "field 'mSwitchDaily'", SwitchButton.class);
    target.mViewTips = Utils.findRequiredView(source, R.id.ll_sound_tips, "field 'mViewTips'");
    target.mTxtSoundType = Utils.findRequiredViewAsType(source, R.id.txt_sound_type, "field 'mTxtSoundType'", TextView.class);
    target.mTxtCallLabel = Utils.findRequiredViewAsType(source, R.id.txt_call_message_label, "field 'mTxtCallLabel'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_sound_type, "field 'mContainerSoundType' and method 'selectSound'");
    target.mContainerSoundType = Utils.castView(view, R.id.rl_sound_type, "field 'mContainerSoundType'", RelativeLayout.class);
    soundTypeView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // processed, so a double tap opens one sound dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectSound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchOrderMsg = null;
    target.mSwitchCashMsg = null;
    target.mSwitchSoundMsg = null;
    target.mSwitchVibrateMsg = null;
    target.mSwitchShop = null;
    target.mSwitchCallMsg = null;
    target.mSwitchDaily = null;
    target.mViewTips = null;
    target.mTxtSoundType = null;
    target.mTxtCallLabel = null;
    target.mContainerSoundType = null;

    // The listener is detached before the reference is dropped, so the row no longer calls into
    // the released activity.
    soundTypeView.setOnClickListener(null);
    soundTypeView = null;
  }
}
