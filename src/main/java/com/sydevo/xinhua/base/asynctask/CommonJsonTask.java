package com.sydevo.xinhua.base.asynctask;

import android.os.AsyncTask;

import com.sydevo.xinhua.base.interfaces.INotifyCommon;
import com.sydevo.xinhua.utils.HttpUtils;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A GET or POST to the backend whose JSON reply carries "code" (1 on success) and, on failure,
 * "msg". Reports the reply's fields as a map, with code 1 on success and 2 otherwise.
 */
public class CommonJsonTask extends AsyncTask<Void, Void, Map<String, Object>>
{
	private WeakReference<INotifyCommon> listener = null;
	private int iRetCode = 1;
	private String strUrl;
	private String strParams;
	private boolean bPost;

	public CommonJsonTask(INotifyCommon listener, String strUrl, String strParams, boolean bPost)
	{
		this.listener = new WeakReference<INotifyCommon>(listener);
		this.strUrl = strUrl;
		this.strParams = strParams;
		this.bPost = bPost;
	}

	@Override
	protected Map<String, Object> doInBackground(Void... arg0)
	{
		Map<String, Object> mData = new HashMap<String, Object>();
		try
		{
			JSONObject json = new JSONObject(bPost ? HttpUtils.sendPost(strUrl, strParams)
					: HttpUtils.sendPlantGet(strUrl, strParams));
			for (Iterator<String> keys = json.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				mData.put(key, json.get(key));
			}
			iRetCode = json.optInt("code") == 1 ? 1 : 2;
		}
		catch (Exception e)
		{
			iRetCode = 2;
		}
		return mData;
	}

	@Override
	protected void onPostExecute(Map<String, Object> mData)
	{
		if (!isCancelled() && listener != null && listener.get() != null)
		{
			listener.get().notifyChange(mData, iRetCode);
		}
	}
}
