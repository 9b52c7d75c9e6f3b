package com.sydevo.xinhua.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tells when the soft keyboard shows (-3) or hides (-2), seen as the layout shrinking or growing
 * back by more than a quarter of its height.
 */
public class KeyBoardListenerLinearLayout extends LinearLayout
{
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	public interface onKybdsChangeListener
	{
		void onKeyBoardStateChange(int state);
	}

	private onKybdsChangeListener listener;

	public KeyBoardListenerLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnkbdStateListener(onKybdsChangeListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0 || Math.abs(h - oldh) < Math.max(h, oldh) / 4)
			return;
		listener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
	}
}
