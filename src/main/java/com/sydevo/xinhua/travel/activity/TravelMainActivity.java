package com.sydevo.xinhua.travel.activity;

import android.support.v4.app.Fragment;

import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.base.fragment.SubPageContentFragment;
import com.sydevo.xinhua.utils.Constants;

/**
 * The travel section: the list of its first channel, whose child rows lead to the others.
 */
public class TravelMainActivity extends SubPageContentActivity
{
	@Override
	protected Fragment newContentFragment()
	{
		return SubPageContentFragment.newInstance(Constants.CHANNEL_ID_CHANNEL_5_1);
	}
}
