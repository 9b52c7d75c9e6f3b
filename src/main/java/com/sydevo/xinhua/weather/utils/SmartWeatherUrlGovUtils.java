package com.sydevo.xinhua.weather.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the smart-weather API address for an area, a data type (forecast_v, index_v) and the
 * current time, signed with the app id and private key. Both are placeholders to be replaced by
 * the ones the weather service issues.
 */
public class SmartWeatherUrlGovUtils {
    private static final String API_URL = "http://open.weather.com.cn/data/";
    private static final String APP_ID = "YOUR_WEATHER_APPID";
    private static final String PRIVATE_KEY = "YOUR_WEATHER_PRIVATE_KEY";

    public static String getWeatherUrl(String areaId, String type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String strPublic = API_URL + "?areaid=" + areaId + "&type=" + type
                + "&date=" + format.format(new Date()) + "&appid=";
        try {
            // The key signs the address with the whole app id; the address then carries only its
            // first six characters.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(PRIVATE_KEY.getBytes("UTF-8"), "HmacSHA1"));
            String strKey = Base64.encodeToString(mac.doFinal((strPublic + APP_ID).getBytes("UTF-8")), Base64.NO_WRAP);
            return strPublic + APP_ID.substring(0, 6) + "&key=" + URLEncoder.encode(strKey, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
