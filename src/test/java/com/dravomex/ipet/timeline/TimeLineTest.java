/*
 * Robolectric tests drive the timeline tab of MainActivity against a backend reached through
 * TestSupport, while static helpers act as other clients over HTTP. A post is sent as a multipart
 * upload, its id is read back from the user's pending list, and it is then published directly
 * through the backend. Each test then logs in, opens the timeline fragment, and finds rows by
 * their content text, scrolling when needed. The tests cover paging, pull-down reload and the
 * error footer; likes, comments, replies and deletes; the new-message header; and the screens
 * opened from pictures, the poster and videos. Each test calls TestSupport.backend() first and
 * uses phone numbers of its own, so its posts and comments come only from its own accounts.
 */
package com.dravomex.ipet.timeline;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.bean.TimeLineBean;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.activity.NewMsgListActivity;
import com.dravomex.ipet.ui.activity.ShopWebViewActivity;
import com.dravomex.ipet.ui.activity.TimeLinePlayerActivity;
import com.dravomex.ipet.ui.fragment.TimeLineFragment;
import com.dravomex.ipet.utils.TimeLineUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

import static com.dravomex.ipet.TestSupport.backend;
import static com.dravomex.ipet.TestSupport.get;
import static com.dravomex.ipet.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeLineTest {

    // ---- helpers: the replacement played as other clients, and the timeline's views ----

    static JsonObject json(String s) {
        // Gson's getAsJsonObject throws if the parsed body is not a JSON object, so a malformed
        // reply fails the test here rather than later.
        return new JsonParser().parse(s).getAsJsonObject();
    }

    static String uid(String phone) {
        // Reads data.id from the lookup by phone. If the reply has no data object, this ends in an
        // exception, so callers always get a real id.
        return json(get("/user/getuser?phone=" + phone)).getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Every uploaded part carries these same encoded image bytes, even when the file name says
     * .mp4 or .jpg.
     */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image has all pixels zero, so the content is fixed and only its size,
        // 8 by 6, is set here.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A multipart POST with the fields in the query and the named files (part name, file name) in the body. */
    static String upload(String pathAndQuery, String... parts) throws Exception {
        // Form fields travel in pathAndQuery. The body holds only the file parts.
        HttpURLConnection c = (HttpURLConnection) new URL(backend().root() + pathAndQuery).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        try (OutputStream o = c.getOutputStream()) {
            // Parts come in pairs of part name then file name. For example,
            // ("file[]","a.png","file[]","b.png") writes two parts. An odd count throws at parts[i
            // + 1].
            for (int i = 0; i < parts.length; i += 2) {
                o.write(("--xx\r\nContent-Disposition: form-data; name=\"" + parts[i] + "\"; filename=\"" + parts[i + 1]
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                o.write(png());
                o.write("\r\n".getBytes());
            }
            // The closing delimiter must use the same boundary, xx, that is declared in the
            // Content-Type header.
            o.write("--xx--\r\n".getBytes());
        }
        // Opening the input stream sends the request. HttpURLConnection throws for an error status
        // here, so a rejected upload fails the calling test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** A post sent by phone's owner as the app sends it (two pictures, or one video); returns its id, still pending. */
    static String post(String phone, String text, boolean video) throws Exception {
        String u = uid(phone);
        // Pictures go as type 1, title p, with two files. A video goes as type 2, title v, with a
        // file and a thumb. The description is URL-encoded so spaces and Chinese text survive the
        // query.
        upload("/index/addarticle?uid=" + u + "&type=" + (video ? "2&title=v" : "1&title=p") + "&description=" + URLEncoder.encode(text, "UTF-8"),
                video ? new String[]{"file[]", "a.mp4", "thumb", "a.jpg"} : new String[]{"file[]", "a.png", "file[]", "b.png"});
        // Takes the first entry of the user's state=0 list as the new post. This relies on that
        // list returning the just-sent post first.
        return json(get("/index/articles?uid=" + u + "&cuid=" + u + "&state=0")).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    public static String published(String phone, String text, boolean video) throws Exception {
        String id = post(phone, text, video);
        // Publishing bypasses the app entirely. The assertion stops the test at once if the
        // backend refuses.
        assertTrue(backend().publishArticle(id));
        return id;
    }

    /**
     * Clicks the second tab, then idles so the fragment transaction has run before the fragment
     * list is searched.
     */
    static TimeLineFragment timeline(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(1).performClick();
        TestSupport.idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TimeLineFragment) return (TimeLineFragment) f;
        throw new AssertionError("no timeline");
    }

    /**
     * Only attached child views are searched. A post scrolled off screen gives null, just like a
     * missing one.
     */
    static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.txt_content);
            // contentEquals compares against the CharSequence directly, so spanned text matches on
            // its characters alone.
            if (t != null && text.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    /** Waits for the post's row, scrolling down the list (and back to the top at its end) to bring it on screen. */
    static View waitRow(RecyclerView rv, String text) {
        // Each poll either finds the row or scrolls 150 pixels down. At the bottom it jumps to the
        // top, so the search cycles until waitFor stops polling.
        waitFor(() -> {
            if (row(rv, text) != null) return true;
            if (rv.canScrollVertically(1)) rv.scrollBy(0, 150);
            else rv.scrollToPosition(0);
            return false;
        });
        // Looks the row up again, because the view found inside the lambda cannot be returned from
        // it.
        return row(rv, text);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void clickSpan(TextView tv, String part) {
        Spanned s = (Spanned) tv.getText();
        // One past the match start lands inside the matched text, so getSpans returns spans
        // covering it. If the text is absent, indexOf gives -1 and the offset becomes 0.
        int i = s.toString().indexOf(part) + 1;
        ClickableSpan[] spans = s.getSpans(i, i, ClickableSpan.class);
        // Takes the last span at that offset. An empty array throws here, which fails the test.
        spans[spans.length - 1].onClick(tv);
    }

    /** Pulls the list down and waits until the page-1 reload has landed. */
    static void pullDown(View root) throws Exception {
        TestSupport.pullDown(root.findViewById(R.id.refresh_layout));
    }

    static String footer(RecyclerView rv) {
        // The footer is the adapter's last position. findViewByPosition gives null while that
        // position is not laid out, so callers must scroll to the end first.
        View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        return last == null ? null : text(last, R.id.tv_footer);
    }

    // ---- tests ----

    @Test
    public void feedShowsPostsPagesToTheEndAndShowsTheServersError() throws Exception {
        TestSupport.backend();
        TestSupport.account("13900110002", "pw2");
        // 21 picture posts plus one video make 22, more than one page of 20, so the feed must
        // page.
        for (int i = 0; i < 21; i++) published("13900110002", "feed " + i, false);
        published("13900110002", "feed video", true);
        MainActivity main = TestSupport.logIn("13900110001", "pw1");
        TimeLineFragment tl = timeline(main);
        RecyclerView rv = tl.getView().findViewById(R.id.recycler_view);
        View video = waitRow(rv, "feed video");
        assertEquals("139****0002", text(video, R.id.txt_user_name));
        // A post made seconds ago must show a relative time, not a clock time.
        assertTrue(text(video, R.id.txt_publish_time).matches("刚刚|\\d+秒前"));
        assertEquals("", TimeLineUtil.timeLogic("")); // a time that does not parse shows as it came
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_player).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.nine_grid_view).getVisibility());
        View pics = waitRow(rv, "feed 20");
        assertEquals(View.VISIBLE, pics.findViewById(R.id.nine_grid_view).getVisibility());
        assertEquals(2, ((ViewGroup) pics.findViewById(R.id.nine_grid_view)).getChildCount());
        // Worked count: 1 header, plus 20 posts in page 1, plus 1 footer, gives 22.
        assertEquals(22, rv.getAdapter().getItemCount()); // header, a page of 20, footer
        // the end loads the next pages until a short one ends the feed
        for (int n = 0; !"没有更多了".equals(footer(rv)) && n < 20; n++) {
            int before = rv.getAdapter().getItemCount();
            TestSupport.scrollToEnd(rv);
            // Waits for either new rows or the end footer. A final short page may add rows and end
            // the feed at once.
            waitFor(() -> rv.getAdapter().getItemCount() > before || "没有更多了".equals(footer(rv)));
            // Scrolls to the true bottom, at most 100 steps, so the footer is laid out for the
            // next check.
            for (int i = 0; i < 100 && rv.canScrollVertically(1); i++) rv.scrollBy(0, 1000);
        }
        assertEquals("没有更多了", footer(rv));
        // All 22 posts plus the header and footer give at least 24. The lower bound allows the
        // feed to hold further posts.
        assertTrue(rv.getAdapter().getItemCount() >= 24);
        // pull down reloads page 1
        pullDown(tl.getView());
        // A reload replaces the pages with page 1 alone, so the count returns to 22.
        waitFor(() -> rv.getAdapter().getItemCount() == 22);
        // the replacement's error shows in the footer (a session it no longer knows)
        java.lang.reflect.Field id = App.getUserBean().getClass().getDeclaredField("id");
        // setAccessible lets the test write the field whatever its declared access.
        id.setAccessible(true);
        id.set(App.getUserBean(), "0");
        pullDown(tl.getView());
        waitFor(() -> {
            // Scrolls on every poll, because footer() can read the footer only once it is laid
            // out.
            rv.scrollBy(0, 1000);
            return "请先登录".equals(footer(rv));
        });
    }

    @Test
    public void likeCommentReplyAndDeleteOnThePost() throws Exception {
        TestSupport.backend();
        TestSupport.account("13900110012", "pw2");
        String id = published("13900110012", "like me", false);
        get("/index/comment?uid=" + uid("13900110012") + "&aid=" + id + "&content=" + URLEncoder.encode("谢谢", "UTF-8"));
        MainActivity main = TestSupport.logIn("13900110011", "pw1");
        String mine = published("13900110011", "my own", false);
        TimeLineFragment tl = timeline(main);
        View root = tl.getView();
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // The viewer's post was published after login, so a reload brings it into the list.
        pullDown(root);
        waitRow(rv, "my own");
        // Only the logged-in user's own post shows the delete control.
        assertEquals(View.VISIBLE, row(rv, "my own").findViewById(R.id.tv_delect).getVisibility());
        assertEquals(View.GONE, waitRow(rv, "like me").findViewById(R.id.tv_delect).getVisibility());
        // like, kept on reload, then unlike
        waitRow(rv, "like me").findViewById(R.id.praise_btn).performClick();
        waitFor(() -> row(rv, "like me").findViewById(R.id.praise_content).getVisibility() == View.VISIBLE);
        assertTrue(text(row(rv, "like me"), R.id.praise_content).contains("139****0011"));
        pullDown(root);
        // After the reload, the like must come back from the server, not just from local state.
        waitFor(() -> row(rv, "like me") != null && text(row(rv, "like me"), R.id.praise_content).contains("139****0011"));
        row(rv, "like me").findViewById(R.id.praise_btn).performClick();
        waitFor(() -> row(rv, "like me").findViewById(R.id.praise_content).getVisibility() == View.GONE);
        // an empty comment is not sent; a root comment appears
        EditText box = root.findViewById(R.id.circleEt);
        row(rv, "like me").findViewById(R.id.img_click_praise_or_comment).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.editTextBodyLl).getVisibility());
        root.findViewById(R.id.sendIv).performClick();
        assertEquals("评论内容不能为空...", ShadowToast.getTextOfLatestToast());
        box.setText("好看");
        root.findViewById(R.id.sendIv).performClick();
        waitFor(() -> text(row(rv, "like me"), R.id.vertical_comment_widget).contains("139****0011: 好看"));
        // another's comment opens a reply
        TextView comments = row(rv, "like me").findViewById(R.id.vertical_comment_widget);
        // Clicking another user's comment turns the box into a reply to that user, as the hint
        // check confirms.
        clickSpan(comments, "谢谢");
        assertEquals("回复139****0012", box.getHint().toString());
        box.setText("不客气");
        root.findViewById(R.id.sendIv).performClick();
        waitFor(() -> text(row(rv, "like me"), R.id.vertical_comment_widget).contains("139****0011 回复 139****0012: 不客气"));
        // one's own comment offers delete
        clickSpan(row(rv, "like me").findViewById(R.id.vertical_comment_widget), "好看");
        // Clicking one's own comment opens a dialog. Its positive button confirms the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !text(row(rv, "like me"), R.id.vertical_comment_widget).contains("好看"));
        pullDown(root);
        // The reload proves that the delete and the reply both reached the server.
        waitFor(() -> row(rv, "like me") != null && text(row(rv, "like me"), R.id.vertical_comment_widget).contains("不客气")
                && !text(row(rv, "like me"), R.id.vertical_comment_widget).contains("好看"));
        // delete one's own post
        waitRow(rv, "my own").findViewById(R.id.tv_delect).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row(rv, "my own") == null);
        // Checks the server directly, independent of the list.
        assertFalse(get("/index/articles?uid=" + uid("13900110011")).contains("my own"));
        // a timeline the system recreates (no-argument constructor) hides and shows the tabs around the comment box too
        TimeLineFragment again = new TimeLineFragment();
        // The fragment is built with the no-argument constructor and added over the content,
        // outside the tab flow.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        waitRow(again.getView().findViewById(R.id.recycler_view), "like me").findViewById(R.id.img_click_praise_or_comment).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.tab_main).getVisibility());
        // With the comment box open, back is consumed and the tab bar is shown again.
        assertTrue(again.onBackPressed());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_main).getVisibility());
    }

    @Test
    public void newMessagesHeaderOpensTheListAndReloadsOnReturn() throws Exception {
        TestSupport.backend();
        TestSupport.account("13900110021", "pw1");
        TestSupport.account("13900110022", "pw2");
        String id = published("13900110021", "msg me", false);
        get("/index/comment?uid=" + uid("13900110022") + "&aid=" + id + "&content=hi");
        MainActivity main = TestSupport.logIn("13900110021", "pw1");
        RecyclerView rv = timeline(main).getView().findViewById(R.id.recycler_view);
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.ll_msg).getVisibility() == View.VISIBLE);
        assertEquals("1条新消息", text(rv.getChildAt(0), R.id.tv_newmsg));
        rv.getChildAt(0).findViewById(R.id.ll_msg).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks see only newer
        // starts.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMsgListActivity.class.getName(), open.getComponent().getClassName());
        NewMsgListActivity list = Robolectric.buildActivity(NewMsgListActivity.class, open).setup().get();
        RecyclerView msgs = list.findViewById(R.id.recycler_new_msg);
        // The list must both show the one message and set RESULT_OK.
        waitFor(() -> msgs.getAdapter().getItemCount() == 1 && shadowOf(list).getResultCode() == Activity.RESULT_OK);
        // Delivering that result to main makes the timeline reload, which hides the header.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> rv.getChildAt(0).findViewById(R.id.ll_msg).getVisibility() == View.GONE);
    }

    @Test
    public void picturesVideoAndPosterOpenTheirScreens() throws Exception {
        TestSupport.backend();
        TestSupport.account("13900110032", "pw2");
        // The seller application is uploaded with its two licence images and then approved, so
        // this user's posts carry a store_id.
        upload("/user/seller?phone=13900110032&store_name=s&contacts_name=c&contacts_phone=13900110032&company_address_detail=a&sc_id=1&is_person=0",
                "bank_licence_electronic", "a.png", "business_licence_number_elc", "b.png");
        assertTrue(backend().approveShop("13900110032"));
        // Published before the rest, so it sits further down the feed than the posts after it.
        published("13900110032", "late video", true); // below the first screen: never bound by the list
        for (int i = 0; i < 3; i++) published("13900110032", "between " + i, false);
        String store = json(get("/index/article?id=" + published("13900110032", "look pics", false) + "&uid=" + uid("13900110032")))
                .getAsJsonObject("data").get("store_id").getAsString();
        published("13900110032", "look video", true);
        MainActivity main = TestSupport.logIn("13900110031", "pw1");
        TimeLineFragment tl = timeline(main);
        RecyclerView rv = tl.getView().findViewById(R.id.recycler_view);
        ViewGroup grid = waitRow(rv, "look pics").findViewById(R.id.nine_grid_view);
        // Tapping the second picture, index 1, must open the watcher at page 1 of 2.
        grid.getChildAt(1).performClick();
        View watcher = tl.getView().findViewById(R.id.image_watcher);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((ViewGroup) watcher).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // the poster's name and avatar open the store
        row(rv, "look pics").findViewById(R.id.txt_user_name).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopWebViewActivity.class.getName(), shop.getComponent().getClassName());
        // The store id from the article endpoint travels in the swva extra.
        assertEquals(store, shop.getStringExtra("swva"));
        row(rv, "look pics").findViewById(R.id.img_avatar).performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getStringExtra("swva"));
        // a video post plays its URL
        View video = waitRow(rv, "look video");
        // Clicks on each poll until a start is recorded, since a click may take effect only once
        // the row is ready.
        waitFor(() -> { video.findViewById(R.id.rl_player).performClick(); return shadowOf(main).peekNextStartedActivity() != null; });
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(TimeLinePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringArrayListExtra("player").get(0).endsWith(".mp4"));
        // a row rebound to another post before that post's first frame lands keeps the post it shows
        java.util.List<TimeLineBean> list = org.robolectric.util.ReflectionHelpers.getField(tl, "mList");
        int late = 1;
        while (!"late video".equals(list.get(late - 1).getDescription())) late++;
        assertNull(row(rv, "late video"));
        RecyclerView.ViewHolder h = rv.getChildViewHolder(video);
        // Binds the visible holder to the off-screen post, then back to its own post, as recycling
        // would.
        rv.getAdapter().onBindViewHolder(h, late);
        rv.getAdapter().onBindViewHolder(h, h.getAdapterPosition());
        // Waits a second so that any load started for the other post can finish.
        long landed = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > landed);
        video.findViewById(R.id.rl_player).performClick();
        // The click must still play the URL of the post the row now shows.
        assertEquals(play.getStringArrayListExtra("player"), shadowOf(main).getNextStartedActivity().getStringArrayListExtra("player"));
    }
}
