/*
 * Shows and edits the message-alert settings: on open it fetches the current values from
 * CallMessageManager and copies them onto seven switches, the sound-type label and two visibility
 * rules. Each later toggle goes through onCheckedChanged to a doSwitch method and then to
 * updateSettings, which sends only the group the change belongs to (business flags as one JSON
 * string, sound or vibrate) and disables that switch until the request ends. Sound and vibrate
 * states, and after a successful update the daily flag, are mirrored into Prefs. soundType is
 * shared state written by the fetch and the sound dialog and read by every update.
 */
package com.welvonor.catering.message.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.SwitchButton;

import app.message.CallMessageManager;
import api.callback.ResultCallback;
import dialog.OnSheetItemClickListener;
import app.net.Logger;
import app.net.Prefs;
import actionsheet.ActionSheetDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息提示设置: the settings screen for message alerts. Every flag is exchanged with the server as
 * 1 for on and -1 for off; anything else read from the server counts as off, except for sound,
 * which only -1 turns off.
 */
public class MessageSettingActivity extends DWBaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Log tag for the Logger calls in this class.
     */
    private static final String TAG = MessageSettingActivity.class.getSimpleName();

    @BindView(R.id.switch_order)
    SwitchButton mSwitchOrderMsg;

    @BindView(R.id.switch_cash)
    SwitchButton mSwitchCashMsg;

    @BindView(R.id.switch_sound)
    SwitchButton mSwitchSoundMsg;

    @BindView(R.id.switch_vibrate)
    SwitchButton mSwitchVibrateMsg;

    @BindView(R.id.switch_shop)
    SwitchButton mSwitchShop;

    @BindView(R.id.switch_call)
    SwitchButton mSwitchCallMsg;

    @BindView(R.id.switch_daily)
    SwitchButton mSwitchDaily;

    /**
     * Tips block; applyBusinessSettings can only hide it, while a successful update hides or shows
     * it from the order, cash, call and daily switches.
     */
    @BindView(R.id.ll_sound_tips)
    View mViewTips;

    @BindView(R.id.txt_sound_type)
    TextView mTxtSoundType;

    @BindView(R.id.txt_call_message_label)
    TextView mTxtCallLabel;

    /**
     * Row holding the sound-type label; it is also the click target that opens the sound dialog,
     * and it is hidden when sound is turned off.
     */
    @BindView(R.id.rl_sound_type)
    RelativeLayout mContainerSoundType;

    /**
     * 1-based position in the sounds_type array; set from the server's sound_type and by the sound
     * dialog, and sent as a string with every update.
     */
    private int soundType;

    /**
     * Bound to clicks on the sound-type row by the generated binding class.
     */
    @OnClick(R.id.rl_sound_type)
    void selectSound() {
        showSoundDialog();
    }

    /**
     * Lists the sounds_type entries in an action sheet; picking one updates the label and sends
     * the choice, and the sheet is dismissed after the selection has been handled.
     */
    private void showSoundDialog() {
        String[] sounds = getResources().getStringArray(R.array.sounds_type);
        final ActionSheetDialog soundDialog = new ActionSheetDialog(this, sounds, null);
        soundDialog.setItemTextColor(getResources().getColor(R.color.o2o_blue)).setItemTextSize(18f).setCancelTextSize(18f).setTitleVisible(false).show();
        soundDialog.setOnItemClickListener(new OnSheetItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                onSoundTypeSelected(position, sounds[position]);
                soundDialog.dismiss();
            }
        });
    }

    private void onSoundTypeSelected(int position, String soundName) {
        // Positions are 0-based and the server value 1-based: tapping the second entry (position
        // 1) gives soundType 2, which showSoundType maps back to sounds[1].
        soundType = position + 1;
        mTxtSoundType.setText(soundName);
        // The row id matches no switch case in updateSettings, so this request carries the
        // business JSON, the sound and vibrate flags and the new soundType together.
        updateSettings(R.id.rl_sound_type);
    }

    @Override
    public void initHelper() {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it;
        // the listeners below can only be attached once the fields are bound.
        setContentView(R.layout.activity_new_message_set);
        setTitleOnly(getString(R.string.message_setting_title));
        ButterKnife.bind(this);

        // All seven switches share this activity as their listener and are told apart by view id
        // in onCheckedChanged.
        mSwitchOrderMsg.setOnCheckedChangeListener(this);
        mSwitchCashMsg.setOnCheckedChangeListener(this);
        mSwitchSoundMsg.setOnCheckedChangeListener(this);
        mSwitchVibrateMsg.setOnCheckedChangeListener(this);
        mSwitchShop.setOnCheckedChangeListener(this);
        mSwitchCallMsg.setOnCheckedChangeListener(this);
        mSwitchDaily.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // Only starts the fetch; the switches keep their layout state until the response arrives.
        requestSettings();
    }

    /**
     * Dispatches a switch change by view id; apart from logging and the sound row, the handlers
     * ignore isChecked, since updateSettings reads every switch's current state itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.switch_order:
                doSwitchOrder(isChecked);
                break;
            case R.id.switch_cash:
                doSwitchCash(isChecked);
                break;
            case R.id.switch_shop:
                doSwitchShop(isChecked);
                break;
            case R.id.switch_call:
                doSwitchCall(isChecked);
                break;
            case R.id.switch_daily:
                doSwitchDaily();
                break;
            case R.id.switch_sound:
                doSwitchSound(isChecked);
                break;
            case R.id.switch_vibrate:
                doSwitchVibrate(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Takes no flag because updateSettings reads mSwitchDaily.isChecked() when it builds the
     * business JSON.
     */
    private void doSwitchDaily() {
        updateSettings(R.id.switch_daily);
    }

    /**
     * Errors are ignored and no loading dialog is shown, so on failure the switches keep whatever
     * state the layout gave them.
     */
    private void requestSettings() {
        CallMessageManager.getInstance().fetchSettings(new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject response) {
                // A missing response or data object leaves the screen unchanged.
                if (response != null) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        applySettings(data);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onEnd() {
            }
        });
    }

    /**
     * Each step reads its own keys from the same data object: sound and sound_type, vibrates, and
     * the nested setting object.
     */
    private void applySettings(JSONObject settings) {
        applySoundSetting(settings);
        applyVibrateSetting(settings);
        applyBusinessSettings(settings);

    }

    /**
     * Expects a setting object holding integer order, income, shop, waiter, is_open and boss
     * values, each unboxed into an int.
     */
    private void applyBusinessSettings(JSONObject settings) {
        JSONObject businessMsgSetting = settings.getJSONObject("setting");

        // Only exactly 1 checks a switch; -1, 0 or any other value leaves it unchecked.
        int orderValue = businessMsgSetting.getInteger("order");
        if (1 == orderValue) {
            mSwitchOrderMsg.setCheckedNoEvent(true);
        } else {
            mSwitchOrderMsg.setCheckedNoEvent(false);
        }

        int incomeValue = businessMsgSetting.getInteger("income");
        if (1 == incomeValue) {
            mSwitchCashMsg.setCheckedNoEvent(true);
        } else {
            mSwitchCashMsg.setCheckedNoEvent(false);
        }

        int shopValue = businessMsgSetting.getInteger("shop");
        if (1 == shopValue) {
            mSwitchShop.setCheckedNoEvent(true);
        } else {
            mSwitchShop.setCheckedNoEvent(false);
        }

        int callValue = businessMsgSetting.getInteger("waiter");
        if (1 == callValue) {
            mSwitchCallMsg.setCheckedNoEvent(true);
        } else {
            mSwitchCallMsg.setCheckedNoEvent(false);
        }

        // Runs after the waiter value is applied, so it overrides it: waiter 1 with is_open -1
        // leaves the call switch unchecked, disabled and under the closed label.
        if (businessMsgSetting.getInteger("is_open") == -1) {
            mTxtCallLabel.setText(getString(R.string.message_call_closed_label));
            mSwitchCallMsg.setEnabled(false);
            mSwitchCallMsg.setCheckedNoEvent(false);
        } else {
            mTxtCallLabel.setText(getString(R.string.message_receive_call));
            // Any is_open other than -1 re-enables the switch and keeps the check state taken from
            // waiter.
            mSwitchCallMsg.setEnabled(true);
        }

        int bossValue = businessMsgSetting.getInteger("boss");
        if (bossValue == 1) {
            mSwitchDaily.setCheckedNoEvent(true);
        } else {
            mSwitchDaily.setCheckedNoEvent(false);
        }

        // Hiding needs all four of order, income, waiter and boss to equal -1 exactly; shop is not
        // checked, and a 0 in any of the four leaves the tips as they were.
        if (-1 == orderValue && -1 == incomeValue && callValue == -1 && -1 == bossValue) {
            mViewTips.setVisibility(View.GONE);
        }
    }

    private void applySoundSetting(JSONObject settings) {
        int soundValue = settings.getInteger("sound");
        // The server's sound_type is kept as is, even outside 1 to 3, and sent back unchanged with
        // the next update.
        soundType = settings.getInteger("sound_type");
        showSoundType(soundType);
        if (-1 == soundValue) {
            mSwitchSoundMsg.setCheckedNoEvent(false);
            // The row is hidden when sound is off but not made visible when it is on, so it then
            // keeps its layout visibility.
            mContainerSoundType.setVisibility(View.GONE);
        } else {
            mSwitchSoundMsg.setCheckedNoEvent(true);
        }
        // Stores the switch state after the -1 rule has been applied.
        Prefs.putBoolean("switchSound", mSwitchSoundMsg.isChecked());
    }

    private void applyVibrateSetting(JSONObject settings) {
        // The key is vibrates, and only 1 turns the switch on; the result is stored in Prefs
        // below.
        int vibrateValue = settings.getInteger("vibrates");

        if (1 == vibrateValue) {
            mSwitchVibrateMsg.setCheckedNoEvent(true);
        } else {
            mSwitchVibrateMsg.setCheckedNoEvent(false);
        }


        Prefs.putBoolean("switchVibrate", mSwitchVibrateMsg.isChecked());
    }

    /**
     * Maps a 1-based soundType onto the label: 1 shows sounds[0], 3 shows sounds[2], and 2 or any
     * other value, including 0, shows sounds[1].
     */
    private void showSoundType(int soundType) {
        String[] sounds = getResources().getStringArray(R.array.sounds_type);
        if (1 == soundType) {
            mTxtSoundType.setText(sounds[0]);
        } else if (3 == soundType) {
            mTxtSoundType.setText(sounds[2]);
        } else {
            mTxtSoundType.setText(sounds[1]);
        }
    }

    /**
     * Encodes the five business switches as string values "1" or "-1" under the keys
     * applyBusinessSettings reads, without is_open; for example only order checked gives order "1"
     * and income, shop, waiter and boss "-1".
     */
    private String buildSettingJson() {
        String order = mSwitchOrderMsg.isChecked() ? "1" : "-1";
        String income = mSwitchCashMsg.isChecked() ? "1" : "-1";
        String shop = mSwitchShop.isChecked() ? "1" : "-1";
        String waiter = mSwitchCallMsg.isChecked() ? "1" : "-1";
        String boss = mSwitchDaily.isChecked() ? "1" : "-1";

        Map<String, Object> settingMap = new HashMap<>();
        settingMap.put("order", order);
        settingMap.put("income", income);
        settingMap.put("shop", shop);
        settingMap.put("waiter", waiter);
        settingMap.put("boss", boss);
        return new JSONObject(settingMap).toJSONString();
    }

    /**
     * Sends the current state after a switch or the sound row changed; changedViewId picks which
     * groups keep their value, and the groups the change does not concern are passed to
     * CallMessageManager.updateSettings as null.
     */
    private void updateSettings(int changedViewId) {
        String soundSetting = mSwitchSoundMsg.isChecked() ? "1" : "-1";
        String vibrateSetting = mSwitchVibrateMsg.isChecked() ? "1" : "-1";

        // Everything is computed first; the switch below nulls what the change does not concern.
        String businessMsgSetting = buildSettingJson();
        // Example: toggling vibrate sends only vibrateSetting and soundType; toggling any of the
        // five business switches sends the whole business JSON, not just that one flag.
        switch (changedViewId) {
            case R.id.switch_vibrate:
                businessMsgSetting = null;
                soundSetting = null;
                // The changed switch stays disabled until onEnd, which re-enables all seven
                // switches, except a call switch that is_open disabled.
                mSwitchVibrateMsg.setEnabled(false);
                break;
            case R.id.switch_sound:
                businessMsgSetting = null;
                vibrateSetting = null;
                mSwitchSoundMsg.setEnabled(false);
                break;
            case R.id.switch_order:
                soundSetting = null;
                vibrateSetting = null;
                mSwitchOrderMsg.setEnabled(false);
                break;
            case R.id.switch_cash:
                soundSetting = null;
                vibrateSetting = null;
                mSwitchCashMsg.setEnabled(false);
                break;
            case R.id.switch_shop:
                soundSetting = null;
                vibrateSetting = null;
                mSwitchShop.setEnabled(false);
                break;
            case R.id.switch_call:
                soundSetting = null;
                vibrateSetting = null;
                mSwitchCallMsg.setEnabled(false);
                break;
            case R.id.switch_daily:
                soundSetting = null;
                vibrateSetting = null;
                mSwitchDaily.setEnabled(false);
                break;
            default:
                // e.g. sound type selection: all settings are sent
                break;
        }
        // soundType goes out with every request, whichever group changed.
        CallMessageManager.getInstance().updateSettings(businessMsgSetting, soundSetting, vibrateSetting,
                String.valueOf(soundType), new ResultCallback() {
                    @Override
                    public void onBegin() {
                        // Shows the loading dialog that onEnd dismisses.
                        showDefaultLoading();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.log(TAG, "updateMessageTipSettings onSuccess ...");
                        try {
                            String code = response.getString("code");
                            response.getString("msg");
                            // Only code "0" counts as success; any other code leaves the switches
                            // as toggled and Prefs unchanged.
                            if ("0".equals(code)) {
                                // On success all three stored flags are refreshed from the
                                // switches, whichever one changed.
                                Prefs.putBoolean("switchSound", mSwitchSoundMsg.isChecked());
                                Prefs.putBoolean("switchVibrate", mSwitchVibrateMsg.isChecked());
                                Prefs.putBoolean("switchDaily", mSwitchDaily.isChecked());
                                // Same four switches as the hide rule in applyBusinessSettings,
                                // shop excluded, but read from the switches, and here the tips can
                                // also be shown again.
                                if (!mSwitchOrderMsg.isChecked()
                                        && !mSwitchCashMsg.isChecked()
                                        && !mSwitchCallMsg.isChecked()
                                        && !mSwitchDaily.isChecked()) {
                                    mViewTips.setVisibility(View.GONE);
                                } else {
                                    mViewTips.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Exception e) {
                            // A null response or a failed lookup ends in onError with a fixed
                            // code, so a sound or vibrate change then gets its stored flag
                            // inverted.
                            onError(-14002115);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // By now the switches already show the user's new state. The switches on
                        // screen are not flipped back; only the stored flag of a sound or vibrate
                        // switch that was toggled is written inverted, as the server still has it.
                        if (changedViewId == R.id.switch_sound) {
                            Prefs.putBoolean("switchSound", !mSwitchSoundMsg.isChecked());
                        }
                        if (changedViewId == R.id.switch_vibrate) {
                            Prefs.putBoolean("switchVibrate", !mSwitchVibrateMsg.isChecked());
                        }
                    }

                    @Override
                    public void onEnd() {
                        // These switches are enabled unconditionally, including ones the request
                        // did not touch.
                        mSwitchOrderMsg.setEnabled(true);
                        mSwitchCashMsg.setEnabled(true);
                        mSwitchSoundMsg.setEnabled(true);
                        mSwitchVibrateMsg.setEnabled(true);
                        mSwitchShop.setEnabled(true);
                        // Only its own update disabled an enabled call switch; one closed by is_open stays off.
                        mSwitchCallMsg.setEnabled(mSwitchCallMsg.isEnabled() || changedViewId == R.id.switch_call);
                        mSwitchDaily.setEnabled(true);

                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * isChecked is only logged; updateSettings reads the switch state itself.
     */
    private void doSwitchOrder(boolean isChecked) {
        Logger.log(TAG, String.format("doSwitchOrder is %s", isChecked));
        updateSettings(R.id.switch_order);
    }

    private void doSwitchCash(boolean isChecked) {
        Logger.log(TAG, String.format("doSwitchCash is %s", isChecked));
        updateSettings(R.id.switch_cash);
    }

    private void doSwitchSound(boolean isChecked) {
        Logger.log(TAG, String.format("doSwitchSound is %s", isChecked));
        updateSettings(R.id.switch_sound);
        // The row follows the switch at once, before the server answers, and is not changed back
        // if the update fails.
        if (isChecked) {
            mContainerSoundType.setVisibility(View.VISIBLE);
        } else {
            mContainerSoundType.setVisibility(View.GONE);
        }
    }

    private void doSwitchVibrate(boolean isChecked) {
        Logger.log(TAG, String.format("doSwitchVibrate is %s", isChecked));
        updateSettings(R.id.switch_vibrate);
    }

    /**
     * The flag is not used here; the shop value is read in buildSettingJson.
     */
    private void doSwitchShop(boolean isChecked) {
        updateSettings(R.id.switch_shop);
    }

    private void doSwitchCall(boolean isChecked) {
        updateSettings(R.id.switch_call);
    }


}
