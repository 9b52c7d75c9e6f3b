/*
 * Checks MainActivity's first screen: the home list together with the weather line, which loads
 * separately into the static XinHuaApplication.todayItem, the government tab's links, and how the
 * tab fragments come back after the activity is recreated. Only the first test waits on the
 * network; the other two just idle the main looper so tab switches are committed.
 */
package com.sydevo.xinhua;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.newsdetail.activity.WebNewsDetailActivity;
import com.sydevo.xinhua.weather.activity.SmartWeatherActivity;
import com.sydevo.xinhua.weather.bean.TodayWeatherDataStruct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTestBase {
    @Test
    public void startShowsHomeListAndWeather() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sub_page_content_fragment_list);
        TextView weather = (TextView) activity.findViewById(R.id.main_weather);
        // Both loads must be finished: the list's adapter and the weather that the weather request
        // stores on the application.
        waitFor(() -> list.getAdapter() != null && XinHuaApplication.todayItem != null);
        // header, two child channels, five articles
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("12℃~21℃", weather.getText().toString());
        // The weather line opens SmartWeatherActivity and passes today's weather as the
        // serializable "today" extra.
        weather.performClick();
        Intent next = started(activity, SmartWeatherActivity.class);
        assertEquals("多云", ((TodayWeatherDataStruct) next.getSerializableExtra("today")).strDesc);
    }

    @Test
    public void govTabOpensChannelsAndWebPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after each tab click commits the fragment switch, so the tab's views can be
        // found.
        activity.findViewById(R.id.main_tab_gov).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.gov_open_1).performClick();
        assertEquals(925, started(activity, SubPageContentActivity.class).getIntExtra("channel", 0));
        activity.findViewById(R.id.gov_main_content_title_online).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.gov_online_1).performClick();
        assertTrue(started(activity, WebNewsDetailActivity.class).getStringExtra("url").contains("findLetterList"));
    }

    @Test
    public void recreatedTabsAreNotAddedTwice() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_gov).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating after the gov tab was opened means both tab fragments exist, and they would
        // be added a second time if the activity did not reuse the restored ones.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        // The second tab's own child fragment manager must still hold a single page.
        assertEquals(1, tabs.get(1).getChildFragmentManager().getFragments().size());
    }
}
