package com.renterix.earth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.renterix.earth.activity.LaunchActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1, start: the manifest's launcher goes to LaunchActivity when logged out and to MainActivity
 * when logged in. Also the README's start command: it prints the screen the app lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        Class<? extends Activity> first = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity firstPage = Robolectric.buildActivity(first, main).setup().get();
        Activity landed = TestSupport.next(firstPage);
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
        ResponseUser user = new Gson().fromJson("{\"user_id\":7,\"nick\":\"小明\",\"rongtoken\":\"t7\"}", ResponseUser.class);
        UserManager.instance().setUser(user);
        Activity landed = launch();
        assertTrue(landed instanceof MainActivity);
        assertEquals(5, ((MainActivity) landed).getSupportFragmentManager().getFragments().size());
    }
}
