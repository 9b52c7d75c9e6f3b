/*
 * Fetches one page of a channel by HTTP GET and turns the JSON reply into a
 * SubPageContentDataStruct. doInBackground builds the query from the channel, the page and
 * Constants.PAGE_SIZE, and parsePageData does the parsing. onPostExecute hands the result and a
 * result code to the listener, which is held by weak reference. Any exception during the fetch or
 * the parse gives a null page with code 2.
 */
package com.sydevo.xinhua.base.asynctask;

import android.os.AsyncTask;

import com.sydevo.xinhua.base.bean.SubPageContentDataStruct;
import com.sydevo.xinhua.base.interfaces.INotifyGovOpen;
import com.sydevo.xinhua.bean.ChildItemDataStruct;
import com.sydevo.xinhua.bean.NewsItemDataStruct;
import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.utils.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Loads one page (from 0) of a channel: its child channels and up to PAGE_SIZE articles.
 */
public class SubPageContentDetailTask extends AsyncTask<Void, Void, SubPageContentDataStruct>
{
	/**
	 * A weak reference lets a closed screen be collected; if the listener is gone, the result is
	 * dropped.
	 */
	private WeakReference<INotifyGovOpen> listener = null;
	private int iRetCode = 1;
	private int iPage;
	private int iChannelId;

	public SubPageContentDetailTask(INotifyGovOpen listener, int iPage, int iChannelId)
	{
		this.listener = new WeakReference<INotifyGovOpen>(listener);
		this.iPage = iPage;
		this.iChannelId = iChannelId;
	}

	public static SubPageContentDataStruct parsePageData(String strData) throws JSONException
	{
		JSONObject json = new JSONObject(strData);
		SubPageContentDataStruct page = new SubPageContentDataStruct();
		page.bComment = json.optBoolean("comment");
		page.bBanner = json.optBoolean("banner");
		// "child" may be absent, which leaves no children. "list" below is required, and without
		// it the whole page fails.
		JSONArray jsonChild = json.optJSONArray("child");
		for (int i = 0; jsonChild != null && i < jsonChild.length(); i++)
		{
			JSONObject item = jsonChild.getJSONObject(i);
			page.addChildItem(new ChildItemDataStruct(item.getString("title"), item.getInt("channel")));
		}
		JSONArray jsonList = json.getJSONArray("list");
		for (int i = 0; i < jsonList.length(); i++)
		{
			JSONObject item = jsonList.getJSONObject(i);
			NewsItemDataStruct news = new NewsItemDataStruct();
			news.iArticleId = item.getInt("id");
			news.iType = item.getInt("type");
			news.strTitle = item.getString("title");
			// Missing optional fields become empty strings through optString, while a missing id,
			// type or title throws.
			news.strDescription = item.optString("desc");
			news.strNewsThumbUrl = item.optString("thumb");
			news.strVideoUrl = item.optString("video");
			news.strLinkUrl = item.optString("link");
			JSONArray thumbs = item.optJSONArray("thumbs");
			// A missing "thumbs" array gives a zero-length array rather than null.
			news.strNewsThumb = new String[thumbs == null ? 0 : thumbs.length()];
			for (int j = 0; j < news.strNewsThumb.length; j++)
				news.strNewsThumb[j] = thumbs.getString(j);
			page.addNewsItem(news);
		}
		return page;
	}

	@Override
	protected SubPageContentDataStruct doInBackground(Void... arg0)
	{
		try
		{
			// Example query: channel=7&page=0&pagesize= followed by the value of PAGE_SIZE.
			return parsePageData(HttpUtils.sendPlantGet(Constants.CHANNEL_INFO,
					"channel=" + iChannelId + "&page=" + iPage + "&pagesize=" + Constants.PAGE_SIZE));
		}
		catch (Exception e)
		{
			iRetCode = 2;
			return null;
		}
	}

	@Override
	protected void onPostExecute(SubPageContentDataStruct lData)
	{
		if (!isCancelled() && listener != null && listener.get() != null)
		{
			listener.get().notifyChange(lData, iRetCode);
		}
	}
}
