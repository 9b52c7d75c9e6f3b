package com.sydevo.xinhua.newsdetail.activity;

import android.support.v4.app.Fragment;

import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.base.fragment.WebContentFragment;

/**
 * A title bar ("title" extra) over the web page in the "url" extra.
 */
public class WebNewsDetailActivity extends SubPageContentActivity
{
	@Override
	protected Fragment newContentFragment()
	{
		return WebContentFragment.newInstance(getIntent().getStringExtra("url"));
	}
}
