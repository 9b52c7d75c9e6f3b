/*
 * Gets today's comfort and dressing indexes, or null with code 2.
 */
package com.sydevo.xinhua.weather.interfaces;

import com.sydevo.xinhua.weather.bean.SmartWeatherChuanyiDataStruct;

import java.util.List;

public interface INotifySmartWeatherChuanyi {
    void notifyChange(List<SmartWeatherChuanyiDataStruct> lWeather, int resultCode);
}
