/*
 * Application entry point that reads the server host, initialises the messaging, user and business
 * managers, sets up the image loader and the image cache folder, then fires an app-version
 * request. It keeps a static reference to itself for global access. It also holds a synchronized
 * stack of live activities, so activities can register and unregister themselves and exitApp can
 * finish them all before ending the process.
 */
package com.renterix.earth;

import android.app.Activity;
import android.app.Application;

import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestAppVersion;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.constant.FileHelper;
import com.renterix.earth.manager.RongCloudManager;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Stack;

public class EarthApplication extends Application {

    private static EarthApplication application;
    private Stack<Activity> activityStack = new Stack<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();

        // The host is read from resources first, ahead of the manager setup and the version
        // request below.
        Path.Host = getString(R.string.host);
        // Set at the start of onCreate; getApplication returns null before this runs.
        application = this;

        // 初始化融云
        RongCloudManager.instance().init(this);
        UserManager.instance().init(this);
        BusinessManager.instance().init(this);

        initImageLoader();
        createCacheFolder();

        checkAppVersion();
    }

    public static EarthApplication getApplication() {
        return application;
    }

    private void initImageLoader() {
        // Three loader threads, a 5 MB memory cache and a 100 MB disc cache whose file names are
        // MD5 hashes of the image URI; only one size of each image is kept in memory.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(3)
                .memoryCacheSize(5 * 1024 * 1024)
                .discCacheSize(100 * 1024 * 1024)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    private void createCacheFolder() {
        FileHelper.makeDir(Constants.ImagePath);
    }

    private void checkAppVersion() {
        RequestAppVersion request = new RequestAppVersion();
        request.setCurrent_version(String.valueOf(5));

        BusinessManager.instance().post(request, new IResponseListener() {

            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {

            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 添加Activity到容器中
     **/
    public synchronized void addActivity(Activity activity) {
        // Re-adding an activity moves it to the top, so the stack never holds duplicates and its
        // last element is the most recently added one.
        if (activity != null) {
            if (activityStack.contains(activity))
                activityStack.remove(activity);
            activityStack.add(activity);
        }
    }

    /**
     * 删除
     **/
    public synchronized void removeActivity(Activity activity) {
        if (activityStack.size() < 1) return;
        if (activity != null) {
            for (Activity theActivity : activityStack) {
                // Returning right after the remove keeps the for-each loop from advancing over the
                // changed stack.
                if (theActivity.equals(activity)) {
                    activityStack.remove(theActivity);
                    return;
                }
            }
        }
    }

    /**
     * 遍历所有Activity并finish
     **/
    public synchronized void clearActivityStack() {

        // Works from the most recent activity down, removing each one after finishing it, so the
        // loop ends when the stack is empty.
        while (activityStack.size() >= 1) {
            Activity theActivity = activityStack.lastElement();
            if (theActivity == null) break;

            theActivity.finish();
            activityStack.remove(theActivity);
        }
    }

    public void exitApp() {
        clearActivityStack();
        System.exit(0);
    }
}
