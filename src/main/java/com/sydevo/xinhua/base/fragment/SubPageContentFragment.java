/*
 * Shows one channel as a list that loads more pages as the user scrolls. loadData starts a
 * SubPageContentDetailTask for the current page number. notifyListener either installs the first
 * page with a new IndexPageContentAdapter or appends later pages to the same data and refreshes
 * the list. bLoading keeps load-more from starting a second request while one is running. openItem
 * maps a tapped row back to a child channel or an article, using the same row layout as the
 * adapter, and starts the matching screen.
 */
package com.sydevo.xinhua.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.base.adapter.IndexPageContentAdapter;
import com.sydevo.xinhua.base.asynctask.SubPageContentDetailTask;
import com.sydevo.xinhua.base.bean.SubPageContentDataStruct;
import com.sydevo.xinhua.base.interfaces.INotifyGovOpen;
import com.sydevo.xinhua.bean.NewsCacheItemDataStruct;
import com.sydevo.xinhua.bean.NewsItemDataStruct;
import com.sydevo.xinhua.newsdetail.activity.AlbumNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.activity.TextNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.activity.WebNewsDetailActivity;
import com.sydevo.xinhua.ui.ProgressView;
import com.sydevo.xinhua.ui.XListView;
import com.sydevo.xinhua.utils.Constants;

/**
 * A channel's list, page by page, with the rows and taps of the home list.
 */
public class SubPageContentFragment extends Fragment
{
	private int iChannelId;
	/**
	 * The next page to request, counted from 0. It advances only after a successful reply, so a
	 * failed page is requested again.
	 */
	private int iPage = 0;
	private boolean bLoading = false;
	private ProgressView pgView;
	private XListView lvContent;
	/**
	 * Stays null until a non-empty first page arrives; later pages are merged into it, and
	 * openItem reads from it.
	 */
	private SubPageContentDataStruct lPageDetailData;
	private IndexPageContentAdapter pageAdapter;

	public static SubPageContentFragment newInstance(int iChannelId)
	{
		SubPageContentFragment fragment = new SubPageContentFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("channel", iChannelId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.sub_page_content_fragment, container, false);
		iChannelId = getArguments().getInt("channel");
		lvContent = (XListView) rootView.findViewById(R.id.sub_page_content_list);
		pgView = (ProgressView) rootView.findViewById(R.id.sub_page_content_progress);
		pgView.setOnLoadProgressListener(new ProgressView.OnLoadProgressListener()
		{
			@Override
			public void onRetry()
			{
				loadData();
			}
		});
		// Pull-to-refresh is turned off; only loading further pages is used.
		lvContent.setPullRefreshEnable(false);
		lvContent.setXListViewListener(new XListView.IXListViewListener()
		{
			@Override
			public void onRefresh()
			{
			}

			@Override
			public void onLoadMore()
			{
				if (!bLoading)
					loadData();
			}
		});
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The list's own header stands before the adapter's rows.
				openItem(position - 1);
			}
		});
		// The first load starts as soon as the view exists; the list is made visible only when the
		// first page arrives.
		loadData();
		return rootView;
	}

	private void loadData()
	{
		bLoading = true;
		new SubPageContentDetailTask(notifyListener, iPage, iChannelId).execute();
	}

	private INotifyGovOpen notifyListener = new INotifyGovOpen()
	{
		@Override
		public void notifyChange(SubPageContentDataStruct lMessage, int resultCode)
		{
			bLoading = false;
			lvContent.stopLoadMore();
			if (resultCode != 1 || lMessage == null)
			{
				// A failed first page shows the retry; a failed further page leaves the list.
				if (lPageDetailData == null)
					pgView.loadError();
				return;
			}
			// Because the count advances here, before the empty check, an empty first page still
			// counts as fetched.
			iPage++;
			if (lPageDetailData == null)
			{
				if (lMessage.getCount() == 0)
				{
					pgView.setNoData();
					return;
				}
				pgView.setVisibility(View.GONE);
				lPageDetailData = lMessage;
				pageAdapter = new IndexPageContentAdapter(getActivity(), iChannelId, lPageDetailData);
				lvContent.setAdapter(pageAdapter);
				lvContent.setVisibility(View.VISIBLE);
			}
			else
			{
				// add merges only the articles and drops the child channels of later pages, so the
				// child rows keep the first page's layout.
				lPageDetailData.add(lMessage);
				pageAdapter.notifyDataSetChanged();
			}
			// A page shorter than a full one is the last.
			lvContent.setPullLoadEnable(lMessage.getNewsCount() >= Constants.PAGE_SIZE);
		}
	};

	private void openItem(int iRow)
	{
		Activity activity = getActivity();
		// Mirrors IndexPageContentAdapter.getChildRows; the two must agree, or a tap opens the
		// wrong item.
		int iChildRows = lPageDetailData.hasBanner() ? 1 : lPageDetailData.getChildCount();
		Intent intent = null;
		// Row 0 is the header, and the banner row has its own tap targets, so neither opens
		// anything here.
		if (iRow < 1 || (lPageDetailData.hasBanner() && iRow == 1))
			return;
		if (iRow <= iChildRows)
		{
			intent = new Intent(activity, SubPageContentActivity.class);
			intent.putExtra("title", lPageDetailData.getChildItem(iRow - 1).strImageTitle);
			intent.putExtra("channel", lPageDetailData.getChildItem(iRow - 1).iChannelId);
		}
		else
		{
			// Example: with no banner and 2 children, row 4 is article 4-1-2 = 1.
			NewsItemDataStruct news = lPageDetailData.getNewsItemData(iRow - 1 - iChildRows);
			switch (news.iType)
			{
			case 0:
			case 1:
			case 4:
				// Types 0 and 1 open the text screen and type 4 the album. Only the album passes
				// its image array, and its "thumb" is the first image, or an empty string when
				// there is none.
				boolean bAlbum = news.iType == 4;
				intent = new Intent(activity, bAlbum ? AlbumNewsDetailActivity.class : TextNewsDetailActivity.class);
				intent.putExtra("comment", lPageDetailData.bComment);
				intent.putExtra("articleId", news.iArticleId);
				intent.putExtra("channelId", iChannelId);
				intent.putExtra("newsinfo", new NewsCacheItemDataStruct(iChannelId, news.iArticleId, news.iType,
						news.strTitle, news.strDescription, news.strNewsThumbUrl, bAlbum ? news.strNewsThumb : null));
				intent.putExtra("thumb", !bAlbum ? news.strNewsThumbUrl
						: news.strNewsThumb == null || news.strNewsThumb.length == 0 ? "" : news.strNewsThumb[0]);
				break;
			case 2:
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(news.strVideoUrl), "video/*");
				break;
			case 3:
				intent = new Intent(activity, WebNewsDetailActivity.class);
				intent.putExtra("url", news.strLinkUrl);
				break;
			// Any other type returns without starting a screen.
			default:
				return;
			}
		}
		startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
