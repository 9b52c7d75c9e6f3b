/*
 * Drives SubPageContentActivity for single channels against the local test server: paging the
 * article list through its footer, the row that holds child channels, a channel with no articles,
 * and a failed load followed by a retry. Each test builds the screen from a channel id, then polls
 * the main looper with waitFor until the asynchronous load has filled either the list or the
 * progress view's message.
 */
package com.sydevo.xinhua;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.base.activity.SubPageContentActivity;
import com.sydevo.xinhua.bean.NewsCacheItemDataStruct;
import com.sydevo.xinhua.newsdetail.activity.TextNewsDetailActivity;
import com.sydevo.xinhua.ui.ProgressView;
import com.sydevo.xinhua.ui.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ChannelListTest extends StandInTestBase {
    /**
     * setup() takes the activity through create, start and resume before it is returned; the
     * "channel" extra picks which channel's data the server answers with.
     */
    private SubPageContentActivity channel(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageContentActivity.class);
        intent.putExtra("title", "栏目").putExtra("channel", id);
        return Robolectric.buildActivity(SubPageContentActivity.class, intent).setup().get();
    }

    /**
     * Child 1 of the progress view is the status text; the waits below treat it as still loading
     * while it is empty.
     */
    private static String message(ProgressView progress) {
        return ((TextView) progress.getChildAt(1)).getText().toString();
    }

    @Test
    public void loadsMorePagesUntilAShortOne() throws Exception {
        final XListView list = (XListView) channel(939).findViewById(R.id.sub_page_content_list);
        waitFor(() -> list.getAdapter() != null);
        // list header and footer around the adapter's header and 20 articles
        assertEquals(23, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, footer(list).getVisibility());
        footer(list).performClick();
        // The second page adds five rows (23 to 28), fewer than the first page's 20, so the footer
        // must hide itself while it still counts as a row.
        waitFor(() -> list.getAdapter().getCount() == 28);
        assertEquals(View.GONE, footer(list).getVisibility());
    }

    @Test
    public void bannerRowHoldsTheChildChannels() throws Exception {
        SubPageContentActivity activity = channel(4);
        final XListView list = (XListView) activity.findViewById(R.id.sub_page_content_list);
        waitFor(() -> list.getAdapter() != null);
        // list header, adapter header, one banner row, two articles, footer
        assertEquals(6, list.getAdapter().getCount());
        // Position 3 is the first article, after the list header, the adapter header and the
        // banner row.
        clickRow(list, 3);
        NewsCacheItemDataStruct news = (NewsCacheItemDataStruct) started(activity, TextNewsDetailActivity.class)
                .getSerializableExtra("newsinfo");
        assertEquals("广东发布一", news.strTitle);
        // getView builds the banner row afresh; child 1 of that row is expected to open channel
        // 922.
        ViewGroup banner = (ViewGroup) list.getAdapter().getView(2, null, list);
        banner.getChildAt(1).performClick();
        assertEquals(922, started(activity, SubPageContentActivity.class).getIntExtra("channel", 0));
    }

    @Test
    public void emptyChannelSaysNoData() throws Exception {
        final ProgressView progress = (ProgressView) channel(930).findViewById(R.id.sub_page_content_progress);
        waitFor(() -> message(progress).length() > 0);
        assertEquals("暂无数据", message(progress));
        // Child 2 is the control that the failed-load test clicks to retry; with no data it must
        // stay hidden.
        assertEquals(View.GONE, progress.getChildAt(2).getVisibility());
    }

    @Test
    public void failedLoadShowsRetryThatLoadsAgain() throws Exception {
        // Keeps the working proxy port so it can be put back before the retry.
        String port = breakProxy();
        SubPageContentActivity activity = channel(921);
        final ProgressView progress = (ProgressView) activity.findViewById(R.id.sub_page_content_progress);
        waitFor(() -> message(progress).length() > 0);
        assertEquals("加载失败", message(progress));
        // Restoring the port first lets the retry's request reach the server; without it the retry
        // would fail again.
        System.setProperty("http.proxyPort", port);
        progress.getChildAt(2).performClick();
        final XListView list = (XListView) activity.findViewById(R.id.sub_page_content_list);
        waitFor(() -> list.getAdapter() != null);
        // The progress view must be gone once the list has its adapter.
        assertEquals(View.GONE, progress.getVisibility());
    }
}
