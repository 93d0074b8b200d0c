/*
 * Collects a new password after an SMS verification step and sends it to the server, either to
 * bind a mobile number or to reset a password, depending on the type passed in the launching
 * intent. launch packs the type, phone number, SMS request id and SMS token into extras, and
 * onCreate reads them back. onCreate also wires the keyboard action, the submit button and the
 * show/hide toggle, and every submit path goes through doSubmit. doSubmit builds the matching
 * request and sends it through the shared NetRequester; on success it sets RESULT_OK and finishes,
 * so the caller that started this screen for a result can react.
 */
package com.prirara.fitness.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.bind.BindMobileRequestInfo;
import com.prirara.fitness.protocol.bind.BindMobileResponseInfo;
import com.prirara.fitness.protocol.profile.ResetPasswordRequestInfo;
import com.prirara.fitness.protocol.profile.ResetPasswordResponseInfo;
import com.prirara.fitness.util.EncryptUtil;

public class SetPasswordActivity extends TitleBarActivity {

    /**
     * Intent extra keys shared by launch and onCreate; both sides must use the same names.
     */
    public static final String KEY_SET_PASSWORD_TYPE = "key_set_password_type";
    public static final String KEY_PHONE_NUM = "key_phone_num";
    public static final String KEY_SMS_REQ_ID = "key_sms_req_id";
    public static final String KEY_SMS_TOKEN = "key_sms_token";

    /**
     * Values for the type extra. 0 is the default read in onCreate when the extra is missing, and
     * any value other than these two makes doSubmit send nothing.
     */
    public static final int SET_PASSWORD_TYPE_BIND_MOBILE = 1;
    public static final int SET_PASSWORD_TYPE_RESET_PASSWORD = 2;

    private int setPasswordType;
    private String phoneNum;
    private String smsReqId;
    private String smsToken;

    @Bind(R.id.password)
    EditText passwordInput;

    @Bind(R.id.secret_icon)
    ImageView secretImageView;

    @Bind(R.id.submit)
    View submitBtn;

    /**
     * True while the input uses the masked password type; flipped each time the eye icon is
     * clicked.
     */
    private boolean isSecreting = true;

    public static void launch(Activity activity, int setPasswordType, String phoneNum, String smsReqId, String smsToken) {
        final Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra(KEY_SET_PASSWORD_TYPE, setPasswordType);
        intent.putExtra(KEY_PHONE_NUM, phoneNum);
        intent.putExtra(KEY_SMS_REQ_ID, smsReqId);
        intent.putExtra(KEY_SMS_TOKEN, smsToken);
        // Started for a result so the caller receives RESULT_OK when the bind or reset succeeds;
        // the error paths set no result.
        activity.startActivityForResult(intent, REQUEST_CODE_SET_PASSWORD);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitleImage(R.drawable.title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_password);

        // A missing type extra reads as 0, which the check below treats as invalid.
        setPasswordType = getIntent().getIntExtra(KEY_SET_PASSWORD_TYPE, 0);
        phoneNum = getIntent().getStringExtra(KEY_PHONE_NUM);
        smsReqId = getIntent().getStringExtra(KEY_SMS_REQ_ID);
        smsToken = getIntent().getStringExtra(KEY_SMS_TOKEN);

        // All four values are needed to build either request; any missing or empty one shows a
        // parameter-error toast and closes the screen.
        if (setPasswordType == 0 || TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsReqId) || TextUtils.isEmpty(smsToken)) {
            showToast("参数错误");
            finish();
        }

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the IME send or done action, or a hardware Enter key; event is null for
                // pure IME actions.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter produces both a down and an up event. Submitting only on
                    // down, or when there is no event, sends once, while returning true for both
                    // keeps the up event from being handled elsewhere.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        doSubmit();
                    }
                    handled = true;
                }
                return handled;
            }

        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });

        secretImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSecreting = !isSecreting;
                // Switches between the masked and visible password variations of the plain text
                // class; the typed text is kept.
                passwordInput.setInputType(isSecreting ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));

                secretImageView.setImageResource(isSecreting ? R.drawable.icon_input_secret : R.drawable.icon_input_unsecret);
                // Moves the caret back to the end, since changing the input type can reset the
                // selection.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
    }

    /**
     * Validates the typed text and dispatches on setPasswordType. An empty password only shows a
     * toast; there is no other length or format check.
     */
    private void doSubmit() {
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        } else {
            if (setPasswordType == SET_PASSWORD_TYPE_BIND_MOBILE) {
                // The request carries the EncryptUtil form of the password rather than the typed
                // text, and the phone number gets the "86-" prefix.
                BindMobileRequestInfo reqInfo = new BindMobileRequestInfo("86-" + phoneNum, smsReqId, smsToken, EncryptUtil.getEncryptedPassword(password));
                RequestTask<BindMobileRequestInfo, BindMobileResponseInfo> requestTask = new RequestTask<>(
                        reqInfo,
                        BindMobileResponseInfo.class.getName(),
                        new RequestListener<BindMobileResponseInfo>() {
                            @Override
                            public void onSuccess(BindMobileResponseInfo responseInfo) {
                                showToast("绑定手机号成功");
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                Log.e("SendRegistrySmsRequest", "failed,errorCode is " + errorCode);
                                String msg = "服务器繁忙，请稍后再试";
                                // Each listed error code picks a specific toast; any other code
                                // keeps the server-busy default.
                                if (errorCode == 20002) {
                                    msg = "无效手机,请检查后重试";
                                } else if (errorCode == 20003) {
                                    msg = "验证码错误，请检查后重试";
                                } else if (errorCode == 20004) {
                                    msg = "数据错误，请检查后重试";
                                } else if (errorCode == 20005) {
                                    msg = "手机号已被占用";
                                } else if (errorCode == 20007) {
                                    msg = "用户不存在，请检查后重试";
                                }
                                showToast(msg);
                            }
                        }
                );
                NetRequester.getInstance().send(requestTask);
            } else if (setPasswordType == SET_PASSWORD_TYPE_RESET_PASSWORD) {
                ResetPasswordRequestInfo reqInfo = new ResetPasswordRequestInfo(
                        "86-" + phoneNum,
                        smsReqId,
                        smsToken,
                        EncryptUtil.getEncryptedPassword(password),
                        EncryptUtil.getDoubleEncryptedPassword(password, (int) (System.currentTimeMillis() / 1000L))
                );
                RequestTask<ResetPasswordRequestInfo, ResetPasswordResponseInfo> requestTask = new RequestTask<>(
                        reqInfo,
                        ResetPasswordResponseInfo.class.getName(),
                        new RequestListener<ResetPasswordResponseInfo>() {
                            @Override
                            public void onSuccess(ResetPasswordResponseInfo responseInfo) {
                                showToast("密码已重置，请使用新密码登录");
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                Log.e("SendRegistrySmsRequest", "failed,errorCode is " + errorCode);
                                // Unlike the bind path, the reset error toast appends the raw code
                                // and the server message to a fixed prefix.
                                String msg = "密码重置失败：" + errorCode + message;
                                showToast(msg);
                            }
                        }
                );
                NetRequester.getInstance().send(requestTask);
            }
        }
    }
}
