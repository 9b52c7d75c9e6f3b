/*
 * Callback for one TodayWeatherDataStruct with a result code.
 */
package com.sydevo.xinhua.weather.interfaces;

import com.sydevo.xinhua.weather.bean.TodayWeatherDataStruct;

public interface INotifySmartWeatherToday {
    void notifyChange(TodayWeatherDataStruct wItem, int resultCode);
}
