/*
 * Fetches the weather XML for day iDay and gathers it with the static parseWeatherData into a map
 * from element name to text. It reports the map with iDay and code 1, or null with code 2, so one
 * listener can tell several day tasks apart.
 */
package com.sydevo.xinhua.weather.asynctask;

import android.os.AsyncTask;
import android.util.Xml;

import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.utils.HttpUtils;
import com.sydevo.xinhua.weather.bean.WeatherDataStruct;
import com.sydevo.xinhua.weather.interfaces.INotifyWeather;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.ref.WeakReference;

/**
 * One day (0 today to 3) of the sina weather XML: the texts of the elements in its Weather
 * element.
 */
public class GetWeatherTask extends AsyncTask<Void, Void, WeatherDataStruct> {
    private WeakReference<INotifyWeather> listener = null;
    private int iRetCode = 1;
    private int iDay;

    public GetWeatherTask(INotifyWeather listener, int iDay) {
        this.listener = new WeakReference<INotifyWeather>(listener);
        this.iDay = iDay;
    }

    public static WeatherDataStruct parseWeatherData(String strData) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(strData));
        WeatherDataStruct wItem = null;
        // Start tags before the first Weather are ignored. A later Weather starts a fresh map, so
        // the last one wins. Weather's end tag is not watched, so elements after it are stored
        // too.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG)
                continue;
            if ("Weather".equals(parser.getName()))
                wItem = new WeatherDataStruct();
            else if (wItem != null)
                wItem.mData.put(parser.getName(), parser.nextText());
        }
        if (wItem == null)
            throw new Exception("no weather in reply");
        return wItem;
    }

    @Override
    protected WeatherDataStruct doInBackground(Void... arg0) {
        try {
            // Day 2 requests Constants.WEATHER_INFO followed by "2".
            return parseWeatherData(HttpUtils.sendPlantGet(Constants.WEATHER_INFO + iDay, ""));
        } catch (Exception e) {
            iRetCode = 2;
            return null;
        }
    }

    @Override
    protected void onPostExecute(WeatherDataStruct wItem) {
        if (!isCancelled() && listener != null && listener.get() != null) {
            listener.get().notifyChange(wItem, iDay, iRetCode);
        }
    }
}
