/*
 * Entry screen for signing in, with buttons that open phone login, registration or WeChat
 * authorization. The WeChat path starts WXEntryActivity and shows a loading overlay, then waits
 * for events. A token event hides the overlay and sends a login request carrying the token, while
 * a cancel event only hides it. On a successful WeChat login the session is saved, the main screen
 * opens, and a newly registered account also gets the sex selection screen. A login success event
 * is then posted, which finishes this activity.
 */
package com.prirara.fitness.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.event.login.GotWeixinAccessTokenEvent;
import com.prirara.fitness.core.event.login.LoginSuccessEvent;
import com.prirara.fitness.core.event.login.WeixinLoginCancelEvent;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.setting.SelectSexActivity;
import com.prirara.fitness.protocol.profile.LoginRequestInfo;
import com.prirara.fitness.protocol.profile.LoginResponseInfo;
import com.prirara.fitness.wxapi.WXAccessToken;
import com.prirara.fitness.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends TitleBarActivity {

    @Bind(R.id.login_with_phonenum)
    View loginWithPhoneView;

    @Bind(R.id.login_weixin)
    View loginWithWeixinView;

    @Bind(R.id.login_register)
    View registerView;

    @Bind(R.id.main_bg_view)
    View mainBgView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindEvent();
        initWXLogin();
    }

    @Override
    protected void initTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 绑定控件事件
     */
    private void bindEvent() {
        loginWithPhoneView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpToPhoneLogin(loginWithPhoneView);
            }
        });

        loginWithWeixinView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpToWeixinLogin(loginWithWeixinView);
            }
        });

        registerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpToRegister(registerView);

            }
        });

        // A long press on the background is swallowed. Returning true marks it handled, so no
        // further long-click handling runs.
        mainBgView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 微信登陆的初始化
     */
    private void initWXLogin() {
    }

    /**
     * 跳转到注册页面
     */
    public void JumpToRegister(View v) {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到手机号登陆
     */
    public void JumpToPhoneLogin(View v) {
        Intent intent = new Intent();
        intent.setClass(this, PhoneNumLoginActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到微信登陆
     */
    public void JumpToWeixinLogin(View v) {
        Intent intent = new Intent(this, WXEntryActivity.class);
        // The login flag and request code 100 go to WXEntryActivity. The outcome comes back
        // through the GotWeixinAccessTokenEvent and WeixinLoginCancelEvent handlers below.
        intent.putExtra("login", true);
        startActivityForResult(intent, 100);
        // The overlay stays up until a token or cancel event hides it.
        showFullScreenLoading();
    }


    /**
     * This runs on the main thread, so it can hide the overlay and start the request directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotWeixinAccessTokenEvent event) {
        hideFullScreenLoading();
        loginByWeixin(event.wxAccessToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        // This also receives the event that this class posts after a WeChat login, and that is how
        // the WeChat path closes the screen. PhoneNumLoginActivity posts the same event.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinLoginCancelEvent event) {
        hideFullScreenLoading();
    }

    private void loginByWeixin(final WXAccessToken wxAccessToken) {
        LoginRequestInfo requestInfo = new LoginRequestInfo();
        // The timestamp is in seconds cast to int. For example, 1700000000123 ms becomes
        // 1700000000.
        requestInfo.setWechatLogin(wxAccessToken.openId, wxAccessToken.accessToken, (int) (System.currentTimeMillis() / 1000), "1.0");
        RequestTask<LoginRequestInfo, LoginResponseInfo> requestTask = new RequestTask<>(requestInfo, LoginResponseInfo.class.getName(), new RequestListener<LoginResponseInfo>() {
            @Override
            public void onSuccess(LoginResponseInfo responseInfo) {
                // The session is stored with type 2 and the openId. Phone login stores type 1 and
                // the prefixed phone number.
                LoginSessionManager.saveLoginSessionToDB(2, wxAccessToken.openId, responseInfo.data);
                //登录成功
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);

                // The main screen is started first, so the sex selection screen opens on top of
                // it. Null data skips that screen.
                if (responseInfo.data != null && responseInfo.data.getIsRegistry() == 1) {
                    SelectSexActivity.launch(LoginActivity.this);
                }
                // Posting this event finishes this activity through its own LoginSuccessEvent
                // handler.
                EventBus.getDefault().post(new LoginSuccessEvent());
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors only show a toast. The overlay was already hidden when the token event
                // arrived.
                showToast("登录失败");
            }
        });
        NetRequester.getInstance().send(requestTask);
    }
}
