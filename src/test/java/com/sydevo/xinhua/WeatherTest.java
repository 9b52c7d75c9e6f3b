/*
 * Tests the two weather screens and the static parsers of their tasks. SmartWeatherActivity is
 * opened from the home weather line and fills today, three following days and two indexes from
 * separate requests, so its wait covers a field from each; WeatherActivity fills four days by
 * itself. The parser tests feed hand-written JSON to show which forecast days and index entries
 * are kept, and in what order.
 */
package com.sydevo.xinhua;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.weather.activity.SmartWeatherActivity;
import com.sydevo.xinhua.weather.activity.WeatherActivity;
import com.sydevo.xinhua.weather.asynctask.GetSmartWeatherChuanyiTask;
import com.sydevo.xinhua.weather.asynctask.GetSmartWeatherTask;
import com.sydevo.xinhua.weather.asynctask.GetWeatherTask;
import com.sydevo.xinhua.weather.bean.SmartWeatherChuanyiDataStruct;
import com.sydevo.xinhua.weather.bean.SmartWeatherDataStruct;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class WeatherTest extends StandInTestBase {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the image's drawable was created from, so icons can be compared with
     * R.drawable ids.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void smartWeatherShowsTodayThreeDaysAndIndexes() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> XinHuaApplication.todayItem != null);
        home.findViewById(R.id.main_weather).performClick();
        final Activity weather = Robolectric.buildActivity(SmartWeatherActivity.class,
                started(home, SmartWeatherActivity.class)).setup().get();
        // Day 4's temperature and day 1's clothing advice are filled by different loads, so both
        // must be non-empty before anything is checked.
        waitFor(() -> text(weather, R.id.weather_day4_temp_content).length() > 0
                && text(weather, R.id.weather_day1_chuanyi).length() > 0);
        assertEquals("多云", text(weather, R.id.weather_day1_total_desc));
        assertEquals("12℃~21℃", text(weather, R.id.weather_day1_temp_content));
        assertEquals("多云转阴 11~20℃", text(weather, R.id.weather_day2_temp_content));
        assertEquals(R.drawable.d01, icon(weather, R.id.weather_day2_day_weather));
        assertEquals(R.drawable.n02, icon(weather, R.id.weather_day2_night_weather));
        assertEquals(R.drawable.n07, icon(weather, R.id.weather_day3_night_weather));
        assertEquals(R.drawable.d00, icon(weather, R.id.weather_day4_day_weather));
        assertEquals("舒适度指数", text(weather, R.id.weather_day2_title));
        assertEquals("较舒适", text(weather, R.id.weather_day1_shushi));
        assertEquals("穿衣指数", text(weather, R.id.weather_day1_title));
        assertEquals("建议穿薄外套", text(weather, R.id.weather_day1_chuanyi));
        String[] names = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes names; the
        // day is taken in GMT+8. On a Saturday, today is 6, day 2 shows names[0] and day 4 shows
        // names[2].
        int today = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")).get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(names[(today + 1) % 7], text(weather, R.id.weather_day2_weekname));
        assertEquals(names[(today + 3) % 7], text(weather, R.id.weather_day4_weekname));
    }

    @Test
    public void sinaWeatherShowsFourDays() throws Exception {
        // Built with no intent; the screen starts its own requests.
        final Activity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitFor(() -> text(weather, R.id.weather_day1_total_desc).length() > 0
                && text(weather, R.id.weather_day4_temp_content).length() > 0);
        assertEquals("多云转阴", text(weather, R.id.weather_day1_total_desc));
        assertEquals("12~21℃", text(weather, R.id.weather_day1_temp_content));
        assertEquals("建议穿薄外套", text(weather, R.id.weather_day1_chuanyi));
        // When both statuses are the same, the description is that one status alone.
        assertEquals("阴", GetWeatherTask.parseWeatherData(
                "<Profiles><Weather><status1>阴</status1><status2>阴</status2></Weather></Profiles>").getWeatherDesc());
        assertEquals("9~19℃", text(weather, R.id.weather_day4_temp_content));
    }

    @Test
    public void forecastSkipsTodayAndNeedsThreeMoreDays() throws Exception {
        // One forecast day with its high temperature left as a %d slot, so each copy can be told
        // apart by its high.
        String day = "{\"weather\":\"晴\",\"day\":\"00\",\"night\":\"01\",\"high\":\"%d\",\"low\":\"1\"}";
        String days = String.format(day, 10) + "," + String.format(day, 11) + "," + String.format(day, 12);
        // Four days with highs 10 to 13: the first is today and is dropped, which leaves 11, 12
        // and 13.
        List<SmartWeatherDataStruct> next = GetSmartWeatherTask.parseWeatherData(
                "{\"forecast\":[" + days + "," + String.format(day, 13) + "]}");
        assertEquals("11", next.get(0).strTempH);
        assertEquals("13", next.get(2).strTempH);
        try {
            // Three days, today included, leave only two after the skip, and the parser throws
            // JSONException instead of returning a short list.
            GetSmartWeatherTask.parseWeatherData("{\"forecast\":[" + days + "]}");
            fail("three days with today are too few");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void indexesComeComfortFirstWhateverTheirOrder() throws Exception {
        // The clothing entry comes first in the input, yet the comfort entry must come first in
        // the result.
        List<SmartWeatherChuanyiDataStruct> index = GetSmartWeatherChuanyiTask.parseIndexData("{\"index\":["
                + "{\"key\":\"ct\",\"name\":\"穿衣\",\"desc\":\"a\"},{\"key\":\"co\",\"name\":\"舒适\",\"desc\":\"b\"}]}");
        assertEquals("舒适", index.get(0).strTitle);
        assertEquals("穿衣", index.get(1).strTitle);
        // With only one entry given, the result holds just that one, with no empty slot for the
        // missing key.
        assertEquals(1, GetSmartWeatherChuanyiTask.parseIndexData(
                "{\"index\":[{\"key\":\"ct\",\"name\":\"穿衣\",\"desc\":\"a\"}]}").size());
    }
}
