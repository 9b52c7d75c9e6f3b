/*
 * Exercises MainActivity's home list and menu tiles and the screens they lead to. home() waits
 * until the list has its adapter; clicks then go through clickRow or performClick, and started()
 * takes the intent each click queued, so every check has to follow its own click before the next
 * one. Screens reached this way are built from that intent, and the main looper is idled so
 * fragment transactions and tab switches take effect before their fragments are read.
 */
package com.sydevo.xinhua;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.base.activity.SubPageContentActivity2;
import com.sydevo.xinhua.gov.fragment.GovOnlineCustomFragment;
import com.sydevo.xinhua.gov.fragment.GovOpenCustomFragment;
import com.sydevo.xinhua.newsdetail.activity.AlbumNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.activity.TextNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.activity.WebNewsDetailActivity;
import com.sydevo.xinhua.people.activity.PeopleDetailContentActivity;
import com.sydevo.xinhua.people.activity.PeopleMainActivity;
import com.sydevo.xinhua.travel.activity.TravelMainActivity;
import com.sydevo.xinhua.ui.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends StandInTestBase {
    /**
     * Blocks until the first load has given the home list an adapter, so that rows can be clicked.
     */
    private MainActivity home() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sub_page_content_fragment_list);
        waitFor(() -> list.getAdapter() != null);
        return activity;
    }

    @Test
    public void homeRowsOpenByTheirKind() throws Exception {
        MainActivity activity = home();
        ListView list = (ListView) activity.findViewById(R.id.sub_page_content_fragment_list);
        // Row 0 is the list header and must start nothing; rows 1 and 2 are the two child channels
        // and rows 3 to 7 the five articles, as MainActivityTest counts them.
        clickRow(list, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickRow(list, 2);
        assertEquals(922, started(activity, SubPageContentActivity.class).getIntExtra("channel", 0));
        clickRow(list, 3);
        assertEquals(1, started(activity, TextNewsDetailActivity.class).getIntExtra("articleId", 0));
        // Row 4 is skipped; row 5 is a video article, handed on through ACTION_VIEW with the video
        // address as data instead of an app screen.
        clickRow(list, 5);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("http://app.example/video/3.mp4", video.getDataString());
        // A link article (row 6) opens in WebNewsDetailActivity, and an album (row 7) opens
        // AlbumNewsDetailActivity with its thumbnail address.
        clickRow(list, 6);
        assertEquals("http://app.example/news/4.html", started(activity, WebNewsDetailActivity.class).getStringExtra("url"));
        clickRow(list, 7);
        assertEquals("http://app.example/pic/album1.png", started(activity, AlbumNewsDetailActivity.class).getStringExtra("thumb"));
    }

    /**
     * Clicks a menu tile on the home screen and builds the SubPageContentActivity2 it started;
     * idling the main looper afterwards commits the tab fragments so callers can read them from
     * the fragment manager.
     */
    private SubPageContentActivity2 tile(MainActivity activity, int tile) {
        activity.findViewById(tile).performClick();
        SubPageContentActivity2 section = Robolectric.buildActivity(SubPageContentActivity2.class,
                started(activity, SubPageContentActivity2.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return section;
    }

    @Test
    public void menuTilesOpenOneTabPerEntry() throws Exception {
        MainActivity activity = home();
        SubPageContentActivity2 news = tile(activity, R.id.sub_menu1_content);
        LinearLayout tabs = (LinearLayout) news.findViewById(R.id.sub_page_content_activity_tabs);
        assertEquals("视频新闻", ((TextView) tabs.getChildAt(1)).getText().toString());
        // After the idle lets the switch run, fragment 1 (channel 922) is shown and fragment 0
        // hidden, so pages sit in the fragment manager in tab order.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = news.getSupportFragmentManager().getFragments();
        assertEquals(922, shown.get(1).getArguments().getInt("channel"));
        assertTrue(shown.get(0).isHidden() && !shown.get(1).isHidden());

        // The second tile opens the government section; its tab 1 is clicked first so the
        // recreation below covers a section whose second page has been opened.
        activity.findViewById(R.id.sub_menu2_content).performClick();
        ActivityController<SubPageContentActivity2> gov = Robolectric.buildActivity(SubPageContentActivity2.class,
                started(activity, SubPageContentActivity2.class)).setup();
        ((LinearLayout) gov.get().findViewById(R.id.sub_page_content_activity_tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // a recreated section takes its tabs' pages back instead of adding them again
        gov.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = gov.get().getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof GovOpenCustomFragment);
        assertTrue(pages.get(1) instanceof GovOnlineCustomFragment);

        // the address, with its query, comes through the text form of the "data" extra
        WebView web = (WebView) tile(activity, R.id.sub_menu7_content).getSupportFragmentManager().getFragments().get(0).getView();
        // The last loaded URL must match character for character, so the percent-encoded query has
        // to reach the WebView unchanged.
        assertEquals("http://www.zhongguowangshi.com/api/open/List.aspx?siteid=167&wt=%E4%B8%AD%E5%9B%BD%E7%BD%91%E4%BA%8B",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void travelTileListsItsChannelAndLeadsToTheOthers() throws Exception {
        MainActivity activity = home();
        // Tile 5 opens TravelMainActivity, whose list loads asynchronously like the channel lists
        // and is waited for the same way.
        activity.findViewById(R.id.sub_menu5_content).performClick();
        TravelMainActivity travel = Robolectric.buildActivity(TravelMainActivity.class,
                started(activity, TravelMainActivity.class)).setup().get();
        final XListView list = (XListView) travel.findViewById(R.id.sub_page_content_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("乐游仁化", ((TextView) travel.findViewById(R.id.app_title_activity_text)).getText().toString());
        // list header, then the adapter's header and the first child channel
        clickRow(list, 2);
        assertEquals(948, started(travel, SubPageContentActivity.class).getIntExtra("channel", 0));
    }

    @Test
    public void serviceHotlinePagesAndDials() throws Exception {
        MainActivity activity = home();
        activity.findViewById(R.id.sub_menu3_content).performClick();
        PeopleMainActivity people = Robolectric.buildActivity(PeopleMainActivity.class,
                started(activity, PeopleMainActivity.class)).setup().get();
        // people_sub_3_2 on the people screen leads to the hotline list in
        // PeopleDetailContentActivity.
        people.findViewById(R.id.people_sub_3_2).performClick();
        PeopleDetailContentActivity hotline = Robolectric.buildActivity(PeopleDetailContentActivity.class,
                started(people, PeopleDetailContentActivity.class)).setup().get();
        final XListView list = (XListView) hotline.findViewById(R.id.people_detail_content_activity_list);
        waitFor(() -> list.getAdapter() != null);
        // The first load gives 22 rows; the footer load adds five more (22 to 27).
        assertEquals(22, list.getAdapter().getCount());
        footer(list).performClick();
        waitFor(() -> list.getAdapter().getCount() == 27);
        // Row 1 has a number, so it opens the dialer with a tel: URI, which lets the user confirm
        // rather than calling at once.
        clickRow(list, 1);
        Intent dial = shadowOf(hotline).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0751-6300111", dial.getDataString());
        // Row 25 only exists after the second page, since the first gives 22 rows; its entry has
        // no number, so a toast replaces the dial intent and nothing is started.
        clickRow(list, 25);
        assertEquals("号码为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hotline).getNextStartedActivity());
    }
}
