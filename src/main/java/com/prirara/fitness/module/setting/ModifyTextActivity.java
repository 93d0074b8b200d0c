/*
 * Edits one line of text for one of five purposes, chosen by an int type passed in the launching
 * Intent: the user's nickname or signature, a group's name, a nickname inside a group, or a
 * greeting. The static launch methods pack the type, an optional group id and the prefilled text
 * into extras. onCreate reads them and sizes the edit box, and the title bar's right button calls
 * commit. For nickname and signature, commit sends a user-info change to the server; for the group
 * name it sends a group-info change. In both cases it saves the result locally and posts an
 * EventBus event. For the group nickname and greeting types it only hands the text back to the
 * caller as an activity result.
 */
package com.prirara.fitness.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.group.GroupInfoModifiedEvent;
import com.prirara.fitness.core.event.userinfo.LoginUserInfoChangeEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.input.LimitedEmojiconEditText;
import com.prirara.fitness.protocol.group.ModifyGroupInfoRequestInfo;
import com.prirara.fitness.protocol.group.ModifyGroupInfoResponseInfo;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoResponseInfo;
import com.prirara.fitness.protocol.userinfo.UserProtocol;

import org.greenrobot.eventbus.EventBus;

import sport.Group;

/**
 * 修改昵称、个性签名、群聊名称、群内昵称，以及打招呼
 */
public class ModifyTextActivity extends TitleBarActivity {

    /**
     * Type codes read from KEY_TYPE; 0 is not among them, and onCreate treats it as missing.
     */
    public static final int TYPE_MODIFY_NICK = 1;
    public static final int TYPE_MODIFY_DESC = 2;
    public static final int TYPE_MODIFY_GROUP_NAME = 3;

    public static final int TYPE_MODIFY_NICK_IN_GROUP = 4;
    public static final int TYPE_GREET = 5;

    /**
     * Intent extra keys; DATA_RESULT_TEXT names the extra that carries the typed text back in the
     * result Intent.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String DATA_RESULT_TEXT = "result_text";
    public static final String KEY_DEFAULT_VALUE = "default_value";


    /**
     * Request codes that the launch methods pass to startActivityForResult.
     */
    public static final int REQUEST_CODE_MODIFY_NICK_IN_GROUP = 200;
    public static final int REQUEST_CODE_MODIFY_GROUP_NAME = 210;
    public static final int REQUEST_CODE_GREET = 220;


    @Bind(R.id.edit_text)
    LimitedEmojiconEditText editText;

    @Bind(R.id.description_text)
    TextView descriptionTextView;

    @Bind(R.id.clear)
    View clearView;


    /**
     * Set from the Intent in onCreate; 0 means no valid type was given.
     */
    int type = 0;
    /**
     * Used only by the group-name request; it is 0 when the extra is absent.
     */
    long groupId;

    /**
     * Only TYPE_GREET is started for a result, with code 220; any other type is started without
     * expecting one.
     */
    public static void launch(Activity activity, int type, String placeHolder) {
        Intent intent = new Intent(activity, ModifyTextActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DEFAULT_VALUE, placeHolder);
        if (type == TYPE_GREET) {
            activity.startActivityForResult(intent, REQUEST_CODE_GREET);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Every type launched through this overload is started for a result: TYPE_MODIFY_NICK_IN_GROUP
     * uses code 200, and any other type, including TYPE_MODIFY_GROUP_NAME, uses 210.
     */
    public static void launch(Activity activity, int type, long groupId, String placeHolder) {
        Intent intent = new Intent(activity, ModifyTextActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_DEFAULT_VALUE, placeHolder);
        if (type == TYPE_MODIFY_NICK_IN_GROUP) {
            activity.startActivityForResult(intent, REQUEST_CODE_MODIFY_NICK_IN_GROUP);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_MODIFY_GROUP_NAME);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_text);

        // Missing extras fall back to 0 for both values.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0L);

        // The limit depends on type, so type must be read before this call.
        editText.setMaxLength(getLengthLimit());

        editText.setText(getIntent().getStringExtra(KEY_DEFAULT_VALUE));
        // Puts the cursor after the prefilled text, for example at position 5 for a five-character
        // default.
        editText.setSelection(editText.length());

        // The steps below still run after finish(); with type 0, getDescription yields an empty
        // string.
        if (type == 0) {
            showToast("参数错误");
            finish();
        }
        descriptionTextView.setText(getDescription());
        // The title and the label above the edit box show the same text.
        titleBar.setTitle(getDescription());

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the edit box only; nothing is saved until the right title button is
                // pressed.
                editText.setText("");
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The right text button is the submit control; its click runs commit with whatever text is
        // in the box.
        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.red));
        titleBar.getRightTxtButton().setText("完成");
        titleBar.getRightTxtButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Maps the type to the label and title text; any unknown type, including 0, gives an empty
     * string.
     */
    private String getDescription() {
        return type == TYPE_MODIFY_NICK ? "修改昵称" :
                (type == TYPE_MODIFY_DESC ? "修改个性签名" :
                        (type == TYPE_MODIFY_GROUP_NAME ? "群聊名称" :
                                (type == TYPE_GREET ? "说句话打个招呼" :
                                        (type == TYPE_MODIFY_NICK_IN_GROUP ? "修改群内昵称" : ""))));
    }

    /**
     * Maximum characters per type: 10 for nickname, group name and group nickname, 30 for
     * signature, 20 for greeting, and 50 for anything else.
     */
    private int getLengthLimit() {
        return type == TYPE_MODIFY_NICK ? 10 :
                (type == TYPE_MODIFY_DESC ? 30 :
                        (type == TYPE_MODIFY_GROUP_NAME ? 10 :
                                (type == TYPE_GREET ? 20 :
                                        (type == TYPE_MODIFY_NICK_IN_GROUP ? 10 : 50))));
    }

    private void commit() {
        final String text = editText.getText().toString();

        // TextUtils.isEmpty rejects only null and zero-length text, so whitespace-only input
        // passes on to the branches below.
        if (TextUtils.isEmpty(text)) {
            showToast("内容为空");
            return;
        }

        // Each branch returns, so at most one action runs; a type that matches none of them does
        // nothing.
        if (type == TYPE_MODIFY_NICK || type == TYPE_MODIFY_DESC) {
            modifyUserInfo(text);
            return;
        }

        if (type == TYPE_MODIFY_GROUP_NAME) {
            modifyGroupName(text);
            return;
        }

        // These two types change nothing on the server here; the caller receives the text in
        // DATA_RESULT_TEXT with RESULT_OK.
        if (type == TYPE_MODIFY_NICK_IN_GROUP || type == TYPE_GREET) {
            Intent intent = new Intent();
            intent.putExtra(DATA_RESULT_TEXT, text);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Needs the login user's local row because its version goes into the request; without that row
     * no request is sent.
     */
    private void modifyUserInfo(final String text) {
        final UserInfoModel userInfoModel = new UserInfoDao().queryByUid(UserManager.getInstance().getLoginUid());
        if (userInfoModel == null) {
            showToast("读取个人信息失败");
            return;
        }

        // Only the field for the current type is set on the request: nick for TYPE_MODIFY_NICK,
        // desc for TYPE_MODIFY_DESC.
        ModifyUserInfoRequestInfo requestInfo = new ModifyUserInfoRequestInfo(userInfoModel.version);
        if (type == TYPE_MODIFY_NICK) {
            requestInfo.setNick(text);
        } else if (type == TYPE_MODIFY_DESC) {
            requestInfo.setDesc(text);
        }

        UserProtocol.modifyUserInfo(requestInfo, new RequestListener<ModifyUserInfoResponseInfo>() {
            @Override
            public void onSuccess(ModifyUserInfoResponseInfo response) {
                if (type == TYPE_MODIFY_NICK) {
                    // The local fields take the values echoed in the response's new info rather
                    // than the typed text. The version is replaced by the server's value, so the
                    // next change carries it.
                    userInfoModel.userName = response.rsp.getNewInfo().getNick();
                } else if (type == TYPE_MODIFY_DESC) {
                    userInfoModel.desc = response.rsp.getNewInfo().getDesc();
                }
                userInfoModel.version = response.rsp.getVersion();
                // The row is saved before the event is posted, so anything reading the database on
                // that event sees the new value.
                new UserInfoDao().insertOrUpdate(userInfoModel);

                EventBus.getDefault().post(new LoginUserInfoChangeEvent(userInfoModel));
                showToast("修改成功");
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the activity stays open with the text intact, so the user can try
                // again.
                showToast("修改失败，错误码" + errorCode);
            }
        });
    }

    /**
     * If no local group row exists, a fresh model carrying only the group id is used, so a
     * successful change still creates a local record.
     */
    private void modifyGroupName(final String text) {
        GroupInfoModel groupInfoModel = new GroupInfoDao().queryByGroupId(groupId);
        if (groupInfoModel == null) {
            groupInfoModel = new GroupInfoModel();
            groupInfoModel.groupId = groupId;
        }
        final GroupInfoModel finalGroupInfoModel = groupInfoModel;

        // The request carries the group id and the new name in a group meta message, paired with a
        // filter message.
        Group.PBGroupMeta.Builder metaBuilder = Group.PBGroupMeta.newBuilder();
        metaBuilder.setGid(groupId).setName(text);

        Group.PBGroupMetaFilter.Builder filterBuilder = Group.PBGroupMetaFilter.newBuilder();
        filterBuilder.setName(1);

        ModifyGroupInfoRequestInfo requestInfo = new ModifyGroupInfoRequestInfo(metaBuilder.build(), filterBuilder.build());
        RequestTask<ModifyGroupInfoRequestInfo, ModifyGroupInfoResponseInfo> requestTask = new RequestTask<>(requestInfo, ModifyGroupInfoResponseInfo.class.getName(), new RequestListener<ModifyGroupInfoResponseInfo>() {
            @Override
            public void onSuccess(ModifyGroupInfoResponseInfo response) {
                // The stored name is the typed text, not a value read from the response.
                finalGroupInfoModel.groupName = text;
                new GroupInfoDao().insertOrUpdate(finalGroupInfoModel);

                EventBus.getDefault().post(new GroupInfoModifiedEvent(finalGroupInfoModel));
                showToast("修改成功");
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast("修改失败，错误码:" + errorCode);
            }
        });
        // Unlike modifyUserInfo, this path builds its own RequestTask and sends it through
        // NetRequester instead of going through UserProtocol.
        NetRequester.getInstance().send(requestTask);
    }

}
