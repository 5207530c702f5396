/*
 * Inflates one error panel, an image over a text, when constructed. It shows the panel either on
 * top of an Activity's content or inside a given ViewGroup, with image and text chosen by an error
 * code. showCode and showAt attach the panel through addContentView, while showIn moves it into a
 * parent at index 1. showMessage and the three-argument showIn first overwrite imageResId and
 * errorMessage and then use code -14002110, which shows those stored values. Tapping the image
 * sends message 1000 to the handler. hide only sets GONE, so later show calls reuse the attached
 * panel.
 */
package com.welvonor.catering.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvonor.catering.R;

import app.net.Logger;
import app.net.StringUtils;

/**
 * 错误提示管理类
 *
 */
public class ErrorHintManager implements View.OnClickListener {

    private Context context;//上下文
    private FrameLayout.LayoutParams layoutParams;//错误提示布局参数
    /**
     * Receives message 1000 when the image is tapped. It may be null, in which case taps do
     * nothing.
     */
    private Handler handler;//网络错误提示view点击事件
    /**
     * This id is turned into an image by getImage. An id of 0 or an unknown id falls back to
     * R.mipmap.default_error.
     */
    private int imageResId;//默认错误图片
    private String errorMessage;//错误提示消息
    private LayoutInflater inflater;

    private View errorView;//错误视图
    private ImageView imageView;//错误图像显示
    private TextView textView;//错误原因显示
    private RelativeLayout container;// 根布局
    private static final String TAG = ErrorHintManager.class.getSimpleName();

    public ErrorHintManager(Context context, Handler handler, int imageResId, String errorMessage) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.imageResId = imageResId;
        this.errorMessage = errorMessage;
        // initViews must run before updateContent, because updateContent writes into imageView and
        // textView.
        initViews();
        updateContent();
    }

    private void initViews() {
        // The view is inflated without a root, so its size comes from the params passed when it is
        // attached later.
        errorView = inflater.inflate(R.layout.common_error_hint, null);
        imageView = (ImageView) errorView.findViewById(R.id.error_hint_imgview);
        // At first only the image listens for taps. The container gets the listener only through
        // setClickDisabled(false).
        imageView.setOnClickListener(this);
        textView = (TextView) errorView.findViewById(R.id.error_hint_textview);
        container = (RelativeLayout) errorView.findViewById(R.id.error_hint_relativelayout);
    }

    /**
     * 默认更新错误提示
     */
    private void updateContent() {
        imageView.setImageDrawable(getImage());//错误图像
        // An empty message leaves the text from the layout in place.
        if (StringUtils.isNotEmpty(errorMessage)) {//错误提示中的消息
            textView.setText(errorMessage);
        }
    }

    /**
     * 错误图像：图片id为0或不是图片时取默认图片
     */
    private Drawable getImage() {
        try {
            // getDrawable throws NotFoundException for an id with no resource, such as 0, and this
            // catch turns that into the default image.
            return context.getResources().getDrawable(imageResId);
        } catch (Resources.NotFoundException e) {
            return context.getResources().getDrawable(R.mipmap.default_error);
        }
    }

    /**
     * @param disabled 点击是否去掉。true为去掉，false为允许点击
     */
    public void setClickDisabled(boolean disabled) {
        // container is null when the inflated layout has no view with that id, and then this call
        // does nothing.
        if (container != null) {
            if (disabled) {
                container.setOnClickListener(null);
            } else {
                container.setOnClickListener(this);
            }
        }
    }

    /**
     * 根据错误码来设置网络错误提示
     *
     * @param errorCode 错误码
     */
    private void applyErrorCode(int errorCode) {
        // -14002115 shows a fixed no-network text, -14002110 shows the stored image and message,
        // and every other code shows a generic network error.
        switch (errorCode) {
            case -14002115://无网络
                Drawable networkError = context.getResources().getDrawable(R.mipmap.default_error);
                imageView.setImageDrawable(networkError);
                textView.setText("暂无网络");
                break;

            // When errorMessage is empty the text is not touched, so whatever an earlier code or
            // setContent left there is still shown.
            case -14002110://显示指定消息
                Drawable errorMsgImage = getImage();
                imageView.setImageDrawable(errorMsgImage);
                if (StringUtils.isNotEmpty(errorMessage)) {
                    textView.setText(errorMessage);
                }
                break;
            default:
                Drawable imageError = context.getResources().getDrawable(R.mipmap.default_error);
                imageView.setImageDrawable(imageError);
                textView.setText("网络异常");
                break;
        }
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View view) {
        // Only a tap on the image reaches the handler, as what=1000 with no data.
        if (view.getId() == R.id.error_hint_imgview) {
            if (handler != null) {
                handler.sendEmptyMessage(1000);
            }
        }
        if (view.getId() == R.id.error_hint_relativelayout) {
            Logger.info(TAG, "error hint relative layout clicked .");
        }
    }


    /**
     * 显示在指定位置
     */
    public void showAt(FrameLayout.LayoutParams params, int errorCode) {
        // The params are kept for later showCode calls, but they only take effect if the panel is
        // not yet attached.
        this.layoutParams = params;
        showCode(errorCode);
    }

    /**
     * 显示符合错误码的提示
     *
     * @param errorCode 错误码
     */
    public void showCode(int errorCode) {
        if (errorView != null) {
            applyErrorCode(errorCode);
            // The panel is added only once. Later calls just update its content and make it
            // visible again.
            if (errorView.getParent() == null) {
                FrameLayout.LayoutParams params = layoutParams;
                if (layoutParams == null) {
                    // By default the panel fills the screen but starts below a top margin of
                    // action_bar_height.
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.topMargin = (int) (context.getResources().getDimension(R.dimen.action_bar_height));
                }
                // If context is not an Activity, the cast throws, the error is logged, and the
                // panel stays detached even though it is then marked visible.
                try {
                    ((Activity) context).addContentView(errorView, params);
                } catch (Exception e) {
                    Logger.error("context is not activity. exception: " + e.getLocalizedMessage());
                }
            }
            errorView.setVisibility(View.VISIBLE);
            errorView.bringToFront();
        }
    }


    /**
     * 显示指定消息
     */
    public void showMessage(int imageResId, String errorMessage) {
        // The values are stored, not just displayed, so a later showCode(-14002110) shows them
        // again.
        this.imageResId = imageResId;
        this.errorMessage = errorMessage;
        showCode(-14002110);
    }

    /**
     * 显示在父view中指定位置
     */
    public void showIn(View parent, int imageResId, String errorMessage) {
        this.imageResId = imageResId;
        this.errorMessage = errorMessage;
        showIn(parent, -14002110);
    }

    /**
     * 显示在父view中指定位置
     */
    public void showIn(View parent, int errorCode) {
        if (errorView != null) {
            applyErrorCode(errorCode);
            if (parent instanceof ViewGroup) {
                ViewGroup parentVg = (ViewGroup) parent;
                // The panel is first detached from any parent, including this same one, so it can
                // be inserted afresh.
                ViewParent vParent = errorView.getParent();
                if (vParent instanceof ViewGroup) {
                    ((ViewGroup) vParent).removeView(errorView);
                }
                // addView at index 1 requires the parent to already have at least one child,
                // otherwise ViewGroup throws IndexOutOfBoundsException.
                if (parentVg.getChildAt(1) != errorView && errorView.getParent() == null) {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    parentVg.addView(errorView, 1, lp);
                }
                errorView.setVisibility(View.VISIBLE);
                // bringToFront moves the panel to the end of the parent's children, so it draws
                // above all of them.
                errorView.bringToFront();
            } else {
                Logger.error(TAG, "parent view not view group .");
            }

        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (errorView != null) {
            // GONE keeps the panel attached and its content intact, so the next show only has to
            // make it visible.
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 动态更改显示错误对应的文字描述和图标
     */
    public void setContent(String text, Drawable drawable) {
        // This changes only what is displayed, not imageResId or errorMessage. An empty text or
        // null drawable keeps the current one, and the next error code overwrites both.
        if (!StringUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
