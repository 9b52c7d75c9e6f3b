/*
 * Holds today's weather. It is Serializable with a fixed serialVersionUID, so it can travel in
 * Intent extras or Bundles.
 */
package com.sydevo.xinhua.weather.bean;

import java.io.Serializable;

public class TodayWeatherDataStruct implements Serializable {
    private static final long serialVersionUID = 1L;

    public String strDesc;
    public String strTempL;
    public String strTempH;
    public String strTempLImage;
    public String strTempHImage;

    public TodayWeatherDataStruct(String strDesc, String strTempL, String strTempH,
                                  String strTempLImage, String strTempHImage) {
        this.strDesc = strDesc;
        this.strTempL = strTempL;
        this.strTempH = strTempH;
        this.strTempLImage = strTempLImage;
        this.strTempHImage = strTempHImage;
    }

    /**
     * Joins strTempL and strTempH with a tilde and no unit: "10" and "20" give "10~20".
     */
    public String getWeather() {
        return strTempL + "~" + strTempH;
    }
}
