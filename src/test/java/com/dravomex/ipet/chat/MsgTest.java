/*
 * Tests the message centre list and the new-comment list against the replacement backend. call()
 * invokes a private method by reflection. It is used for the backend's notify(uid, body), which
 * stores a message for a user, and for RecyclerView.setScrollState, which fakes the end of a
 * scroll gesture. layout() gives the list a very tall exact size so every loaded row gets a child
 * view. The first test seeds 20 messages, then checks the first page, a refresh and a next page
 * that both fail offline, the retried page and a reload. The second test passes its list in as an
 * intent extra.
 */
package com.dravomex.ipet.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.ui.activity.MsgActivity;
import com.dravomex.ipet.ui.LoginTest;
import com.dravomex.ipet.ui.activity.NewMsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    /**
     * Looks the method up on class c with exact parameter types, not on o's runtime class, so a
     * method declared on a superclass can be reached. An exception thrown inside the method comes
     * back wrapped in InvocationTargetException.
     */
    static Object call(Object o, Class<?> c, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = c.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(o, args);
    }

    static void notify(String uid, String body) throws Exception {
        call(TestSupport.backend(), TestSupport.backend().getClass(), "notify", new Class[]{String.class, String.class}, uid, body);
    }

    /**
     * A 1080 by 100000 pixel exact layout leaves room for every row, so getChildAt(i) matches
     * adapter position i without scrolling.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
    }

    @Test
    public void messageCentreLoadsPagesAndReloads() throws Exception {
        String phone = "13900150021";
        TestSupport.logIn(phone, "secret1");
        String uid = App.getUserBean().getId();
        // Twenty seeded messages plus the welcome message come to 21 stored, which is more than
        // one page of 20.
        for (int i = 1; i <= 20; i++) notify(uid, "消息" + i);
        List<String> seen = LoginTest.recorder();
        MsgActivity a = Robolectric.buildActivity(MsgActivity.class, new Intent().putExtra("cookieKey", phone)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // 21 items means the newest 20 messages plus one extra list item. The welcome message is
        // not yet loaded.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 21);
        assertTrue(seen.contains("/mobile/index.php?curpage=1&page=20&act=member_message&op=message_list")); // the key goes in the body
        layout(rv);
        // The list is newest first, so the last seeded message is on top.
        assertEquals("消息20", ((TextView) rv.getChildAt(0).findViewById(R.id.title1_tv_item_1img)).getText().toString());
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // The empty loop above drains every activity started so far, so the check after this tap
        // sees only what the tap starts, and it starts none.
        rv.getChildAt(0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // with no network a refresh stops its spinner, and a next page that fails is asked for again
        SwipeRefreshLayout srl = a.findViewById(R.id.srl);
        // With the server unreachable the pull-down must still end, because pullDown waits for the
        // spinner to stop.
        TestSupport.offline();
        TestSupport.pullDown(srl);
        layout(rv);
        // Dragging and then going idle at the end of the laid-out list asks for the next page,
        // which fails while offline.
        call(rv, RecyclerView.class, "setScrollState", new Class[]{int.class}, RecyclerView.SCROLL_STATE_DRAGGING);
        call(rv, RecyclerView.class, "setScrollState", new Class[]{int.class}, RecyclerView.SCROLL_STATE_IDLE);
        // Half a second of idling lets the failed request be handled before the server comes back.
        long failed = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > failed);
        // Back online, the same end-of-scroll gesture must ask for page two again. That brings the
        // welcome message as row 20 and 22 items in all.
        TestSupport.backend();
        layout(rv);
        call(rv, RecyclerView.class, "setScrollState", new Class[]{int.class}, RecyclerView.SCROLL_STATE_DRAGGING);
        call(rv, RecyclerView.class, "setScrollState", new Class[]{int.class}, RecyclerView.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 22);
        layout(rv);
        assertEquals("欢迎加入i宠！", ((TextView) rv.getChildAt(20).findViewById(R.id.title1_tv_item_1img)).getText().toString());

        // A new message followed by a pull-down resets the list to its first page: 21 items again,
        // with the new message on top.
        notify(uid, "新消息");
        TestSupport.pullDown(srl);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 21 && !srl.isRefreshing());
        layout(rv);
        assertEquals("新消息", ((TextView) rv.getChildAt(0).findViewById(R.id.title1_tv_item_1img)).getText().toString());

        // Opened with the msg extra instead of cookieKey, the screen loads the same 21 items.
        MsgActivity saved = Robolectric.buildActivity(MsgActivity.class, new Intent().putExtra("msg", "msg")).setup().get();
        RecyclerView rv2 = saved.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> rv2.getAdapter().getItemCount() == 21);
    }

    @Test
    public void newCommentsAreListedAndMarkedRead() {
        TestSupport.logIn("13900150022", "secret1");
        // The msgstr extra holds a backend-style reply with two entries, and the adapter shows one
        // row for each entry.
        String json = "{\"error\":0,\"msg\":\"\",\"data\":[{\"headimg\":\"http://a/1.png\"},{\"headimg\":\"http://a/2.png\"}]}";
        NewMsgListActivity a = Robolectric.buildActivity(NewMsgListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewMsgListActivity.class).putExtra("msgstr", json)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_new_msg);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The screen reports the comments as read by setting RESULT_OK. This may come only after
        // an answer, hence the wait.
        TestSupport.waitFor(() -> shadowOf(a).getResultCode() == Activity.RESULT_OK);
    }
}
