/*
 * Shows comments in a list: each row is filled from the comment at its position. The list is kept
 * by reference, so later changes to it show only after notifyDataSetChanged.
 */
package com.sydevo.xinhua.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.newsdetail.bean.NewsCommentDataStruct;

import java.util.List;

public class NewsCommentAdapter extends BaseAdapter
{
	private Context mContext;
	private List<NewsCommentDataStruct> lData;

	public NewsCommentAdapter(Context context, List<NewsCommentDataStruct> lData)
	{
		this.mContext = context;
		this.lData = lData;
	}

	@Override
	public int getCount()
	{
		return lData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return lData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row already holds the layout, so only a new row is inflated, with parent
		// supplying its layout parameters.
		View view = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.people_detail_content_list_item, parent, false);
		// The title joins nickname and time with two spaces: "reader" and "09:30" give "reader
		// 09:30".
		NewsCommentDataStruct item = lData.get(position);
		((TextView) view.findViewById(R.id.people_detail_content_list_item_title)).setText(item.strNickName + "  " + item.strTime);
		((TextView) view.findViewById(R.id.people_detail_content_list_item_desc)).setText(item.strContent);
		return view;
	}
}
