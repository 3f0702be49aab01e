/*
 * Robolectric tests of posting to the timeline and of what follows once the operator publishes or
 * rejects a post. They cover pictures from the album and the camera, videos from the album and
 * recorded ones, the post's detail screen and the 我的动态 list. The static helpers play the album
 * picker, give a file video metadata, open the post form past its review notice, and send a post,
 * returning the newest article as the server stores it. TimeLineTest supplies shared helpers such
 * as json, row, uid and waitRow. Results of started screens are handed back by hand with
 * receiveResult.
 */
package com.dravomex.ipet.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.ui.activity.CameraActivity;
import com.dravomex.ipet.ui.activity.FaWenZhangActivity;
import com.dravomex.ipet.ui.activity.ImagePreviewActivity;
import com.dravomex.ipet.ui.activity.ImgDActivity;
import com.dravomex.ipet.ui.activity.MainActivity;
import com.dravomex.ipet.ui.activity.WenZhangListActivity;
import com.dravomex.ipet.ui.fragment.TimeLineFragment;
import com.google.gson.JsonObject;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static com.dravomex.ipet.TestSupport.backend;
import static com.dravomex.ipet.TestSupport.get;
import static com.dravomex.ipet.TestSupport.waitFor;
import static com.dravomex.ipet.timeline.TimeLineTest.json;
import static com.dravomex.ipet.timeline.TimeLineTest.row;
import static com.dravomex.ipet.timeline.TimeLineTest.text;
import static com.dravomex.ipet.timeline.TimeLineTest.uid;
import static com.dravomex.ipet.timeline.TimeLineTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /**
     * Writes TimeLineTest's PNG bytes into the app cache directory; a second call with the same
     * name overwrites the file.
     */
    static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), TimeLineTest.png());
        return f;
    }

    /** Plays the system picker: the files the user ticks come back to the Matisse stand-in. */
    static Intent pick(Activity from, File... files) {
        // The Matisse activity is built from the intent the form started, and the files go back to
        // it as ClipData, the first as its first item, so an empty files array throws. Its own
        // picker result is handed in here. Its filtered result is passed on to the caller and also
        // returned, so Matisse.obtainPathResult shows which ticked files got through.
        Intent open = next(from, MatisseActivity.class);
        MatisseActivity m = Robolectric.buildActivity(MatisseActivity.class, open).setup().get();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent ticked = new Intent();
        ticked.setClipData(clip);
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), Activity.RESULT_OK, ticked);
        shadowOf(from).receiveResult(open, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        return shadowOf(m).getResultIntent();
    }

    /** The next screen of that class started (the started-screens queue is shared by all activities). */
    static Intent next(Activity a, Class<?> cls) {
        // A one-slot array carries the match out of the lambda. Each poll drains the whole queue
        // and drops intents for other classes; if several of this class are queued, the last one
        // drained is kept.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static void clickAfterDebounce(View v) throws InterruptedException {
        Thread.sleep(1100); // the app ignores a second tap within a second
        v.performClick();
    }

    /** Opens 我的动态 on a tab once the first load is done, as its loading dialog makes a user wait; waits for the tab's load. */
    static WenZhangListActivity myArticles(int tab) {
        // The loading dialog is a private field read by reflection. Tab 0 shows first, so only the
        // other tabs are clicked, by their index among tab_search1's children. As these tests use
        // them, tab 1 lists published posts, tab 2 pending ones and tab 3 rejected ones.
        WenZhangListActivity w = Robolectric.buildActivity(WenZhangListActivity.class).setup().get();
        android.app.Dialog loading = ReflectionHelpers.getField(w, "loadingDialog");
        waitFor(() -> !loading.isShowing());
        if (tab > 0) ((ViewGroup) w.findViewById(R.id.tab_search1)).getChildAt(tab).performClick();
        waitFor(() -> !loading.isShowing());
        return w;
    }

    /** Writes a 5 s video with its first frame, as the media framework would read it. */
    static void video(File file, String content) throws Exception {
        // The file holds only the given text, which the server later serves back unchanged. The
        // duration is registered for the URI data source, and width 8, height 6 and duration 5000
        // ms for the path.
        Files.write(file.toPath(), content.getBytes());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        for (int[] m : new int[][]{{MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 8}, {MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 6},
                {MediaMetadataRetriever.METADATA_KEY_DURATION, 5000}})
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), m[0], String.valueOf(m[1]));
        // 2,500,000 µs is 2.5 s, half of the 5000 ms duration registered above.
        for (long us : new long[]{1, 2500000}) // the first frame, and the middle one that a thumbnail takes
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), us, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
    }

    /** Opens 置换发布 from the timeline's post button, past the review notice. */
    static FaWenZhangActivity postForm(MainActivity main) throws Exception {
        // FileProvider keeps the first test's external storage root for good; each test has its own
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The third child of title_tehui is the post button. The click waits out the one-second
        // debounce, and the review notice must be confirmed before the form starts.
        clickAfterDebounce(((ViewGroup) TimeLineTest.timeline(main).getView().findViewById(R.id.title_tehui)).getChildAt(2));
        waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("审核"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return Robolectric.buildActivity(FaWenZhangActivity.class, next(main, FaWenZhangActivity.class)).setup().get();
    }

    /** Taps 发布 and returns the poster's newest article as the replacement keeps it. */
    static JsonObject send(FaWenZhangActivity fa, String phone) throws InterruptedException {
        clickAfterDebounce(fa.findViewById(R.id.btn_send));
        waitFor(() -> "发文成功".equals(ShadowToast.getTextOfLatestToast()));
        String me = uid(phone);
        // The article list, with uid and cuid both set to the poster, puts the newest first, so
        // data[0] is the post just sent.
        return json(get("/index/articles?uid=" + me + "&cuid=" + me + "&state=0")).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void postPicturesThenTheOperatorPublishesOrRejects() throws Exception {
        backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        MainActivity main = TestSupport.logIn("13900110041", "pw1");
        TimeLineFragment tl = TimeLineTest.timeline(main);
        // This test walks the steps of postForm by hand so that it can check the exact review
        // notice.
        clickAfterDebounce(((ViewGroup) tl.getView().findViewById(R.id.title_tehui)).getChildAt(2));
        waitFor(() -> "您发布的动态需经平台审核后才会显示，确定继续吗？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent open = next(main, FaWenZhangActivity.class);
        FaWenZhangActivity fa = Robolectric.buildActivity(FaWenZhangActivity.class, open).setup().get();
        // text without pictures is refused
        ((EditText) fa.findViewById(R.id.edt_content)).setText("换一只猫砂盆");
        clickAfterDebounce(fa.findViewById(R.id.btn_send));
        assertEquals("发布图文要一起上传哦！", ShadowToast.getTextOfLatestToast());
        // ten pictures ticked: the picker lets nine through
        fa.findViewById(R.id.iv_choose_album).performClick();
        File[] ten = new File[10];
        for (int i = 0; i < 10; i++) ten[i] = picture("p" + i + ".png");
        assertEquals(9, Matisse.obtainPathResult(pick(fa, ten)).size());
        RecyclerView grid = fa.findViewById(R.id.recycler);
        // Idling lets the grid bind the picked pictures before its first child is tapped.
        TestSupport.idle();
        // preview the first and remove it
        grid.getChildAt(0).performClick();
        Intent preview = next(fa, ImagePreviewActivity.class);
        ImagePreviewActivity p = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // Deleting in the preview and going back returns the remaining 8 paths, which the form
        // takes as its new list.
        p.findViewById(R.id.btn_del).performClick();
        p.onBackPressed();
        assertEquals(8, shadowOf(p).getResultIntent().getStringArrayListExtra("file_paths").size());
        shadowOf(fa).receiveResult(preview, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // one more taken with the camera
        // (iv_capture's AndPermission check probes the device camera, which Robolectric lacks: start it as capture() does)
        CameraActivity.start(fa, 200, 257);
        Intent camera = next(fa, CameraActivity.class);
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // The camera screen's output file is private, so a PNG is written there before that
        // screen's own capture result is handed in with no data.
        java.lang.reflect.Field f = CameraActivity.class.getDeclaredField("mFile");
        f.setAccessible(true);
        Files.write(((File) f.get(cam)).toPath(), TimeLineTest.png());
        shadowOf(cam).receiveResult(shadowOf(cam).getNextStartedActivity(), Activity.RESULT_OK, null);
        // The 8 pictures kept plus this photo make the 9 that the post carries.
        shadowOf(fa).receiveResult(camera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        // with pictures chosen the album offers no video: one ticked stays out
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        video(clip, "clip");
        fa.findViewById(R.id.iv_choose_album).performClick();
        assertTrue(Matisse.obtainPathResult(pick(fa, clip)).isEmpty());
        assertEquals(View.GONE, fa.findViewById(R.id.fr_video).getVisibility());
        JsonObject posted = send(fa, "13900110041");
        String me = uid("13900110041");
        assertEquals("换一只猫砂盆", posted.get("description").getAsString());
        assertEquals(9, posted.getAsJsonArray("images").size());
        String id = posted.get("id").getAsString();
        // pending: under 待审核 only; 未过审 is empty
        RecyclerView pending = myArticles(2).findViewById(R.id.recycler_view);
        waitRow(pending, "换一只猫砂盆");
        RecyclerView none = myArticles(3).findViewById(R.id.recycler_view);
        waitFor(() -> "暂无数据".equals(TimeLineTest.footer(none)));
        // published: in the feed and under 已发布
        assertTrue(backend().publishArticle(id));
        RecyclerView done = myArticles(1).findViewById(R.id.recycler_view);
        waitRow(done, "换一只猫砂盆");
        TimeLineTest.pullDown(tl.getView());
        waitRow(tl.getView().findViewById(R.id.recycler_view), "换一只猫砂盆");
        // a second post rejected: under 未过审 with the reason
        TimeLineTest.upload("/index/addarticle?uid=" + me + "&type=1&description=second", "file[]", "a.png");
        String second = json(get("/index/articles?uid=" + me + "&cuid=" + me + "&state=0")).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        assertTrue(backend().rejectArticle(second, "图片不清晰"));
        RecyclerView rejected = myArticles(3).findViewById(R.id.recycler_view);
        // The rejected row shows the reason after a fixed prefix.
        assertEquals("审核失败：图片不清晰", text(waitRow(rejected, "second"), R.id.tv_shenhe));
        // Tab 0 lists both the published post and the rejected one.
        RecyclerView all = myArticles(0).findViewById(R.id.recycler_view);
        waitRow(all, "second");
        waitRow(all, "换一只猫砂盆");
    }

    @Test
    public void myArticlesStopTheSpinnerAndAskForAFailedPageAgain() throws Exception {
        backend();
        TestSupport.logIn("13900160031", "pw1");
        // Twenty-one posts make one full page of 20 and one more.
        for (int i = 0; i < 21; i++) TimeLineTest.post("13900160031", "mine " + i, false);
        WenZhangListActivity w = myArticles(0);
        RecyclerView rv = w.findViewById(R.id.recycler_view);
        assertEquals(22, rv.getAdapter().getItemCount()); // header, a page of 20, footer
        // with no network a pull-down stops its spinner, and the next page that fails is asked for again
        TestSupport.offline();
        TimeLineTest.pullDown(w.getWindow().getDecorView());
        TestSupport.scrollToEnd(rv);
        android.app.Dialog loading = ReflectionHelpers.getField(w, "loadingDialog");
        // Offline, both the pull-down and the scroll to the end must end with the loading dialog
        // hidden.
        waitFor(() -> !loading.isShowing());
        backend();
        // Back online, scrolling to the end asks for the failed page again; 23 items are the
        // header, all 21 posts and the footer.
        TestSupport.scrollToEnd(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 23);
        waitRow(rv, "mine 0");
    }

    @Test
    public void articleDetailByIdAndDeepLinkAndUnknownId() throws Exception {
        backend();
        // The post belongs to another account, so the viewer logged in next is not its author.
        TestSupport.account("13900110052", "pw2");
        String id = TimeLineTest.published("13900110052", "detail post", false);
        TestSupport.logIn("13900110051", "pw1");
        ImgDActivity d = Robolectric.buildActivity(ImgDActivity.class, new Intent().putExtra("wzid", id)).setup().get();
        waitFor(() -> d.findViewById(R.id.rl_view).getVisibility() == View.VISIBLE);
        assertEquals("detail post", text(d.findViewById(R.id.rl_view), R.id.txt_content));
        // The author's phone number shows masked, and the delete control stays hidden on someone
        // else's post.
        assertEquals("139****0052", text(d.findViewById(R.id.rl_view), R.id.txt_user_name));
        assertEquals(View.GONE, d.findViewById(R.id.tv_delect).getVisibility());
        d.findViewById(R.id.praise_btn).performClick();
        // The praise is checked on the server: iheart for this viewer turns to 1.
        waitFor(() -> json(get("/index/article?id=" + id + "&uid=" + uid("13900110051"))).getAsJsonObject("data").get("iheart").getAsString().equals("1"));
        // The same article opened by an ACTION_VIEW deep link instead of the wzid extra.
        ImgDActivity link = Robolectric.buildActivity(ImgDActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ipet://article?id=" + id))).setup().get();
        waitFor(() -> link.findViewById(R.id.rl_view).getVisibility() == View.VISIBLE); // loaded: praise_content is visible from the start
        assertTrue(text(link.findViewById(R.id.rl_view), R.id.praise_content).contains("139****0051"));
        // An id the server does not know closes the screen with a toast.
        ImgDActivity gone = Robolectric.buildActivity(ImgDActivity.class, new Intent().putExtra("wzid", "999999")).setup().get();
        waitFor(gone::isFinishing);
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void postOneVideoWithItsFirstFrame() throws Exception {
        backend();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File[] videos = new File[2];
        for (int i = 0; i < 2; i++) // two 5 s videos, each with its first frame
            video(videos[i] = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v" + i + ".mp4"), "video " + i);
        FaWenZhangActivity fa = postForm(TestSupport.logIn("13900160011", "pw1"));
        fa.findViewById(R.id.iv_choose_album).performClick();
        // two videos ticked: the picker lets one through, shown as its thumbnail instead of the grid
        assertEquals(java.util.Arrays.asList(videos[0].getPath()), Matisse.obtainPathResult(pick(fa, videos)));
        assertEquals(View.VISIBLE, fa.findViewById(R.id.fr_video).getVisibility());
        assertEquals(View.GONE, fa.findViewById(R.id.recycler).getVisibility());
        ((EditText) fa.findViewById(R.id.edt_content)).setText("猫爬架视频");
        JsonObject posted = send(fa, "13900160011");
        assertEquals("猫爬架视频", posted.get("description").getAsString());
        // A video post carries no images, and the video URL serves back the exact text the file
        // was written with.
        assertEquals(0, posted.getAsJsonArray("images").size());
        String video = posted.getAsJsonArray("videos").get(0).getAsString();
        assertEquals("video 0", get(video.substring(backend().root().length())));
        java.lang.reflect.Field f = backend.BackendServer.class.getDeclaredField("articles"); // the stored thumbnail (the app reads none back)
        f.setAccessible(true);
        String thumb = "";
        // Each stored article is a map; the one whose id matches the post gives thumb, which stays
        // empty if none matches and then fails the endsWith check.
        for (Object a : (java.util.List<?>) f.get(backend()))
            if (posted.get("id").getAsString().equals(((java.util.Map<?, ?>) a).get("id"))) thumb = (String) ((java.util.Map<?, ?>) a).get("thumb");
        // A body starting with { would be a JSON reply rather than an image.
        assertTrue(thumb.endsWith(".jpg") && !get(thumb.substring(backend().root().length())).startsWith("{"));
        // a picture and a video in one pick: the types are exclusive, the video stays out
        fa.findViewById(R.id.iv_choose_album).performClick();
        File p = picture("p.png");
        assertEquals(java.util.Arrays.asList(p.getPath()), Matisse.obtainPathResult(pick(fa, p, videos[1])));
    }

    @Test
    public void recordAVideoWithTheCameraAndPostIt() throws Exception {
        backend();
        FaWenZhangActivity fa = postForm(TestSupport.logIn("13900160021", "pw1"));
        // iv_capture's AndPermission check probes the device camera, which Robolectric lacks: call what it calls
        ReflectionHelpers.callInstanceMethod(fa, "capture");
        Intent camera = next(fa, CameraActivity.class);
        assertEquals(259, camera.getIntExtra("mode", 0));
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // The camera screen first offers a choice dialog; item 1 is the one that starts video
        // capture.
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("录像", choice.getListView().getAdapter().getItem(1));
        shadowOf(choice.getListView()).performItemClick(1);
        Intent record = shadowOf(cam).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // The recording is expected in the camera screen's private mFile, so the video file is
        // written there before the capture result is handed in with no data.
        video(ReflectionHelpers.getField(cam, "mFile"), "recorded");
        shadowOf(cam).receiveResult(record, Activity.RESULT_OK, null);
        // The camera screen reports a video with its own RESULT_VIDEO code, after which the form
        // shows the video frame.
        assertEquals(CameraActivity.RESULT_VIDEO, shadowOf(cam).getResultCode());
        shadowOf(fa).receiveResult(camera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        waitFor(() -> fa.findViewById(R.id.fr_video).getVisibility() == View.VISIBLE);
        ((EditText) fa.findViewById(R.id.edt_content)).setText("录的狗狗视频");
        JsonObject posted = send(fa, "13900160021");
        assertEquals("录的狗狗视频", posted.get("description").getAsString());
        String video = posted.getAsJsonArray("videos").get(0).getAsString();
        assertEquals("recorded", get(video.substring(backend().root().length())));
        // a video from the album, then a picture: the picture takes the video's place
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        video(clip, "clip");
        fa.findViewById(R.id.iv_choose_album).performClick();
        pick(fa, clip);
        fa.findViewById(R.id.iv_choose_album).performClick();
        pick(fa, picture("after.png"));
        ((EditText) fa.findViewById(R.id.edt_content)).setText("先视频后图片");
        // The picture picked after the album video replaced it, so this post carries 1 image and 0
        // videos.
        posted = send(fa, "13900160021");
        assertEquals(1, posted.getAsJsonArray("images").size());
        assertEquals(0, posted.getAsJsonArray("videos").size());
    }
}
