/*
 * Turns the footer into a load-more button. When loading is enabled and no load is running, a
 * click sets the busy flag and calls onLoadMore once; stopLoadMore clears the flag. The refresh
 * methods do nothing.
 */
package com.sydevo.xinhua.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with one header row (item i stands at position i + 1) and a footer that loads more.
 */
public class XListView extends ListView
{
	public interface IXListViewListener
	{
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private TextView tvFooter;
	private boolean bLoadEnable = false;
	private boolean bLoadingMore = false;

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Header and footer are added in the constructor, before any adapter is set, and neither
		// one is selectable.
		addHeaderView(new View(context), null, false);
		tvFooter = new TextView(context);
		tvFooter.setGravity(Gravity.CENTER);
		tvFooter.setPadding(0, 30, 0, 30);
		tvFooter.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (bLoadEnable && !bLoadingMore && listener != null)
				{
					bLoadingMore = true;
					tvFooter.setText("正在加载...");
					listener.onLoadMore();
				}
			}
		});
		addFooterView(tvFooter, null, false);
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Does nothing; nothing in this class ever calls onRefresh.
	 */
	public void setPullRefreshEnable(boolean bEnable)
	{
	}

	public void setPullLoadEnable(boolean bEnable)
	{
		bLoadEnable = bEnable;
		tvFooter.setVisibility(bEnable ? VISIBLE : GONE);
		tvFooter.setText("加载更多");
	}

	public void setNoMoreData()
	{
		tvFooter.setText("没有更多了");
	}

	public void stopRefresh()
	{
	}

	/**
	 * Puts the load-more label back only while loading is enabled. Call it before setNoMoreData,
	 * or it overwrites that text.
	 */
	public void stopLoadMore()
	{
		bLoadingMore = false;
		if (bLoadEnable)
			tvFooter.setText("加载更多");
	}
}
