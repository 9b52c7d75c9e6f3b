/*
 * Keeps the screen width and density, read once at process start, for static pixel conversions.
 */
package com.sydevo.xinhua;

import android.app.Application;

import com.sydevo.xinhua.weather.bean.TodayWeatherDataStruct;

public class XinHuaApplication extends Application
{
	public static int SCREEN_WIDTH;
	private static float fDensity = 1.0f;
	/**
	 * Today's weather as the launcher last loaded it.
	 */
	public static TodayWeatherDataStruct todayItem;

	@Override
	public void onCreate()
	{
		super.onCreate();
		SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
		fDensity = getResources().getDisplayMetrics().density;
	}

	/**
	 * Rounds to nearest for positive values: 10dp at density 1.5 gives 15.5, so 15. fDensity is
	 * 1.0 until onCreate runs.
	 */
	public static int dip2px(float dpValue)
	{
		return (int) (dpValue * fDensity + 0.5f);
	}
}
