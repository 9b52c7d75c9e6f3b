/*
 * Shows a paged list of title and description rows for one channel, and tapping a row opens the
 * dialer with that row's description as the number. onCreate reads the title and channel extras,
 * builds the title bar and list, then requests the first page; its callback renders the list.
 * Scrolling to the end requests further pages through a second callback that appends them.
 * bLoading and iPage are shared by the request starters and both callbacks, and iPage only
 * advances after a successful response.
 */
package com.sydevo.xinhua.people.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseActivity;
import com.sydevo.xinhua.base.asynctask.SubPageContentDetailTask;
import com.sydevo.xinhua.base.bean.SubPageContentDataStruct;
import com.sydevo.xinhua.base.interfaces.INotifyGovOpen;
import com.sydevo.xinhua.bean.NewsItemDataStruct;
import com.sydevo.xinhua.people.adapter.PeopleDetailListAdapter;
import com.sydevo.xinhua.ui.ProgressView;
import com.sydevo.xinhua.ui.XListView;
import com.sydevo.xinhua.utils.Constants;

public class PeopleDetailContentActivity extends BaseActivity
{
	private String strTitle;
	private Context mContext;
	/**
	 * Falls back to -1 when the caller passed no channel extra.
	 */
	private int iChannelId;

	private ProgressView pgView;
	private XListView lvContent;

	private PeopleDetailListAdapter pageAdapter;
	private SubPageContentDataStruct lPageDetailData;

	/**
	 * Set before each request and cleared in either callback, so onLoadMore can refuse to start a
	 * second request while one is running.
	 */
	private Boolean bLoading = false;
	/**
	 * Page index sent with the next request; it starts at 0 and each successful callback moves it
	 * on by one.
	 */
	private int iPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.people_detail_content_activity);

		mContext = this;

		Intent it = getIntent();
		strTitle = it.getStringExtra("title");
		iChannelId = it.getIntExtra("channel", -1);

		initView();
		loadSubPageData();
	}

	private void initView()
	{
		initTitle();
		initContent();
	}

	private void initTitle()
	{
		ImageView imgBack = (ImageView) findViewById(R.id.app_title_activity_left_img);
		imgBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		TextView tvTitle = (TextView) findViewById(R.id.app_title_activity_text);
		tvTitle.setText(strTitle);

		ImageView imgMore = (ImageView) findViewById(R.id.app_title_activity_right_img);
		imgMore.setVisibility(View.GONE);
	}

	private void initContent()
	{
		lvContent = (XListView) findViewById(R.id.people_detail_content_activity_list);

		pgView = (ProgressView) findViewById(R.id.people_detail_content_activity_progress);
		// The retry button reruns the first-page request with the current iPage, which is still 0
		// if nothing has loaded yet.
		pgView.setOnLoadProgressListener(new ProgressView.OnLoadProgressListener()
		{
			@Override
			public void onRetry()
			{
				loadSubPageData();
			}
		});
	}

	private INotifyGovOpen notifySubDataListener = new INotifyGovOpen()
	{
		@Override
		public void notifyChange(SubPageContentDataStruct lMessage, int resultCode)
		{
			bLoading = false;

			// A result code other than 1, or no data, counts as failure and shows the retry state
			// instead of the list.
			if (resultCode != 1 || null == lMessage)
			{
				pgView.loadError();
				return;
			}

			pgView.loadSuccess();
			if ((null == lMessage) || (0 == lMessage.getCount()))
			{
				pgView.setNoData();
				return;
			}

			// The progress view is hidden only when rows arrived, so the empty and error states
			// stay on screen.
			pgView.setVisibility(View.GONE);
			renderListView(lMessage);
			// Advanced only after rendering, so a failed first load retries the same page.
			++iPage;
		}
	};

	private INotifyGovOpen notifyLoadMoreListener = new INotifyGovOpen()
	{
		@Override
		public void notifyChange(SubPageContentDataStruct lMessage, int resultCode)
		{
			bLoading = false;

			// On failure the page index stays put, so the next scroll to the end asks for the same
			// page again.
			if (resultCode == 1 && null != lMessage)
			{
				++iPage;
				if (null == lPageDetailData)
					renderListView(lMessage);
				else
				{
					// The adapter holds this same object, so appending to it and then notifying
					// the adapter makes the new rows appear.
					lPageDetailData.add(lMessage);
					pageAdapter.notifyDataSetChanged();
				}
			}

			// Runs on success and failure alike, so the list footer never stays in its loading
			// state.
			resetHomeTimelineList(lvContent);
		}
	};

	private void loadSubPageData()
	{
		bLoading = true;

		SubPageContentDetailTask gvTask = new SubPageContentDetailTask(notifySubDataListener, iPage, iChannelId);
		gvTask.execute();
	}

	private void loadMoreSubPageData()
	{
		bLoading = true;

		SubPageContentDetailTask gvTask = new SubPageContentDetailTask(notifyLoadMoreListener, iPage, iChannelId);
		gvTask.execute();
	}

	/**
	 * Replaces the stored data and adapter, then wires the click and load-more listeners against
	 * the new data.
	 */
	private void renderListView(SubPageContentDataStruct lMessage)
	{
		lPageDetailData = lMessage;
		pageAdapter = new PeopleDetailListAdapter(mContext, lPageDetailData);
		lvContent.setVisibility(View.VISIBLE);
		lvContent.setAdapter(pageAdapter);
		lvContent.setPullRefreshEnable(false);
		lvContent.setPullLoadEnable(true);
		// A short page means the end was reached, e.g. if PAGE_SIZE were 20 and 12 items arrived,
		// load-more is turned off.
		if (lMessage.getNewsCount() < Constants.PAGE_SIZE)
		{
			lvContent.setNoMoreData();
			lvContent.setPullLoadEnable(false);
		}

		// 设置监听事件
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int index, long id)
			{
				// The click position is shifted down by one before lookup, so list position 1 maps
				// to data item 0.
				NewsItemDataStruct lItem = lPageDetailData.getNewsItemData(index - 1);
				// A missing or empty description has no number to dial, so a toast is shown
				// instead.
				if (null == lItem.strDescription || 0 == lItem.strDescription.length())
				{
					Toast.makeText(mContext, "号码为空", 1000).show();
					return;
				}

				Uri uri = Uri.parse("tel:" + lItem.strDescription);
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			}
		});

		lvContent.setXListViewListener(new XListView.IXListViewListener()
		{
			// Left empty because pull-to-refresh is disabled for this list.
			@Override
			public void onRefresh()
			{
			}

			@Override
			public void onLoadMore()
			{
				if (bLoading)
				{
					Toast.makeText(mContext, "正在加载中，请稍后....", 1000).show();
					return;
				}

				loadMoreSubPageData();
			}
		});
	}

	private void resetHomeTimelineList(XListView mListView)
	{
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
}
