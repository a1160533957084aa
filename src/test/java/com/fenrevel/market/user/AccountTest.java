package com.fenrevel.market.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.app.MainActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.nav.MainNavigator;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.gamebox.shiba.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Login, register, password reset, logout and login expiry against the stand-in server. */
public class AccountTest extends AppTest {

    /** Logs in through the login screen and waits until it closes. */
    public static void logIn(String phone, String password) {
        BaseActivity login = submitLogin(phone, password);
        await(login::isFinishing);
    }

    static BaseActivity submitLogin(String phone, String password) {
        UserNavigator.openLogin(BoxApplication.instance);
        BaseActivity login = startNext();
        ((EditText) login.findViewById(R.id.fragment_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.fragment_login_pwd)).setText(password);
        login.findViewById(R.id.fragment_login_btn).performClick();
        return login;
    }

    static void type(BaseActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Sends the SMS code from a code screen and returns the code the stand-in hands back. */
    static String sendCode(BaseActivity a, String phone) {
        type(a, R.id.fragment_forgot_pwd_phone, phone);
        a.findViewById(R.id.layout_verification_code_time_click).performClick();
        await(() -> toast().equals(a.getString(R.string.toast_validate_code_send)));
        return String.format("%06d", Math.abs(phone.hashCode()) % 1000000);
    }

    @Test
    public void loginShowsUserInManagerHeader() {
        MainNavigator.openMain(BoxApplication.instance, 4);
        BaseActivity main = startNext();
        logIn("13800000001", "123456");
        assertTrue(UserManager.getInstance().isLoggedIn());
        await(() -> visibleTexts(main.getWindow().getDecorView()).contains("玩家小明"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        BaseActivity login = submitLogin("13800000001", "654321");
        await(() -> toast().equals("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void weChatAndQqLoginReportMissingApps() {
        UserNavigator.openLogin(BoxApplication.instance);
        BaseActivity login = startNext();
        login.findViewById(R.id.layout_login_public_platform_weixin).performClick();
        assertEquals(login.getString(R.string.toast_wx_not_install), toast());
        login.findViewById(R.id.layout_login_public_platform_qq).performClick();
        assertEquals(login.getString(R.string.toast_qq_login_fail), toast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void fieldChecksStopLoginBeforeAnyRequest() {
        BaseActivity login = submitLogin("1380000", "123456");
        assertEquals(login.getString(R.string.toast_input_phone_error), toast());
        submitLogin("13800000001", "12345");
        assertEquals(login.getString(R.string.toast_input_pwd_error), toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void registerThenLoginWithNewAccount() {
        UserNavigator.openRegister(BoxApplication.instance);
        BaseActivity register = startNext();
        String code = sendCode(register, "13900000009");
        type(register, R.id.layout_verification_code_input, "12345");
        register.findViewById(R.id.fragment_forgot_btn).performClick();
        assertEquals(register.getString(R.string.toast_input_code_error), toast());

        type(register, R.id.layout_verification_code_input, code);
        type(register, R.id.fragment_forgot_pwd_pwd, "secret9");
        register.findViewById(R.id.fragment_forgot_btn).performClick();
        await(register::isFinishing);
        assertEquals(register.getString(R.string.toast_register_success), toast());
        UserManager.getInstance().logout();

        logIn("13900000009", "secret9");
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void smsCountdownDisablesCodeButtonForAMinute() {
        UserNavigator.openRegister(BoxApplication.instance);
        BaseActivity register = startNext();
        TextView button = register.findViewById(R.id.layout_verification_code_time_click);
        sendCode(register, "13900000009");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.isEnabled());
        assertEquals(register.getString(R.string.text_register_get_code_format, "59"), button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals(register.getString(R.string.text_register_get_code), button.getText().toString());
    }

    @Test
    public void secondCodeTapInTheFirstSecondStillCountsDownOncePerSecond() {
        UserNavigator.openRegister(BoxApplication.instance);
        BaseActivity register = startNext();
        TextView button = register.findViewById(R.id.layout_verification_code_time_click);
        sendCode(register, "13900000009");
        assertTrue(button.isEnabled());
        button.performClick();
        await(() -> !button.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(button.getText().toString().replaceAll("\\D", ""));
        assertTrue(button.getText().toString(), left >= 48 && left <= 51);
    }

    @Test
    public void resetPasswordLogsOutAndRestarts() {
        logIn("13800000001", "123456");
        UserNavigator.openForgotPassword(BoxApplication.instance);
        BaseActivity forgot = startNext();
        String code = sendCode(forgot, "13800000001");
        type(forgot, R.id.layout_verification_code_input, code);
        type(forgot, R.id.fragment_forgot_pwd_pwd, "newpass1");
        forgot.findViewById(R.id.fragment_forgot_btn).performClick();

        await(forgot::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        logIn("13800000001", "newpass1");
    }

    @Test
    public void logoutClearsTokenAndStoredLogin() {
        logIn("13800000001", "123456");
        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("", BoxApplication.instance.getSharedPreferences("UserManager", 0).getString("user_login", "x"));
    }

    @Test
    public void expiredLoginLogsOutAndRestarts() throws Exception {
        logIn("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the password is reset elsewhere, which ends this login on the server
        String code = post("register/sendRegisterSms", "phone=13800000001");
        post("register/resetPassword", "phone=13800000001&password=other1&validateCode="
                + code.replaceAll(".*\"data\":\"(\\d+)\".*", "$1"));

        UserNavigator.openUserInfo(BoxApplication.instance);
        startNext();
        await(() -> !UserManager.getInstance().isLoggedIn());
        await(() -> "用户登录过期，请重新登录！".equals(toast()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownLoginAnswerAsksForLogin() {
        logIn("13800000001", "123456");
        UserNavigator.openUserInfo(BoxApplication.instance);
        BaseActivity info = startNext();
        await(() -> visibleTexts(info.getWindow().getDecorView()).contains("玩家小明"));
        server.reset();
        info.findViewById(R.id.fragment_user_info_nick_name_txt).performClick();
        BaseActivity edit = startNext();
        type(edit, R.id.fragment_user_info_edit_nick_name, "星际旅人");
        edit.getFragment().onOptionsItemSelected(new RoboMenuItem());
        await(() -> "用户未登录，请重新登录！".equals(toast()));
        assertFalse(edit.isFinishing());
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
