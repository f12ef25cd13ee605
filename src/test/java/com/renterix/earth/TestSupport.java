package com.renterix.earth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.access.RequestRegister;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.access.ResponseUser;
import com.renterix.earth.manager.UserManager;
import com.renterix.stub.ApiServer;

import org.joda.time.DateTime;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: the API server replacement (started once, on the port R.string.host
 * names), waiting for Volley's answers on the main looper, and following started activities.
 */
public final class TestSupport {

    private static ApiServer server;

    public static synchronized void startServer() {
        if (server == null) {
            try {
                server = ApiServer.start(8080);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.currentTimeMillis() % 10000000));

    /** A mobile number no test has used yet in this run. */
    public static String newMobile() {
        return String.format("139%08d", mobiles.incrementAndGet() % 100000000);
    }

    /**
     * Posts JSON straight to the server, as the payment service or an SMS reader would; the app's
     * own calls go through {@link #call}.
     */
    public static JsonObject http(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The SMS code the server sends to this mobile (it prints it and returns it in iden_code). */
    public static String smsCode(String mobile) {
        return http("/access/send_msg_code/", "{\"mobile\":\"" + mobile + "\"}").get("iden_code").getAsString();
    }

    /** Sends a request through the app's BusinessManager and waits for its answer; fails on an error. */
    @SuppressWarnings("unchecked")
    public static <T extends ResponseBean> T call(RequestBean request) {
        final Object[] result = new Object[1];
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean req, ResponseBean resp) {
                result[0] = resp;
            }

            @Override
            public void onFailure(RequestBean req, int error, String message) {
                result[0] = error + " " + message;
            }
        });
        waitFor(() -> result[0] != null);
        if (!(result[0] instanceof ResponseBean)) fail(request.getPath() + ": " + result[0]);
        return (T) result[0];
    }

    /** Registers a new account through the app's register request and logs it in. */
    public static ResponseUser registerAndLogin(String nick, int sex) {
        startServer();
        String mobile = newMobile();
        RequestRegister request = new RequestRegister();
        request.setMobile(mobile);
        request.setPassword("secret1");
        request.setVerifyCode(smsCode(mobile));
        request.setNick(nick);
        request.setSex(sex);
        request.setBirthday(new DateTime(1995, 5, 20, 0, 0));
        ResponseUser user = call(request);
        UserManager.instance().setUser(user);
        return user;
    }

    /** Idles the main looper until the condition holds; Volley answers from its own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity started from " + from.getClass().getSimpleName());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts a user sees on the screen, in layout order. */
    public static String screenText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }

    /**
     * Taps a view as a user would: a disabled view ignores it. Idles the main looper after, so
     * ButterKnife takes the next tap.
     */
    public static void tap(View view) {
        if (view.isEnabled()) view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the index-th right item of a BaseActivity's navigation bar. */
    public static void tapRightItem(Activity activity, int index) {
        tap(((ViewGroup) activity.findViewById(R.id.ll_navigation_bar_right)).getChildAt(index));
    }

    /** A nick no account in this run has yet. */
    public static String newNick(String prefix) {
        return prefix + newMobile().substring(5);
    }

    /** Types text into the field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the action, waits for the toast it shows (Volley answers included) and returns its text. */
    public static String toastAfter(Runnable action) {
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Row position of a list as the user sees it (its adapter's view). */
    public static View row(android.widget.AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps row position of a list (its item click listener). */
    public static void clickRow(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the logged-in user a member: buys a month through the app's request and completes the
     * order as the payment service would. The main screen refreshes the user when it resumes.
     */
    public static void becomeMember() {
        com.renterix.earth.business.request.goods.RequestBuyMember buy = new com.renterix.earth.business.request.goods.RequestBuyMember();
        buy.setMonth(1);
        long id = TestSupport.<com.renterix.earth.business.response.goods.ResponseBuyMember>call(buy).getPurchase_id();
        http("/good/member_buy_complete/", "{\"purchase_id\":" + id + "}");
    }

    /** The text the view with this id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts the activity the caller started for a result, lets act drive it until it finishes,
     * and hands its result back to the caller, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> void forResult(Activity caller, java.util.function.Consumer<T> act) {
        Intent intent = shadowOf(caller).peekNextStartedActivity();
        T started = next(caller);
        act.accept(started);
        org.junit.Assert.assertTrue(started.isFinishing());
        shadowOf(caller).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Picks row index of the MenuActivity the caller started for a result. */
    public static void chooseMenu(Activity caller, int index) {
        forResult(caller, menu -> clickRow(menu.findViewById(R.id.lv_menu), index));
    }

    /** Answers what the caller started for a result outside the app (camera, gallery). */
    public static void answer(Activity caller, int resultCode, Intent data) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivity(), resultCode, data);
    }

    /** Writes a width x height JPEG picture to file, as a camera or gallery holds it. */
    public static java.io.File writeImage(java.io.File file, int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Buys rings through the app's request and has the payment service complete the order. */
    public static void buyRings(int count) {
        com.renterix.earth.business.request.goods.RequestBuyGoods buy = new com.renterix.earth.business.request.goods.RequestBuyGoods();
        buy.setRing_count(count);
        long id = TestSupport.<com.renterix.earth.business.response.goods.ResponseBuyGoods>call(buy).getPurchase_id();
        http("/good/present_buy_complete/", "{\"purchase_id\":" + id + "}");
    }

    /**
     * The process ends: UserManager's memory is gone, its encrypted Store stays. The restarted app
     * makes a new one (EarthApplication.onCreate, or UserManager.instance().init).
     */
    public static void forgetUserManager() {
        try {
            java.lang.reflect.Field instance = UserManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the view with this id on the activity's screen. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }
}
