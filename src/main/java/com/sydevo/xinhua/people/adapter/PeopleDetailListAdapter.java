/*
 * Adapts a SubPageContentDataStruct to list rows showing each news item's title and description.
 * It reads the struct on each call rather than copying it, so the owner can append items and call
 * notifyDataSetChanged to show them.
 */
package com.sydevo.xinhua.people.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.bean.SubPageContentDataStruct;
import com.sydevo.xinhua.bean.NewsItemDataStruct;

public class PeopleDetailListAdapter extends BaseAdapter
{
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Shared with the owning activity; row count and contents always come from this object.
	 */
	private SubPageContentDataStruct govData;

	public PeopleDetailListAdapter(Context context, SubPageContentDataStruct govData)
	{
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.govData = govData;
	}

	@Override
	public int getCount()
	{
		return govData.getNewsCount();
	}

	@Override
	public Object getItem(int position)
	{
		return govData.getNewsItemData(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position serves as the id, so ids are not stable across appends.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		// Reused rows skip inflation; both text views are rebound every time so no stale text
		// carries over.
		if (null == convertView)
			view = mInflater.inflate(R.layout.people_detail_content_list_item, null);

		TextView tvTitle = (TextView) view.findViewById(R.id.people_detail_content_list_item_title);
		TextView tvDesc = (TextView) view.findViewById(R.id.people_detail_content_list_item_desc);

		NewsItemDataStruct lItem = govData.getNewsItemData(position);
		tvTitle.setText(lItem.strTitle);
		tvDesc.setText(lItem.strDescription);

		return view;
	}

}
