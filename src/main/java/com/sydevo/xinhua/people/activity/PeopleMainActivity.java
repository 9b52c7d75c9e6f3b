/*
 * Hosts the main people screen: a title bar whose text comes from the "title" extra, and a content
 * area filled with PeopleMainFragment. The back image closes the activity with a slide animation
 * and the right-hand image is hidden.
 */
package com.sydevo.xinhua.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseFragmentActivity;
import com.sydevo.xinhua.people.fragment.PeopleMainFragment;

public class PeopleMainActivity extends BaseFragmentActivity
{
	private String strTitle;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.people_main_activity);

		Intent it = getIntent();
		strTitle = it.getStringExtra("title");

		initView();
	}

	private void initView()
	{
		initTitle();
		initContent();
	}

	private void initTitle()
	{
		ImageView imgBack = (ImageView) findViewById(R.id.app_title_activity_left_img);
		// Finishing before overridePendingTransition lets the slide animation apply to this close.
		imgBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		TextView tvTitle = (TextView) findViewById(R.id.app_title_activity_text);
		tvTitle.setText(strTitle);

		ImageView imgMore = (ImageView) findViewById(R.id.app_title_activity_right_img);
		imgMore.setVisibility(View.GONE);
	}

	private void initContent()
	{
		// The fragment is put in place on every onCreate, replacing whatever the content container
		// already holds.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		PeopleMainFragment lMainFragment = new PeopleMainFragment();
		transaction.replace(R.id.people_main_activity_content, lMainFragment);

		transaction.commit();
	}
}
