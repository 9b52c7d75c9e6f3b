/*
 * Builds a two-tab screen in which two title text views act as tab headers, and each tab's child
 * fragment is shown in one shared container. Tapping a header recolours both headers and calls
 * showFragment with that tab's index. showFragment adds a child on its first use and hides the
 * other one. The open tab is shown on the first onStart without recolouring the headers, so at
 * that point their colours come from the layout. onCreateView must run before showFragment,
 * because it takes back children that were restored by tag.
 */
package com.sydevo.xinhua.gov.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevo.renhua.R;

public class GovMainContainerFragment extends Fragment
{
	private View rootView;
	private Context mContext;
	/**
	 * Set on the first onStart so that later starts, such as returning from another activity, keep
	 * the current tab instead of jumping back to index 0. A recreated fragment starts at false
	 * again, so the open tab is shown once more, and the children taken back by tag are reused
	 * rather than added twice.
	 */
	private Boolean bInit = false;
	private TextView tvTitleGovMainOpen;
	private TextView tvTitleGovMainOnline;
	private GovOnlineCustomFragment govContentFragmentOnline;
	private GovOpenCustomFragment govContentFragmentOpen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With a null parent, the layout params of the layout's root element are not applied
		// against the container.
		rootView = inflater.inflate(R.layout.gov_main_fragment, null);
		mContext = getActivity();
		// After a recreation the children come back by themselves; take them over instead of
		// adding new ones over them.
		govContentFragmentOpen = (GovOpenCustomFragment) getChildFragmentManager().findFragmentByTag("GovOpen");
		govContentFragmentOnline = (GovOnlineCustomFragment) getChildFragmentManager().findFragmentByTag("GovOnline");
		initView();
		return rootView;
	}

	private void initView()
	{
		tvTitleGovMainOpen = (TextView) rootView.findViewById(R.id.gov_main_content_title_open);
		tvTitleGovMainOnline = (TextView) rootView.findViewById(R.id.gov_main_content_title_online);

		tvTitleGovMainOpen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showGovOpen();
			}
		});

		tvTitleGovMainOnline.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showGovOnline();
			}
		});
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// onStart runs on every return to the screen, so without this guard the online tab would
		// be replaced by the open tab each time.
		if (!bInit)
		{
			bInit = true;
			showFragment(0);
		}
	}

	/**
	 * The selected header gets green text on a white background and the other gets dim text on a
	 * gray one; showGovOnline applies the mirror image, so the two always end up in opposite
	 * states.
	 */
	private void showGovOpen()
	{
		ColorStateList cslSelector = getResources().getColorStateList(R.color.app_bggreen);
		ColorStateList cslUnSelector = getResources().getColorStateList(R.color.app_bgblack_lighter);
		tvTitleGovMainOpen.setTextColor(cslSelector);
		tvTitleGovMainOnline.setTextColor(cslUnSelector);
		tvTitleGovMainOpen.setBackgroundColor(getResources().getColor(R.color.app_bgwhite));
		tvTitleGovMainOnline.setBackgroundColor(getResources().getColor(R.color.app_bggray));
		showFragment(0);
	}

	private void showGovOnline()
	{
		ColorStateList cslSelector = getResources().getColorStateList(R.color.app_bggreen);
		ColorStateList cslUnSelector = getResources().getColorStateList(R.color.app_bgblack_lighter);
		tvTitleGovMainOpen.setTextColor(cslUnSelector);
		tvTitleGovMainOnline.setTextColor(cslSelector);
		tvTitleGovMainOpen.setBackgroundColor(getResources().getColor(R.color.app_bggray));
		tvTitleGovMainOnline.setBackgroundColor(getResources().getColor(R.color.app_bgwhite));
		showFragment(1);
	}

	/**
	 * Index 0 is the open tab and 1 the online tab; any other value does nothing and leaves the
	 * transaction uncommitted. Each child is created and added once, on its first request (or taken
	 * back after a recreation), and later calls only show or hide it.
	 */
	private void showFragment(int iIndex)
	{
		FragmentTransaction fTrans = getChildFragmentManager().beginTransaction();

		switch (iIndex)
		{
		case 0:
			if (govContentFragmentOpen == null)
			{
				govContentFragmentOpen = new GovOpenCustomFragment();
				fTrans.add(R.id.gov_main_fragment_content, govContentFragmentOpen, "GovOpen");
			}
			// Showing one child and hiding the other happen in one transaction, so they switch
			// together; the null check skips the hide while the other tab has never been created.
			fTrans.show(govContentFragmentOpen);
			if (null != govContentFragmentOnline)
			{
				fTrans.hide(govContentFragmentOnline);
			}
			// Unlike commit, this does not throw once the host state has been saved, for example
			// on a tap that arrives late, but such a change can be lost if the fragment is
			// recreated.
			fTrans.commitAllowingStateLoss();
			break;
		case 1:
			if (govContentFragmentOnline == null)
			{
				govContentFragmentOnline = new GovOnlineCustomFragment();
				fTrans.add(R.id.gov_main_fragment_content, govContentFragmentOnline, "GovOnline");
			}
			fTrans.show(govContentFragmentOnline);
			if (null != govContentFragmentOpen)
			{
				fTrans.hide(govContentFragmentOpen);
			}
			fTrans.commitAllowingStateLoss();
			break;
		default:
			break;
		}
	}
}
