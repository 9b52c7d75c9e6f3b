/*
 * Covers the article screens and the comment flow: a text article opened from the home list, an
 * album, posting a comment that first forces a login, and a failed comment load. Screens are
 * reached as a user would reach them, by a click and then building the activity from the intent
 * that started() takes, so extras pass through exactly as the app set them. The local server
 * starts once for the class, so a comment posted here stays for the class's later tests, and the
 * user singleton's token is cleared first so the flow starts logged out.
 */
package com.sydevo.xinhua;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.newsdetail.activity.AlbumNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.activity.NewsCommentActivity;
import com.sydevo.xinhua.newsdetail.activity.TextNewsDetailActivity;
import com.sydevo.xinhua.newsdetail.bean.NewsCommentDataStruct;
import com.sydevo.xinhua.ui.ProgressView;
import com.sydevo.xinhua.user.activity.LoginActivity;
import com.sydevo.xinhua.user.bean.UserInfoDataStruct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends StandInTestBase {
    /**
     * Opens the home list, clicks one row and builds the screen that row started; started() fails
     * the test if the row opened a different screen.
     */
    private Activity openFromHome(int row, Class<? extends Activity> screen) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.sub_page_content_fragment_list);
        waitFor(() -> list.getAdapter() != null);
        clickRow(list, row);
        return Robolectric.buildActivity(screen, started(home, screen)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the comment list directly for an article id, without passing through an article
     * screen.
     */
    private NewsCommentActivity comments(int article) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity.class).putExtra("article", article);
        return Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
    }

    @Test
    public void articleShowsItsTextAndTheCommentCount() throws Exception {
        final Activity article = openFromHome(3, TextNewsDetailActivity.class);
        waitFor(() -> text(article, R.id.news_detail_text).length() > 0);
        assertEquals("仁化县召开全县经济工作会议", text(article, R.id.news_detail_title));
        // The right-hand title text opens the comments and passes the article id.
        article.findViewById(R.id.app_title_activity_right_text).performClick();
        Intent open = started(article, NewsCommentActivity.class);
        assertEquals(1, open.getIntExtra("article", 0));
        // Feeds back a result as if the comment screen had finished with a count of 2; the title
        // label must then show that count.
        shadowOf(article).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("count", 2));
        assertEquals("评论(2)", text(article, R.id.app_title_activity_right_text));
    }

    @Test
    public void albumShowsItsPictures() throws Exception {
        Activity album = openFromHome(7, AlbumNewsDetailActivity.class);
        final LinearLayout content = (LinearLayout) album.findViewById(R.id.news_detail_content);
        // All four children exist at once, while the pictures in children 2 and 3 arrive later, so
        // only their drawables are waited for.
        assertEquals(4, content.getChildCount());
        waitFor(() -> ((ImageView) content.getChildAt(2)).getDrawable() != null
                && ((ImageView) content.getChildAt(3)).getDrawable() != null);
        assertEquals(64, ((ImageView) content.getChildAt(3)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void commentNeedsLoginThenShowsFirst() throws Exception {
        // The user is a shared singleton; clearing its token makes this test start logged out
        // whatever ran before it.
        UserInfoDataStruct.getInstance().strToken = null;
        final NewsCommentActivity page = comments(1);
        final ListView list = (ListView) page.findViewById(R.id.news_comment_detail_list);
        waitFor(() -> list.getAdapter() != null);
        // Position 1, not 0, holds the first comment in the list.
        assertEquals("期待明年更好", ((NewsCommentDataStruct) list.getAdapter().getItem(1)).strContent);

        TextView input = (TextView) page.findViewById(R.id.news_comment_detail_send);
        // Text made only of spaces counts as empty and is refused with a toast.
        input.setText("   ");
        page.findViewById(R.id.app_title_activity_right_text).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        // Real text from a logged-out user leads to LoginActivity instead of a post.
        input.setText("好消息");
        page.findViewById(R.id.app_title_activity_right_text).performClick();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(page, LoginActivity.class)).setup().get();

        login.findViewById(R.id.login_submit).performClick();
        assertEquals("用户名和密码不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.login_user_name)).setText("renhua");
        ((TextView) login.findViewById(R.id.login_user_pass)).setText("wrong");
        // A wrong password comes back from the server as an error message, shown as a toast, and
        // the login screen stays open.
        login.findViewById(R.id.login_submit).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        ((TextView) login.findViewById(R.id.login_user_pass)).setText("rh2026");
        login.findViewById(R.id.login_submit).performClick();
        // A good login finishes the screen with RESULT_OK and leaves the user singleton logged in.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserInfoDataStruct.getInstance().isLogin());

        // The page never got the login result, so this second click is what posts; the list then
        // reloads to five rows with the poster's nickname at position 1.
        page.findViewById(R.id.app_title_activity_right_text).performClick();
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("仁化用户", ((NewsCommentDataStruct) list.getAdapter().getItem(1)).strNickName);
        // the stand-in keeps it: a new page lists it first
        final ListView again = (ListView) comments(1).findViewById(R.id.news_comment_detail_list);
        waitFor(() -> again.getAdapter() != null);
        assertEquals("好消息", ((NewsCommentDataStruct) again.getAdapter().getItem(1)).strContent);

        // Leaving with back returns the comment count in the result intent, here 3, which the
        // article screen shows in its title.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(3, shadowOf(page).getResultIntent().getIntExtra("count", 0));
    }

    @Test
    public void failedCommentLoadShowsRetry() throws Exception {
        // Keeps the working port; every request fails until it is put back.
        String port = breakProxy();
        final ProgressView progress = (ProgressView) comments(1).findViewById(R.id.news_comment_detail_progress);
        waitFor(() -> ((TextView) progress.getChildAt(1)).getText().length() > 0);
        // Putting the port back before the assertions keeps a failed assertion from leaving the
        // class's later tests with a broken proxy.
        System.setProperty("http.proxyPort", port);
        assertEquals("加载失败", ((TextView) progress.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, progress.getChildAt(2).getVisibility());
    }
}
