/*
 * Activity that both starts a WeChat login and receives the SDK's callbacks. Launched with the
 * boolean extra "login" set, it sends an authorization request and finishes. When WeChat returns,
 * handleIntent routes the result to onResp, which trades a successful authorization code for an
 * access token over HTTP and posts the parsed token as a sticky EventBus event. Each failure posts
 * WeixinLoginCancelEvent or simply finishes, while a full-screen loading view covers the screen.
 */
package com.prirara.fitness.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.event.login.GotWeixinAccessTokenEvent;
import com.prirara.fitness.core.event.login.WeixinLoginCancelEvent;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登陆，分享回调类
 */
public class WXEntryActivity extends TitleBarActivity implements IWXAPIEventHandler {
	public static String     DATA_WX_ACCESS_TOKEN				               = "data_wx_access_token";
	public static final int  REQUEST_CODE                                      = 100;

    private static final String WEIXIN_SCOPE                               = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_base";
    private static final String WEIXIN_STATE                               = "carjob_wx_login";
    private static final int    TIMELINE_SUPPORTED_VERSION                 = 0x21020001;
	
	private Button mScanBtn;
	private Button mLaunchBtn;
	private Button mCheckBtn;
	private Button mGotoBtn;
	private Button mRegBtn;
	
	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		boolean isLogin = getIntent().getBooleanExtra("login", false);
		if(isLogin){
			wxLogin();
		}
		// This runs on every launch, including right after wxLogin, because finish() only
		// schedules closing; an intent coming back from WeChat is dispatched to onReq or onResp
		// here.
		api.handleIntent(getIntent(), this);
	}
    @Override
    protected void initTitleBar() {
        // INVISIBLE rather than GONE hides the title bar but keeps its space, and the loading view
        // stays up during the whole login round-trip.
        titleBar.setVisibility(View.INVISIBLE);
        showFullScreenLoading();
    }
	
	private void wxLogin(){
		// Without the WeChat app no request can be sent, so listeners get the same cancel event a
		// user cancel would produce.
		if (!api.isWXAppInstalled()) {
            showToast(R.string.weixin_not_installed);
            EventBus.getDefault().post(new WeixinLoginCancelEvent());
            finish();
        } else {
            api.registerApp("YOUR_WX_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = WEIXIN_SCOPE;
            req.state = WEIXIN_STATE;
            // The activity finishes at once; the authorization result later arrives in a new
            // intent that onCreate or onNewIntent hands to the SDK.
            api.sendReq(req);
            finish();
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			goToGetMsg();		
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			goToShowMsg((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp=====>" + resp.errStr);
		int result = 0;

		// result only feeds the toast text for responses that are not auth responses; auth
		// responses take the branches below whatever their code.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		// A successful auth response carries an authorization code to exchange for a token. Any
		// other auth outcome, such as a cancel or a denial, is reported as a cancel.
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			SendAuth.Resp sendAuthResp = (SendAuth.Resp)resp;
			final String code = sendAuthResp.code;
			Logger.d(TAG, "getArticle weixin code success");
			requestAccessToken(code);
		} else if(resp instanceof SendAuth.Resp){
			showToast("取消登录");
			EventBus.getDefault().post(new WeixinLoginCancelEvent());
			finish();
		} else {
			// Other responses, such as a share, show a toast only on a real error, so success and
			// user cancel close silently.
			if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL && resp.errCode != BaseResp.ErrCode.ERR_OK) {
				Toast.makeText(this, getString(result) + "  errorCode = " + resp.errCode + " errorMsg = " + resp.errStr, Toast.LENGTH_LONG).show();
			}
			finish();
		}
	}
	
    private void requestAccessToken(final String code) {
    	ThreadUtils.post(new Runnable(){
            @Override
            public void run() {
                // The base URL can be overridden with the fitness.wx.api system property and
                // defaults to the public WeChat API host. The code is appended without URL
                // encoding.
                String path = System.getProperty("fitness.wx.api", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=" + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=" + "authorization_code" + "";
    	    	
    	    	HttpUtils http = new HttpUtils();
    	    	http.send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>(){

    				@Override
    				public void onSuccess(ResponseInfo<String> responseInfo) {
    					// Error replies parse too: an errcode reply yields an object with empty
    					// token fields that is still posted, so subscribers need to check errCode
    					// or isEmpty.
    					WXAccessToken accessToken = WXAccessToken.parseAccessToken(responseInfo.result);
                        Logger.d(TAG, "getArticle weixin token success,openId:" + accessToken.openId);
                        // postSticky keeps the event for subscribers that register after it is
                        // posted, for example a screen resumed after this activity finishes.
                        EventBus.getDefault().postSticky(new GotWeixinAccessTokenEvent(accessToken));
                        finish();
                        Log.d(TAG, "getArticle success");
    				}

    				@Override
    				public void onFailure(HttpException error, String msg) {
    					Log.d(TAG, "getArticle failed.errorCode : " + error.getExceptionCode());
    					showToast("登录失败");
						EventBus.getDefault().post(new WeixinLoginCancelEvent());
						setResult(RESULT_CANCELED);
						finish();
    				}
            	});
            }
    	});
    }
	private void goToGetMsg() {
	}

	private void goToShowMsg(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;		
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
		
		StringBuffer msg = new StringBuffer();
		msg.append("description: ");
		msg.append(wxMsg.description);
		msg.append("\n");
		msg.append("extInfo: ");
		msg.append(obj.extInfo);
		msg.append("\n");
		msg.append("filePath: ");
		msg.append(obj.filePath);
	}

}
