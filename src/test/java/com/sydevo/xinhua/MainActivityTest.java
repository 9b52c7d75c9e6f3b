package com.sydevo.xinhua;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.weather.activity.SmartWeatherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTestBase {
    @Test
    public void startShowsHomeListAndWeather() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sub_page_content_fragment_list);
        final TextView weather = (TextView) activity.findViewById(R.id.main_weather);
        waitFor(() -> list.getAdapter() != null && XinHuaApplication.todayItem != null);
        // header, two child channels, five articles
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("12℃~21℃", weather.getText().toString());
        weather.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartWeatherActivity.class.getName(), next.getComponent().getClassName());
    }
}
