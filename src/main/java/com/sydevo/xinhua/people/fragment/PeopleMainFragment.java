/*
 * Presents six tiles and sends each to one of three screens: a web page for a fixed URL, a channel
 * list in SubPageContentActivity, or a phone number list in PeopleDetailContentActivity. All three
 * launch helpers pass the tile's title as the "title" extra, plus either a "channel" number or a
 * "url", and play the same slide-in animation. The overloaded showSubContent picks the native
 * channel screen for an int argument and the web screen for a String.
 */
package com.sydevo.xinhua.people.fragment;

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
import com.sydevo.xinhua.people.activity.PeopleDetailContentActivity;
import com.sydevo.xinhua.utils.Constants;

public class PeopleMainFragment extends Fragment
{
	private View rootView;
	private Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.people_main_fragment, null);
		// Cached for building intents and, cast to Activity, for setting the transition animation;
		// getActivity() returns the host activity, so that cast holds.
		mContext = getActivity();

		initView();

		return rootView;
	}

	private void initView()
	{
		LinearLayout linear31 = (LinearLayout) rootView.findViewById(R.id.people_sub_3_1);
		linear31.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("办事大厅", "http://portal.example/portal/index.action");
			}
		});

		LinearLayout linear32 = (LinearLayout) rootView.findViewById(R.id.people_sub_3_2);
		linear32.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The only tile routed to the phone list screen, where tapping a row opens the
				// dialer.
				showTelView("服务热线", Constants.CHANNEL_ID_CHANNEL_3_2);
			}
		});

		LinearLayout linear33 = (LinearLayout) rootView.findViewById(R.id.people_sub_3_3);
		linear33.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The only tile that opens a native channel list; the others load web pages.
				showSubContent("三农服务", Constants.CHANNEL_ID_CHANNEL_3_3);
			}
		});

		LinearLayout linear34 = (LinearLayout) rootView.findViewById(R.id.people_sub_3_4);
		linear34.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("求职就业", "http://www.gdhrss.gov.cn/publicfiles/business/htmlfiles/gdjy/index.html");
			}
		});

		LinearLayout linear35 = (LinearLayout) rootView.findViewById(R.id.people_sub_3_5);
		linear35.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("社保查询", "http://www.gdsi.gov.cn/");
			}
		});

		LinearLayout linear36 = (LinearLayout) rootView.findViewById(R.id.people_sub_3_6);
		linear36.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSubContent("违章查询", "http://m.weizhang8.cn/");
			}
		});
	}

	// 显示电话号码
	private void showTelView(String title, int channel)
	{
		// PeopleDetailContentActivity reads the "title" and "channel" extras set here, falling
		// back to -1 when no channel is given.
		Intent it = new Intent();
		it.setClass(mContext, PeopleDetailContentActivity.class);
		it.putExtra("title", title);
		it.putExtra("channel", channel);
		startActivity(it);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	// 显示二级子页面
	private void showSubContent(String title, int channel)
	{
		// Same extras as showTelView, but opens the general channel list screen.
		Intent it = new Intent();
		it.setClass(mContext, SubPageContentActivity.class);
		it.putExtra("title", title);
		it.putExtra("channel", channel);
		startActivity(it);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	// 显示二级子页面
	private void showSubContent(String title, String url)
	{
		// Sends a URL in place of a channel number, so the receiving screen loads a web page.
		Intent it = new Intent();
		it.setClass(mContext, WebNewsDetailActivity.class);
		it.putExtra("title", title);
		it.putExtra("url", url);
		startActivity(it);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
