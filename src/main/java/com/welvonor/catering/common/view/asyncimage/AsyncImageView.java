/*
 * An ImageView that loads a network image by URL through the shared ImageLoader, passing the
 * placeholder and error resources stored by the chainable setters. It can also switch to a local
 * resource without a pending load overwriting it.
 */
package com.welvonor.catering.common.view.asyncimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import image.ImageLoader;

/**
 * 异步加载网络图片的ImageView：加载中显示占位图，失败或地址为空时显示错误图
 */
public class AsyncImageView extends ImageView {

    private int placeholderRes;
    private int errorRes;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView setPlaceholder(int resId) {
        this.placeholderRes = resId;
        return this;
    }

    public AsyncImageView setErrorImage(int resId) {
        this.errorRes = resId;
        return this;
    }

    public void setImageUrl(String url) {
        // The resources are passed as they stand at this call, so set them first.
        ImageLoader.getInstance().load(url, this, placeholderRes, errorRes, null);
    }

    /**
     * Shows a local image; a load still under way for this view no longer replaces it.
     */
    public void setLocalImageRes(int resId) {
        // ImageLoader only delivers to a view whose tag is still the loaded URL.
        setTag(null);
        setImageResource(resId);
    }
}
