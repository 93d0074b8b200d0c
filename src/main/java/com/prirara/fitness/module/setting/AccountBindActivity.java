/*
 * Shows whether the account has a phone number and a WeChat account bound, and lets the user bind
 * whichever is missing. Each onResume reloads the bind list from the server, which sets
 * hasBindMobile and hasBindWechat and updates each row's text and arrow. Tapping a row opens
 * BindMobileActivity or the WeChat login, but only while the matching flag is false. The WeChat
 * login reports back through EventBus events on the main thread: an access token starts the bind
 * request, and a cancel only hides the loading overlay.
 */
package com.prirara.fitness.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.event.login.GotWeixinAccessTokenEvent;
import com.prirara.fitness.core.event.login.WeixinLoginCancelEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.bind.BindWechatRequestInfo;
import com.prirara.fitness.protocol.bind.BindWechatResponseInfo;
import com.prirara.fitness.protocol.bind.GetBindListRequestInfo;
import com.prirara.fitness.protocol.bind.GetBindListResponseInfo;
import com.prirara.fitness.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 账号绑定
 *
 * @brief  手机绑定及微信绑定
 */
public class AccountBindActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * The fields are package-private so AccountBindActivity$$ViewBinder can assign them.
     */
    @Bind(R.id.mobile_area)
    View mobileArea;
    @Bind(R.id.mobile_text)
    TextView mobileTextView;
    @Bind(R.id.bind_mobile_arrow)
    View bindMobileArrowView;

    @Bind(R.id.wechat_area)
    View wechatArea;
    @Bind(R.id.wechat_text)
    TextView wechatTextView;
    @Bind(R.id.bind_wechat_arrow)
    View bindWechatArrowView;

    private boolean inited = false;
    /**
     * Both flags start false and stay false until the first bind-list response, so a tap before
     * that response still opens the binding screen.
     */
    private boolean hasBindMobile = false;
    private boolean hasBindWechat = false;

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("账号绑定");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        mobileArea.setOnClickListener(this);
        wechatArea.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate also picks up a binding made in
        // BindMobileActivity once the user comes back.
        getBindList();
    }

    /**
     * Starts the WeChat login only while WeChat is unbound. The loading overlay shown here is
     * hidden in onEvent once the access token or the cancel event arrives.
     */
    public void jumpToWeixinLogin() {
        if (!hasBindWechat) {
            Intent intent = new Intent(this, WXEntryActivity.class);
            intent.putExtra("login", true);
            startActivityForResult(intent, 100);
            showFullScreenLoading();
        }
    }

    public void jumpToBindMobile() {
        if (!hasBindMobile) {
            Intent intent = new Intent(this, BindMobileActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotWeixinAccessTokenEvent event) {
        hideFullScreenLoading();
        // Sends the openId and accessToken from the login result to the server to bind WeChat to
        // the current account.
        BindWechatRequestInfo requestInfo = new BindWechatRequestInfo(event.wxAccessToken.openId,event.wxAccessToken.accessToken);
        RequestTask<BindWechatRequestInfo, BindWechatResponseInfo> requestTask = new RequestTask<>(requestInfo,
                BindWechatResponseInfo.class.getName(), new RequestListener<BindWechatResponseInfo>() {
            @Override
            public void onSuccess(BindWechatResponseInfo response) {
                // On success the row is updated locally instead of reloading the whole bind list.
                showToast("绑定微信成功");
                hasBindWechat = true;
                wechatTextView.setText("已绑定");
                bindWechatArrowView.setVisibility(View.INVISIBLE);
                hideFullScreenLoading();
            }
            @Override
            public void onError(int errorCode, String message) {
                // Only the numeric error code is shown; the server's message is not displayed.
                showToast("绑定微信失败：" + errorCode);
                hideFullScreenLoading();
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinLoginCancelEvent event) {
        hideFullScreenLoading();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two row areas are registered with this listener.
        switch (v.getId()) {
            case R.id.mobile_area:
                jumpToBindMobile();
                break;
            case R.id.wechat_area:
                jumpToWeixinLogin();
                break;
        }
    }

    private void getBindList() {
        GetBindListRequestInfo requestInfo = new GetBindListRequestInfo();

        RequestTask<GetBindListRequestInfo, GetBindListResponseInfo> requestTask = new RequestTask<>(requestInfo,
                GetBindListResponseInfo.class.getName(), new RequestListener<GetBindListResponseInfo>() {
            @Override
            public void onSuccess(GetBindListResponseInfo response) {
                // The mobile row shows the number from getMobileString when bound and the unbound
                // label otherwise; the arrow is visible only while a tap can still start binding.
                hasBindMobile = response.hasBindMobile();
                if (hasBindMobile) {
                    mobileTextView.setText(response.getMobileString());
                    bindMobileArrowView.setVisibility(View.INVISIBLE);
                }
                else {
                    mobileTextView.setText("未绑定");
                    bindMobileArrowView.setVisibility(View.VISIBLE);
                }

                hasBindWechat = response.hasBindWechat();
                if (hasBindWechat) {
                    wechatTextView.setText("已绑定");
                    bindWechatArrowView.setVisibility(View.INVISIBLE);
                }
                else {
                    wechatTextView.setText("未绑定");
                    bindWechatArrowView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(int errorCode, String message) {
                // On failure the flags and rows keep their previous values, so the results of an
                // earlier load stay in effect.
                showToast("拉取绑定信息失败:" + errorCode);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }
}
