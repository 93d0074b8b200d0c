package com.prirara.fitness.module.login;

import android.os.Bundle;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.event.login.LoginSuccessEvent;
import com.prirara.fitness.module.login.fragments.RegisterPhoneInputFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration by phone: phone number, SMS code, password. Each step adds the next one to
 * R.id.id_content on the back stack, so Back returns to the previous step. Closes once the
 * account is registered and logged in.
 */
public class RegisterActivity extends TitleBarActivity {

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("注册");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // After recreation the fragment manager restores the steps itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.id_content, new RegisterPhoneInputFragment(), "ONE")
                    .commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        finish();
    }
}
