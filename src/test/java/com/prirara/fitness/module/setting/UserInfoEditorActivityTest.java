/*
 * Edits each profile field in the editor: nick, signature, sex, city and avatar. It checks the
 * server copy of the profile, then drops the per-user local database and logs in again to see the
 * editor filled from the server. modifyText and pickPhoto both act on the editor field, so it must
 * be set before they are called.
 */
package com.prirara.fitness.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.prirara.fitness.R;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.module.login.AccountTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import sport.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserInfoEditorActivityTest extends AccountTestBase {

    /**
     * Set by the test before the helpers run, and replaced with a fresh editor after the restart.
     */
    private UserInfoEditorActivity editor;

    /** Opens the text screen from the editor row, types the text and taps "完成". */
    private ModifyTextActivity modifyText(int row, String title, String text) {
        editor.findViewById(row).performClick();
        ModifyTextActivity modify = startNext(ModifyTextActivity.class);
        // The title shows which field the row opened.
        assertEquals(title, modify.getTitleBar().getTitle().getText().toString());
        type(modify, R.id.edit_text, text);
        modify.getTitleBar().getRightTxtButton().performClick();
        return modify;
    }

    private void pickPhoto() throws Exception {
        editor.findViewById(R.id.modify_avatar).performClick();
        // The avatar row asks for the gallery picker; its intent is kept so it can be answered.
        Intent toPicker = asked(cn.finalteam.galleryfinal.PhotoSelectActivity.class);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 PNG is written to the cache dir because the picker's answer carries
            // only a file path.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoInfo photo = new PhotoInfo();
        photo.setPhotoPath(file.getAbsolutePath());
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        photos.add(photo);
        // The picker's answer is built by hand: RESULT_OK and a one-item PhotoInfo list under
        // photo_list_data_key.
        Shadows.shadowOf(editor).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("photo_list_data_key", photos));
    }

    @Test
    public void editsAreSavedOnStandInAndShownAfterRestart() throws Exception {
        User user = newUser("旧昵称");
        login(user);
        editor = start(UserInfoEditorActivity.class, null);

        // The nick screen finishing shows the save went through.
        waitUntil("nick saved", modifyText(R.id.modify_nick_area, "修改昵称", "新昵称")::isFinishing);
        // An empty signature is refused with a toast and the screen stays open, so the same screen
        // is reused to type the real one.
        ModifyTextActivity desc = modifyText(R.id.modify_desc_area, "修改个性签名", "");
        waitForToast("内容为空");
        type(desc, R.id.edit_text, "新签名");
        desc.getTitleBar().getRightTxtButton().performClick();
        waitUntil("desc saved", desc::isFinishing);

        editor.findViewById(R.id.modify_sex_area).performClick();
        clickDialog("女");
        waitUntil("sex saved", () -> text(editor, R.id.user_sex_text).equals("女"));
        // After the sex change, the local record's version must equal the server profile's
        // version.
        assertEquals(onStandIn(user).getVersion(), new UserInfoDao().queryByUid(user.uid).version);

        editor.findViewById(R.id.modify_location_area).performClick();
        // A full second lets the city picker dialog load before its OK button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // OK is tapped without choosing a city, so the city first shown is the one saved.
        waitUntil("city saved", () -> text(editor, R.id.user_location_text).startsWith("北京市"));

        pickPhoto();
        // The loading overlay hiding marks the end of the avatar upload.
        waitUntil("avatar saved", () -> editor.getFullScreenLoadingVisibility() == View.GONE);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Profile.UserInfo info = onStandIn(user);
        assertEquals("新昵称", info.getNick());
        assertEquals("新签名", info.getDesc());
        // Sex and province are checked as stored numbers: 2 for the sex chosen in the dialog and
        // 110000 for the city saved.
        assertEquals(2, info.getSex());
        assertEquals(110000, info.getProvince());
        // The head URL is passed as the message so a failure shows its value.
        assertTrue(info.getHeadUrl(), info.getHeadUrl().startsWith("http"));

        // restart with an empty local store: the editor shows what the stand-in holds
        BaseApp.recycleDataBaseHelper();
        // Each user has a database named user_<uid>_fitness.
        RuntimeEnvironment.getApplication().deleteDatabase("user_" + user.uid + "_fitness");
        login(user);
        editor = start(UserInfoEditorActivity.class, null);
        assertEquals("新昵称", text(editor, R.id.user_name_text));
        assertEquals("新签名", text(editor, R.id.user_desc_text));
        assertEquals("女", text(editor, R.id.user_sex_text));
        assertTrue(text(editor, R.id.user_location_text).startsWith("北京市"));
    }
}
