/*
 * Last step of sign-up: it takes a password and registers the account with the SMS request id and
 * token from the verification step. onViewStateRestored reads the id, the token and the phone
 * number from the fragment arguments, so the caller must set the arguments before adding the
 * fragment. Tapping the finish button sends the phone number, with "86-" in front, together with
 * the id, the token and the password passed through EncryptUtil. On success it stores the login
 * session, posts LoginSuccessEvent and opens MainActivity and then SelectSexActivity. The eye icon
 * switches the field between masked and visible text.
 */
package com.prirara.fitness.module.login.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirara.fitness.R;
import com.prirara.fitness.core.event.login.LoginSuccessEvent;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.setting.SelectSexActivity;
import com.prirara.fitness.protocol.profile.RegistryUserReqInfo;
import com.prirara.fitness.protocol.profile.RegistryUserRspInfo;
import com.prirara.fitness.util.EncryptUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterPasswordInputFragment extends Fragment {
    /**
     * Loaded from the arguments in onViewStateRestored. The verify step may also write sms_req_id
     * and sms_token here directly when a second verification answer arrives while this fragment is
     * already added.
     */
    String sms_req_id;
    String sms_token;
    String phone_num;
    EditText passwordInput;
    ImageView secretImageView;

    /**
     * Each tap on the eye icon flips this flag, and the flag picks both the input type and the
     * icon.
     */
    private boolean isSecreting = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_password, container, false);
        View finishButton = view.findViewById(R.id.finish);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRegistryUser();
            }
        });
        passwordInput = (EditText) view.findViewById(R.id.password);
        secretImageView = (ImageView) view.findViewById(R.id.secret_icon);
        secretImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSecreting = !isSecreting;
                // TYPE_CLASS_TEXT is combined with the password variation, which shows dots, or
                // with the visible-password variation, which shows the plain text.
                int inputType =  InputType.TYPE_CLASS_TEXT | (isSecreting ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordInput.setInputType(inputType);
                secretImageView.setImageResource(isSecreting ? R.drawable.icon_input_secret : R.drawable.icon_input_unsecret);
                // Moves the cursor back to the end after the input type changes, so the user goes
                // on typing after the existing text.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // getArguments() must not be null here. The values are read again on every restore, so
        // updates that the verify step puts into the bundle are picked up.
        Bundle bundle = getArguments();
        sms_req_id = bundle.getString("sms_req_id");
        sms_token = bundle.getString("sms_token");
        phone_num = bundle.getString("phone_num");
    }

    private void requestRegistryUser() {
        String password = passwordInput.getText().toString();
        // An empty field is the only case rejected here; the password has no other length or
        // content check.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String encryptedPassword = EncryptUtil.getEncryptedPassword(password);
        // The same prefixed string is sent in the request and used as the session key; for example
        // "555" becomes "86-555".
        final String phoneNumber = "86-" + phone_num;
        RegistryUserReqInfo rui = new RegistryUserReqInfo(phoneNumber, sms_req_id, sms_token, encryptedPassword, 1);
        RequestTask<RegistryUserReqInfo, RegistryUserRspInfo> task = new RequestTask<RegistryUserReqInfo, RegistryUserRspInfo>(rui, RegistryUserRspInfo.class.getName(), new RequestListener<RegistryUserRspInfo>() {
            @Override
            public void onSuccess(RegistryUserRspInfo info) {
                Log.d("response", info.toString());

                // The session is saved before the event is posted and before either activity is
                // started.
                LoginSessionManager.saveLoginSessionToDB(phoneNumber, info.data);
                Intent i = new Intent(getActivity(), MainActivity.class);
                EventBus.getDefault().post(new LoginSuccessEvent());
                startActivity(i);
                // SelectSexActivity is launched right after MainActivity, so it opens on top of
                // it.
                SelectSexActivity.launch(getActivity());
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e("SendRegistrySmsRequest", "failed,errorCode is " + errorCode);
                // If the fragment is detached, getActivity() would give no context for the Toast,
                // so the error is only logged.
                if (!isAdded()) {
                    return;
                }
                // One server code gets its own message. Every other code is shown as the number
                // joined to the server text, so 500 with "busy" becomes "500busy".
                if (errorCode == 20008) {
                    Toast.makeText(getActivity(), "此号码已被注册", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), errorCode + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
        NetRequester.getInstance().send(task);
    }
}
