/*
 * First step of sign-up: it asks the server to send a verification SMS to the entered phone
 * number. Either the get-code button or a Done, Send or Enter key on the field calls
 * requestVerifyCode, which sends the number with "86-" in front and the current Unix time in
 * seconds. On success it puts the SMS request id, expiry time and phone number into the arguments
 * of a RegisterVerifyInputFragment, hides itself and adds that fragment on the back stack. The
 * nextFragment instance is kept between requests, so a later answer updates the screen already
 * shown instead of adding a second one.
 */
package com.prirara.fitness.module.login.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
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
import com.prirara.fitness.protocol.profile.SendRegistrySmsRequestInfo;
import com.prirara.fitness.protocol.profile.SendRegistrySmsResponseInfo;

import java.util.Date;

public class RegisterPhoneInputFragment extends Fragment {
    /**
     * Created on the first successful answer and reused after that. Its isAdded() state tells a
     * first answer apart from a repeated one.
     */
    RegisterVerifyInputFragment nextFragment;
    /**
     * The SMS request id from the latest successful answer.
     */
    String reqId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_phonenum, container, false);
        EditText editText = (EditText) view.findViewById(R.id.phone_number);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's Done or Send action, or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter key sends both a down and an up event, and only the down
                    // event sends the request, so one press makes one request. IME actions arrive
                    // with a null event and count as a press.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        requestVerifyCode();
                    }
                    // Returning true consumes the key-up event as well, so it does nothing else.
                    return true;
                }
                return false;
            }
        });
        View finishButton = view.findViewById(R.id.get_code);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void requestVerifyCode() {
        // Milliseconds are turned into whole seconds, so 5,900 ms becomes 5. The value is then
        // cast to int for the request.
        long unixTime = (new Date().getTime()) / 1000;

        // getView() must not be null here. The number is sent exactly as typed, and an invalid
        // number comes back through onError.
        EditText editText = (EditText) getView().findViewById(R.id.phone_number);
        final String phoneNum = editText.getText().toString();
        SendRegistrySmsRequestInfo requestInfo = new SendRegistrySmsRequestInfo("86-" + phoneNum, (int) unixTime);
        RequestTask<SendRegistrySmsRequestInfo, SendRegistrySmsResponseInfo> task = new RequestTask<SendRegistrySmsRequestInfo, SendRegistrySmsResponseInfo>(requestInfo, SendRegistrySmsResponseInfo.class.getName(), new RequestListener<SendRegistrySmsResponseInfo>() {
            @Override
            public void onSuccess(SendRegistrySmsResponseInfo info) {
                // The user has left this step: there is no screen to go on from.
                if (!isAdded()) {
                    return;
                }
                reqId = info.data.getSmsReqId();
                long expiredTime = info.data.getExpiredTime();
                if (nextFragment == null) {
                    nextFragment = new RegisterVerifyInputFragment();
                }
                if (nextFragment.isAdded()) {
                    // A second answer: the newest SMS is the one the user will type.
                    nextFragment.reqId = reqId;
                    // The arguments bundle is updated as well, because the verify fragment reloads
                    // reqId from its arguments in onViewStateRestored and would otherwise bring
                    // back the older id.
                    nextFragment.getArguments().putString("reqId", reqId);
                    return;
                }
                // The expiry time and phone number are only set on the first add; repeated answers
                // change only the request id.
                Bundle bundle = new Bundle();
                bundle.putString("reqId", reqId);
                bundle.putLong("expired_time", expiredTime);
                bundle.putString("phone_num", phoneNum);
                nextFragment.setArguments(bundle);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction tx = fm.beginTransaction();
                // This fragment is hidden rather than replaced, so it keeps its view and typed
                // number. Pressing Back pops the transaction and shows it again.
                tx.hide(RegisterPhoneInputFragment.this);
                tx.add(R.id.id_content, nextFragment, "TWO");
                tx.addToBackStack(null);
                tx.commit();
                // Running the commit right away makes nextFragment.isAdded() true at once, so an
                // answer that comes in shortly after takes the update branch.
                fm.executePendingTransactions();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e("SendRegistrySmsRequest", "failed,errorCode is " + errorCode);
                if (!isAdded()) {
                    return;
                }
                // This is the default text. The requester's gRPC error code and two server codes
                // replace it with more specific messages.
                String msg = "服务器繁忙，请稍后再试";
                if (errorCode == NetRequester.ERROR_CODE_GRPC_ERROR) {
                    msg = "发送验证码失败，请检查网络后重试";
                } else if (errorCode == 10001) {
                    msg = "无效手机号码";
                } else if (errorCode == 20005) {
                    msg = "此手机号已经注册过";
                }

                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        NetRequester.getInstance().send(task);
    }
}
