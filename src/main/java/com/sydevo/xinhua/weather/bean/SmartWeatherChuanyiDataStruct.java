/*
 * One index entry: the title comes from the reply item's "name", the text from its "desc".
 */
package com.sydevo.xinhua.weather.bean;

public class SmartWeatherChuanyiDataStruct {
    public String strTitle;
    public String strDesc;

    public SmartWeatherChuanyiDataStruct(String strTitle, String strDesc) {
        this.strTitle = strTitle;
        this.strDesc = strDesc;
    }
}
