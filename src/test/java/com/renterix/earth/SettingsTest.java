/*
 * Exercises the settings screen under Robolectric: reading and changing the notification voice and
 * mode, measuring and clearing the image cache, opening the four text screens and running the
 * version check. Choices go through UserManager, and a re-initialised UserManager reads them back.
 * The upgrade test sets the server's version through a system property and points the shared
 * static Path.Host elsewhere, and it restores both in a finally block so later tests see the
 * normal server.
 */
package com.renterix.earth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renterix.earth.activity.AboutActivity;
import com.renterix.earth.activity.AgreementActivity;
import com.renterix.earth.activity.DeclarationActivity;
import com.renterix.earth.activity.SettingsActivity;
import com.renterix.earth.activity.TopicActivity;
import com.renterix.earth.business.constant.Path;
import com.renterix.earth.componet.MessageDialog;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.renterix.earth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7, settings: voice and mode, cache size and clearing, the text screens, the upgrade check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** A fresh process: no voice or mode choice left in memory by an earlier test. */
    @Before
    public void freshProcess() {
        forgetUserManager();
        UserManager.instance().init(RuntimeEnvironment.getApplication());
    }


    private static String dialogText(Dialog dialog) {
        // Joins the texts of the whole dialog window, each followed by " | ", as the asserted
        // strings show.
        return screenText(dialog.getWindow().getDecorView());
    }

    @Test
    public void settings() throws Exception {
        registerAndLogin(newNick("set"), 1);
        // Deletes every file under the root path so the cache size counts only the 2048-byte file
        // written next, which shows as 2KB.
        deleteFiles(new File(Constants.RootPath));
        File cached = new File(Constants.ImagePath, "old.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        cached.setLastModified(System.currentTimeMillis() - 60000);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Each created player's shadow is kept for the voice-preview check, and any source gets a
        // 1000 ms duration with no preparation delay so the preview can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("宝宝 标准 2KB", text(settings, R.id.tv_voice) + " " + text(settings, R.id.tv_mode) + " " + text(settings, R.id.tv_cache));

        tap(settings, R.id.ll_voice);
        chooseMenu(settings, 2);
        tap(settings, R.id.ll_mode);
        chooseMenu(settings, 2);
        // Picking a voice previews it, so the first player created holds the memeda sound and has
        // started.
        assertEquals(R.raw.sound_memeda, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals("么么哒 震动", text(settings, R.id.tv_voice) + " " + text(settings, R.id.tv_mode));
        // Dropping the in-memory manager and re-initialising it shows that both indexes were
        // stored, not only held in memory.
        forgetUserManager();
        UserManager.instance().init(RuntimeEnvironment.getApplication());
        assertEquals(2, UserManager.instance().getVoiceIndex());
        assertEquals(2, UserManager.instance().getModeIndex());

        tap(settings, R.id.ll_clear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除缓存文件吗？ | 取消 | 确定 |", dialogText(dialog));
        // The positive button deletes the cached file and leaves the cache label empty rather than
        // 0KB.
        assertEquals("缓存清除成功", toastAfter(() -> tap(dialog.findViewById(R.id.btn_positive))));
        assertFalse(cached.exists());
        assertEquals("", text(settings, R.id.tv_cache));

        // The two arrays pair up by position: each entry id must open the screen class at the same
        // index.
        int[] entries = {R.id.tv_topic, R.id.tv_agreement, R.id.tv_declaration, R.id.tv_about};
        Class<?>[] screens = {TopicActivity.class, AgreementActivity.class, DeclarationActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(settings.findViewById(entries[i]));
            assertTrue(screens[i].isInstance(next(settings)));
        }
        // Without the version property, the check reports this version as the newest.
        assertEquals("当前已是最新版本！", toastAfter(() -> tap(settings, R.id.tv_upgrade)));
    }

    private static void deleteFiles(File dir) {
        // Deletes files only and leaves folders in place, so the folder the test writes into next
        // is not removed.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) deleteFiles(file);
            else file.delete();
        }
    }

    @Test
    public void cancelledPickKeepsTheSetting() {
        registerAndLogin(newNick("set"), 2);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, R.id.ll_mode);
        // Cancelling the mode menu returns no pick, so the label and the stored index both stay at
        // 标准 and 0.
        forResult(settings, menu -> tap(menu, R.id.tv_cancel));
        assertEquals("标准", text(settings, R.id.tv_mode));
        assertEquals(0, UserManager.instance().getModeIndex());
    }

    @Test
    public void upgradeCheckShowsTheUpdateDialogOrTheFailure() throws Exception {
        registerAndLogin(newNick("upg"), 1);
        // The server's setting: version 6 is out, so this version 5 needs an update.
        System.setProperty("earth.server.version", "6");
        // Path.Host is static and shared by every request, so it is saved here and put back in the
        // finally block.
        String host = Path.Host;
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            tap(settings, R.id.tv_upgrade);
            // The dialog appears only after the server answers, hence the wait.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("提示 | 更新新版本！ | 取消 | 确定 |", dialogText(dialog));
            tap(dialog.findViewById(R.id.btn_positive));
            // Confirming starts a view intent to the download address, closes the dialog and
            // leaves settings open.
            Intent download = shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1:8080/download/", download.getDataString());
            assertFalse(dialog.isShowing());
            assertFalse(settings.isFinishing());

            // An installed version 6 is already the newest.
            shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 6;
            assertEquals("当前已是最新版本！", toastAfter(() -> tap(settings, R.id.tv_upgrade)));

            // A path the server does not serve makes the request fail, which gives the failure
            // toast.
            Path.Host = host + "/gone";
            assertEquals("检测版本失败，请重试！", toastAfter(() -> tap(settings, R.id.tv_upgrade)));
        } finally {
            Path.Host = host;
            System.clearProperty("earth.server.version");
        }
    }
}
