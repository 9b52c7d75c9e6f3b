/*
 * Shows one article. onCreate reads the extras and finds the shared views, then initTitle sets up
 * the title bar and loadContent starts the fetch. The album subclass overrides loadContent and
 * uses the same fields, so they are protected and assigned first. A comment screen started for a
 * result can send back a count, which replaces the right-hand label.
 */
package com.sydevo.xinhua.newsdetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseActivity;
import com.sydevo.xinhua.base.asynctask.CommonJsonTask;
import com.sydevo.xinhua.base.interfaces.INotifyCommon;
import com.sydevo.xinhua.bean.NewsCacheItemDataStruct;
import com.sydevo.xinhua.ui.ProgressView;
import com.sydevo.xinhua.utils.Constants;

import java.util.Map;

/**
 * An article fetched by its id ("articleId") and shown as title and text. With "comment" set, the
 * title bar's right text opens the article's comments and then shows their count.
 */
public class TextNewsDetailActivity extends BaseActivity
{
	protected int iArticleId;
	protected NewsCacheItemDataStruct newsInfo;
	protected ProgressView pgView;
	protected LinearLayout llContent;
	protected TextView tvTitle;
	private TextView tvComment;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_activity);
		// -1 when the extra is missing; the request then sends that value as it is.
		iArticleId = getIntent().getIntExtra("articleId", -1);
		newsInfo = (NewsCacheItemDataStruct) getIntent().getSerializableExtra("newsinfo");
		pgView = (ProgressView) findViewById(R.id.news_detail_progress);
		llContent = (LinearLayout) findViewById(R.id.news_detail_content);
		tvTitle = (TextView) findViewById(R.id.news_detail_title);
		pgView.setOnLoadProgressListener(new ProgressView.OnLoadProgressListener()
		{
			@Override
			public void onRetry()
			{
				// Retry repeats whichever loadContent the running class defines.
				loadContent();
			}
		});
		initTitle();
		loadContent();
	}

	private void initTitle()
	{
		// A null title leaves the bar's title empty; the article title is shown in the page body
		// instead.
		initTitleBar(this, null);
		tvComment = (TextView) findViewById(R.id.app_title_activity_right_text);
		// Without the "comment" extra, the right-hand text gets no label and no listener.
		if (getIntent().getBooleanExtra("comment", false))
		{
			tvComment.setText("评论");
			tvComment.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent intent = new Intent(TextNewsDetailActivity.this, NewsCommentActivity.class);
					intent.putExtra("article", iArticleId);
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			});
		}
	}

	protected void loadContent()
	{
		new CommonJsonTask(articleListener, Constants.NEWS_INFO, "id=" + iArticleId, false).execute();
	}

	private INotifyCommon articleListener = new INotifyCommon()
	{
		@Override
		public void notifyChange(Map<String, Object> mData, int resultCode)
		{
			// CommonJsonTask reports 2 both for a network or parse error and for a reply whose
			// "code" is not 1.
			if (resultCode != 1)
			{
				pgView.loadError();
				return;
			}
			pgView.loadSuccess();
			pgView.setVisibility(View.GONE);
			// String.valueOf turns a missing key into the text "null".
			tvTitle.setText(String.valueOf(mData.get("title")));
			((TextView) findViewById(R.id.news_detail_text)).setText(String.valueOf(mData.get("content")));
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any request code is accepted. A returned count of 3 shows the label with (3), while a
		// missing count (-1) leaves the label unchanged.
		if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("count", -1) >= 0)
		{
			tvComment.setText("评论(" + data.getIntExtra("count", -1) + ")");
		}
	}
}
