/*
 * Opens the user's QR code from the profile editor and checks the shown name. It checks that the
 * code decodes to the web prefix plus /share/user.html?uid= and the uid, then taps save and waits
 * for the success toast. The drawing and decoding reuse the helpers of the group code test.
 */
package com.prirara.fitness.module.setting;


import com.prirara.fitness.R;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.login.AccountTestBase;
import com.prirara.fitness.module.qrcode.GroupQrCodeActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineQrCodeActivityTest extends AccountTestBase {

    @Test
    public void showsQrCodeOfShareUrlAndSavesIt() throws Exception {
        User user = newUser("二维码");
        login(user);
        UserInfoEditorActivity editor = start(UserInfoEditorActivity.class, null);
        editor.findViewById(R.id.mine_qrcode_area).performClick();
        MineQrCodeActivity qr = startNext(MineQrCodeActivity.class);
        assertEquals("二维码", text(qr, R.id.user_name_text));
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/share/user.html?uid=" + user.uid,
                GroupQrCodeActivityTest.text(GroupQrCodeActivityTest.shownCode(qr)));

        qr.findViewById(R.id.save_btn).performClick();
        waitForToast("保存成功");
    }
}
