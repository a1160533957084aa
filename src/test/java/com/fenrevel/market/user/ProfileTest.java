package com.fenrevel.market.user;

import static com.fenrevel.market.user.AccountTest.logIn;
import static com.fenrevel.market.user.AccountTest.toast;
import static com.fenrevel.market.user.AccountTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.user.account.UserManager;
import com.gamebox.shiba.R;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen, the avatar upload, the nickname and the phone binding. */
public class ProfileTest extends AppTest {

    @Test
    public void avatarUploadReachesServerAndProfile() throws Exception {
        logIn("13800000001", "123456");
        UserNavigator.openUserInfo(BoxApplication.instance);
        BaseActivity info = startNext();
        await(() -> visibleTexts(info.getWindow().getDecorView()).contains("玩家小明"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info.findViewById(R.id.fragment_user_info_avatar_txt).performClick();
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));

        await(() -> UserManager.getInstance().getUserInfo().headIcon.contains("/files/"));
        String url = UserManager.getInstance().getUserInfo().headIcon;
        try (java.io.InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void newNicknameShowsAfterReload() {
        logIn("13800000001", "123456");
        UserNavigator.openUserInfo(BoxApplication.instance);
        BaseActivity info = startNext();
        await(() -> visibleTexts(info.getWindow().getDecorView()).contains("玩家小明"));
        info.findViewById(R.id.fragment_user_info_nick_name_txt).performClick();
        BaseActivity edit = startNext();
        type(edit, R.id.fragment_user_info_edit_nick_name, "新");
        edit.getFragment().onOptionsItemSelected(new RoboMenuItem());
        assertEquals(edit.getString(R.string.toast_input_nick_name_error), toast());
        type(edit, R.id.fragment_user_info_edit_nick_name, "星际旅人");
        edit.getFragment().onOptionsItemSelected(new RoboMenuItem());
        await(edit::isFinishing);

        UserNavigator.openUserInfo(BoxApplication.instance);
        BaseActivity again = startNext();
        await(() -> visibleTexts(again.getWindow().getDecorView()).contains("星际旅人"));
    }

    @Test
    public void bindPhoneWithSmsCodeStoresPhone() {
        logIn("13800000001", "123456");
        UserNavigator.openUserEdit(BoxApplication.instance, 3, "绑定手机");
        BaseActivity edit = startNext();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.fragment_user_info_edit_bind_phone_content).getVisibility());
        type(edit, R.id.fragment_user_info_edit_phone, "13700000007");
        edit.findViewById(R.id.fragment_user_info_edit_verification_code_time_down).performClick();
        await(() -> toast().equals(edit.getString(R.string.toast_validate_code_send)));
        type(edit, R.id.fragment_user_info_edit_verification_code_input, "000000");
        edit.getFragment().onOptionsItemSelected(new RoboMenuItem());
        await(() -> toast().equals("验证码错误"));

        type(edit, R.id.fragment_user_info_edit_verification_code_input,
                String.format("%06d", Math.abs("13700000007".hashCode()) % 1000000));
        edit.getFragment().onOptionsItemSelected(new RoboMenuItem());
        await(edit::isFinishing);
        assertEquals("13700000007", UserManager.getInstance().getUserInfo().phone);
        assertTrue(UserManager.getInstance().isPhoneBound());
    }

    @Test
    public void bindPhoneDialogFromScoreTaskBindsPhone() throws Exception {
        // the tester account has no phone, so it signs in by name, which the login screen can't take
        String answer = AccountTest.post("doLoginByPwd", "phone=tester&password=abc123");
        UserManager.getInstance().saveLogin(new UserLoginBean(new JSONObject(answer).getJSONObject("data")));
        UserNavigator.openUserInfo(BoxApplication.instance);
        BaseActivity info = startNext();
        UserNavigator.openUserScore(info);
        BaseActivity score = startNext();
        await(() -> visibleTexts(score.getWindow().getDecorView()).contains("绑定手机号"));
        clickText(score.getWindow().getDecorView(), "绑定手机号");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_bind_phone_input)).setText("13700000008");
        dialog.findViewById(R.id.layout_verification_code_time_click).performClick();
        await(() -> toast().equals(score.getString(R.string.toast_validate_code_send)));
        ((EditText) dialog.findViewById(R.id.layout_verification_code_input))
                .setText(String.format("%06d", Math.abs("13700000008".hashCode()) % 1000000));
        dialog.findViewById(R.id.dlg_bind_phone_sure).performClick();
        await(() -> !dialog.isShowing());
        assertTrue(UserManager.getInstance().isPhoneBound());
        assertTrue(AccountTest.post("user/getUserInfo", "token=" + UserManager.getInstance().getToken()).contains("13700000008"));
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View row = v;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
