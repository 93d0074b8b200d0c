/*
 * Runs an SMS check of a phone number that bind-mobile and forgot-password screens build on.
 * Tapping resend sends a send-code request and starts a 60-second countdown on the resend label.
 * Tapping commit sends the typed code with the request id from the last successful send. The
 * result goes to abstract hooks that subclasses supply. smsReqId is the state the two requests
 * share, and the Timer fields tie startTimer, stopTimer and onDestroy together.
 */
package com.prirara.fitness.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.bind.SendBindMobileSmsRequestInfo;
import com.prirara.fitness.protocol.bind.SendBindMobileSmsResponseInfo;
import com.prirara.fitness.protocol.bind.SendForgetPasswordSmsRequestInfo;
import com.prirara.fitness.protocol.bind.SendForgetPasswordSmsResponseInfo;
import com.prirara.fitness.protocol.profile.VerifySmsCodeReqInfo;
import com.prirara.fitness.protocol.profile.VerifySmsCodeRspInfo;

import java.util.Timer;
import java.util.TimerTask;

public abstract class VerifyMobileActivity extends TitleBarActivity {
    @Bind(R.id.mobile_edit_text)
    EditText mobileEditText;
    @Bind(R.id.verify_code_edit_text)
    EditText verifyCodeEditText;
    @Bind(R.id.resend_text)
    TextView resendTextView;
    @Bind(R.id.commit_text)
    TextView commitTextView;
    /**
     * Written only by a successful send-code callback and read by commitBind, so it stays null
     * until a code has been sent.
     */
    private String smsReqId;
    private boolean isSecreting=true;
    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);

        resendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
                // Focus moves to the code field right after the request is queued, so the user can
                // type the code that arrives.
                verifyCodeEditText.requestFocus();
            }
        });
        commitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitBind();
            }
        });
    }

    /**
     * Chooses the request type from the runtime subclass and prefixes the typed number with "86-",
     * e.g. "12345" becomes "86-12345". A subclass that is neither BindMobileActivity nor
     * ForgetPasswordActivity sends nothing and starts no countdown.
     */
    private void requestVerifyCode() {
        String phoneNum = mobileEditText.getText().toString();
        if(this instanceof  BindMobileActivity){
            SendBindMobileSmsRequestInfo requestInfo = new SendBindMobileSmsRequestInfo("86-" + phoneNum);
            RequestTask<SendBindMobileSmsRequestInfo, SendBindMobileSmsResponseInfo> requestTask = new RequestTask<>(requestInfo, SendBindMobileSmsResponseInfo.class.getName(), new RequestListener<SendBindMobileSmsResponseInfo>() {
                @Override
                public void onSuccess(SendBindMobileSmsResponseInfo response) {
                    // Keeps the id for commitBind, and startTimer disables resend until the
                    // countdown ends.
                    smsReqId = response.getSmsReqId();
                    startTimer();
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e("SendBindMobileSms", "failed,errorCode is " + errorCode);
                    // The code and message are joined with no separator, e.g. 500 and "busy" show
                    // as "500busy".
                    showToast(errorCode+message);
                }
            });
            NetRequester.getInstance().send(requestTask);
        }else if(this instanceof  ForgetPasswordActivity){
            SendForgetPasswordSmsRequestInfo requestInfo = new SendForgetPasswordSmsRequestInfo("86-" + phoneNum);
            RequestTask<SendForgetPasswordSmsRequestInfo, SendForgetPasswordSmsResponseInfo> requestTask = new RequestTask<>(requestInfo, SendForgetPasswordSmsResponseInfo.class.getName(), new RequestListener<SendForgetPasswordSmsResponseInfo>() {
                @Override
                public void onSuccess(SendForgetPasswordSmsResponseInfo response) {
                    smsReqId = response.getSmsReqId();
                    startTimer();
                }

                @Override
                public void onError(int errorCode, String message) {
                    Log.e("SendForgetPasswordSms", "failed,errorCode is " + errorCode);
                    showToast(errorCode+message);
                }
            });
            NetRequester.getInstance().send(requestTask);
        }


    }

    /**
     * Only the code field is checked for emptiness. phoneNum is captured here, so later edits to
     * the number field do not change what is passed to onVerifySuccess.
     */
    private void commitBind() {
        final String phoneNum = mobileEditText.getText().toString();
        String verifyCode = verifyCodeEditText.getText().toString();
        //检测参数是否为空
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("验证码不能为空");
        } else {
            // Commit stays disabled while the request is pending, which blocks duplicate
            // submissions, and both callbacks turn it back on.
            commitTextView.setEnabled(false);
            VerifySmsCodeReqInfo verifySmsCodeReqInfo = new VerifySmsCodeReqInfo(smsReqId, verifyCode, "");
            RequestTask<VerifySmsCodeReqInfo,VerifySmsCodeRspInfo> verifySmsRequestTask = new RequestTask<>(verifySmsCodeReqInfo, VerifySmsCodeRspInfo.class.getName(), new RequestListener<VerifySmsCodeRspInfo>() {

                @Override
                public void onSuccess(VerifySmsCodeRspInfo response) {
                    commitTextView.setEnabled(true);
                    onVerifySuccess(phoneNum,response.getSmsReqId(),response.getSmsToken());
                }

                @Override
                public void onError(int errorCode, String message) {
                    commitTextView.setEnabled(true);
                    onVerifyError(errorCode,message);
                }
            });
            NetRequester.getInstance().send(verifySmsRequestTask);

        }
    }
    /**
     * Shared by startTimer and stopTimer. timeStartTime is the wall-clock start of the current
     * countdown.
     */
    Timer timer;
    TimerTask timerTask;
    long timeStartTime;

    /**
     * Schedules a tick every 1000 ms, starting at once. Each tick works out the seconds left from
     * elapsed wall-clock time, not from a tick count. For example, 12500 ms elapsed gives 60 - 12
     * = 48, shown as "重新发送 (48)". At 60 s or more the label is reset and the timer stops.
     */
    private void startTimer() {
        // Cancels any running countdown first, so a second send restarts the count instead of
        // leaving two timers updating the label.
        stopTimer();
        timeStartTime = System.currentTimeMillis();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // java.util.Timer runs its tasks on its own background thread, so the label
                // changes are handed to ThreadUtils.postUI rather than done here.
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        long currentTime = System.currentTimeMillis();
                        // Integer division drops partial seconds, so 59999 ms elapsed still gives
                        // 1 and 60000 ms gives 0.
                        int leftTime = (int) (60 - (currentTime - timeStartTime) / (1000));
                        if (leftTime > 0) {
                            resendTextView.setText("重新发送 ("+leftTime+")");
                            resendTextView.setTextColor(getResources().getColor(R.color.text_light_gray));
                            resendTextView.setEnabled(false);
                        } else {
                            resendTextView.setText("重新发送");
                            resendTextView.setTextColor(getResources().getColor(R.color.tomato));
                            resendTextView.setEnabled(true);
                            stopTimer();
                        }
                    }
                });
            }
        };

        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The null checks make it a no-op when no countdown is running. Nulling the fields lets
     * startTimer tell whether one exists.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Subclasses get the number as typed and the request id and token from the verify response.
     */
    public abstract void onVerifySuccess(String phoneNum,String smsReqId,String smsToken);
    public abstract void onVerifyError(int errorCode,String message);

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown, so no further ticks touch this activity's views.
        stopTimer();
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with REQUEST_CODE_SET_PASSWORD returns RESULT_OK, this activity
        // closes as well.
        if(requestCode==REQUEST_CODE_SET_PASSWORD&&resultCode==RESULT_OK){
            finish();
        }
    }
}
