/*
 * A support-library fragment for one home-page tab: it lays out eight fixed menu tiles and loads a
 * page of content for the channel given in its arguments. onCreateView reads the arguments, sizes
 * the tiles, then starts an IndexPageContentDetailTask. The task reports back through
 * notifySubDataListener, which updates the ProgressView and, when items arrive, hands them to
 * renderListView and advances iPage. Most tiles pack a list of title/data maps into one string
 * extra for SubPageContentActivity2. A tapped list row is mapped past the header row, the banner
 * or the child-channel rows to a child channel or a news item, and the item's type picks its
 * detail screen.
 */
package com.sydevo.xinhua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.base.activity.SubPageContentActivity2;
import com.sydevo.xinhua.base.adapter.IndexPageContentAdapter;
import com.sydevo.xinhua.base.asynctask.IndexPageContentDetailTask;
import com.sydevo.xinhua.base.bean.SubChannelDataStruct;
import com.sydevo.xinhua.base.bean.SubPageContentDataStruct;
import com.sydevo.xinhua.base.interfaces.INotifyGovOpen;
import com.sydevo.xinhua.bean.ChildItemDataStruct;
import com.sydevo.xinhua.bean.NewsCacheItemDataStruct;
import com.sydevo.xinhua.bean.NewsItemDataStruct;
import com.sydevo.xinhua.newsdetail.activity.AlbumNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.activity.TextNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.activity.WebNewsDetailActivity;
import com.sydevo.xinhua.people.activity.PeopleMainActivity;
import com.sydevo.xinhua.travel.activity.TravelMainActivity;
import com.sydevo.xinhua.ui.ProgressView;
import com.sydevo.xinhua.ui.WrapContentListView;
import com.sydevo.xinhua.ui.XListView;
import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.utils.ImageRadius;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The suppression covers the deprecated setBackgroundDrawable calls that install the rounded
 * backgrounds of tiles 7 and 8.
 */
@SuppressWarnings("deprecation")
public class IndexPageContentFragment extends Fragment {

	private View rootView;
	private WrapContentListView lvContent;
	private ProgressView pgView;

	private int iHeight;
	/**
	 * Sent with each load request, given to the adapter, and put on every article intent opened
	 * from this list.
	 */
	private int iChannelId;

	private Context mContext;

	private IndexPageContentAdapter pageAdapter;

	private SubPageContentDataStruct lPageDetailData; // 子页面栏目列表数据

	/**
	 * Set to true on the first successful response, including one that has no items.
	 */
	private Boolean bLoadFinish = false;

	/**
	 * Page index sent with each request. It starts at 0 and goes up only after a successful,
	 * non-empty response, so a retry after an error asks for the same page again.
	 */
	private int iPage = 0;
	/**
	 * Read from the "type" argument, with 0 when the key is absent.
	 */
	private int iType = 0;

	/**
	 * 是否正在加载数据中
	 */
	private Boolean bLoading = false;

	/**
	 * Stores the values in the arguments bundle under "height", "channel" and "type". Fragment
	 * arguments survive re-creation of the fragment, and onCreateView reads them back with the
	 * same keys, so the keys must match in both places.
	 */
	public static IndexPageContentFragment newInstance(int height, int channelId, int type) {
		IndexPageContentFragment mf = new IndexPageContentFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("height", height);
		bundle.putInt("channel", channelId);
		bundle.putInt("type", type);
		mf.setArguments(bundle);
		return mf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root takes no layout parameters from
		// container.
		rootView = inflater.inflate(R.layout.index_page_content_fragment, null);
		mContext = getActivity();

		// The fragment must be built through newInstance. If it has no arguments bundle, bundle is
		// null and the next line throws.
		Bundle bundle = getArguments();
		iHeight = bundle.getInt("height");
		iChannelId = bundle.getInt("channel");
		iType = bundle.getInt("type", 0);

		// Computed before initView, because the shared tile LayoutParams read it. For example, a
		// width of 1080 px with dip2px(50) returning 150 gives (1080 - 150) / 3 = 310 px per tile.
		iMenuHeight = (XinHuaApplication.SCREEN_WIDTH - XinHuaApplication.dip2px(50)) / 3;

		// initView must run before loadSubPageData, because the load callback uses pgView and
		// lvContent.
		initView();
		loadSubPageData();
		return rootView;
	}

	/**
	 * 初始化界面UI
	 */
	private void initView() {
		lvContent = (WrapContentListView) rootView.findViewById(R.id.sub_page_content_fragment_list);

		// UI界面
		pgView = (ProgressView) rootView.findViewById(R.id.sub_page_content_fragment_progress);
		// A retry issues the same request again, since iPage has not moved after a failed load.
		pgView.setOnLoadProgressListener(new ProgressView.OnLoadProgressListener() {

			@Override
			public void onRetry() {
				loadSubPageData();
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Integer arithmetic, multiplying before dividing: a 1080 px wide screen gives a
		// placeholder 1080 * 3 / 5 = 648 px high.
		lp.height = XinHuaApplication.SCREEN_WIDTH * 3 / 5;
		pgView.setLayoutParams(lp);

		// This single LayoutParams instance is passed to all eight tiles, so they share one height
		// and the 3 dp margins on every side.
		LinearLayout.LayoutParams lpMenu = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, iMenuHeight);
		lpMenu.leftMargin = XinHuaApplication.dip2px(3.0f);
		lpMenu.rightMargin = XinHuaApplication.dip2px(3.0f);
		lpMenu.topMargin = XinHuaApplication.dip2px(3.0f);
		lpMenu.bottomMargin = XinHuaApplication.dip2px(3.0f);

		LinearLayout linearLayoutMenu1 = (LinearLayout) rootView.findViewById(R.id.sub_menu1_content);
		linearLayoutMenu1.setLayoutParams(lpMenu);
		linearLayoutMenu1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu1();
			}
		});

		LinearLayout linearLayoutMenu2 = (LinearLayout) rootView.findViewById(R.id.sub_menu2_content);
		linearLayoutMenu2.setLayoutParams(lpMenu);
		linearLayoutMenu2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu2();
			}
		});

		LinearLayout linearLayoutMenu3 = (LinearLayout) rootView.findViewById(R.id.sub_menu3_content);
		linearLayoutMenu3.setLayoutParams(lpMenu);
		linearLayoutMenu3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu3();
			}
		});

		LinearLayout linearLayoutMenu4 = (LinearLayout) rootView.findViewById(R.id.sub_menu4_content);
		linearLayoutMenu4.setLayoutParams(lpMenu);
		linearLayoutMenu4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu4();
			}
		});

		LinearLayout linearLayoutMenu5 = (LinearLayout) rootView.findViewById(R.id.sub_menu5_content);
		linearLayoutMenu5.setLayoutParams(lpMenu);
		linearLayoutMenu5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu5();
			}
		});

		LinearLayout linearLayoutMenu6 = (LinearLayout) rootView.findViewById(R.id.sub_menu6_content);
		linearLayoutMenu6.setLayoutParams(lpMenu);
		linearLayoutMenu6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu6();
			}
		});

		LinearLayout linearLayoutMenu7 = (LinearLayout) rootView.findViewById(R.id.sub_menu7_content);
		// Tiles 7 and 8 swap their layout background for a bitmap copy with corners rounded to a
		// 15 dp radius. The other tiles keep their background as it is.
		Drawable menu7_bg = linearLayoutMenu7.getBackground();
		Bitmap menu7_bg_bitmap = ImageRadius.getRoundedCornerBitmap(
				ImageRadius.drawableToBitmap(menu7_bg),
				XinHuaApplication.dip2px(15.0f));
		linearLayoutMenu7.setBackgroundDrawable(new BitmapDrawable(getResources(), menu7_bg_bitmap));
		linearLayoutMenu7.setLayoutParams(lpMenu);
		linearLayoutMenu7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu7();
			}
		});

		LinearLayout linearLayoutMenu8 = (LinearLayout) rootView.findViewById(R.id.sub_menu8_content);
		Drawable menu8_bg = linearLayoutMenu8.getBackground();
		Bitmap menu8_bg_bitmap = ImageRadius.getRoundedCornerBitmap(
				ImageRadius.drawableToBitmap(menu8_bg),
				XinHuaApplication.dip2px(15.0f));
		linearLayoutMenu8.setBackgroundDrawable(new BitmapDrawable(
				getResources(), menu8_bg_bitmap));
		linearLayoutMenu8.setLayoutParams(lpMenu);
		linearLayoutMenu8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMenu8();
			}
		});
	}

	/**
	 * Stays 0 until onCreateView sets it; a tile laid out before that would have zero height.
	 */
	private int iMenuHeight = 0;

	/**
	 * Builds two sub-channel entries and opens SubPageContentActivity2 titled by the tile. The
	 * receiver gets the channel list only as the text made by List.toString.
	 */
	private void showMenu1() {
		List<Map<String, Object>> lChannelInfo = new ArrayList<Map<String, Object>>();
		SubChannelDataStruct sItem1[] = new SubChannelDataStruct[1];

		Map<String, Object> mData = new HashMap<String, Object>();
		sItem1[0] = new SubChannelDataStruct("仁化要闻", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_1_1);
		mData.put("title", "仁化要闻");
		mData.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData);

		Map<String, Object> mData1 = new HashMap<String, Object>();
		// Reusing sItem1 is harmless, because the previous entry was already turned into a String
		// by deepToString.
		sItem1[0] = new SubChannelDataStruct("视频新闻", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_1_2);
		mData1.put("title", "视频新闻");
		mData1.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData1);

		// Gives text of the form "[{title=..., data=[...]}, ...]". The order of keys inside each
		// HashMap is not fixed, and the data part depends on SubChannelDataStruct.toString.
		String strData = lChannelInfo.toString();

		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity2.class);
		intent.putExtra("title", "仁化动态");
		intent.putExtra("data", strData);
		// overridePendingTransition must follow startActivity to apply the slide animation, and
		// the cast requires the host to be an Activity.
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Same pattern as showMenu1, but each entry is built with the literal type codes 10 and 11 and
	 * id 0, and each entry has its own array.
	 */
	private void showMenu2() {
		List<Map<String, Object>> lChannelInfo = new ArrayList<Map<String, Object>>();
		SubChannelDataStruct sItem2[] = new SubChannelDataStruct[1];
		SubChannelDataStruct sItem3[] = new SubChannelDataStruct[1];
		Map<String, Object> mData = new HashMap<String, Object>();

		sItem2[0] = new SubChannelDataStruct("信息公开",10, 0);
		mData.put("title", "信息公开");
		mData.put("data", Arrays.deepToString(sItem2));
		lChannelInfo.add(mData);

		sItem3[0] = new SubChannelDataStruct("政民互动",11, 0);
		Map<String, Object> mData1 = new HashMap<String, Object>();
		mData1.put("title", "政民互动");
		mData1.put("data", Arrays.deepToString(sItem3));
		lChannelInfo.add(mData1);

		String strData = lChannelInfo.toString();

		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity2.class);
		intent.putExtra("title", "仁化政务");
		intent.putExtra("data", strData);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Opens PeopleMainActivity directly with only a title extra, so no channel list is passed.
	 */
	private void showMenu3() {
		Intent intent = new Intent();
		intent.setClass(mContext, PeopleMainActivity.class);
		intent.putExtra("title", "便民服务");
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Both entries use the constructor overload that takes a list URL in place of a channel id,
	 * typed as CHANNEL_TYPE_ARTICLE.
	 */
	private void showMenu7() {
		List<Map<String, Object>> lChannelInfo = new ArrayList<Map<String, Object>>();
		SubChannelDataStruct sItem2[] = new SubChannelDataStruct[1];
		SubChannelDataStruct sItem3[] = new SubChannelDataStruct[1];
		Map<String, Object> mData = new HashMap<String, Object>();

		sItem2[0] = new SubChannelDataStruct("中国网事",
				Constants.CHANNEL_TYPE_ARTICLE,
				"http://www.zhongguowangshi.com/api/open/List.aspx?siteid=167&wt=%E4%B8%AD%E5%9B%BD%E7%BD%91%E4%BA%8B");
		mData.put("title", "中国网事");
		mData.put("data", Arrays.deepToString(sItem2));
		lChannelInfo.add(mData);

		sItem3[0] = new SubChannelDataStruct("新华社发布",
				Constants.CHANNEL_TYPE_ARTICLE, "http://news-portal.example/news/list.php");
		Map<String, Object> mData1 = new HashMap<String, Object>();
		mData1.put("title", "新华社发布");
		mData1.put("data", Arrays.deepToString(sItem3));
		lChannelInfo.add(mData1);

		String strData = lChannelInfo.toString();

		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity2.class);
		intent.putExtra("title", "新华资讯");
		intent.putExtra("data", strData);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Sends a one-entry list, so the receiving screen gets a single channel under the same title.
	 */
	private void showMenu8() {
		List<Map<String, Object>> lChannelInfo = new ArrayList<Map<String, Object>>();
		SubChannelDataStruct sItem1[] = new SubChannelDataStruct[1];
		Map<String, Object> mData = new HashMap<String, Object>();

		sItem1[0] = new SubChannelDataStruct("广东发布", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_GD);
		mData.put("title", "广东发布");
		mData.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData);

		String strData = lChannelInfo.toString();

		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity2.class);
		intent.putExtra("title", "广东发布");
		intent.putExtra("data", strData);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Two entries built by reusing one array, as in showMenu1.
	 */
	private void showMenu6() {
		List<Map<String, Object>> lChannelInfo = new ArrayList<Map<String, Object>>();
		SubChannelDataStruct sItem1[] = new SubChannelDataStruct[1];
		Map<String, Object> mData = new HashMap<String, Object>();

		sItem1[0] = new SubChannelDataStruct("招商引资", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_6_1);
		mData.put("title", "招商引资");
		mData.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData);

		sItem1[0] = new SubChannelDataStruct("企业服务", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_6_2);
		Map<String, Object> mData1 = new HashMap<String, Object>();
		mData1.put("title", "企业服务");
		mData1.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData1);

		String strData = lChannelInfo.toString();

		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity2.class);
		intent.putExtra("title", "经济发展");
		intent.putExtra("data", strData);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Four entries, each turned into a String before sItem1 is overwritten for the next one.
	 */
	private void showMenu4() {
		List<Map<String, Object>> lChannelInfo = new ArrayList<Map<String, Object>>();
		SubChannelDataStruct sItem1[] = new SubChannelDataStruct[1];

		Map<String, Object> mData = new HashMap<String, Object>();
		sItem1[0] = new SubChannelDataStruct("仁化概况", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_4_1);
		mData.put("title", "仁化概况");
		mData.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData);

		sItem1[0] = new SubChannelDataStruct("民俗风情", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_4_2);
		Map<String, Object> mData1 = new HashMap<String, Object>();
		mData1.put("title", "民俗风情");
		mData1.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData1);

		sItem1[0] = new SubChannelDataStruct("仁化影像", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_4_3);
		Map<String, Object> mData2 = new HashMap<String, Object>();
		mData2.put("title", "仁化影像");
		mData2.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData2);

		sItem1[0] = new SubChannelDataStruct("文明仁化", Constants.CHANNEL_TYPE_CHILD, Constants.CHANNEL_ID_CHANNEL_4_4);
		Map<String, Object> mData3 = new HashMap<String, Object>();
		mData3.put("title", "文明仁化");
		mData3.put("data", Arrays.deepToString(sItem1));
		lChannelInfo.add(mData3);

		String strData = lChannelInfo.toString();

		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity2.class);
		intent.putExtra("title", "走进仁化");
		intent.putExtra("data", strData);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * Opens TravelMainActivity directly with only a title extra.
	 */
	private void showMenu5() {
		Intent intent = new Intent();
		intent.setClass(mContext, TravelMainActivity.class);
		intent.putExtra("title", "乐游仁化");
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}

	/**
	 * 加载页面数据
	 */
	private void loadSubPageData() {
		// bLoading marks a request in flight and is cleared at the start of the callback, whatever
		// the outcome. Each call builds a new task from the current iPage and iChannelId.
		bLoading = true;
		IndexPageContentDetailTask gvTask = new IndexPageContentDetailTask(
				notifySubDataListener, iPage, iChannelId);
		gvTask.execute();
	}

	/**
	 * Only code 1 with a non-null message counts as success. Any other code, or a null message,
	 * shows the error state, whose retry calls loadSubPageData again. A successful response with
	 * count 0 shows the no-data state and leaves iPage unchanged.
	 */
	private INotifyGovOpen notifySubDataListener = new INotifyGovOpen() {
		@Override
		public void notifyChange(SubPageContentDataStruct lMessage, int code) {
			bLoading = false;

			if (code == 1 && lMessage != null) {
				bLoadFinish = true;
				pgView.loadSuccess();
				if (lMessage == null || lMessage.getCount() == 0) {
					pgView.setNoData();
				} else {
					pgView.setVisibility(View.GONE);
					renderListView(lMessage);
					iPage++;
				}
			} else {
				pgView.loadError();
			}
		}
	};

	/**
	 * Ends both the pull-to-refresh and the load-more indicators of the given XListView.
	 */
	private void resetHomeTimelineList(XListView mListView) {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	/**
	 * 显示列表数据并设置点击事件
	 *
	 * @param lMessage
	 */
	private void renderListView(SubPageContentDataStruct lMessage) {
		// Each call builds a new adapter from the latest response, replacing the stored data, so
		// the list shows only that response and nothing is appended.
		lPageDetailData = lMessage;
		pageAdapter = new IndexPageContentAdapter(mContext, iChannelId, lPageDetailData);
		lvContent.setVisibility(View.VISIBLE);
		lvContent.setAdapter(pageAdapter);
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is never acted on; the other rows are offset past it.
				if (position != 0) {
					// Worked cases. With no banner and 3 children, positions 1–3 open child
					// channels 0–2, and position 4 opens article 4 - 3 - 1 = 0. With a banner,
					// both checks use 1, so position 1 matches neither branch and position 2 opens
					// article 0.
					int iBanner = lPageDetailData.hasBanner() ? 1 : 0;
					if (position >= 1 + iBanner) {
						iBanner = lPageDetailData.hasBanner() ? 1 : lPageDetailData.getChildCount();
						if (position < 1 + iBanner) {
							// 子栏目
							ChildItemDataStruct data = lPageDetailData
									.getChildItem(position
											- (lPageDetailData.hasBanner() ? 1 : 0) - 1);
							// The child's title and channel id become the extras of
							// SubPageContentActivity.
							Intent intent = new Intent();
							intent.putExtra("title", data.strImageTitle);
							intent.putExtra("channel", data.iChannelId);

							intent.setClass(mContext, SubPageContentActivity.class);
							startActivity(intent);
							((Activity) mContext)
									.overridePendingTransition(
											R.anim.slide_in_left,
											R.anim.slide_out_right);
						} else {
							// 文章
							NewsItemDataStruct newsData = lPageDetailData
									.getNewsItemData(position
											- (lPageDetailData.hasBanner() ? 1 : lPageDetailData.getChildCount()) - 1);
							Intent intent = null;
							// Types 0 and 1 open the text screen, 2 a video, 3 a web page and 4 an
							// album. Any other type matches the empty default, so the tap does
							// nothing.
							switch (newsData.iType) {
								case 0:
								case 1:
									// 文本新闻
									intent = new Intent();
									intent.setClass(mContext,
											TextNewsDetailActivity.class);
									// The page-level comment flag, rather than a per-article one,
									// is passed to the detail screen.
									intent.putExtra("comment", lPageDetailData.bComment);
									intent.putExtra("articleId", newsData.iArticleId);
									intent.putExtra("channelId", iChannelId);
									// The cache item is built from the current channel, not from
									// the article, so iChannelId is stored with every article
									// opened here.
									intent.putExtra("newsinfo", new NewsCacheItemDataStruct(
											iChannelId, newsData.iArticleId,
											newsData.iType, newsData.strTitle,
											newsData.strDescription,
											newsData.strNewsThumbUrl, null));
									// The text screen gets the single thumbnail URL, while the
									// cache item gets null for the image array.
									intent.putExtra("thumb",
											newsData.strNewsThumbUrl);
									startActivity(intent);
									((Activity) mContext)
											.overridePendingTransition(
													R.anim.slide_in_left,
													R.anim.slide_out_right);
									break;
								case 2:
									// 视频新闻
									intent = new Intent("android.intent.action.VIEW");
									Uri uri = Uri.parse(newsData.strVideoUrl);
									intent.setDataAndType(uri, "video/*");
									startActivity(intent);
									((Activity) mContext)
											.overridePendingTransition(
													R.anim.slide_in_left,
													R.anim.slide_out_right);
									break;
								case 3:
									// Web外链
									intent = new Intent();
									intent.setClass(mContext,
											WebNewsDetailActivity.class);
									// Only the article's link URL is passed; the web screen gets
									// no title or channel.
									intent.putExtra("url", newsData.strLinkUrl);
									startActivity(intent);
									((Activity) mContext)
											.overridePendingTransition(
													R.anim.slide_in_left,
													R.anim.slide_out_right);
									break;
								case 4:
									// 图集
									intent = new Intent();
									intent.setClass(mContext,
											AlbumNewsDetailActivity.class);
									intent.putExtra("comment", lPageDetailData.bComment);
									intent.putExtra("articleId", newsData.iArticleId);
									intent.putExtra("channelId", iChannelId);
									// Unlike the text case, the album's thumbnail array is stored
									// in the cache item.
									intent.putExtra("newsinfo", new NewsCacheItemDataStruct(
											iChannelId, newsData.iArticleId,
											newsData.iType, newsData.strTitle,
											newsData.strDescription,
											newsData.strNewsThumbUrl,
											newsData.strNewsThumb));
									// Picks the first album image. For ["a.jpg", "b.jpg"] it gives
									// "a.jpg", and a null or empty array gives "".
									intent.putExtra("thumb", newsData.strNewsThumb == null
											|| newsData.strNewsThumb.length <= 0 ? ""
											: newsData.strNewsThumb[0]);
									startActivity(intent);
									((Activity) mContext)
											.overridePendingTransition(
													R.anim.slide_in_left,
													R.anim.slide_out_right);
									break;
								default:
									break;
							}
						}
					}
				}
			}
		});
	}
}
