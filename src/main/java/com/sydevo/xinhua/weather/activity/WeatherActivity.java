/*
 * Shows the same four-day weather layout as SmartWeatherActivity, but fills every day from
 * GetWeatherTask results. onCreate starts four tasks, one for each day index 0 to 3, and all of
 * them share a single listener. Each result carries its day index, which renderWeatherData uses to
 * pick the views to fill, so rendering does not rely on the order in which results arrive. Only
 * the first day shows description, clothing and comfort text; later days get temperature text and
 * locally computed weekday names.
 */
package com.sydevo.xinhua.weather.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.BaseActivity;
import com.sydevo.xinhua.weather.asynctask.GetWeatherTask;
import com.sydevo.xinhua.weather.bean.WeatherDataStruct;
import com.sydevo.xinhua.weather.interfaces.INotifyWeather;

import java.util.Calendar;
import java.util.TimeZone;

public class WeatherActivity extends BaseActivity {


    private int iCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_activity);
        initView();
        loadWeatherData();
        initWeek();
    }

    private void initView(){
        ImageView imgBack = (ImageView) findViewById(R.id.weather_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called straight after finish so the slide animation applies to this activity
                // closing.
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });
    }


    /**
     * The day indices 0 to 3 passed here must match the cases in renderWeatherData, or that day's
     * result is dropped.
     */
    private void loadWeatherData() {
        GetWeatherTask loadTask = new GetWeatherTask(weatherListener,0);
        loadTask.execute();

        GetWeatherTask loadTask1 = new GetWeatherTask(weatherListener,1);
        loadTask1.execute();

        GetWeatherTask loadTask2 = new GetWeatherTask(weatherListener,2);
        loadTask2.execute();

        GetWeatherTask loadTask3 = new GetWeatherTask(weatherListener,3);
        loadTask3.execute();
    }

    private INotifyWeather weatherListener = new INotifyWeather() {
        @Override
        public void notifyChange(WeatherDataStruct wItem,int iDay , int resultCode) {

            // Any result code other than 1 is ignored, so a failed day keeps whatever its views
            // already show.
            if(resultCode ==1){
                renderWeatherData(iDay,wItem);
            }

        }
    };

    /**
     * Index 0 fills the large first-day block and 1 to 3 fill the smaller blocks; an index outside
     * 0 to 3 falls through the switch and changes nothing.
     */
    private void renderWeatherData(int iDay, WeatherDataStruct wItem) {
        switch(iDay){
            case 0:
                updateDay1(wItem);
                break;
            case 1:
                updateDay2(wItem);
                break;
            case 2:
                updateDay3(wItem);
                break;
            case 3:
                updateDay4(wItem);
                break;

        }
    }

    /**
     * Unlike SmartWeatherActivity, the clothing and comfort texts come from the same
     * WeatherDataStruct as the temperature, and no index titles are set.
     */
    private void updateDay1(WeatherDataStruct wItem) {
        //天气状况，气温数据
        TextView tvTotalDesc = (TextView)findViewById(R.id.weather_day1_total_desc);
        TextView tvTempContent = (TextView)findViewById(R.id.weather_day1_temp_content);
        TextView tvChuanyi = (TextView)findViewById(R.id.weather_day1_chuanyi);
        TextView tvShushi = (TextView)findViewById(R.id.weather_day1_shushi);

        tvTotalDesc.setText(wItem.getWeatherDesc());
        tvTempContent.setText(wItem.getTempData());

        tvChuanyi.setText(wItem.getChuanyiDesc());
        tvShushi.setText(wItem.getShuShiDesc());


    }

    /**
     * Later days only get their temperature text here; the weather icon views in the layout are
     * not touched.
     */
    private void updateDay2(WeatherDataStruct wItem) {
        TextView tvWeatherContent = (TextView)findViewById(R.id.weather_day2_temp_content);
        tvWeatherContent.setText(wItem.getTempData());
    }

    private void updateDay3(WeatherDataStruct wItem) {
        TextView tvWeatherContent = (TextView)findViewById(R.id.weather_day3_temp_content);
        tvWeatherContent.setText(wItem.getTempData());
    }

    private void updateDay4(WeatherDataStruct wItem) {
        TextView tvWeatherContent = (TextView)findViewById(R.id.weather_day4_temp_content);
        tvWeatherContent.setText(wItem.getTempData());
    }

    private void initWeek() {
        TextView tvWeekdayName1 = (TextView)findViewById(R.id.weather_day2_weekname);
        TextView tvWeekdayName2 = (TextView)findViewById(R.id.weather_day3_weekname);
        TextView tvWeekdayName3 = (TextView)findViewById(R.id.weather_day4_weekname);
        tvWeekdayName1.setText(getDayDesc(1));
        tvWeekdayName2.setText(getDayDesc(2));
        tvWeekdayName3.setText(getDayDesc(3));
    }

    /**
     * Uses the same weekday calculation as SmartWeatherActivity.getDayDesc: in UTC+8, (DAY_OF_WEEK
     * + iIndex) % 7, with 0 meaning Saturday and 1 meaning Sunday. For example, Wednesday (4) plus
     * 3 gives 7 % 7 = 0, which is 星期六.
     */
    private String getDayDesc(int iIndex) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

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
        return mWay;
    }
}
