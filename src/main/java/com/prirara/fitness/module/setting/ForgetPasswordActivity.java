/*
 * Password-reset screen built on VerifyMobileActivity: a verified number opens SetPasswordActivity
 * in mode 2, and verification errors become toasts.
 */
package com.prirara.fitness.module.setting;

/**
 * Description: 忘记密码
 */
public class ForgetPasswordActivity extends VerifyMobileActivity {

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("重置密码");
    }

    @Override
    public void onVerifySuccess(String phoneNum, String smsReqId, String smsToken) {
        SetPasswordActivity.launch(this, 2, phoneNum, smsReqId, smsToken);
    }

    @Override
    public void onVerifyError(int errorCode, String errorMessage) {
        // Same mapping as BindMobileActivity without code 20005; any unlisted code keeps this
        // default text.
        String text = "服务器繁忙，请稍后再试";
        if (errorCode == 20002) {
            text = "无效手机,请检查后重试";
        } else if (errorCode == 20003) {
            text = "验证码错误，请检查后重试";
        } else if (errorCode == 20004) {
            text = "数据错误，请检查后重试";
        } else if (errorCode == 20007) {
            text = "用户不存在，请检查后重试";
        }
        showToast(text);
    }
}
