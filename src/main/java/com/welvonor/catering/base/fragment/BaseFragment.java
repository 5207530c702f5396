/*
 * Base for app fragments. It adds screen logging, a reusable loading dialog, an error placeholder
 * and title helpers on top of the intent preparation done by AppFragment. onResume logs a screen
 * name to AnalyticsTracker and falls back to the class's simple name when title is empty. The
 * loadingDialog and placeholder fields are created on first use and then reused. The placeholder
 * gets this fragment's WeakHandler, so its delayed messages can reach onDelayedMessage. Every
 * title helper goes through setupActionBar, which subclasses override to draw the bar.
 */
package com.welvonor.catering.base.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ErrorHintManager;
import com.welvonor.catering.common.view.LoadingDialog;

import app.bean.NumberBean;
import app.session.AnalyticsTracker;
import app.net.StringUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends AppFragment {
    protected LoadingDialog loadingDialog;
    protected ErrorHintManager placeholder;
    protected String title;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the fragment only through a WeakReference, so a message still queued after the
     * fragment is gone does not keep it in memory. One handler is made per fragment instance.
     */
    private final WeakHandler handler = new WeakHandler(this);

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BaseFragment.
     */
    public static BaseFragment newInstance(String param1, String param2) {
        BaseFragment fragment = new BaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(title)) {
            // For example, a MyStoreFragment with no title is logged as "MyStoreFragment". The
            // fallback is stored, so later resumes reuse it.
            title = getClass().getSimpleName();
        }
        // Report our own event.
        AnalyticsTracker.getInstance(getActivity().getApplicationContext())
                .logScreenName(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Receives NumberBean events on an EventBus background thread and does nothing here. A
     * subclass overrides it to react, and must register itself with EventBus before any event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NumberBean event) {

    }


    /**
     * The same handler is returned for the whole life of the fragment. A message with what == 1000
     * sent to it ends in onDelayedMessage.
     */
    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Hook that WeakHandler calls for message 1000. It is empty by default.
     */
    protected void onDelayedMessage() {
    }

    protected void showPlaceholder(int errorCode) {
        showPlaceholderView(null, errorCode);
    }

    protected void showPlaceholderView(View parent, int errorCode) {
        // When getActivity() returns null, nothing is shown and no placeholder is created.
        if (getActivity() == null) {
            return;
        }
        // Made once with the default list image and then reused, so later calls only change where
        // and what it shows.
        if (this.placeholder == null) {
            this.placeholder = new ErrorHintManager(getActivity(), getHandler(), R.mipmap.default_list, null);
        }
        // A null view means the placeholder goes into getView().
        if (parent == null) {
            parent = getView();
        }
        this.placeholder.showIn(parent, errorCode);
        // Click handling is turned off again on every show.
        this.placeholder.setClickDisabled(true);
    }

    protected void showPlaceholderWithText(int imageResId, String message) {
        if (getActivity() == null) {
            return;
        }
        if (this.placeholder == null) {
            this.placeholder = new ErrorHintManager(getActivity(), getHandler(), R.mipmap.default_list, null);
        }
        // Always targets getView(), unlike showPlaceholderView. It shows the given image and text
        // instead of content chosen by an error code.
        this.placeholder.showIn(getView(), imageResId, message);
        this.placeholder.setClickDisabled(true);
    }

    protected void hidePlaceholder() {
        // Does nothing if no placeholder has been shown yet.
        if (this.placeholder != null) {
            this.placeholder.hide();
        }
    }

    /**
     * Does nothing in this class. The four title helpers below all call it, so a subclass that
     * draws an action bar overrides this one method.
     */
    public void setupActionBar(Drawable leftDrawable, Drawable rightDrawable, String title, String rightStr) {

    }

    public void setTitle(String title){
        setupActionBar(null, null, title, null);
    }

    public void setTitleWithBack(String title) {
        // The left slot gets the back selector drawable and the right slot stays empty.
        setupActionBar(this.getResources().getDrawable(R.drawable.actionbar_back_selector), null, title, null);
    }

    public void setTitleWithRight(String title, String rightStr) {
        // Right side is the text rightStr, with no right drawable.
        setupActionBar(this.getResources().getDrawable(R.drawable.actionbar_back_selector),
                null, title, rightStr);
    }

    public void setTitleWithIcon(String title, Drawable rightDrawable) {
        setupActionBar(this.getResources().getDrawable(R.drawable.actionbar_back_selector), rightDrawable, title, null);
    }


    public void goBack() {
        // Kept before the back press, which can detach this fragment from its activity.
        FragmentActivity activity = getActivity();
        activity.onBackPressed();
        // Both calls run on the same activity: first the back press, then finish().
        activity.finish();
    }


    public void onRetry() {
    }


    public void showDefaultLoading() {
        showLoading(getResources().getString(R.string.loading));
    }

    public void showLoading(String msg) {
        // Cancelable with back, not by touching outside, and with no cancel listener.
        showLoadingDialog(msg, true, false, null);
    }

    public void showLoadingDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // An empty message shows nothing and leaves any existing dialog open.
        if (StringUtils.isEmpty(msg)) {
            return;
        }

        // Only one dialog is tracked. The old one is dismissed before the field is replaced, so a
        // later dismissLoadingDialog closes the newest one.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        this.loadingDialog = LoadingDialog.show(getActivity(),
                msg, cancelable, canceledOnTouchOutside, onCancelListener);
    }

    public void dismissLoadingDialog() {
        // Skipped when getActivity() is null or finishing. The field is not cleared in any case.
        if ((this.loadingDialog != null) &&
                (getActivity() != null) && !getActivity().isFinishing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the WeakReference is the only
     * link.
     */
    private static class WeakHandler
            extends Handler {
        private WeakReference<BaseFragment> ref;

        public WeakHandler(BaseFragment fragment) {
            this.ref = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Any other what value goes only to the base Handler and is otherwise ignored.
            if (message.what == 1000) {
                BaseFragment fragment = ref.get();
                // The fragment may already have been collected.
                if (fragment != null) {
                    fragment.onDelayedMessage();
                }
            }
        }
    }
}
