/*
 * A screen with a title bar over one content fragment. onCreate sets the layout and the title,
 * then calls initContent, which subclasses override to fill the content area in their own way.
 */
package com.sydevo.xinhua.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseActivity;
import com.sydevo.xinhua.BaseFragmentActivity;
import com.sydevo.xinhua.base.fragment.SubPageContentFragment;

/**
 * A title bar ("title" extra) over the list of the channel in the int "channel" extra.
 */
public class SubPageContentActivity extends BaseFragmentActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_page_content_activity);
		BaseActivity.initTitleBar(this, getIntent().getStringExtra("title"));
		initContent();
	}

	protected void initContent()
	{
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.sub_page_content_activity_content, newContentFragment()).commit();
	}

	/**
	 * Only the base initContent calls this, so a subclass that overrides initContent does not use
	 * it. A missing "channel" extra passes -1.
	 */
	protected Fragment newContentFragment()
	{
		return SubPageContentFragment.newInstance(getIntent().getIntExtra("channel", -1));
	}
}
