/*
 * Loads a page of comments in the background and reports it on the main thread. doInBackground
 * builds the list from the reply's "list" array. onPostExecute hands that list to a weakly held
 * listener, or null with code 2 after any failure.
 */
package com.sydevo.xinhua.newsdetail.asynctask;

import android.os.AsyncTask;

import com.sydevo.xinhua.newsdetail.bean.NewsCommentDataStruct;
import com.sydevo.xinhua.newsdetail.interfaces.INotifyNewsComment;
import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page (from 1) of an article's comments, newest first.
 */
public class GetNewsCommentTask extends AsyncTask<Void, Void, List<NewsCommentDataStruct>>
{
	private WeakReference<INotifyNewsComment> listener = null;
	private int iRetCode = 1;
	private int iArticleId;
	private int iPage;

	public GetNewsCommentTask(INotifyNewsComment listener, int iArticleId, int iPage)
	{
		this.listener = new WeakReference<INotifyNewsComment>(listener);
		this.iArticleId = iArticleId;
		this.iPage = iPage;
	}

	@Override
	protected List<NewsCommentDataStruct> doInBackground(Void... arg0)
	{
		List<NewsCommentDataStruct> lData = new ArrayList<NewsCommentDataStruct>();
		try
		{
			// Query example: article 12, page 2 gives "article=12&page=2&pagesize=" followed by
			// Constants.PAGE_SIZE. The reply must be a JSON object that holds a "list" array.
			JSONArray jsonList = new JSONObject(HttpUtils.sendPlantGet(Constants.NEWS_COMMENT_LIST,
					"article=" + iArticleId + "&page=" + iPage + "&pagesize=" + Constants.PAGE_SIZE)).getJSONArray("list");
			for (int i = 0; i < jsonList.length(); i++)
			{
				JSONObject item = jsonList.getJSONObject(i);
				// id, nickname and content are required, so one entry that lacks them fails the
				// whole page. A missing source or time becomes an empty string.
				lData.add(new NewsCommentDataStruct(item.getInt("id"), item.getString("nickname"),
						item.optString("source"), item.getString("content"), item.optString("time")));
			}
		}
		catch (Exception e)
		{
			iRetCode = 2;
			lData = null;
		}
		return lData;
	}

	@Override
	protected void onPostExecute(List<NewsCommentDataStruct> lData)
	{
		// Skipped when the task was cancelled or the listener has already been collected.
		if (!isCancelled() && listener != null && listener.get() != null)
		{
			listener.get().notifyChange(lData, iRetCode);
		}
	}
}
