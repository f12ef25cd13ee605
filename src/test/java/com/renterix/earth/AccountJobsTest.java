/*
 * Robolectric tests that drive the account screens by typing and tapping in real activities
 * against a server started before each test. They judge outcomes by the toast text, by the screen
 * reached after it, and by UserManager state. The private helpers cover steps that recur: a
 * registered but logged-out account, a single login attempt, the birthday picker round trip, and a
 * RegisterDetailActivity started directly with its extras. The QQ tests set the answer that the QQ
 * sign-in receives, and the @After method clears it again.
 */
package com.renterix.earth;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.renterix.earth.activity.FirstPageActivity;
import com.renterix.earth.activity.ForgetPasswordActivity;
import com.renterix.earth.activity.LaunchActivity;
import com.renterix.earth.activity.LoginActivity;
import com.renterix.earth.activity.MainActivity;
import com.renterix.earth.activity.NewPasswordActivity;
import com.renterix.earth.activity.RegisterActivity;
import com.renterix.earth.activity.RegisterDetailActivity;
import com.renterix.earth.activity.SettingsActivity;
import com.renterix.earth.componet.DatePickerActivity;
import com.renterix.earth.manager.UserManager;
import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renterix.earth.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2-5: log in and out, register, forgotten password, QQ log-in, each from its first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Every test sends requests to this server, so it must be running before any screen is
        // built.
        startServer();
    }

    /** A new account on the server, logged out again; its mobile, password "secret1". */
    private static String newAccount() {
        // The nick is "u" plus the new mobile without its first five characters. The user is
        // logged out straight away so that callers start from a logged-out state.
        String mobile = registerAndLogin("u" + newMobile().substring(5), 1).getMobile();
        UserManager.instance().logout();
        return mobile;
    }

    @Test
    public void logInAndOut() {
        String mobile = newAccount();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        tap(launch, R.id.btn_login);
        LoginActivity login = next(launch);
        // An empty form is refused with "账号和密码不能为空" (account and password must not be empty).
        assertEquals("账号和密码不能为空", toastAfter(() -> tap(login, R.id.btn_login)));
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, "wrong12");
        // A wrong password leaves the login screen open, so the same activity is used for the next
        // attempt.
        assertEquals("登录失败！密码错误", toastAfter(() -> tap(login, R.id.btn_login)));
        type(login, R.id.et_password, "secret1");
        assertEquals("登录成功", toastAfter(() -> tap(login, R.id.btn_login)));
        // A successful login finishes LoginActivity. MainActivity is reached two started screens
        // later.
        assertTrue(login.isFinishing());
        MainActivity main = next(next(login));
        assertEquals(mobile, UserManager.instance().getMobile());

        tap(main, R.id.tv_menu_settings);
        SettingsActivity settings = next(main);
        tap(settings, R.id.btn_logout);
        assertFalse(UserManager.instance().isLogin());
        // Logging out returns to LaunchActivity through one screen in between and leaves RongIM
        // with no current user.
        assertTrue(next(next(settings)) instanceof LaunchActivity);
        assertNull(RongIM.getInstance().getCurrentUserId());
        // UserManager is re-initialised from the application after forgetUserManager. This checks
        // that the logged-out state holds after a fresh start, not only in the old object.
        forgetUserManager();
        UserManager.instance().init(settings.getApplication());
        assertFalse(UserManager.instance().isLogin());
    }

    /** Shows the login screen, logs in with these, and returns the toast. */
    private static String loginToast(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        return toastAfter(() -> tap(login, R.id.btn_login));
    }

    /** Picks a birthday through DatePickerActivity: the given one, or the picker's default. */
    private static void pickBirthday(RegisterDetailActivity detail, int... yearMonthDay) {
        tap(detail, R.id.tv_birthday);
        forResult(detail, (DatePickerActivity picker) -> {
            // With no date given, the picker's preset stays and Done returns it. updateDate takes
            // a zero-based month, so 1995, 4, 20 is shown as 1995-05-20.
            if (yearMonthDay.length > 0)
                ((DatePicker) picker.findViewById(R.id.dp_date)).updateDate(yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);
            tap(picker, R.id.tv_done);
        });
    }

    private static RegisterDetailActivity detail(String mobile, String code) {
        // These are the extras the detail screen needs. The code passed in decides whether the
        // server accepts the registration.
        Intent extras = new Intent().putExtra("mobile", mobile).putExtra("password", "secret1")
                .putExtra("verifyCode", code).putExtra("recommend", "");
        return Robolectric.buildActivity(RegisterDetailActivity.class, extras).setup().get();
    }

    @Test
    public void registerThenLogIn() {
        String mobile = newMobile(), nick = newNick("reg");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        tap(launch, R.id.btn_register);
        RegisterActivity register = next(launch);
        type(register, R.id.et_mobile, mobile);
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_confirm_password, "secret1");
        // The code button checks the typed mobile before requesting, as the next test shows, so
        // the mobile is typed first.
        tap(register, R.id.btn_get_code);
        type(register, R.id.et_verify_code, smsCode(mobile));
        tap(register, R.id.btn_next);
        RegisterDetailActivity detail = next(register);

        type(detail, R.id.et_nick_name, nick);
        pickBirthday(detail, 1995, 4, 20);
        tap(detail, R.id.tv_sex);
        // Menu index 0 is 男, and the check on getSex below shows it is saved as sex 1.
        chooseMenu(detail, 0);
        assertEquals("1995-05-20 男", text(detail, R.id.tv_birthday) + " " + text(detail, R.id.tv_sex));
        assertEquals("注册成功", toastAfter(() -> tap(detail, R.id.btn_register)));
        assertTrue(next(next(detail)) instanceof MainActivity);
        assertEquals(nick, UserManager.instance().getNick());
        assertEquals(1, UserManager.instance().getSex());

        UserManager.instance().logout();
        // Logging in again with the typed password shows that the account was created on the
        // server.
        assertEquals("登录成功", loginToast(mobile, "secret1"));
    }

    @Test
    public void registerChecksStopAtTheFirstFailureAndTheCodeButtonCountsDown() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each step fixes only the field that just failed. So every toast shows the check order:
        // mobile format, password length, code present, and only then the password confirmation.
        Runnable next = () -> tap(register, R.id.btn_next);
        type(register, R.id.et_mobile, "2380000000");
        assertEquals("手机号码格式不正确", toastAfter(next));
        assertEquals("手机号码格式不正确", toastAfter(() -> tap(register, R.id.btn_get_code)));
        type(register, R.id.et_mobile, newMobile());
        type(register, R.id.et_password, "12345");
        assertEquals("密码至少为6位", toastAfter(next));
        type(register, R.id.et_password, "123456");
        assertEquals("校验码不能为空", toastAfter(next));
        type(register, R.id.et_verify_code, "1");
        type(register, R.id.et_confirm_password, "123457");
        assertEquals("两次输入密码不一致", toastAfter(next));

        Button code = register.findViewById(R.id.btn_get_code);
        // After a tap the button is disabled and shows the seconds left, starting at 59.
        tap(code);
        assertEquals("59 false", code.getText() + " " + code.isEnabled());
        // Advancing the main looper 61 seconds runs the whole countdown, after which the label and
        // enabled state come back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("获取验证码 true", code.getText() + " " + code.isEnabled());

        // The server never issued this code, so the form's own checks pass and the server refuses,
        // as the "注册失败！" prefix below shows.
        RegisterDetailActivity detail = detail(newMobile(), "000000");
        Runnable register2 = () -> tap(detail, R.id.btn_register);
        assertEquals("昵称不能为空", toastAfter(register2));
        type(detail, R.id.et_nick_name, newNick("chk"));
        assertEquals("生日不能为空", toastAfter(register2));
        pickBirthday(detail);
        assertEquals("1986-02-03", text(detail, R.id.tv_birthday));
        assertTrue(toastAfter(register2).startsWith("注册失败！"));
        // A refused registration must leave no one logged in.
        assertFalse(UserManager.instance().isLogin());
    }

    @Test
    public void registerWithAPhotoUploadsItAsTheAvatar() throws Exception {
        String mobile = newMobile();
        RegisterDetailActivity detail = detail(mobile, smsCode(mobile));
        type(detail, R.id.et_nick_name, newNick("pic"));
        pickBirthday(detail);

        tap(detail, R.id.riv_photo);
        chooseMenu(detail, 1);
        // Menu item 1 opens the gallery with ACTION_PICK. peek leaves that start unconsumed, so
        // answer can still reply to it.
        assertEquals(Intent.ACTION_PICK, shadowOf(detail).peekNextStartedActivity().getAction());
        java.io.File picture = writeImage(new java.io.File(detail.getCacheDir(), "picked.jpg"), 90, 60);
        answer(detail, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // CropImage builds its layout in code with the image first and Done second, so child 1 of
        // the content view's first child is the Done button.
        forResult(detail, crop -> tap(((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)));

        assertEquals("注册成功", toastAfter(() -> tap(detail, R.id.btn_register)));
        // The avatar URL points at the server's files path, which shows the photo was uploaded.
        assertTrue(UserManager.instance().getAvatarUrl().startsWith("http://127.0.0.1:8080/files/"));
        // With a photo, the screen after registering is FirstPageActivity, reached in one step.
        assertTrue(next(detail) instanceof FirstPageActivity);
    }

    @Test
    public void forgottenPasswordSetsANewOne() {
        String mobile = newAccount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login);
        type(forget, R.id.et_mobile, mobile);
        tap(forget, R.id.btn_get_code);
        type(forget, R.id.et_verify_code, smsCode(mobile));
        assertEquals("验证成功，请输入新密码", toastAfter(() -> tap(forget, R.id.btn_next)));
        NewPasswordActivity newPassword = next(forget);
        type(newPassword, R.id.et_password, "better2");
        type(newPassword, R.id.et_confirm_password, "better2");
        assertEquals("修改密码成功！", toastAfter(() -> tap(newPassword, R.id.btn_done)));
        assertTrue(next(next(newPassword)) instanceof LaunchActivity);

        // The old password now fails and the new one works, so the change reached the server.
        assertEquals("登录失败！密码错误", loginToast(mobile, "secret1"));
        assertEquals("登录成功", loginToast(mobile, "better2"));
    }

    @Test
    public void forgottenPasswordChecksAndServerErrors() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Runnable next = () -> tap(forget, R.id.btn_next);
        // A seven-digit number fails the mobile format check before anything is sent.
        type(forget, R.id.et_mobile, "1380000");
        assertEquals("手机号码格式不正确", toastAfter(next));
        // A real account is needed so that the server, not the form, refuses the wrong code.
        String mobile = newAccount();
        type(forget, R.id.et_mobile, mobile);
        assertEquals("验证码不能为空", toastAfter(next));
        // A code is fetched for the mobile but ignored, and "x" is typed instead so that the
        // server's verify failure shows.
        smsCode(mobile);
        type(forget, R.id.et_verify_code, "x");
        assertTrue(toastAfter(next).startsWith("验证失败！"));

        // The screen is opened directly with a Code the server never verified. The local checks
        // can pass, and the server then refuses the change.
        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class,
                new Intent().putExtra("Mobile", mobile).putExtra("Code", "x")).setup().get();
        Runnable done = () -> tap(newPassword, R.id.btn_done);
        type(newPassword, R.id.et_password, "12345");
        type(newPassword, R.id.et_confirm_password, "12345");
        assertEquals("密码至少为6位", toastAfter(done));
        type(newPassword, R.id.et_password, "123456");
        assertEquals("两次输入密码不一致", toastAfter(done));
        type(newPassword, R.id.et_confirm_password, "123456");
        assertTrue(toastAfter(done).startsWith("修改密码失败！"));
        // The old password still works, so the refused change left the account untouched.
        assertEquals("登录成功", loginToast(mobile, "secret1"));
    }

    @After
    public void noQQAnswer() {
        Tencent.setStandInAnswer(null);
    }

    @Test
    public void qqLogIn() throws Exception {
        String openId = "qq" + newMobile();
        // The answer holds the token fields together with the nickname, gender and picture that
        // the sign-in saves to UserManager.
        Tencent.setStandInAnswer(new JSONObject().put("openid", openId).put("access_token", "tok")
                .put("expires_in", "7776000").put("ret", 0).put("nickname", newNick("qq")).put("gender", "女")
                .put("figureurl_qq_2", "http://q.example/a.png"));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals("登陆成功！", toastAfter(() -> tap(launch, R.id.iv_qq)));
        assertTrue(next(next(launch)) instanceof MainActivity);
        assertEquals(Tencent.getStandInAnswer().getString("nickname"), UserManager.instance().getNick());
        // The gender "女" is saved as sex 2.
        assertEquals(2, UserManager.instance().getSex());
        assertEquals(openId, UserManager.instance().getOpenId());
        // A fresh UserManager built from the application is still logged in, so the QQ login was
        // persisted.
        forgetUserManager();
        UserManager.instance().init(launch.getApplication());
        assertTrue(UserManager.instance().isLogin());
        assertEquals(1, UserManager.instance().getSource());
    }

    @Test
    public void qqSignInFailuresAndCancelShowOneMessage() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Runnable qq = () -> tap(launch, R.id.iv_qq);
        // With no answer set, tapping QQ fails with the retry message.
        assertEquals("QQ登陆失败，请重试", toastAfter(qq));
        JSONObject answer = new JSONObject().put("openid", "qq" + newMobile()).put("access_token", "tok")
                .put("expires_in", "60").put("ret", 1);
        Tencent.setStandInAnswer(answer);
        assertEquals("QQ登陆失败，请重试", toastAfter(qq));
        // ret 1 fails, and ret 0 without the nickname, gender and picture fails as well.
        answer.put("ret", 0);
        assertEquals("QQ登陆失败，请重试", toastAfter(qq));
        // onCancel is called on LaunchActivity directly and shows the same message.
        assertEquals("QQ登陆失败，请重试", toastAfter(launch::onCancel));
        assertFalse(UserManager.instance().isLogin());
    }
}
