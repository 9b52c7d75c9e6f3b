package com.sydevo.xinhua.weather.bean;

/**
 * One forecast day. The day and night weather codes name the icons: d01 is the day icon of code
 * 01, n01 its night icon.
 */
public class SmartWeatherDataStruct {
    public String strDesc;
    public String strTempH;
    public String strTempL;
    public String strTempDImage;
    public String strTempNImage;

    public SmartWeatherDataStruct(String strDesc, String strTempH, String strTempL,
                                  String strDayCode, String strNightCode) {
        this.strDesc = strDesc;
        this.strTempH = strTempH;
        this.strTempL = strTempL;
        this.strTempDImage = "d" + strDayCode;
        this.strTempNImage = "n" + strNightCode;
    }

    public String getWeather() {
        return strDesc + " " + strTempL + "~" + strTempH + "℃";
    }
}
