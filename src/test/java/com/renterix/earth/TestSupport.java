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
}
