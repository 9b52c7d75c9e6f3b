/*
 * Switches three child views, a spinner, a message and a retry button, between the loading, error
 * and no-data states through one show method, and starts out loading. A retry click goes back to
 * the loading state before it calls the listener, so the reload it starts shows at once.
 */
package com.sydevo.xinhua.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading state of a page: a spinner while loading, a message with a retry button on error, a
 * message when the page has no data.
 */
public class ProgressView extends LinearLayout
{
	public interface OnLoadProgressListener
	{
		void onRetry();
	}

	private ProgressBar pbLoading;
	private TextView tvMessage;
	private Button btnRetry;
	private OnLoadProgressListener listener;

	public ProgressView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		pbLoading = new ProgressBar(context);
		tvMessage = new TextView(context);
		btnRetry = new Button(context);
		btnRetry.setText("重试");
		btnRetry.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This hides the button itself, so a second click can't fire onRetry until
				// loadError shows the button again.
				show(true, null, false);
				if (listener != null)
					listener.onRetry();
			}
		});
		addView(pbLoading);
		addView(tvMessage);
		addView(btnRetry);
		show(true, null, false);
	}

	public void setOnLoadProgressListener(OnLoadProgressListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Hides all three children but leaves the view itself visible.
	 */
	public void loadSuccess()
	{
		show(false, null, false);
	}

	public void loadError()
	{
		// The view is made visible so the message shows even if the view had been hidden.
		setVisibility(VISIBLE);
		show(false, "加载失败", true);
	}

	public void setNoData()
	{
		setVisibility(VISIBLE);
		show(false, "暂无数据", false);
	}

	private void show(boolean bLoading, String strMessage, boolean bRetry)
	{
		pbLoading.setVisibility(bLoading ? VISIBLE : GONE);
		tvMessage.setText(strMessage);
		// A null message hides the text view, so states without text leave no empty line.
		tvMessage.setVisibility(strMessage == null ? GONE : VISIBLE);
		btnRetry.setVisibility(bRetry ? VISIBLE : GONE);
	}
}
