/*
 * Turns the "data" extra into a row of tab labels with one content page per tab. The parent's
 * onCreate calls initContent after setting the title bar, so this override replaces the single
 * content fragment with the tab row. showTab builds only the selected tab's page, on its first
 * selection, then shows it and hides every page already made.
 */
package com.sydevo.xinhua.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.bean.SubChannelDataStruct;
import com.sydevo.xinhua.base.fragment.SubPageContentFragment;
import com.sydevo.xinhua.base.fragment.WebContentFragment;
import com.sydevo.xinhua.gov.fragment.GovOnlineCustomFragment;
import com.sydevo.xinhua.gov.fragment.GovOpenCustomFragment;
import com.sydevo.xinhua.utils.Constants;

import java.util.List;

/**
 * A section of several tabs, one per entry of the "data" extra. Each tab's page is made on its
 * first showing and then shown or hidden, as GovMainContainerFragment does.
 */
public class SubPageContentActivity2 extends SubPageContentActivity
{
	private List<SubChannelDataStruct> lChannels;
	private Fragment[] fragments;
	private TextView[] tvTabs;

	@Override
	protected void initContent()
	{
		lChannels = SubChannelDataStruct.parseList(getIntent().getStringExtra("data"));
		fragments = new Fragment[lChannels.size()];
		tvTabs = new TextView[lChannels.size()];
		LinearLayout llTabs = (LinearLayout) findViewById(R.id.sub_page_content_activity_tabs);
		llTabs.setVisibility(View.VISIBLE);
		for (int i = 0; i < tvTabs.length; i++)
		{
			final int iIndex = i;
			// Pages the system restored under "tab"+i are reused, so a recreated screen does not
			// stack duplicate pages.
			fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
			tvTabs[i] = (TextView) getLayoutInflater().inflate(R.layout.sub_page_content_tab, llTabs, false);
			tvTabs[i].setText(lChannels.get(i).strTitle);
			tvTabs[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showTab(iIndex);
				}
			});
			llTabs.addView(tvTabs[i]);
		}
		// With an empty list the arrays have length zero, so this builds no page and commits an
		// empty transaction.
		showTab(0);
	}

	private void showTab(int iIndex)
	{
		FragmentTransaction fTrans = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++)
		{
			tvTabs[i].setTextColor(getResources().getColor(i == iIndex ? R.color.app_bggreen : R.color.app_bgblack_lighter));
			tvTabs[i].setBackgroundColor(getResources().getColor(i == iIndex ? R.color.app_bgwhite : R.color.app_bggray));
			// A tab that was never selected stays null and is skipped below, so unopened pages are
			// never created.
			if (i == iIndex && fragments[i] == null)
			{
				fragments[i] = newTabFragment(lChannels.get(i));
				fTrans.add(R.id.sub_page_content_activity_content, fragments[i], "tab" + i);
			}
			if (fragments[i] != null)
			{
				if (i == iIndex)
					fTrans.show(fragments[i]);
				else
					fTrans.hide(fragments[i]);
			}
		}
		fTrans.commitAllowingStateLoss();
	}

	private Fragment newTabFragment(SubChannelDataStruct channel)
	{
		// CHANNEL_TYPE_CHILD gives a channel list, and types 10 and 11 give the two gov pages. Any
		// type that matches no case opens strUrl in a WebContentFragment.
		switch (channel.iType)
		{
		case Constants.CHANNEL_TYPE_CHILD:
			return SubPageContentFragment.newInstance(channel.iChannelId);
		case 10:
			return new GovOpenCustomFragment();
		case 11:
			return new GovOnlineCustomFragment();
		default:
			return WebContentFragment.newInstance(channel.strUrl);
		}
	}
}
