/*
 * Fetches strUrl as given and parses the reply with parseIndexData, which is static and needs no
 * network. It then reports the list with code 1, or null with code 2 after any failure, to a
 * weakly held listener.
 */
package com.sydevo.xinhua.weather.asynctask;

import android.os.AsyncTask;

import com.sydevo.xinhua.utils.HttpUtils;
import com.sydevo.xinhua.weather.bean.SmartWeatherChuanyiDataStruct;
import com.sydevo.xinhua.weather.interfaces.INotifySmartWeatherChuanyi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Today's indexes: the result holds the comfort index ("co"), then the dressing index ("ct"),
 * whatever their order in the reply; one that the reply lacks is left out.
 */
public class GetSmartWeatherChuanyiTask extends AsyncTask<Void, Void, List<SmartWeatherChuanyiDataStruct>> {
    /**
     * The index keys to look for, in output order; adding a key here adds one entry to the result.
     */
    private static final String[] KEYS = {"co", "ct"};
    private WeakReference<INotifySmartWeatherChuanyi> listener = null;
    private int iRetCode = 1;
    private String strUrl;

    public GetSmartWeatherChuanyiTask(INotifySmartWeatherChuanyi listener, String strUrl) {
        this.listener = new WeakReference<INotifySmartWeatherChuanyi>(listener);
        this.strUrl = strUrl;
    }

    public static List<SmartWeatherChuanyiDataStruct> parseIndexData(String strData) throws JSONException {
        JSONArray jsonIndex = new JSONObject(strData).getJSONArray("index");
        List<SmartWeatherChuanyiDataStruct> lWeather = new ArrayList<SmartWeatherChuanyiDataStruct>();
        // The outer loop over KEYS fixes the order: a reply listing ct, uv, co yields co, then ct.
        // The break keeps only the first match of a repeated key.
        for (String key : KEYS) {
            for (int i = 0; i < jsonIndex.length(); i++) {
                JSONObject item = jsonIndex.getJSONObject(i);
                // Every item read before a match needs a "key" string; one without it throws and
                // fails the whole result.
                if (key.equals(item.getString("key"))) {
                    lWeather.add(new SmartWeatherChuanyiDataStruct(item.getString("name"), item.getString("desc")));
                    break;
                }
            }
        }
        return lWeather;
    }

    @Override
    protected List<SmartWeatherChuanyiDataStruct> doInBackground(Void... arg0) {
        try {
            // Params are empty, so sendPlantGet uses the URL unchanged.
            return parseIndexData(HttpUtils.sendPlantGet(strUrl, ""));
        } catch (Exception e) {
            iRetCode = 2;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<SmartWeatherChuanyiDataStruct> lWeather) {
        if (!isCancelled() && listener != null && listener.get() != null) {
            listener.get().notifyChange(lWeather, iRetCode);
        }
    }
}
