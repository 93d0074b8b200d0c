/*
 * Drives the account-binding screen both ways. A user who signed up through WeChat binds a mobile
 * number with an SMS code and a new password. A phone user binds WeChat after first cancelling the
 * WeChat prompt. WeChat replies are fed in by weixinAnswers, and SMS codes are read back from the
 * test backend.
 */
package com.prirara.fitness.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prirara.fitness.R;
import com.prirara.fitness.module.login.AccountTestBase;
import com.prirara.fitness.module.login.LoginActivity;
import com.prirara.fitness.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountBindActivityTest extends AccountTestBase {

    /**
     * Each use takes the next number, so no two tests bind the same phone; being static, it keeps
     * counting across test instances.
     */
    private static long nextPhone = 13655500000L;

    /**
     * Waiting for the WeChat row to show the expected state also waits for the bind list to load.
     */
    private AccountBindActivity openBind(String wechat) {
        AccountBindActivity bind = start(AccountBindActivity.class, null);
        waitUntil("bind list", () -> text(bind, R.id.wechat_text).equals(wechat));
        return bind;
    }

    @Test
    public void weixinUserBindsMobile() throws Exception {
        start(LoginActivity.class, null);
        // Error code 0 with a nanoTime-based identifier gives a new WeChat account on every run.
        weixinAnswers(0, "bind-" + System.nanoTime());
        // A new WeChat account is sent to choose a sex, which shows the login went through.
        asked(SelectSexActivity.class);
        AccountBindActivity bind = openBind("已绑定");
        assertEquals("未绑定", text(bind, R.id.mobile_text));

        String phone = String.valueOf(nextPhone++);
        bind.findViewById(R.id.mobile_area).performClick();
        BindMobileActivity mobile = startNext(BindMobileActivity.class);
        type(mobile, R.id.mobile_edit_text, phone);
        mobile.findViewById(R.id.resend_text).performClick();
        waitUntil("code sent", () -> text(mobile, R.id.resend_text).startsWith("重新发送 ("));
        // The backend keys the code by the number with its 86- country prefix.
        type(mobile, R.id.verify_code_edit_text, backend.lastSmsCode("86-" + phone));
        mobile.findViewById(R.id.commit_text).performClick();
        // Binding goes on by asking SetPasswordActivity for a result; the request is kept so the
        // result can be delivered to it.
        Intent request = asked(SetPasswordActivity.class);
        SetPasswordActivity set = start(SetPasswordActivity.class, request);
        type(set, R.id.password, "bindpw");
        set.findViewById(R.id.submit).performClick();
        waitForToast("绑定手机号成功");
        // The result is handed back by hand, and RESULT_OK must make the mobile screen finish.
        Shadows.shadowOf(mobile).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(mobile.isFinishing());

        AccountBindActivity again = start(AccountBindActivity.class, null);
        waitUntil("mobile shown", () -> text(again, R.id.mobile_text).equals("86-" + phone));
    }

    @Test
    public void phoneUserBindsWeixinAfterACancel() throws Exception {
        login(newUser("绑微信"));
        AccountBindActivity bind = openBind("未绑定");
        bind.findViewById(R.id.wechat_area).performClick();
        asked(WXEntryActivity.class);
        // The full-screen loading stays up while WeChat is asked, and must hide again on cancel or
        // the screen would stay covered.
        assertEquals(View.VISIBLE, bind.getFullScreenLoadingVisibility());
        weixinAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        waitForToast("取消登录");
        assertEquals(View.GONE, bind.getFullScreenLoadingVisibility());

        bind.findViewById(R.id.wechat_area).performClick();
        weixinAnswers(0, "wx-" + System.nanoTime());
        waitForToast("绑定微信成功");
        assertEquals("已绑定", text(bind, R.id.wechat_text));
        assertEquals(View.GONE, bind.getFullScreenLoadingVisibility());
        // A freshly opened bind screen must also show WeChat as bound.
        openBind("已绑定");
    }
}
