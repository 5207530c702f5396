/*
 * Main screen with four fragments in a ViewPager (store, orders, messages, account); icon taps
 * switch pages without animation and icon alpha follows swipes. Everything is built in initHelper
 * instead of initViews, and initData fetches the sound and vibrate switches into Prefs. EventBus
 * events drive logout, the message red dot, jumping to the order tab and push re-registration. The
 * base call-message popup is enabled only on the messages tab. Exiting takes two back presses
 * within 1800 ms. The scan button first goes through RequestPermissionActivity and opens
 * CheckOrderActivity only when it returns RESULT_OK.
 */
package com.welvonor.catering.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.AccountFragment;
import com.welvonor.catering.base.fragment.MessageFragment;
import com.welvonor.catering.base.fragment.MyStoreFragment;
import com.welvonor.catering.base.fragment.OrderFragment;
import com.welvonor.catering.login.activity.DWLoginActivity;
import com.welvonor.catering.push.manager.PushHelper;
import com.welvonor.catering.store.activity.CheckOrderActivity;

import app.bean.AddressBean;
import app.bean.NumberBean;
import app.bean.OrderBean;
import app.bean.TimerBean;
import app.bean.ToggleBean;
import api.callback.ResultCallback;
import app.message.CallMessageManager;
import app.net.Logger;
import app.net.Prefs;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DWFrameworkActivity extends DWBaseActivity {

    private static final String TAG = DWFrameworkActivity.class.getSimpleName();

    /**
     * Request code for the permission activity, matched in onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 1001;

    private FragmentAdapter pagerAdapter;
    private ViewPager viewPager;
    private ImageView msgRedDotView;

    /**
     * Only ever 0 or 1: the first press sets it to 1, and a reset runnable clears it 1800 ms
     * later.
     */
    private int backPressCount;
    private ImageButton scanButton;
    /**
     * Kept so AddressBean events can be forwarded to the order tab.
     */
    private OrderFragment orderFragment;

    /**
     * Tab icons in pager order; only the selected one is at full alpha.
     */
    private List<ImageView> tabIcons;

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        Bundle bundle = new Bundle();
        // Relies on viewPager, which initHelper sets during onCreate.
        bundle.putInt("tab_index", viewPager.getCurrentItem());
        outState.putBundle("status", bundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private Runnable resetBackPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the count makes the next back press a first press again.
            backPressCount = 0;
        }
    };

    /**
     * Set on the first ToggleBean so that repeated logout events open the login screen only once.
     */
    private boolean loggingOut;

    @Override
    protected void onResume() {
        Logger.debug(TAG, "onResume start ...");
        super.onResume();
        // The dot is recomputed on every resume because the manager's notify flags may change
        // while the screen is away.
        refreshRedDot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Only RESULT_OK opens the check-order screen; a cancel or a denial does nothing.
                if (resultCode == RESULT_OK) {
                    startCheckOrder();
                }
                break;
            default:
                break;
        }
    }

    private void startCheckOrder() {
        Intent intent = new Intent(this, CheckOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Example: the first press moves the count from 0 to 1, shows a toast and schedules a
        // reset for 1800 ms; a second press inside that window sees 1 and leaves. removeCallbacks
        // keeps only one reset pending.
        if (backPressCount == 1) {
            super.onBackPressed();
        } else {
            backPressCount++;
            getHandler().removeCallbacks(resetBackPressRunnable);
            getHandler().postDelayed(resetBackPressRunnable, 1800);
            ToastUtil.show(this, "再按一次退出应用");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NumberBean event) {

        // The types are checked in order; an event matching none of them is ignored. ToggleBean
        // sends the user to login and finishes this screen.
        if (event instanceof ToggleBean && !loggingOut) {
            Logger.debug(TAG, "LogoutEvent happened ...");
            loggingOut = true;
            startActivity(new Intent(DWFrameworkActivity.this, DWLoginActivity.class));
            finish();
        } else if (event instanceof OrderBean) {
            refreshRedDot();
        } else if (event instanceof AddressBean) {
            // Switches to the order tab and hands the event's address to the order fragment.
            viewPager.setCurrentItem(1, false);
            orderFragment.selectStatusById(((AddressBean) event).getAddress());
        } else if (event instanceof TimerBean) {
            PushHelper.registerPush();
        }
    }

    @Override
    public void initHelper() {
        // The layout is built here, and super is not called, so the base messageHelper stays null
        // for this screen.
        setContentView(R.layout.activity_framework);
        // Turns off the swipe gesture that the base onCreate had just enabled.
        getSwipeBackLayout().setEnableGesture(false);
        initFragments();
        PushHelper.registerPush();

        viewPager = (ViewPager) findViewById(R.id.framework_viewpager);
        // A limit of 4 with four pages keeps every fragment alive.
        viewPager.setOffscreenPageLimit(4);
        ImageView shopIcon = (ImageView) findViewById(R.id.shop_selected_imgview);
        shopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0, false);
            }
        });
        ImageView orderIcon = (ImageView) findViewById(R.id.order_selected_imgview);
        orderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, false);
            }
        });
        ImageView msgIcon = (ImageView) findViewById(R.id.msg_selected_imgview);
        msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2, false);
            }
        });

        msgRedDotView = (ImageView) findViewById(R.id.msg_redot_imgview);

        ImageView meIcon = (ImageView) findViewById(R.id.me_selected_imgview);
        meIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3, false);
            }
        });

        scanButton = (ImageButton) findViewById(R.id.qcode_scan_imgbtn);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQrScan();
            }
        });


        // This order must match the pager positions 0 to 3, because the page listener indexes the
        // list by position.
        tabIcons = new ArrayList<>();
        tabIcons.add(shopIcon);
        tabIcons.add(orderIcon);
        tabIcons.add(msgIcon);
        tabIcons.add(meIcon);

        // pagerAdapter comes from initFragments, which ran earlier in this method.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Cross-fades neighbouring icons. For example, at position 0 with offset 0.3, icon
                // 0 gets alpha 0.7 and icon 1 gets 0.3. The last page has no right neighbour, so
                // it is skipped.
                if (position < tabIcons.size() - 1) {
                    tabIcons.get(position).setAlpha(1 - positionOffset);
                    tabIcons.get(position + 1).setAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                resetTabIcons();
                tabIcons.get(position).setAlpha(1.0f);

                // Enables the popup only on the messages tab, which matches isCallMessageActive.
                if (callMessagePopup != null) {
                    if (position == 2) {
                        // switch to message pager
                        callMessagePopup.enable();
                    } else {
                        callMessagePopup.disable();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadSoundSettings();
    }

    private void resetTabIcons() {
        for (ImageView iv : tabIcons) {
            iv.setAlpha(0f);
        }
    }

    private void initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyStoreFragment());
        // A screen made again from saved state gets back the order tab the pager restores.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.framework_viewpager + ":1");
        // The tag follows FragmentPagerAdapter's naming for page 1. Only the order fragment is
        // looked up because this class keeps a reference to it.
        orderFragment = restored != null ? (OrderFragment) restored : new OrderFragment();
        fragments.add(orderFragment);
        fragments.add(new MessageFragment());
        fragments.add(new AccountFragment());
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
    }

    private void startQrScan() {
        Intent requestPermissionIntent = new Intent(this, RequestPermissionActivity.class);
        // PermissionUtils maps this action code to the permissions it needs and to its tip text.
        requestPermissionIntent.putExtra("extra_permission_action", 2);
        startActivityForResult(requestPermissionIntent, REQUEST_PERMISSION);
    }

    public void refreshRedDot() {
        if (msgRedDotView != null) {
            CallMessageManager manager = CallMessageManager.getInstance();
            // Any one of the three flags shows the dot; before initHelper has run the view is null
            // and nothing happens.
            if (manager.isOrderNotify() || manager.isIncomeNotify() || manager.isCallNotify()) {
                msgRedDotView.setVisibility(View.VISIBLE);
            } else {
                msgRedDotView.setVisibility(View.GONE);
            }
        }
    }

    private void loadSoundSettings() {
        CallMessageManager.getInstance().fetchSettings(new ResultCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onResponse(JSONObject root) {
                if (root != null) {
                    JSONObject dataObj = root.getJSONObject("data");
                    if (dataObj != null) {
                        // fastjson's getIntValue returns 0 for a missing key, so a sound value of
                        // 1 stores true, and 0 or an absent key stores false.
                        int sound = dataObj.getIntValue("sound");
                        if (1 == sound) {
                            Prefs.putBoolean("switchSound", true);
                        } else {
                            Prefs.putBoolean("switchSound", false);
                        }
                        int vibrate = dataObj.getIntValue("vibrates");
                        if (1 == vibrate) {
                            Prefs.putBoolean("switchVibrate", true);
                        } else {
                            Prefs.putBoolean("switchVibrate", false);
                        }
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

    @Override
    protected boolean isCallMessageActive() {
        // The base calls this when it shows a popup; the pager's page listener handles tab changes
        // after that.
        return viewPager.getCurrentItem() == 2;
    }

    /**
     * Returns the prebuilt fragment instances; FragmentPagerAdapter asks for an item only when no
     * fragment with that page's tag exists yet.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
