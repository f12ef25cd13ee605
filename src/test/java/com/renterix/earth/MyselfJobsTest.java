/*
 * These Robolectric tests cover the album, the picture slide and the Myself screen, each starting
 * from a fresh user created in setUp. Screens are opened from MainActivity's slide menu through
 * fromMenu, and system apps are simulated. A gallery pick is answered with a file URI, and a
 * camera shot writes an image to the intent's EXTRA_OUTPUT path before returning RESULT_OK.
 * Results are checked on screen, in toasts, and against the server through album and user-detail
 * requests. Several tests recreate the activity while the camera is open, to check that the photo
 * still goes up.
 */
package com.renterix.earth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;

import com.renterix.earth.activity.AlbumActivity;
import com.renterix.earth.activity.ChangeNickActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.activity.MyselfActivity;
import com.renterix.earth.activity.PictureSlideActivity;
import com.renterix.earth.activity.VoiceRecordActivity;
import com.renterix.earth.business.request.user.RequestAddPhoto;
import com.renterix.earth.business.request.user.RequestAlbum;
import com.renterix.earth.business.request.user.RequestUserDetail;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.business.response.user.ResponseAlbum;
import com.renterix.earth.business.response.user.ResponseUserDetail;
import com.renterix.earth.componet.DatePickerActivity;
import com.renterix.earth.componet.ImageFragment;
import com.renterix.earth.cropimagelib.CropImage;
import com.renterix.earth.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static com.renterix.earth.TestSupport.answer;
import static com.renterix.earth.TestSupport.chooseMenu;
import static com.renterix.earth.TestSupport.forResult;
import static com.renterix.earth.TestSupport.tap;
import static com.renterix.earth.TestSupport.text;
import static com.renterix.earth.TestSupport.toastAfter;
import static com.renterix.earth.TestSupport.waitFor;
import static com.renterix.earth.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: album (AlbumActivity, PictureSlideActivity with ImageFragment) and Myself (avatar through
 * PhotoPresenter and CropImage, nick, sex, birthday, voice). Gallery and camera answers are given
 * as the system would, with picture files the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyselfJobsTest {

    /**
     * The user created before each test. Album and detail queries are made for this id.
     */
    private ResponseUser me;

    @Before
    public void setUp() {
        me = TestSupport.registerAndLogin(TestSupport.newNick("自己"), 1);
    }

    /** A screen of the main screen's slide menu. */
    private static <T extends Activity> ActivityController<T> fromMenu(int entry, Class<T> type) {
        // Builds a fresh main screen, taps the menu entry, then builds the target activity from
        // the intent that was started. The screen under test therefore gets the extras the menu
        // supplies.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(entry));
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static File cached(String name) {
        // Test pictures are written to the application's cache directory.
        return new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    /** Answers the gallery the caller opened with a picture of that size. */
    private static void pickFromGallery(Activity caller, int width, int height) {
        // Checks, without consuming it, that the caller asked for a pick. It then answers with a
        // file URI for a newly written image of the given size.
        assertEquals(Intent.ACTION_PICK, shadowOf(caller).peekNextStartedActivity().getAction());
        answer(caller, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writeImage(cached("g.jpg"), width, height))));
    }

    /** Takes a picture of that size with the camera the caller opened. */
    private static void takePhoto(Activity caller, int width, int height) {
        // The next started intent is consumed and treated as the camera request.
        takePhoto(caller, shadowOf(caller).getNextStartedActivity(), width, height);
    }

    /** Takes a picture of that size with the camera opened by this intent, and answers the caller. */
    private static void takePhoto(Activity caller, Intent camera, int width, int height) {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written to the path the caller named in EXTRA_OUTPUT. The result carries
        // no data intent, so the caller has to find the image at the path it named.
        writeImage(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), width, height);
        shadowOf(caller).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static GridView grid(AlbumActivity album, int count) {
        GridView grid = album.findViewById(R.id.gv_photo);
        // The grid must be visible and hold exactly count cells. Both may lag behind the server
        // reply, so the test polls.
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == count);
        return grid;
    }

    /**
     * Counts the images the server lists for this user, independently of any screen.
     */
    private int albumOnServer() {
        RequestAlbum request = new RequestAlbum();
        request.setUser_id(me.getUserId());
        return TestSupport.<ResponseAlbum>call(request).getImages().size();
    }

    /**
     * The upload goes through the request directly, bypassing the UI, for whichever user is logged
     * in at that moment.
     */
    private static void upload(File picture) {
        RequestAddPhoto add = new RequestAddPhoto();
        add.addFileUpload("photo", picture);
        TestSupport.call(add);
    }

    @Test
    public void ownAlbumAddsFromGalleryAndCameraAndDeletes() {
        ActivityController<AlbumActivity> screen = fromMenu(R.id.tv_menu_album, AlbumActivity.class);
        AlbumActivity first = screen.get();
        grid(first, 0);
        TestSupport.tapRightItem(first, 0);
        // In this menu, item 1 is the gallery and item 0 the camera, as the answers that follow
        // show.
        chooseMenu(first, 1);
        assertEquals("上传图片成功！", toastAfter(() -> pickFromGallery(first, 300, 200)));
        grid(first, 1);
        TestSupport.tapRightItem(first, 0);
        chooseMenu(first, 0);
        // The system recreates the album while the camera runs; the photo still goes up.
        Intent camera = shadowOf(first).getNextStartedActivity();
        AlbumActivity album = screen.recreate().get();
        assertEquals("上传图片成功！", toastAfter(() -> takePhoto(album, camera, 640, 480)));
        GridView grid = grid(album, 2);
        assertEquals(2, albumOnServer());

        // Long-clicking position 0 with a null view asks for delete confirmation.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.screenText(dialog.getWindow().getDecorView()).contains("确定要删除此照片吗？"));
        assertEquals("删除图片成功！", toastAfter(() -> tap(dialog.findViewById(R.id.btn_positive))));
        grid(album, 1);
        // The server's own album count drops from 2 to 1.
        assertEquals(1, albumOnServer());
    }

    @Test
    public void otherUsersAlbumHasNoAddNorDelete() {
        // The photo is uploaded while the owner is still logged in. The second registerAndLogin
        // then makes a visitor the current user.
        upload(writeImage(cached("own.jpg"), 80, 60));
        TestSupport.registerAndLogin(TestSupport.newNick("访客"), 2);
        // Only the owner's id is passed. There is no Flag extra, unlike the menu's intent for
        // one's own album.
        Intent intent = new Intent().putExtra("Content", me.getUserId());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = grid(album, 1);
        assertEquals(0, ((ViewGroup) album.findViewById(R.id.ll_navigation_bar_right)).getChildCount());
        // The visitor sees no right bar item and has no long-click delete.
        assertNull(grid.getOnItemLongClickListener());
    }

    @Test
    public void tappingOpensZoomablePictureSlide() {
        upload(writeImage(cached("1.jpg"), 120, 120));
        upload(writeImage(cached("2.jpg"), 90, 90));
        AlbumActivity album = fromMenu(R.id.tv_menu_album, AlbumActivity.class).get();
        // Clicking the second cell opens the slide at that picture, so the title shows position 2
        // of 2.
        TestSupport.clickRow(grid(album, 2), 1);
        PictureSlideActivity slide = TestSupport.next(album);
        assertEquals("相册 (2/2)", text(slide, R.id.tv_title));
        ((android.support.v4.view.ViewPager) slide.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals("相册 (1/2)", text(slide, R.id.tv_title));

        View page = null;
        // ViewPager's fragment adapters mark only the current page as menu-visible, so this picks
        // out the page being shown.
        for (Fragment f : slide.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImageFragment && f.isMenuVisible()) page = f.getView();
        }
        ImageView image = page.findViewById(R.id.iv_image);
        waitFor(() -> image.getVisibility() == View.VISIBLE);
        // Once the picture has loaded, the image is shown and the progress bar is gone.
        assertEquals(View.GONE, page.findViewById(R.id.pb_loading).getVisibility());
        // A two-finger pinch outwards zooms the picture in.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second pointer gets id 1, the first keeps the default 0.
        props[1].id = 1;
        for (int step = 0; step <= 4; step++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // Each step moves the two points 20 px further apart on each axis. Their separation
            // grows from 100 px at step 0 to 260 px at step 4, a span ratio of 2.6.
            at[0].x = at[0].y = 100 - 20 * step;
            at[1].x = at[1].y = 200 + 20 * step;
            // Step 0 is ACTION_POINTER_DOWN with pointer index 1 shifted into the action bits, and
            // the later steps are moves.
            int action = step > 0 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            // Event times go up by 20 ms per step, with two pointers and an x and y precision of
            // 1.
            image.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, action, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        float[] matrix = new float[9];
        image.getImageMatrix().getValues(matrix);
        // The 2.6 span ratio must give a horizontal scale above 1.5.
        assertTrue("scale " + matrix[Matrix.MSCALE_X], matrix[Matrix.MSCALE_X] > 1.5f);
        tap(slide.findViewById(R.id.iv_close));
        assertTrue(slide.isFinishing());
    }

    // ---- Myself

    private ResponseUserDetail detail() {
        RequestUserDetail request = new RequestUserDetail();
        request.setUserId(me.getUserId());
        return TestSupport.call(request);
    }

    private static void cropDone(CropImage crop) {
        // The done button is the second child of the crop screen's root layout. The label check
        // makes sure the right child was taken.
        ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        Button done = (Button) layout.getChildAt(1);
        assertEquals("完成", done.getText().toString());
        tap(done);
    }

    private static String size(String url) throws IOException {
        // Downloads the file and decodes only its bounds, returning width x height, for example
        // "300x300".
        try (InputStream in = new URL(url).openStream()) {
            byte[] bytes = in.readAllBytes();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            return bounds.outWidth + "x" + bounds.outHeight;
        }
    }

    @Test
    public void avatarFromGalleryOrCameraIsCroppedAndUploaded() throws IOException {
        ActivityController<MyselfActivity> screen = fromMenu(R.id.tv_menu_myself, MyselfActivity.class);
        MyselfActivity myself = screen.get();
        tap(myself.findViewById(R.id.ll_photo));
        chooseMenu(myself, 1);
        pickFromGallery(myself, 400, 300);
        // The 400x300 gallery picture comes back as a 300x300 avatar, a square the size of its
        // shorter side.
        assertEquals("头像更新成功！", toastAfter(() -> forResult(myself, MyselfJobsTest::cropDone)));
        String url = UserManager.instance().getAvatarUrl();
        assertEquals(url, detail().getAvatar_url());
        assertEquals("300x300", size(url));

        // A cancelled crop changes nothing.
        tap(myself.findViewById(R.id.ll_photo));
        chooseMenu(myself, 0);
        takePhoto(myself, 200, 500);
        // Finishing the crop screen without tapping done cancels it. Idling lets any result
        // handling run before the test checks that the avatar is unchanged.
        forResult(myself, Activity::finish);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(url, detail().getAvatar_url());

        // The system recreates the screen while the camera runs; the photo still goes up.
        tap(myself.findViewById(R.id.ll_photo));
        chooseMenu(myself, 0);
        Intent camera = shadowOf(myself).getNextStartedActivity();
        MyselfActivity again = screen.recreate().get();
        takePhoto(again, camera, 200, 500);
        assertEquals("头像更新成功！", toastAfter(() -> forResult(again, MyselfJobsTest::cropDone)));
        // The 200x500 photo gives 200x200, again a square the size of the shorter side.
        assertEquals("200x200", size(UserManager.instance().getAvatarUrl()));
    }

    @Test
    public void nickSexAndBirthday() {
        // The second user exists only to hold a nick that is already taken. setUser then makes the
        // app's current user the original one again.
        ResponseUser other = TestSupport.registerAndLogin(TestSupport.newNick("别人"), 2);
        UserManager.instance().setUser(me);
        MyselfActivity myself = fromMenu(R.id.tv_menu_myself, MyselfActivity.class).get();
        // The sex and birthday of the user created in setUp.
        assertEquals("男 1995-05-20", text(myself, R.id.tv_sex) + " " + text(myself, R.id.tv_birth));
        String nick = TestSupport.newNick("新名");
        tap(myself.findViewById(R.id.ll_nick));
        TestSupport.<ChangeNickActivity>forResult(myself, change -> {
            assertEquals(me.getNick(), text(change, R.id.et_remark));
            // A taken nick is refused and the screen stays.
            TestSupport.type(change, R.id.et_remark, other.getNick());
            assertEquals("修改失败！昵称已存在", toastAfter(() -> TestSupport.tapRightItem(change, 0)));
            assertFalse(change.isFinishing());
            TestSupport.type(change, R.id.et_remark, nick);
            TestSupport.tapRightItem(change, 0);
            // A successful save finishes the nick screen after the server answers, so the test
            // waits for it.
            waitFor(change::isFinishing);
        });
        assertEquals(nick, text(myself, R.id.tv_nick));
        assertEquals(nick, detail().getNick());

        tap(myself.findViewById(R.id.ll_sex));
        // Menu item 1 sets the sex shown as 女, which the server then stores as 2.
        assertEquals("性别更新成功！", toastAfter(() -> chooseMenu(myself, 1)));
        assertEquals("女", text(myself, R.id.tv_sex));
        assertEquals(2, detail().getSex());

        tap(myself.findViewById(R.id.ll_birth));
        TestSupport.<DatePickerActivity>forResult(myself, picker -> {
            DatePicker date = picker.findViewById(R.id.dp_date);
            // DatePicker months are zero-based, so the fifth month reads 4. updateDate(1990, 2, 3)
            // is the third month, which shows as 1990-03-03.
            assertEquals("1995-4-20", date.getYear() + "-" + date.getMonth() + "-" + date.getDayOfMonth());
            date.updateDate(1990, 2, 3);
            tap(picker.findViewById(R.id.tv_done));
        });
        assertEquals("1990-03-03", text(myself, R.id.tv_birth));
        assertEquals("1990-03-03", UserManager.instance().getBirth().toString("yyyy-MM-dd"));
    }

    @Test
    public void voiceRecordedUploadedAndPlayed() {
        ActivityController<MyselfActivity> screen = fromMenu(R.id.tv_menu_myself, MyselfActivity.class);
        MyselfActivity myself = screen.get();
        tap(myself.findViewById(R.id.ll_voice));
        String toast = toastAfter(() -> TestSupport.<VoiceRecordActivity>forResult(myself, record -> {
            View done = record.findViewById(R.id.ll_navigation_bar_right);
            // The done item is hidden before any recording and stays hidden while recording.
            assertEquals(View.INVISIBLE, done.getVisibility());
            tap(record.findViewById(R.id.btn_start));
            // Right after the first tap, the button offers to stop and the counter already reads
            // 1秒.
            assertEquals("停止 1秒", text(record, R.id.btn_start) + " " + text(record, R.id.tv_voice_time));
            assertEquals(View.INVISIBLE, done.getVisibility());
            tap(record.findViewById(R.id.btn_start));
            assertEquals("开始", text(record, R.id.btn_start));
            TestSupport.tapRightItem(record, 0);
            // Robolectric's MediaRecorder writes no file: put what a recorder writes at its path.
            try (FileOutputStream out = new FileOutputStream(shadowOf(record).getResultIntent().getStringExtra("Content"))) {
                out.write("#!AMR\n<recorded voice>".getBytes());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }));
        assertEquals("声音更新成功！", toast);
        String url = UserManager.instance().getVoiceUrl();
        assertTrue(url, url.endsWith(".amr"));
        assertEquals(url, detail().getVoice_url());

        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Captures the shadow of whichever MediaPlayer the screen creates.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        // ShadowMediaPlayer needs media info for a data source before it can be prepared. Here the
        // URL gets a 1000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap(myself.findViewById(R.id.iv_voice));
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        screen.pause(); // leaving the screen stops the voice
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());

        // Leaving while recording stops the count.
        ActivityController<VoiceRecordActivity> recording = Robolectric.buildActivity(VoiceRecordActivity.class).setup();
        tap(recording.get(), R.id.btn_start);
        recording.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time after destroy must not move the counter past 1秒.
        assertEquals("1秒", text(recording.get(), R.id.tv_voice_time));
    }

    /** A microphone that refuses to record. */
    @Implements(MediaRecorder.class)
    public static class RefusingRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            // Makes every prepare call on the recorder throw.
            throw new IllegalStateException("microphone refused");
        }
    }

    @Test
    @Config(shadows = RefusingRecorder.class)
    public void refusedMicrophoneKeepsRecordingOffAndTheNextTapTriesAgain() {
        VoiceRecordActivity record = Robolectric.buildActivity(VoiceRecordActivity.class).setup().get();
        // Both taps fail in prepare. Afterwards the button still reads 开始 and the done item stays
        // hidden.
        tap(record, R.id.btn_start);
        tap(record, R.id.btn_start);
        assertEquals("开始", text(record, R.id.btn_start));
        assertEquals(View.INVISIBLE, record.findViewById(R.id.ll_navigation_bar_right).getVisibility());
    }
}
