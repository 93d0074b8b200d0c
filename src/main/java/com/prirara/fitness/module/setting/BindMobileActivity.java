/*
 * Phone-binding screen built on VerifyMobileActivity: once the SMS check passes it opens
 * SetPasswordActivity in mode 1 with the verified number, request id and token, and on failure it
 * turns the error code into a toast.
 */
package com.prirara.fitness.module.setting;

/**
 * Description:绑定手机
 */
public class BindMobileActivity extends VerifyMobileActivity {

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("绑定手机号");
    }

    @Override
    public void onVerifySuccess(String phoneNum, String smsReqId, String smsToken) {
        SetPasswordActivity.launch(this, 1, phoneNum, smsReqId, smsToken);
    }

    @Override
    public void onVerifyError(int errorCode, String errorMessage) {
        // Default text for any code not listed below.
        String text = "服务器繁忙，请稍后再试";
        if (errorCode == 20002) {
            text = "无效手机,请检查后重试";
        } else if (errorCode == 20003) {
            text = "验证码错误，请检查后重试";
        } else if (errorCode == 20004) {
            text = "数据错误，请检查后重试";
        } else if (errorCode == 20005) {
            text = "手机号已被占用";
        } else if (errorCode == 20007) {
            text = "用户不存在，请检查后重试";
        }
        showToast(text);
    }
}
