/*
 * Gets one day's weather with its day index, or null on failure.
 */
package com.sydevo.xinhua.weather.interfaces;

import com.sydevo.xinhua.weather.bean.WeatherDataStruct;

public interface INotifyWeather {
    void notifyChange(WeatherDataStruct wItem, int iDay, int resultCode);
}
