/*
 * Fetches today's weather on a background thread from a fixed weather URL and parses its
 * "weatherinfo" JSON object into a TodayWeatherDataStruct. It then passes the result and a status
 * code to a listener on the UI thread. The listener is held weakly, so one that has been
 * garbage-collected gets no callback.
 */
package com.sydevo.xinhua.weather.asynctask;

import android.os.AsyncTask;

import com.sydevo.xinhua.utils.HttpUtils;
import com.sydevo.xinhua.weather.bean.TodayWeatherDataStruct;
import com.sydevo.xinhua.weather.interfaces.INotifySmartWeatherToday;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmartWeatherTodayTask extends AsyncTask<Void, Void, TodayWeatherDataStruct>{
	private WeakReference<INotifySmartWeatherToday> listener = null;
	/**
	 * Status passed to the listener: 1 on success, set to 2 by doInBackground on any failure, then
	 * read in onPostExecute.
	 */
	private int iRetCode = 1;
	public GetSmartWeatherTodayTask(INotifySmartWeatherToday listener){
		this.listener = new WeakReference<INotifySmartWeatherToday>(listener);
	}
	private TodayWeatherDataStruct parseWeatherData(String strData) throws JSONException{
		JSONObject json = new JSONObject(strData);
		JSONObject jsonWeatherDetail = json.getJSONObject("weatherinfo");
		String strDesc = jsonWeatherDetail.getString("weather");
		String strTempL = jsonWeatherDetail.getString("temp1");
		String strTempH = jsonWeatherDetail.getString("temp2");
		String strTempLImage = jsonWeatherDetail.getString("img1");
		String strTempHImage = jsonWeatherDetail.getString("img2");
		return new TodayWeatherDataStruct(strDesc, strTempL, strTempH, strTempLImage, strTempHImage);
	}
	@Override
	protected TodayWeatherDataStruct doInBackground(Void... arg0) {
		TodayWeatherDataStruct struct = null;
		try {
			String strWeatherData = HttpUtils.sendPlantGet("http://www.weather.com.cn/data/cityinfo/101280903.html", "");
			struct = parseWeatherData(strWeatherData);
		} catch (Exception e) {
			// Any exception, whether from the network call or the JSON parsing, yields a null
			// struct with code 2.
			iRetCode = 2;
			struct = null;
		}
		return struct;
	} 
	@Override
	protected void onPostExecute(TodayWeatherDataStruct wItem) {
		// A cancelled task notifies no one, not even with a failure code.
		if(isCancelled() ==false){
			if(listener != null && listener.get() != null){
				listener.get().notifyChange(wItem , iRetCode);
			}
		}
	}
}
