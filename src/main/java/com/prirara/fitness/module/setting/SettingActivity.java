/*
 * Shows the logged-in user's id and lets the user copy it, open account binding, or log out after
 * a confirmation dialog. onCreate registers the activity itself as the click listener for the
 * three clickable views, and onClick routes each click by view id.
 */
package com.prirara.fitness.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.widget.dialog.FitnessDialog;

public class SettingActivity extends TitleBarActivity implements View.OnClickListener {

    @Bind(R.id.logout_button)
    View logoutButton;

    @Bind(R.id.account_bind_area)
    View accountBindArea;

    @Bind(R.id.account_copy_area)
    View accountCopyArea;

    @Bind(R.id.account_text)
    TextView accountTextView;


    @Override
    protected void initTitleBar() {
        titleBar.setTitle("设置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        logoutButton.setOnClickListener(this);
        accountBindArea.setOnClickListener(this);
        accountCopyArea.setOnClickListener(this);

        // The uid is shown as its decimal string; the copy action reads UserManager again rather
        // than reusing this text.
        accountTextView.setText(String.valueOf(UserManager.getInstance().getLoginUid()));

    }

    @Override
    public void onClick(View v) {
        // Only the three registered ids are handled; a click from any other view falls through
        // with no action.
        switch (v.getId()) {
            case R.id.logout_button:
                logout();
                break;
            case R.id.account_bind_area:
                gotoAccountBind();
                break;
            case R.id.account_copy_area:
                // Copies the same uid string that is displayed and repeats it in a toast.
                Utils.copyToClipBoard(String.valueOf(UserManager.getInstance().getLoginUid()));
                showToast("已复制到剪切板:" + UserManager.getInstance().getLoginUid());
                break;
        }
    }

    /**
     * Nothing happens until the user confirms. The positive button dismisses the dialog before
     * calling UserManager.logout, and the negative button only dismisses it.
     */
    private void logout() {
        new FitnessDialog.Builder(this)
                .setContent("确定要退出吗？")
                .setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(FitnessDialog dialog, View v) {
                        dialog.dismiss();
                        UserManager.getInstance().logout();
                    }
                })
                .setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(FitnessDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void gotoAccountBind() {
        Intent intent = new Intent(this, AccountBindActivity.class);
        // Started without a request code, so no result from account binding is read here.
        startActivity(intent);
    }
}
