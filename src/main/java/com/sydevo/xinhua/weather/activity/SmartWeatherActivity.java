/*
 * Shows a four-day weather screen: the first day comes from a TodayWeatherDataStruct, and the next
 * three days plus the comfort and clothing indices come from two network tasks started in
 * onCreate. Both tasks use Constants.WEATHER_AREA with URLs built by SmartWeatherUrlGovUtils for
 * the "forecast_v" and "index_v" types. They report through two listener fields that render only
 * when the result code is 1. Weekday labels for the later days are computed from the device clock
 * in UTC+8, independent of the fetched data.
 */
package com.sydevo.xinhua.weather.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseActivity;
import com.sydevo.xinhua.XinHuaApplication;
import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.weather.asynctask.GetSmartWeatherChuanyiTask;
import com.sydevo.xinhua.weather.asynctask.GetSmartWeatherTask;
import com.sydevo.xinhua.weather.bean.SmartWeatherChuanyiDataStruct;
import com.sydevo.xinhua.weather.bean.SmartWeatherDataStruct;
import com.sydevo.xinhua.weather.bean.TodayWeatherDataStruct;
import com.sydevo.xinhua.weather.interfaces.INotifySmartWeather;
import com.sydevo.xinhua.weather.interfaces.INotifySmartWeatherChuanyi;
import com.sydevo.xinhua.weather.utils.SmartWeatherUrlGovUtils;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SmartWeatherActivity extends BaseActivity {

    /**
     * Source for the first day's description and temperature: set in onCreate from the "today"
     * extra, or from XinHuaApplication.todayItem when the extra is absent, and it may still be
     * null after both.
     */
    private TodayWeatherDataStruct todayItem;

    private int iCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity);
        // The cast requires the extra to have been stored as a TodayWeatherDataStruct; a missing
        // extra gives null, which triggers the fallback below.
        todayItem = (TodayWeatherDataStruct)getIntent().getSerializableExtra("today");
        if(todayItem ==null){
            todayItem = XinHuaApplication.todayItem;
        }
        // Runs after setContentView because initView, updateDay1 and initWeek all look views up by
        // id in that layout.
        initView();
        loadWeatherData();
        initWeek();
    }

    private void initView(){
        ImageView imgBack = (ImageView) findViewById(R.id.weather_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called directly after finish so that the slide
                // animation applies to this closing transition.
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
    }


    /**
     * Starts the forecast and index requests independently; neither waits for the other, so either
     * listener may fire first, and each fills only its own views.
     */
    private void loadWeatherData() {
        String strUrl = SmartWeatherUrlGovUtils.getWeatherUrl(
                Constants.WEATHER_AREA,"forecast_v");
        GetSmartWeatherTask loadTask = new GetSmartWeatherTask(weatherListener,strUrl);
        loadTask.execute();


        //穿衣指数

        String strUrlChuanyi = SmartWeatherUrlGovUtils.getWeatherUrl(
                Constants.WEATHER_AREA,"index_v");
        GetSmartWeatherChuanyiTask loadChuanyiTask = new GetSmartWeatherChuanyiTask(chuanyiListener,strUrlChuanyi);
        loadChuanyiTask.execute();

    }

    /**
     * Renders only when resultCode is 1 and a list arrived; otherwise the forecast views are left
     * as they are.
     */
    private INotifySmartWeather weatherListener = new INotifySmartWeather() {
        @Override
        public void notifyChange(List<SmartWeatherDataStruct> lWeather , int resultCode) {

            if(resultCode ==1){
                if(lWeather !=null){
                    renderWeatherData(lWeather);
                }
            }

        }
    };

    /**
     * Accepts a list of exactly two entries, the shape updateChuanyi indexes; any other size or
     * result code leaves the index views untouched.
     */
    private INotifySmartWeatherChuanyi chuanyiListener = new INotifySmartWeatherChuanyi() {
        @Override
        public void notifyChange(List<SmartWeatherChuanyiDataStruct> lWeather, int resultCode) {
            if(resultCode ==1){
                if(lWeather !=null && lWeather.size()==2){
                    updateChuanyi(lWeather);
                }

            }
        }
    };

    /**
     * Day 1 comes from todayItem, not from the list, while list entries 0, 1 and 2 feed days 2, 3
     * and 4, so the list must hold at least three items.
     */
    private void renderWeatherData(List<SmartWeatherDataStruct> lWeather) {

        updateDay1();
        updateDay2(lWeather.get(0));
        updateDay3(lWeather.get(1));
        updateDay4(lWeather.get(2));
    }

    private void updateDay1() {

        //天气状况，气温数据
        TextView tvTotalDesc = (TextView)findViewById(R.id.weather_day1_total_desc);
        TextView tvTempContent = (TextView)findViewById(R.id.weather_day1_temp_content);


        // With no today data, the first day's texts keep whatever the layout already shows.
        if(todayItem!=null){
            tvTotalDesc.setText(todayItem.strDesc);
            tvTempContent.setText(todayItem.getWeather());
        }

    }

    private void updateChuanyi(List<SmartWeatherChuanyiDataStruct> lWeather ) {

        //穿衣指数
        TextView tvChuanyi = (TextView)findViewById(R.id.weather_day1_chuanyi);
        TextView tvChuanyiTitle = (TextView)findViewById(R.id.weather_day1_title);

        //舒适指数
        TextView tvShushi = (TextView)findViewById(R.id.weather_day1_shushi);
        TextView tvShushiTitle = (TextView)findViewById(R.id.weather_day2_title);

        // Entry 0 is treated as the comfort index and entry 1 as the clothing index; the clothing
        // title goes to weather_day1_title and the comfort title goes to weather_day2_title.
        SmartWeatherChuanyiDataStruct wShuShi = lWeather.get(0);
        SmartWeatherChuanyiDataStruct wChuanyi = lWeather.get(1);

        tvShushiTitle.setText(wShuShi.strTitle);
        tvShushi.setText(wShuShi.strDesc);

        tvChuanyiTitle.setText(wChuanyi.strTitle);
        tvChuanyi.setText(wChuanyi.strDesc);

    }

    private void updateDay2(SmartWeatherDataStruct wItem) {

        TextView tvWeatherContent = (TextView)findViewById(R.id.weather_day2_temp_content);
        ImageView imgDayWeatherImage = (ImageView)findViewById(R.id.weather_day2_day_weather);
        ImageView imgNightWeatherImage = (ImageView)findViewById(R.id.weather_day2_night_weather);
        tvWeatherContent.setText(wItem.getWeather());
        // Each icon is looked up by the drawable name held in the item within this app's package;
        // getIdentifier returns 0 when no drawable has that name.
        imgDayWeatherImage.setImageResource(getResources().getIdentifier(wItem.strTempDImage,"drawable",getPackageName()));
        imgNightWeatherImage.setImageResource(getResources().getIdentifier(wItem.strTempNImage,"drawable",getPackageName()));
    }

    /**
     * Mirrors updateDay2 with the day-3 view ids, resolving drawable names the same way.
     */
    private void updateDay3(SmartWeatherDataStruct wItem) {

        TextView tvWeatherContent = (TextView)findViewById(R.id.weather_day3_temp_content);
        ImageView imgDayWeatherImage = (ImageView)findViewById(R.id.weather_day3_day_weather);
        ImageView imgNightWeatherImage = (ImageView)findViewById(R.id.weather_day3_night_weather);
        tvWeatherContent.setText(wItem.getWeather());
        imgDayWeatherImage.setImageResource(getResources().getIdentifier(wItem.strTempDImage,"drawable",getPackageName()));
        imgNightWeatherImage.setImageResource(getResources().getIdentifier(wItem.strTempNImage,"drawable",getPackageName()));

    }

    private void updateDay4(SmartWeatherDataStruct wItem) {

        TextView tvWeatherContent = (TextView)findViewById(R.id.weather_day4_temp_content);
        ImageView imgDayWeatherImage = (ImageView)findViewById(R.id.weather_day4_day_weather);
        ImageView imgNightWeatherImage = (ImageView)findViewById(R.id.weather_day4_night_weather);
        tvWeatherContent.setText(wItem.getWeather());
        imgDayWeatherImage.setImageResource(getResources().getIdentifier(wItem.strTempDImage,"drawable",getPackageName()));
        imgNightWeatherImage.setImageResource(getResources().getIdentifier(wItem.strTempNImage,"drawable",getPackageName()));

    }

    /**
     * Labels the three smaller blocks with the weekdays one, two and three days after today.
     */
    private void initWeek() {
        TextView tvWeekdayName1 = (TextView)findViewById(R.id.weather_day2_weekname);
        TextView tvWeekdayName2 = (TextView)findViewById(R.id.weather_day3_weekname);
        TextView tvWeekdayName3 = (TextView)findViewById(R.id.weather_day4_weekname);
        tvWeekdayName1.setText(getDayDesc(1));
        tvWeekdayName2.setText(getDayDesc(2));
        tvWeekdayName3.setText(getDayDesc(3));
    }

    /**
     * Returns the Chinese weekday name for the day iIndex days after today, in UTC+8.
     */
    private String getDayDesc(int iIndex) {
        Calendar c = Calendar.getInstance();
        // Changing the zone after getInstance makes the next get recompute its fields, so the
        // weekday is taken in UTC+8 rather than the device zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the sum mod 7 maps 0 to
        // Saturday, 1 to Sunday, and 2 to 6 to Monday through Friday. Example: on a Friday (6)
        // with iIndex 1, 7 % 7 = 0 gives 星期六; with iIndex 2, 8 % 7 = 1 gives 星期天.
        int iWeekDay = (Integer.parseInt(mWay)+iIndex)%7;
        switch(iWeekDay){
            case 0:
                mWay ="星期六";
                break;
            case 1:
                mWay ="星期天";
                break;
            case 2:
                mWay ="星期一";
                break;
            case 3:
                mWay ="星期二";
                break;
            case 4:
                mWay ="星期三";
                break;
            case 5:
                mWay ="星期四";
                break;
            case 6:
                mWay ="星期五";
                break;
            case 7:
                mWay ="星期六";
                break;
        }
        // The remainder is always between 0 and 6 and each of those values has a case, so mWay is
        // a weekday name here and never the numeric string.
        return mWay;
    }
}
