package com.sydevo.xinhua.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevo.renhua.R;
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
		initTitle();
		initContent();
	}

	private void initTitle()
	{
		ImageView imgBack = (ImageView) findViewById(R.id.app_title_activity_left_img);
		imgBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		TextView tvTitle = (TextView) findViewById(R.id.app_title_activity_text);
		tvTitle.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.app_title_activity_right_img).setVisibility(View.GONE);
	}

	protected void initContent()
	{
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.sub_page_content_activity_content, newContentFragment()).commit();
	}

	protected Fragment newContentFragment()
	{
		return SubPageContentFragment.newInstance(getIntent().getIntExtra("channel", -1));
	}
}
