/*
 * Fetches strUrl as given and parses the reply with the static parseWeatherData. It then passes
 * three SmartWeatherDataStruct days with code 1, or null with code 2 after any failure, to a
 * weakly held listener on the main thread.
 */
package com.sydevo.xinhua.weather.asynctask;

import android.os.AsyncTask;

import com.sydevo.xinhua.utils.HttpUtils;
import com.sydevo.xinhua.weather.bean.SmartWeatherDataStruct;
import com.sydevo.xinhua.weather.interfaces.INotifySmartWeather;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The forecast: the reply lists today first, then the following days; the result holds the
 * three days after today.
 */
public class GetSmartWeatherTask extends AsyncTask<Void, Void, List<SmartWeatherDataStruct>> {
    private WeakReference<INotifySmartWeather> listener = null;
    private int iRetCode = 1;
    private String strUrl;

    public GetSmartWeatherTask(INotifySmartWeather listener, String strUrl) {
        this.listener = new WeakReference<INotifySmartWeather>(listener);
        this.strUrl = strUrl;
    }

    public static List<SmartWeatherDataStruct> parseWeatherData(String strData) throws JSONException {
        JSONArray jsonDays = new JSONObject(strData).getJSONArray("forecast");
        // Four entries are needed because index 0 is skipped. A reply with three entries makes the
        // task fail and report code 2.
        if (jsonDays.length() < 4)
            throw new JSONException("fewer than three days after today");
        List<SmartWeatherDataStruct> lWeather = new ArrayList<SmartWeatherDataStruct>();
        // Takes entries 1 to 3 in reply order, so the later entries of a seven-day reply are
        // ignored. Each entry needs all five fields, or the whole parse fails.
        for (int i = 1; i < 4; i++) {
            JSONObject day = jsonDays.getJSONObject(i);
            lWeather.add(new SmartWeatherDataStruct(day.getString("weather"), day.getString("high"),
                    day.getString("low"), day.getString("day"), day.getString("night")));
        }
        return lWeather;
    }

    @Override
    protected List<SmartWeatherDataStruct> doInBackground(Void... arg0) {
        try {
            return parseWeatherData(HttpUtils.sendPlantGet(strUrl, ""));
        } catch (Exception e) {
            iRetCode = 2;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<SmartWeatherDataStruct> lWeather) {
        // Skipped when the task was cancelled or the listener has been collected.
        if (!isCancelled() && listener != null && listener.get() != null) {
            listener.get().notifyChange(lWeather, iRetCode);
        }
    }
}
