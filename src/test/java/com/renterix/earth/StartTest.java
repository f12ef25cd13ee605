/*
 * Robolectric tests that start the app through the manifest's launcher intent and check where it
 * ends up: LaunchActivity with no user, MainActivity once a user is set, and MainActivity again
 * after a simulated restart. launch() resolves the launcher activity, runs it, follows the
 * activity it starts with TestSupport.next, and prints that screen's visible text. The restart
 * test logs in against the TestSupport API server, clears UserManager's singleton and Path.Host,
 * reruns EarthApplication.onCreate, and checks that the login is read back from the "Store"
 * preferences.
 */
package com.renterix.earth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.renterix.earth.activity.LaunchActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.business.constant.Path;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Job 1, start: the manifest's launcher goes to LaunchActivity when logged out and to MainActivity
 * when logged in, also after a restart; EarthApplication's init. Also the README's start command: it prints the screen the app lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Uses the first activity the package manager resolves for MAIN/LAUNCHER in this package, so a
     * manifest change is followed without naming a class.
     */
    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        Class<? extends Activity> first = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() drives the page through create, start and resume; the page must start another
        // activity by then, or TestSupport.next fails the test.
        Activity firstPage = Robolectric.buildActivity(first, main).setup().get();
        Activity landed = TestSupport.next(firstPage);
        // This printed line is what the start command shows as the landing screen.
        System.out.println("Landed on " + landed.getClass().getSimpleName() + ": "
                + TestSupport.screenText(landed.getWindow().getDecorView()));
        return landed;
    }

    @Test
    public void loggedOutLandsOnLaunchScreen() throws Exception {
        assertTrue(launch() instanceof LaunchActivity);
    }

    @Test
    public void loggedInLandsOnMainWithFiveTabs() throws Exception {
        // Gson fills the bean from its serialized keys; only the id, nick and IM token are given.
        ResponseUser user = new Gson().fromJson("{\"user_id\":7,\"nick\":\"小明\",\"rongtoken\":\"t7\"}", ResponseUser.class);
        UserManager.instance().setUser(user);
        Activity landed = launch();
        assertTrue(landed instanceof MainActivity);
        assertEquals(5, ((MainActivity) landed).getSupportFragmentManager().getFragments().size());
    }

    /**
     * The app restarts: the process's memory is gone, the encrypted Store stays. EarthApplication's
     * init sets the host, the IM, the managers, the image loader and the cache folder, checks the
     * app version with the server, and the launcher then finds the login read back.
     */
    @Test
    public void restartedAppInitsAndReadsTheLoginBackFromTheEncryptedStore() throws Exception {
        ResponseUser user = TestSupport.registerAndLogin(TestSupport.newNick("st"), 2);
        EarthApplication app = (EarthApplication) RuntimeEnvironment.getApplication();
        // Dumps the raw entries of the "Store" preferences; none may hold the nick, the mobile or
        // a literal "true".
        String saved = app.getSharedPreferences("Store", 0).getAll().toString();
        assertFalse(saved.contains(user.getNick()) || saved.contains(user.getMobile()) || saved.contains("true"));

        // Nulling the UserManager singleton and Path.Host stands for lost process memory, so
        // onCreate must set both again.
        TestSupport.forgetUserManager();
        Path.Host = null;
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output goes to a buffer so the wait can see the version check's line; finally restores
        // it even if the wait times out.
        System.setOut(new PrintStream(log, true));
        try {
            app.onCreate();
            // The version check answers asynchronously; waitFor idles the main looper for up to 10
            // seconds.
            TestSupport.waitFor(() -> log.toString().contains("/system/app_version/ -> 0"));
        } finally {
            System.setOut(out);
        }
        assertSame(app, EarthApplication.getApplication());
        assertEquals("http://127.0.0.1:8080", Path.Host);
        assertNotNull(RongIM.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(new File(Constants.ImagePath).isDirectory());

        // Reaching MainActivity here depends on UserManager reading the login back from Store.
        assertTrue(launch() instanceof MainActivity);
        assertEquals(user.getNick(), UserManager.instance().getNick());
        assertEquals(user.getUserId(), UserManager.instance().getUserId());
        assertEquals(user.getRongToken(), UserManager.instance().getToken());
        // The IM's current user id is the user id written as a string.
        assertEquals(String.valueOf(user.getUserId()), RongIM.getInstance().getCurrentUserId());
    }
}
