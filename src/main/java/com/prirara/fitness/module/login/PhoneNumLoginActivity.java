/*
 * Signs a user in with a phone number and password. The submit button and the keyboard's send,
 * done or enter action all run doLogin. doLogin reads both fields, rejects an empty password, and
 * sends a login request with a password value that EncryptUtil builds from the password and the
 * current second. On success it saves the session, opens the main screen, closes itself and posts
 * a login success event. The phone number can be prefilled from saved state or from a new intent,
 * and an icon switches the password between masked and shown.
 */
package com.prirara.fitness.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.event.login.LoginSuccessEvent;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.setting.ForgetPasswordActivity;
import com.prirara.fitness.protocol.profile.LoginRequestInfo;
import com.prirara.fitness.protocol.profile.LoginResponseInfo;
import com.prirara.fitness.util.EncryptUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PhoneNumLoginActivity extends TitleBarActivity {

    @Bind(R.id.secret_icon)
    ImageView secretImageView;

    @Bind(R.id.password)
    EditText passwordInput;

    @Bind(R.id.forgot_password_text)
    TextView forgotPasswordTextView;

    /**
     * True while the password is masked. It starts masked and flips on each tap of the icon.
     */
    private boolean isSecreting = true;

    @Override
    protected void initTitleBar() {
        titleBar.setTitleImage(R.drawable.title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware enter key sends both a down and an up event. Acting only on down,
                    // or on an IME action that comes with no event, gives one login per press.
                    // True is returned in both cases, so the action is consumed.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        doLogin();
                    }
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        secretImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSecreting = !isSecreting;
                passwordInput.setInputType(isSecreting ? 129 : 145);
                secretImageView.setImageResource(isSecreting ? R.drawable.icon_input_secret : R.drawable.icon_input_unsecret);
                // Moves the cursor back to the end of the text after the input type change.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });

        // The saved phone number is read only under the phone_num key and fills the number field
        // when present.
        if (savedInstanceState != null) {
            String phoneNum = savedInstanceState.getString("phone_num");
            if (phoneNum != null) {
                EditText phoneInput = (EditText) findViewById(R.id.login_phone_num);
                phoneInput.setText(phoneNum);
            }
        }
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneNumLoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A phone_num extra in a new intent replaces the number field's text, so an existing
        // instance can be refilled.
        if (intent != null) {
            String phoneNum = intent.getStringExtra("phone_num");
            if (phoneNum != null) {
                EditText phoneInput = (EditText) findViewById(R.id.login_phone_num);
                phoneInput.setText(phoneNum);
            }
        }
    }

    private void doLogin() {
        // The time is in seconds since the epoch as an int. The same value goes into both the
        // encrypted password and the request, so the two match.
        int time = (int) ((new Date().getTime()) / 1000);
        EditText et = (EditText) findViewById(R.id.login_phone_num);
        final String phonenum = et.getText().toString();
        String password = passwordInput.getText().toString();

        // Only an empty password stops the login here. The phone number is sent as typed, even
        // when it is empty.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String encryptedPassword = EncryptUtil.getDoubleEncryptedPassword(password, time);
        // Prefixes the country code 86, so 123 becomes 86-123. This prefixed form is also the
        // value stored with the session.
        final String phoneNumber = "86-" + phonenum;
        LoginRequestInfo requestInfo = new LoginRequestInfo();
        requestInfo.setPhoneLogin(phoneNumber, encryptedPassword, time, "1.0.12");
        // The overlay is hidden again in both the success and the error callback.
        showFullScreenLoading();
        RequestTask<LoginRequestInfo, LoginResponseInfo> requestTask = new RequestTask<LoginRequestInfo, LoginResponseInfo>(requestInfo, LoginResponseInfo.class.getName(),
                new RequestListener<LoginResponseInfo>() {
                    @Override
                    public void onSuccess(LoginResponseInfo response) {
                        hideFullScreenLoading();
                        Intent intent = new Intent(PhoneNumLoginActivity.this, MainActivity.class);
                        // Saves the session as login type 1, keyed by the prefixed number.
                        LoginSessionManager.saveLoginSessionToDB(1, phoneNumber, response.data);
                        startActivity(intent);
                        finish();
                        // This is posted after finish. The same event also closes LoginActivity
                        // through its handler.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        hideFullScreenLoading();
                        Log.e("SendRegistrySmsRequest", "failed,errorCode is " + errorCode);
                        String errorString = "服务器繁忙，请稍后再试";
                        // NetRequester.ERROR_CODE_GRPC_ERROR gets a message asking the user to
                        // check the network, and code 20008 gets the wrong account or password
                        // message. Any other code keeps the default server-busy message.
                        if (errorCode == NetRequester.ERROR_CODE_GRPC_ERROR) {
                            errorString = "发送验证码失败，请检查网络后重试";
                        } else if (errorCode == 20008) {
                            errorString = "账号或密码错误";
                        }
                        Toast.makeText(PhoneNumLoginActivity.this, errorString, Toast.LENGTH_SHORT).show();
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }
}
