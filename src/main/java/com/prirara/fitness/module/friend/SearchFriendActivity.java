/*
 * Lets the user search for other users by typing, and follow them from the result list. Each text
 * change goes through search, which either clears the SearchFriendAdapter or sends a search
 * request. If the reply still matches the field's current text, it replaces the adapter's rows.
 * Tapping a row opens that user's detail screen when it is the logged-in user or one already
 * followed; otherwise it sends a follow request and restyles the row from the returned relation.
 * The adapter is shared by the text watcher, the item click handler and both network callbacks.
 */
package com.prirara.fitness.module.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.profile.SearchUserRequestInfo;
import com.prirara.fitness.protocol.profile.SearchUserResponseInfo;
import com.zalrator.keyboard.KeyboardUtil;

import java.util.ArrayList;

import sport.Profile;

public class SearchFriendActivity extends TitleBarActivity {

    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.user_list)
    ListView listView;

    SearchFriendAdapter adapter;

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("\u641c\u7d22\u597d\u53cb");
    }

    /**
     * Starts the screen with no extras; everything it shows comes from what the user types.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // editText and listView are used right below with no binding call in this class, so they
        // must be set by the time setContentView returns.
        setContentView(R.layout.activity_search_friend);

        // The adapter must exist before bindEvent, because the watcher and the click handler both
        // reach it.
        adapter = new SearchFriendAdapter(this);
        listView.setAdapter(adapter);

        bindEvent();
    }

    private void bindEvent() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new search request, and the reply for the current text
                // replaces the whole list.
                search();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching already happens on each edit, so the keyboard's search key only hides
                // the keyboard; returning true consumes that action, and other actions get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideSoftKeyboard(SearchFriendActivity.this, editText);
                    return true;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts any header views, so it is shifted to an adapter index; with no
                // headers it is unchanged, and clicks on headers or past the last row are ignored.
                int realPosition = position - listView.getHeaderViewsCount();
                if (realPosition < 0 || realPosition >= adapter.getCount())
                    return;
                final UserInfoModel userInfoModel = adapter.getItem(realPosition);
                if (null == userInfoModel)
                    return;

                // relation 1 and 3: already following this user
                if (userInfoModel.uid == UserManager.getInstance().getLoginUid() ||
                        userInfoModel.relation == 1 ||
                        userInfoModel.relation == 3) {
                    UserDetailActivity.launch(SearchFriendActivity.this, userInfoModel.uid);
                } else {
                    FriendProtocol.follow(userInfoModel.uid, new RequestListener<FollowResponseInfo>() {
                        @Override
                        public void onSuccess(FollowResponseInfo response) {
                            // The returned relation is written into the model the row shows, so
                            // the redrawn row picks its followed style from it.
                            userInfoModel.relation = response.getNewRelation();
                            adapter.replaceData(userInfoModel);
                            adapter.notifyDataSetChanged();
                            showToast("\u5df2\u5173\u6ce8");
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            showToast("\u5173\u6ce8\u5931\u8d25\uff1a" + errorCode);
                        }
                    });
                }
            }
        });

    }

    private void search() {
        // The key is kept final so the reply callback can compare it with the field's text when
        // the reply arrives.
        final String key = editText.getEditableText().toString();

        // An empty field clears the list without sending a request.
        if (TextUtils.isEmpty(key)) {
            adapter.setData(null);
            adapter.notifyDataSetChanged();
        } else {
            SearchUserRequestInfo requestInfo = new SearchUserRequestInfo(key);
            RequestTask<SearchUserRequestInfo, SearchUserResponseInfo> requestTask = new RequestTask<>(requestInfo,
                    SearchUserResponseInfo.class.getName(), new RequestListener<SearchUserResponseInfo>() {
                @Override
                public void onSuccess(SearchUserResponseInfo response) {
                    // A reply whose key no longer matches the field is dropped: typing a then ab
                    // sends two requests, and if the a reply lands after the field reads ab, it is
                    // ignored.
                    if (!key.equals(editText.getEditableText().toString()))
                        return;
                    ArrayList<UserInfoModel> userInfoModels = new ArrayList<UserInfoModel>();
                    for (Profile.UserInfo userInfo : response.getUserList()) {
                        userInfoModels.add(UserInfoModel.parseFrom(userInfo));
                    }

                    adapter.setData(userInfoModels);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Errors are not checked against the current text, so a failed request for an
                    // older key still shows its toast.
                    showToast("\u641c\u7d22\u5931\u8d25:" + errorCode);
                }
            });

            NetRequester.getInstance().send(requestTask);
        }
    }
}
