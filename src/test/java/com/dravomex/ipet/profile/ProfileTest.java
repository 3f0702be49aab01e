/*
 * Robolectric tests of the user's own profile screens against the TestSupport backend: nickname
 * edits with their length cap, avatar picking from the gallery and the camera through the crop
 * screen, and feedback. Each test logs in a fresh phone number and checks both the screen and what
 * the server then returns. It reads that back through TestSupport.get or, for the feedback list,
 * through reflection on the backend. Started activities are only recorded, so results are handed
 * back by hand with receiveResult.
 */
package com.dravomex.ipet.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravomex.ipet.R;
import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.ui.activity.ClipImageActivity;
import com.dravomex.ipet.ui.activity.FeedBackActivity;
import com.dravomex.ipet.ui.activity.MyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The phone number is filled in only once the user info has loaded, so waiting for it means
     * later checks see loaded data.
     */
    private static MyInfoActivity openInfo(String phone) {
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView num = a.findViewById(R.id.phone_num);
        TestSupport.waitFor(() -> phone.equals(num.getText().toString()));
        return a;
    }

    @Test
    public void nicknameIsCappedSavedAndShownAfterReload() {
        TestSupport.backend();
        TestSupport.logIn("13900150001", "secret1");
        MyInfoActivity a = openInfo("13900150001");
        EditText nick = a.findViewById(R.id.nick_name_et);
        // The field caps its input: 21 letters keep 16, but 10 Chinese characters keep only 8.
        nick.setText("abcdefghijklmnopqrstu");
        assertEquals("abcdefghijklmnop", nick.getText().toString());
        nick.setText("一二三四五六七八九十");
        assertEquals("一二三四五六七八", nick.getText().toString());
        nick.setText("小白");
        a.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(TestSupport.get("/user/getuser?phone=13900150001").contains("\"name\":\"小白\""));

        // On reopening, the saved name is the field's hint rather than its text, and App's cached
        // user bean carries it too.
        MyInfoActivity again = openInfo("13900150001");
        EditText nick2 = again.findViewById(R.id.nick_name_et);
        assertEquals("小白", nick2.getHint().toString());
        assertEquals("小白", App.getUserBean().getName());
        // With the field left empty, the confirm tap finishes the screen at once. Idling
        // afterwards gives any late toast the chance to show, and none does.
        ShadowToast.reset();
        again.findViewById(R.id.btn_confirm).performClick();
        assertTrue(again.isFinishing());
        TestSupport.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        TestSupport.backend();
        TestSupport.logIn("13900150002", "secret1");
        MyInfoActivity a = openInfo("13900150002");
        a.findViewById(R.id.rl_avatar).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("拍照", ((TextView) pop.getContentView().findViewById(R.id.btn_camera)).getText().toString());
        assertEquals("取消", ((TextView) pop.getContentView().findViewById(R.id.btn_cancel)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pop.getContentView().findViewById(R.id.btn_photo).performClick();
        assertTrue(!pop.isShowing());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File png = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent clip = shadowOf(a).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        // Here the crop screen runs for real, and whatever result code and intent it sets are
        // passed back to the profile screen.
        ClipImageActivity c = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        c.findViewById(R.id.btn_confirm).performClick();
        assertTrue(c.isFinishing());
        shadowOf(a).receiveResult(clip, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        TestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = App.getUserBean().getHeadimg();
        assertTrue(url, url.startsWith(TestSupport.backend().root() + "/upload/"));
        assertTrue(TestSupport.get("/user/getuser?phone=13900150002").contains(url));
        // The uploaded file is fetched by its path below the backend root, so the stored URL must
        // point at a file the server holds.
        assertNotNull(TestSupport.get(url.substring(TestSupport.backend().root().length())));

        // the camera: the screen is recreated while the camera app is open, the photo still reaches the crop screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // recreate() destroys and rebuilds the activity while the camera intent is pending. The
        // camera's result then arrives with null data, so the new instance can only reach the
        // photo through state kept across the recreation.
        ActivityController<MyInfoActivity> cam = Robolectric.buildActivity(MyInfoActivity.class).setup();
        cam.get().findViewById(R.id.rl_avatar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(cam.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        MyInfoActivity again = cam.recreate().get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(ClipImageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndEmptyIsNot() throws Exception {
        TestSupport.backend();
        TestSupport.logIn("13900150003", "secret1");
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The backend's private feedbacks list is read once and the same list object is checked
        // later, so its size shows whether a request reached the server.
        List<?> sent = (List<?>) field("feedbacks");
        int before = sent.size();
        f.findViewById(R.id.btn_confirm).performClick();
        TestSupport.idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, sent.size());
        ((EditText) f.findViewById(R.id.et_feedback)).setText("希望多些猫粮");
        f.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(f::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The newest feedback is the list's last entry, matched through its toString().
        assertTrue(sent.get(sent.size() - 1).toString().contains("希望多些猫粮"));
    }

    /**
     * Reads a private field of the backend object by reflection. getDeclaredField sees only fields
     * declared on the backend's own class, so an inherited or misspelled name throws
     * NoSuchFieldException.
     */
    static Object field(String name) throws Exception {
        Field f = TestSupport.backend().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(TestSupport.backend());
    }
}
