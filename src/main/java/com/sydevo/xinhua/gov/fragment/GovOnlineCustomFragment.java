/*
 * Shows three images, each of which opens a fixed web page inside the app under a fixed title. A
 * click calls the String overload of showSubContent, which starts WebNewsDetailActivity with
 * "title" and "url" extras. The int overload starts SubPageContentActivity with "title" and
 * "channel" extras instead. Both overloads then swap the enter and exit animations for a slide.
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
import android.widget.ImageView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.newsdetail.activity.WebNewsDetailActivity;

public class GovOnlineCustomFragment extends Fragment
{
	private View rootView;
	private Context mContext;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.gov_active_custom_fragment, null);
		mContext = getActivity();
		// initView needs rootView set first, because it looks up the images inside the inflated
		// layout.
		initView();
		return rootView;
	}

	private void initView()
	{
		// Each id must exist in the inflated layout; if it did not, findViewById would return null
		// and the setOnClickListener call would throw.
		ImageView img1 = (ImageView) rootView.findViewById(R.id.gov_online_1);
		img1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("领导信箱", "http://www.sgrh.gov.cn/website/portal/PortalAction!findLetterList.action");
			}
		});
		
		ImageView img2 = (ImageView) rootView.findViewById(R.id.gov_online_2);
		img2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("民意征集", "http://wsbs.sg.gov.cn/website/onlineService/personalbusiness!findLeaveWordList.action?hot=5");
			}
		});
		
		ImageView img3 = (ImageView) rootView.findViewById(R.id.gov_online_3);
		img3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("网络问政", "http://wlwz.sg.gov.cn/website/wlwz/wlwzSiteAction!unitWlwz.action?orgid=3715&areaCode=440200&deptTypeCode=other&spflag=4");	
			}
		});
	}
	
	private void showSubContent(String strTitle, int iChannelId)
	{
		Intent intent = new Intent();
		intent.setClass(mContext, SubPageContentActivity.class);
		intent.putExtra("title", strTitle);
		intent.putExtra("channel", iChannelId);
		// overridePendingTransition only affects the transition if it is called right after
		// startActivity. The cast requires the fragment to still be attached to an Activity, which
		// mContext captured in onCreateView.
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
