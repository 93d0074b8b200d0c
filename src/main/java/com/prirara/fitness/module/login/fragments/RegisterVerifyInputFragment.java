/*
 * Middle step of sign-up: it checks the SMS code and hands the result to the password step. Six
 * TextViews mirror the characters of a single EditText. Once the text reaches six characters, or
 * the user presses Done, Send or Enter, the code is sent together with reqId. On success a
 * RegisterPasswordInputFragment receives the returned SMS request id and token and is added on the
 * back stack, or it is updated if it is already shown. The resend link requests a new SMS for the
 * stored phone number and restarts a 60-second countdown. That countdown runs on a java.util.Timer
 * whose ticks are posted to the UI. reqId is shared by submit and resend, and the phone step may
 * also update it. All three fields are loaded from the arguments in onViewStateRestored, which
 * must have been set before the fragment is added.
 */
package com.prirara.fitness.module.login.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.fitness.R;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.profile.SendRegistrySmsRequestInfo;
import com.prirara.fitness.protocol.profile.SendRegistrySmsResponseInfo;
import com.prirara.fitness.protocol.profile.VerifySmsCodeReqInfo;
import com.prirara.fitness.protocol.profile.VerifySmsCodeRspInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterVerifyInputFragment extends Fragment {
    /**
     * Submitting needs this id and returns quietly without it. A resend answer, or a new answer to
     * the phone step, replaces it.
     */
    String reqId;
    long expired_time;
    String phone_num;

    /**
     * Created on the first successful verification and then reused, so later answers update the
     * fragment already added.
     */
    RegisterPasswordInputFragment nextFragment;
    /**
     * Holds the six digit boxes in on-screen order; index i shows character i of the code. The
     * list is cleared and refilled in onCreateView, so it only refers to the current view.
     */
    ArrayList<TextView> verifyTextArrayList = new ArrayList<>();

    Timer timer;
    TimerTask timerTask;
    /**
     * Wall-clock time when the countdown started. Each tick works out the remaining seconds from
     * this value rather than counting ticks, so late ticks do not make the countdown drift.
     */
    long timeStartTime;

    TextView verifyTextView1;
    TextView verifyTextView2;
    TextView verifyTextView3;
    TextView verifyTextView4;
    TextView verifyTextView5;
    TextView verifyTextView6;

    TextView resendTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_verify, container, false);

        verifyTextArrayList.clear();
        verifyTextView1 = (TextView) view.findViewById(R.id.verify_text_1);
        verifyTextArrayList.add(verifyTextView1);
        verifyTextView2 = (TextView) view.findViewById(R.id.verify_text_2);
        verifyTextArrayList.add(verifyTextView2);
        verifyTextView3 = (TextView) view.findViewById(R.id.verify_text_3);
        verifyTextArrayList.add(verifyTextView3);
        verifyTextView4 = (TextView) view.findViewById(R.id.verify_text_4);
        verifyTextArrayList.add(verifyTextView4);
        verifyTextView5 = (TextView) view.findViewById(R.id.verify_text_5);
        verifyTextArrayList.add(verifyTextView5);
        verifyTextView6 = (TextView) view.findViewById(R.id.verify_text_6);
        verifyTextArrayList.add(verifyTextView6);

        EditText verifyCode = (EditText) view.findViewById(R.id.verify_code);
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change that leaves six or more characters submits, so editing the text while
                // it is at six characters sends the code again.
                if (s.length() >= 6) {
                    SubmitVerifyCode();
                }
                // The boxes are redrawn on every change, whether or not a submit was started.
                renderVerifyCode(s.toString());
            }
        });
        verifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // As in the phone step, only the key-down event (or an IME action with a null
                    // event) submits, so one Enter press makes one request.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        SubmitVerifyCode();
                    }
                    return true;
                }
                return false;
            }
        });

        resendTextView = (TextView) view.findViewById(R.id.resend_text);
        resendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown restarts as soon as the resend is sent, without waiting for the
                // answer; an error answer stops it and enables the link again.
                requestVerifyCode();
                startTimer();
            }
        });

        // The countdown starts as soon as the view is built, because the phone step has just sent
        // an SMS.
        startTimer();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // getArguments() must not be null. Reading the values here picks up a reqId that the phone
        // step put into the bundle while this fragment was already shown.
        Bundle bundle = getArguments();
        reqId = bundle.getString("reqId");
        expired_time = bundle.getLong("expired_time");
        phone_num = bundle.getString("phone_num");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the timer when the fragment detaches; otherwise ticks would keep reaching
        // getResources(), which throws on a fragment that is not attached.
        stopTimer();
    }

    private void SubmitVerifyCode() {
        // getView() must not be null here, and submitting relies on the view being present.
        EditText editText = (EditText) getView().findViewById(R.id.verify_code);
        // If there is no request id yet, nothing is sent and the user gets no message.
        if (TextUtils.isEmpty(reqId)) {
            return;
        }
        VerifySmsCodeReqInfo verifySmsCodeReqInfo = new VerifySmsCodeReqInfo(reqId, editText.getText().toString(), "");
        RequestTask<VerifySmsCodeReqInfo, VerifySmsCodeRspInfo> task = new RequestTask<VerifySmsCodeReqInfo, VerifySmsCodeRspInfo>(verifySmsCodeReqInfo, VerifySmsCodeRspInfo.class.getName(), new RequestListener<VerifySmsCodeRspInfo>() {
            @Override
            public void onSuccess(VerifySmsCodeRspInfo info) {
                Log.d("response", info.toString());
                // The user has left this step: there is no screen to go on from.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "验证成功", Toast.LENGTH_SHORT).show();

                if (nextFragment == null) {
                    nextFragment = new RegisterPasswordInputFragment();
                }
                if (nextFragment.isAdded()) {
                    // A second answer: its id and token are the newest ones.
                    nextFragment.sms_req_id = info.data.getSmsReqId();
                    nextFragment.sms_token = info.data.getSmsToken();
                    // The password fragment reloads its values from the arguments in
                    // onViewStateRestored, so the bundle gets the newest id and token as well.
                    nextFragment.getArguments().putString("sms_req_id", nextFragment.sms_req_id);
                    nextFragment.getArguments().putString("sms_token", nextFragment.sms_token);
                    return;
                }
                // The phone number is passed on so that the password step can build the "86-"
                // number for the registration request.
                Bundle bundle = new Bundle();
                bundle.putString("sms_req_id", info.data.getSmsReqId());
                bundle.putString("sms_token", info.data.getSmsToken());
                bundle.putString("phone_num", phone_num);
                nextFragment.setArguments(bundle);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction tx = fm.beginTransaction();
                // This screen is hidden rather than replaced, so Back returns to it with its view
                // and state intact.
                tx.hide(RegisterVerifyInputFragment.this);
                tx.add(R.id.id_content, nextFragment, "Three");
                tx.addToBackStack(null);
                tx.commit();
                // Runs the commit now so that nextFragment.isAdded() is already true if another
                // verification answer arrives.
                fm.executePendingTransactions();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e("SendRegistrySmsRequest", "failed,errorCode is " + errorCode);
                if (!isAdded()) {
                    return;
                }
                // The error code and the server message are joined directly, with no separator.
                Toast.makeText(getActivity(), errorCode + message, Toast.LENGTH_SHORT).show();
            }
        });
        NetRequester.getInstance().send(task);
    }

    private void requestVerifyCode() {
        // Same whole-second Unix time as in the phone step; for example 5,900 ms becomes 5.
        long unixTime = (new Date().getTime()) / 1000;

        SendRegistrySmsRequestInfo requestInfo = new SendRegistrySmsRequestInfo("86-" + phone_num, (int) unixTime);
        RequestTask<SendRegistrySmsRequestInfo, SendRegistrySmsResponseInfo> task = new RequestTask<SendRegistrySmsRequestInfo, SendRegistrySmsResponseInfo>(requestInfo, SendRegistrySmsResponseInfo.class.getName(), new RequestListener<SendRegistrySmsResponseInfo>() {
            @Override
            public void onSuccess(SendRegistrySmsResponseInfo info) {
                // Only this field changes, so the next submit pairs the typed code with the newest
                // SMS; no view is touched, so there is no isAdded() check.
                reqId = info.data.getSmsReqId();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e("SendRegistrySmsRequest", "failed,errorCode is " + errorCode);
                if (!isAdded()) {
                    return;
                }
                // This is the default text. The gRPC error code and one server code get their own
                // messages.
                String msg = "服务器繁忙，请稍后再试";
                if (errorCode == NetRequester.ERROR_CODE_GRPC_ERROR) {
                    msg = "发送验证码失败，请检查网络后重试";
                } else if (errorCode == 20003) {
                    msg = "验证码错误，请检查后再试";
                }

                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

                // A failed resend ends the countdown at once and makes the link red and clickable,
                // so the user can try again straight away.
                stopTimer();
                resendTextView.setText("重新发送");
                resendTextView.setTextColor(getResources().getColor(R.color.tomato));
                resendTextView.setEnabled(true);
            }
        });
        NetRequester.getInstance().send(task);
    }

    private void renderVerifyCode(String verifyCode) {
        // Always fills exactly six boxes and ignores any characters past the sixth. For example,
        // "123" gives "1", "2", "3" and then three empty boxes.
        for (int i = 0; i < 6; i++) {
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length() <= i) {
                verifyTextArrayList.get(i).setText("");
            } else {
                verifyTextArrayList.get(i).setText(String.valueOf(verifyCode.charAt(i)));
            }
        }
    }

    private void startTimer() {
        // Cancels any running countdown first, so only one timer is ever updating the link.
        stopTimer();
        timeStartTime = System.currentTimeMillis();

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // java.util.Timer calls run() on its own thread, so the view updates are handed to
                // ThreadUtils.postUI.
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        long currentTimeStamp = System.currentTimeMillis();
                        // The remaining time is 60 minus the whole seconds elapsed. After 2,500 ms
                        // it is 60 − 2 = 58. At 60,000 ms or more it is 0 or below, so the else
                        // branch runs.
                        int cd = (int) (60 - (currentTimeStamp - timeStartTime) / 1000);
                        if (cd > 0) {
                            resendTextView.setText("重新发送 (" + cd + ")");
                            resendTextView.setTextColor(getResources().getColor(R.color.text_light_gray));
                            resendTextView.setEnabled(false);
                        } else {
                            resendTextView.setText("重新发送");
                            resendTextView.setTextColor(getResources().getColor(R.color.tomato));
                            resendTextView.setEnabled(true);
                            // Stopping from inside the tick cancels the timer, so the enabled link
                            // is not overwritten by later ticks.
                            stopTimer();
                        }
                    }
                });
            }
        };
        // The first tick comes one second after start and then one every second, so the link keeps
        // its previous text until that first tick.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            // cancel() ends the timer's thread and its schedule, purge() drops cancelled tasks
            // from its queue, and clearing the reference lets startTimer create a new one.
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            // The task is cancelled separately, so a tick that is already running does not run
            // again.
            timerTask.cancel();
            timerTask = null;
        }
    }
}
