/*
 * Adapts a SubPageContentDataStruct to list rows. getChildRows decides whether the child channels
 * take one banner row or one row each. getCount, getItem and getView all use that split to map a
 * position to the header, the banner, a child channel or an article.
 */
package com.sydevo.xinhua.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.base.bean.SubPageContentDataStruct;
import com.sydevo.xinhua.bean.ChildItemDataStruct;
import com.sydevo.xinhua.bean.NewsItemDataStruct;

/**
 * Rows of a channel page: 0 a header; then one banner row holding the child channels when the
 * page has a banner, else one row per child channel; then one row per article.
 */
public class IndexPageContentAdapter extends BaseAdapter
{
	private Context mContext;
	private SubPageContentDataStruct lData;

	public IndexPageContentAdapter(Context context, int iChannelId, SubPageContentDataStruct lData)
	{
		this.mContext = context;
		this.lData = lData;
	}

	/**
	 * hasBanner is false when the banner flag is set but there are no children, which gives zero
	 * child rows.
	 */
	private int getChildRows()
	{
		return lData.hasBanner() ? 1 : lData.getChildCount();
	}

	@Override
	public int getCount()
	{
		// Example: a banner with 3 children and 5 articles gives 1+1+5 = 7 rows; without the
		// banner the same data gives 1+3+5 = 9.
		return 1 + getChildRows() + lData.getNewsCount();
	}

	@Override
	public Object getItem(int position)
	{
		if (position == 0 || (lData.hasBanner() && position == 1))
			return null;
		// Without a banner and with 3 children, position 3 is child 2 and position 4 is article 0
		// (4-1-3). With a banner, position 2 is article 0 (2-1-1).
		if (position <= getChildRows())
			return lData.getChildItem(position - 1);
		return lData.getNewsItemData(position - 1 - getChildRows());
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (position == 0)
		{
			TextView tvHeader = new TextView(mContext);
			tvHeader.setText("最新资讯");
			tvHeader.setPadding(20, 10, 20, 10);
			return tvHeader;
		}
		if (lData.hasBanner() && position == 1)
			return getBannerView();
		View view = LayoutInflater.from(mContext).inflate(R.layout.people_detail_content_list_item, parent, false);
		TextView tvTitle = (TextView) view.findViewById(R.id.people_detail_content_list_item_title);
		TextView tvDesc = (TextView) view.findViewById(R.id.people_detail_content_list_item_desc);
		Object item = getItem(position);
		// Rows past the header and the banner always hold an item, so this test separates child
		// rows from articles.
		if (item instanceof ChildItemDataStruct)
		{
			tvTitle.setText(((ChildItemDataStruct) item).strImageTitle);
			tvDesc.setVisibility(View.GONE);
		}
		else
		{
			tvTitle.setText(((NewsItemDataStruct) item).strTitle);
			tvDesc.setText(((NewsItemDataStruct) item).strDescription);
		}
		return view;
	}

	/**
	 * The banner row: one entry per child channel, each opening that channel.
	 */
	private View getBannerView()
	{
		LinearLayout llBanner = new LinearLayout(mContext);
		// The row holds every child, side by side in a plain LinearLayout.
		for (int i = 0; i < lData.getChildCount(); i++)
		{
			final ChildItemDataStruct child = lData.getChildItem(i);
			TextView tvChild = new TextView(mContext);
			tvChild.setText(child.strImageTitle);
			tvChild.setPadding(20, 30, 20, 30);
			tvChild.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(mContext, SubPageContentActivity.class);
					intent.putExtra("title", child.strImageTitle);
					intent.putExtra("channel", child.iChannelId);
					// The cast to Activity that follows needs the adapter to be built with an
					// Activity context.
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			});
			llBanner.addView(tvChild);
		}
		return llBanner;
	}
}
