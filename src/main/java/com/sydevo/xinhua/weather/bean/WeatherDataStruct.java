/*
 * Reads the day's texts from the parsed element map; a key the XML lacked gives null.
 */
package com.sydevo.xinhua.weather.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One day of the sina weather XML, kept as its element names and texts.
 */
public class WeatherDataStruct {
    public Map<String, String> mData = new HashMap<String, String>();

    public String getWeatherDesc() {
        String strDay = mData.get("status1");
        String strNight = mData.get("status2");
        // Gives status1 alone when status2 is missing or equal to it; otherwise "A" and "B" give
        // "A转B".
        return strNight == null || strNight.equals(strDay) ? strDay : strDay + "转" + strNight;
    }

    public String getTempData() {
        // temperature2 comes first: "12" and "20" give "12~20℃". A missing value prints as "null".
        return mData.get("temperature2") + "~" + mData.get("temperature1") + "℃";
    }

    public String getChuanyiDesc() {
        return mData.get("chy_shuoming");
    }

    public String getShuShiDesc() {
        return mData.get("ssd_s");
    }
}
