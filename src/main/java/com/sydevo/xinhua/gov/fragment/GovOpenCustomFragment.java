/*
 * Shows six rows, and each one opens a list page for a channel. A click passes a fixed title and a
 * channel constant from Constants to the int overload of showSubContent. That overload starts
 * SubPageContentActivity with "title" and "channel" extras. The String overload starts
 * WebNewsDetailActivity with "title" and "url" extras instead. After either start, the enter and
 * exit animations are swapped for a slide.
 */
package com.sydevo.xinhua.gov.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.newsdetail.activity.WebNewsDetailActivity;
import com.sydevo.xinhua.utils.Constants;

public class GovOpenCustomFragment extends Fragment
{
	private View rootView;
	private Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.gov_open_custom_fragment, null);
		mContext = getActivity();
		initView();
		return rootView;
	}

	private void initView()
	{
		// The whole LinearLayout row is the click target, so a tap anywhere on the row opens its
		// channel.
		LinearLayout linearNoticeContent = (LinearLayout) rootView.findViewById(R.id.gov_open_1);
		linearNoticeContent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The constant travels as the "channel" extra, and SubPageContentActivity reads it
				// back under that key; the title string goes under "title".
				showSubContent("公示公告", Constants.CHANNEL_ID_CHANNEL_2_1_1);
			}
		});

		LinearLayout linearPolicyContent = (LinearLayout) rootView.findViewById(R.id.gov_open_2);
		linearPolicyContent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("政府文件", Constants.CHANNEL_ID_CHANNEL_2_1_2);
			}
		});

		LinearLayout linearSumContent = (LinearLayout) rootView.findViewById(R.id.gov_open_3);
		linearSumContent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("总结报告", Constants.CHANNEL_ID_CHANNEL_2_1_3);
			}
		});
		
		LinearLayout linearPeopleContent = (LinearLayout) rootView.findViewById(R.id.gov_open_4);
		linearPeopleContent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("财政信息", Constants.CHANNEL_ID_CHANNEL_2_1_4);
			}
		});
		
		LinearLayout linearProjectContent = (LinearLayout) rootView.findViewById(R.id.gov_open_5);
		linearProjectContent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("重大项目", Constants.CHANNEL_ID_CHANNEL_2_1_5);
			}
		});
		
		LinearLayout linearDevelopContent = (LinearLayout) rootView.findViewById(R.id.gov_open_6);
		linearDevelopContent.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("发展规划", Constants.CHANNEL_ID_CHANNEL_2_1_6);
			}
		});
	}	
	
	/**
	 * The keys "title" and "channel" must match the ones the started activity reads; a renamed key
	 * would arrive as missing.
	 */
	private void showSubContent(String strTitle, int iChannelId)
	{
		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity.class);
		intent.putExtra("title", strTitle);
		intent.putExtra("channel", iChannelId);
		// The animation override has to follow startActivity directly to apply to this launch, and
		// the cast needs the fragment to be attached to its Activity.
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	private void showSubContent(String strTitle, String strUrl)
	{
		Intent intent = new Intent();
		intent.setClass(mContext, WebNewsDetailActivity.class);
		intent.putExtra("title", strTitle);
		intent.putExtra("url", strUrl);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
