/*
 * Extends an edit text with a clear icon in the right compound drawable slot. A touch released
 * inside the icon's area empties the text, and the icon shows only while there is text, hiding
 * when focus leaves. Text changes are reported to one optional TextChangeListener in three steps:
 * before, during and after the change. The view also offers a horizontal shake animation.
 */
package com.welvonor.catering.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.welvonor.catering.R;

/**
 * 功能描述：带删除功能的EditText
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
	private boolean change = true;
	/** 删除按钮的引用 */
	private Drawable clearDrawable;
	/** 根据开关设置是否有清楚按钮 */
	private boolean clearIconEnabled = true;


	/**
	 * 改变监听器
	 */
	private TextChangeListener listener;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	/**
	 * 初始化清空按钮图标
	 */
	private void initClearIcon() {
		// Index 2 is the right drawable. One set in the layout is used as the icon; otherwise a
		// default image is loaded.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.mipmap.list_regret);
		}

		// setCompoundDrawables uses the drawable's bounds as they are, so they are set once here
		// to its intrinsic size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		// The view calls onTextChanged itself, as the hook it overrides, so the watcher passes on
		// only the other two.
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				ClearEditText.this.beforeTextChanged(s, start, count, after);
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				ClearEditText.this.afterTextChanged(s);
			}
		});
	}

	/**
	 * 处理触摸清空
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a visible icon clears the text. When it is hidden the right slot holds null, and
		// the touch passes straight to the super call.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit area spans the icon's width to the left of the right padding. With a
				// width of 400, padding of 20 and a 40-pixel icon, x must lie strictly between 340
				// and 380. Height is not checked.
				boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())
						&& (event.getX() < (getWidth() - getPaddingRight()));
				if (touchable) {
					this.setText("");
				}
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 输入框焦点改变事件
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清空按钮是否显示
	 */
	public void setClearIconVisible(boolean visible) {
		// The icon shows only when the caller asks for it and clearing is enabled, so disabling
		// clearing hides the icon at the next update.
		Drawable right = visible && clearIconEnabled ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// Runs on every change, including setText calls, so the icon also appears for text set
		// while the field is unfocused.
		setClearIconVisible(s.length() > 0);
		if (listener != null) {
			listener.onChanged(s, start, count, after);
		}
	}

	/**
	 * 当输入框里面内容发生变化之前的监听方法
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (listener != null) {
			listener.onBeforeChanged(s, start, count, after);
		}
	}
	/**
	 * 当输入框里面内容发生变化的监听方法
	 */
	public void afterTextChanged(Editable s) {
		if (listener != null) {
			listener.onAfterChanged(s);
		}
	}

	/**
	 * 设置晃动动画
	 */
	public void prepareShake() {
		// Attaches the animation to the view rather than starting it at once through
		// startAnimation, as shake() does.
		this.setAnimation(createShakeAnimation(5));
	}
	/**
	 * 晃动动画
	 */
	public static Animation createShakeAnimation(int counts) {
		// The translation targets 10 pixels along x. The cycle interpolator makes it swing between
		// -10 and 10 pixels, counts times within one second; with 5, each swing takes 200 ms.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	public void shake() {
		this.startAnimation(createShakeAnimation(5));
	}

	public boolean getChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}

	public void setListener(TextChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 清除监听事件
	 */
	public void clearListener() {
		listener = null;
	}

	/**
	 * 设置是否可以出现清楚按钮
	 */
	public void setClearIconEnabled(boolean enabled) {
		this.clearIconEnabled =enabled;
	}

	/**
	 * 功能描述：内容改变监听器
	 */
	public interface TextChangeListener {
		void onChanged(CharSequence s, int start, int count, int after);
		void onBeforeChanged(CharSequence s, int start, int count, int after);
		void onAfterChanged(Editable s);
	}

}
