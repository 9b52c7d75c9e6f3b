/*
 * Lists the comments of one article and lets the user post a new one. The article id comes from
 * the "article" extra; without it only a toast is shown, and no view is set up or data loaded.
 * loadData runs GetNewsCommentTask for page iPage, and its callback fills the list or shows an
 * error with retry. Posting requires a logged-in user and goes through CommentNewsTask; on success
 * the comment is added to the top of the list locally instead of reloading. Leaving the screen
 * reports the current list size to the caller as "count".
 */
package com.sydevo.xinhua.newsdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseActivity;
import com.sydevo.xinhua.base.interfaces.INotifyCommon;
import com.sydevo.xinhua.newsdetail.adapter.NewsCommentAdapter;
import com.sydevo.xinhua.newsdetail.asynctask.CommentNewsTask;
import com.sydevo.xinhua.newsdetail.asynctask.GetNewsCommentTask;
import com.sydevo.xinhua.newsdetail.bean.NewsCommentDataStruct;
import com.sydevo.xinhua.newsdetail.interfaces.INotifyNewsComment;
import com.sydevo.xinhua.ui.KeyBoardListenerLinearLayout;
import com.sydevo.xinhua.ui.ProgressView;
import com.sydevo.xinhua.ui.XListView;
import com.sydevo.xinhua.user.activity.LoginActivity;
import com.sydevo.xinhua.user.bean.UserInfoDataStruct;
import com.sydevo.xinhua.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class NewsCommentActivity extends BaseActivity
{

	private Context mContext;
	private int iArticleId = 0;
	/**
	 * Starts at 1 and grows only after a successful load, so a retry after an error asks for the
	 * same page again.
	 */
	private int iPage = 1;
	private XListView listCommentContent;
	/**
	 * Stays null until the first successful load or the first posted comment; returnBack reports
	 * -1 while it is null.
	 */
	private List<NewsCommentDataStruct> lCommentData;
	private NewsCommentAdapter newsAdapter;
	private ProgressView pgLoading;
	private TextView tvComment;
	private View viewCommentBg;

	private INotifyNewsComment commentNotify = new INotifyNewsComment()
	{
		@Override
		public void notifyChange(List<NewsCommentDataStruct> newsComments, int resultCode)
		{
			// Only code 1 counts as success. On any other code the progress view shows the error,
			// so its retry can call loadData again.
			if (resultCode == 1)
			{
				pgLoading.loadSuccess();
				pgLoading.setVisibility(View.GONE);
				renderListView(newsComments);
				iPage++;
			}
			else
			{
				pgLoading.loadError();
			}
		}
	};

	/**
	 * On success, updateCommentCount reads the typed text, so it must run before the field is
	 * cleared; swapping these two steps would add an empty comment.
	 */
	private INotifyCommon commentListener = new INotifyCommon()
	{
		@Override
		public void notifyChange(Map<String, Object> mData, int resultCode)
		{
			if (resultCode == 1)
			{
				Toast.makeText(mContext, "评论成功", 2000).show();
				updateCommentCount();
				tvComment.setText("");
				hideKeyBoard();
			}
			else
			{
				Toast.makeText(mContext, "评论失败，请重试！", 2000).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_comment_detail_activity);
		mContext = this;
		// -1 is the default returned when the extra is absent, so the check below treats a missing
		// extra as an unknown article.
		iArticleId = getIntent().getIntExtra("article", -1);
		if (iArticleId == -1)
		{
			Toast.makeText(mContext, "文章不存在，请返回重试!", 2000).show();
		}
		else
		{
			initView();
			loadData();
		}
	}

	private void initView()
	{
		initTitle();
		initContent();
	}

	private void initTitle()
	{
		ImageView imgBack = (ImageView) findViewById(R.id.app_title_activity_left_img);
		imgBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				returnBack();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		TextView tvTitle = (TextView) findViewById(R.id.app_title_activity_text);
		tvTitle.setText("评论详情");

		TextView tvRight = (TextView) findViewById(R.id.app_title_activity_right_text);
		tvRight.setText("评论");
		tvRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The title button and the keyboard's send action run the same check: text that is
				// empty after trim, such as "   ", is refused; otherwise the comment is posted or,
				// when the user is not logged in, the login screen opens.
				String strText = tvComment.getText().toString();
				if (strText == null || strText.trim().length() == 0)
				{
					Toast.makeText(mContext, "评论内容不能为空！", 2000).show();
				}
				else
				{
					UserInfoDataStruct userInfo = UserInfoDataStruct.getInstance();
					if (userInfo.isLogin())
					{
						submitComment(strText);
					}
					else
					{
						startLogin();
					}
				}
			}
		});
	}

	private void initContent()
	{
		listCommentContent = (XListView) findViewById(R.id.news_comment_detail_list);
		pgLoading = (ProgressView) findViewById(R.id.news_comment_detail_progress);
		pgLoading.setOnLoadProgressListener(new ProgressView.OnLoadProgressListener()
		{
			@Override
			public void onRetry()
			{
				loadData();
			}
		});

		KeyBoardListenerLinearLayout keyboardLayout = (KeyBoardListenerLinearLayout) findViewById(R.id.news_comment_detail_content);
		keyboardLayout.setOnkbdStateListener(new KeyBoardListenerLinearLayout.onKybdsChangeListener()
		{
			public void onKeyBoardStateChange(int state)
			{
				// State -2 hides the dim background and -3 shows it; any other state changes
				// nothing. The visibility change is posted to a Handler, so it runs on a later
				// pass of the current thread's looper rather than inside the layout callback.
				if (state == -2)
				{
					(new Handler()).post(new Runnable()
					{
						public void run()
						{
							viewCommentBg.setVisibility(View.GONE);
						}
					});
				}
				else if (state == -3)
				{
					(new Handler()).post(new Runnable()
					{
						public void run()
						{
							viewCommentBg.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		});

		viewCommentBg = findViewById(R.id.news_comment_detail_bg);
		viewCommentBg.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning false leaves the touch unconsumed, so the background's own touch
				// handling still runs after the keyboard is hidden.
				hideKeyBoard();
				return false;
			}
		});

		tvComment = (TextView) findViewById(R.id.news_comment_detail_send);
		tvComment.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the send action is handled. For empty text, true consumes the action so the
				// keyboard stays open; every other path returns false and lets the default editor
				// handling continue.
				if (actionId == EditorInfo.IME_ACTION_SEND)
				{
					String strText = tvComment.getText().toString();
					if (strText == null || strText.trim().length() == 0)
					{
						Toast.makeText(mContext, "评论内容不能为空！", 2000).show();
						return true;
					}
					else
					{
						UserInfoDataStruct userInfo = UserInfoDataStruct.getInstance();
						if (userInfo.isLogin())
						{
							submitComment(strText);
						}
						else
						{
							startLogin();
						}
					}
				}
				return false;
			}
		});
	}

	private void hideKeyBoard()
	{
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(tvComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// 清除焦点
		tvComment.clearFocus();
		viewCommentBg.setVisibility(View.GONE);
	}

	private void loadData()
	{
		// A new task is built for each call because an AsyncTask instance can execute only once.
		GetNewsCommentTask commentTask = new GetNewsCommentTask(commentNotify, iArticleId, iPage);
		commentTask.execute();
	}

	private void renderListView(List<NewsCommentDataStruct> lData)
	{
		// Each call replaces the held list and builds a new adapter over it. Pull-to-load is
		// turned on only when a full page arrived; for example, 3 comments against a larger
		// PAGE_SIZE turns it off. Pull-to-refresh is always off.
		lCommentData = lData;
		newsAdapter = new NewsCommentAdapter(mContext, lCommentData);
		listCommentContent.setAdapter(newsAdapter);
		listCommentContent.setVisibility(View.VISIBLE);
		if (lData.size() < Constants.PAGE_SIZE)
		{
			listCommentContent.setPullLoadEnable(false);
		}
		else
		{
			listCommentContent.setPullLoadEnable(true);
		}
		listCommentContent.setPullRefreshEnable(false);
		listCommentContent.setXListViewListener(new XListView.IXListViewListener()
		{
			@Override
			public void onRefresh()
			{

			}

			@Override
			public void onLoadMore()
			{

			}
		});
	}

	private void submitComment(String strContent)
	{
		CommentNewsTask comment = new CommentNewsTask(commentListener, iArticleId, strContent);
		comment.execute();
	}

	/**
	 * Inserts a local entry with id -1, the user's nickname and source, the typed text and the
	 * current time. When no list exists yet, it creates one and renders it; otherwise it puts the
	 * entry first and notifies the existing adapter.
	 */
	private void updateCommentCount()
	{
		if (lCommentData == null)
		{
			lCommentData = new ArrayList<NewsCommentDataStruct>();
			String strCommentData = tvComment.getText().toString();
			NewsCommentDataStruct newsComment = new NewsCommentDataStruct(-1, UserInfoDataStruct.getInstance().strNickName,
					UserInfoDataStruct.getInstance().strUserSource, strCommentData, getCurrentDate());
			lCommentData.add(newsComment);
			renderListView(lCommentData);
		}
		else
		{
			String strCommentData = tvComment.getText().toString();
			NewsCommentDataStruct newsComment = new NewsCommentDataStruct(-1, UserInfoDataStruct.getInstance().strNickName,
					UserInfoDataStruct.getInstance().strUserSource, strCommentData, getCurrentDate());
			lCommentData.add(0, newsComment);
			newsAdapter.notifyDataSetChanged();
		}
	}

	private String getCurrentDate()
	{
		// The pattern uses a 24-hour clock (HH) and the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	public void startLogin()
	{
		Intent intent = new Intent();
		intent.setClass(mContext, LoginActivity.class);
		// Request code 0 is the one onActivityResult checks for the login result.
		startActivityForResult(intent, 0);
		((Activity) mContext).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result other than cancel counts as a finished login, and only request code 0 leads
		// to the broadcast.
		if (resultCode != Activity.RESULT_CANCELED)
		{
			switch (requestCode)
			{
			case 0:
				// 发送登录成功广播
				sendLoginBroadcast();
				break;
			default:
				break;
			}
		}
	}

	private void sendLoginBroadcast()
	{
		Intent intent = new Intent();
		intent.setAction("com.sydevo.xinhua.login");
		sendBroadcast(intent);
	}

	private void returnBack()
	{
		Intent intent = new Intent();
		// The count is the local list size, which includes comments posted here; -1 means nothing
		// was ever loaded or posted.
		intent.putExtra("count", lCommentData == null ? -1 : lCommentData.size());
		setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bHandled = false;
		// Back is handled on key down by the same path as the title's back image, and it plays the
		// reverse of the slide used when opening.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			returnBack();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			bHandled = true;
		}
		else
		{
			bHandled = super.onKeyDown(keyCode, event);
		}
		return bHandled;
	}
}
