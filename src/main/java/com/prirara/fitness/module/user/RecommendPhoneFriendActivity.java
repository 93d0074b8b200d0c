/*
 * Shows people from the phone's contacts who have accounts, and lets the user follow them or open
 * their profiles. init puts a header with search, contacts and share entries above the list, then
 * calls loadContacts. Without the contacts permission, loadContacts only asks for it, and a later
 * GotContactsPermissionEvent runs it again. With the permission, every phone row is read into a
 * ContactsInfo and passed to loadMatchedFriend. That method asks the server for matching accounts,
 * fetches their user info by uid and fills the adapter.
 */
package com.prirara.fitness.module.user;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.permission.DeniedContactsPermissionEvent;
import com.prirara.fitness.core.event.permission.GotContactsPermissionEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.friend.SearchFriendActivity;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.profile.GetMobileFriendRequestInfo;
import com.prirara.fitness.protocol.profile.GetMobileFriendResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.share.ShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Profile;

/**
 * 手机通讯录好友匹配
 */
public class RecommendPhoneFriendActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Holds the matched users; its positions include the one header added in init.
     */
    @Bind(R.id.recommend_phone_friend_list)
    ListView listView;

    /**
     * Owns the matched-user list; onItemClick reads from it and both network callbacks write to
     * it.
     */
    RecommendPhoneFriendAdapter adapter;

    /**
     * These header views share this activity as their click listener, and onClick tells them apart
     * by view id.
     */
    View searchBar;
    View contactsArea;
    View shareWeixinView;
    View shareQQView;

    /**
     * Starts the screen with a plain intent and no extras, so it needs no arguments from the
     * caller.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RecommendPhoneFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("新的朋友");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_friend);
        init();
    }

    /**
     * Order matters: the header views are looked up, the header is added, the adapter is set, and
     * only then does loading start, so results always find an adapter to fill.
     */
    private void init() {
        View headerView = getLayoutInflater().inflate(R.layout.view_recommend_phone_friend_header, null);
        contactsArea = headerView.findViewById(R.id.contacts_area);
        contactsArea.setOnClickListener(this);

        shareWeixinView = headerView.findViewById(R.id.share_to_weixin);
        shareWeixinView.setOnClickListener(this);
        shareQQView = headerView.findViewById(R.id.share_to_qq);
        shareQQView.setOnClickListener(this);
        searchBar = headerView.findViewById(R.id.search_bar);
        searchBar.setOnClickListener(this);

        // The header goes in before setAdapter because older platform versions of ListView reject
        // headers added after an adapter is set.
        listView.addHeaderView(headerView);
        adapter = new RecommendPhoneFriendAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's positions count the header first. With one header, a tap at position
                // 1 becomes adapter index 0, and a tap on the header itself becomes -1, which the
                // range check below drops.
                position = position - listView.getHeaderViewsCount();
                if (position >= 0 && position < adapter.getCount()) {
                    UserInfoModel userInfoModel = adapter.getItem(position);
                    if (userInfoModel != null) {
                        // Rows with relation 1 or 3 are the ones the adapter labels as followed,
                        // so tapping them opens the profile. Any other relation sends a follow
                        // request instead.
                        if (userInfoModel.relation == 1 || userInfoModel.relation == 3) {
                            UserDetailActivity.launch(RecommendPhoneFriendActivity.this, userInfoModel.uid);
                        } else {
                            FriendProtocol.follow(userInfoModel.uid, new RequestListener<FollowResponseInfo>() {
                                @Override
                                public void onSuccess(FollowResponseInfo response) {
                                    // The relation comes from the server's reply rather than being
                                    // set locally, so the row's button style follows whatever
                                    // state the server reports.
                                    userInfoModel.relation = response.getNewRelation();
                                    // replaceData swaps in the entry with the same uid, and
                                    // notifyDataSetChanged redraws the row with its new follow
                                    // style.
                                    adapter.replaceData(userInfoModel);
                                    adapter.notifyDataSetChanged();
                                    showToast("已关注");
                                }

                                @Override
                                public void onError(int error, String message) {
                                    showToast("关注失败：" + error);
                                }
                            });
                        }
                    }
                }
            }
        });

        loadContacts();
    }

    /**
     * 加载通讯录联系人
     */
    private void loadContacts() {
        // With no permission, nothing is read here. Loading resumes only when a
        // GotContactsPermissionEvent arrives and calls this method again.
        if (!PermissionUtil.hasContactsPermission(this)) {
            PermissionUtil.requestContactsPermission(RecommendPhoneFriendActivity.this);
        } else {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ContactsInfo> contactsInfos = new ArrayList<>();
                    Cursor cursor = null;
                    try {
                        // Queries the phone-number table, which has one row per number, so a
                        // contact with two numbers yields two ContactsInfo entries.
                        cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                        while (cursor.moveToNext()) {
                            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            String display_name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                            ContactsInfo contactsInfo = new ContactsInfo();
                            contactsInfo.displayName = display_name;
                            // Numbers are normalised by ContactsInfo.plainNumber before sending,
                            // so the server gets them in one form.
                            contactsInfo.phoneNumber = ContactsInfo.plainNumber(number);
                            contactsInfos.add(contactsInfo);

                            // Stops once the last row has been read.
                            if (cursor.isLast()) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A failure during reading is only logged. Whatever was collected up to
                        // that point, possibly nothing, is still sent for matching below.
                        Logger.e(BaseActivity.TAG, "failed", e);
                    } finally {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs after the finally block in every case, so the request goes out even
                    // when reading failed part way.
                    loadMatchedFriend(contactsInfos);
                }
            });
        }
    }

    /**
     * Runs two requests in a row: the server first matches the phone numbers to accounts, then
     * full user info is fetched for those uids.
     */
    private void loadMatchedFriend(ArrayList<ContactsInfo> mobileContactInfos) {
        GetMobileFriendRequestInfo requestInfo = new GetMobileFriendRequestInfo(mobileContactInfos);
        RequestTask<GetMobileFriendRequestInfo, GetMobileFriendResponseInfo> requestTask = new RequestTask<>(requestInfo, GetMobileFriendResponseInfo.class.getName(), new RequestListener<GetMobileFriendResponseInfo>() {
            @Override
            public void onSuccess(GetMobileFriendResponseInfo response) {
                // Only the uid of each match is kept. Names and avatars come from the user-info
                // request.
                ArrayList<Profile.MobileFriendInfo> mobileFriendInfos = response.getMobileFriendInfo();
                ArrayList<Long> uids = new ArrayList<>();
                for (Profile.MobileFriendInfo mobileFriendInfo : mobileFriendInfos) {
                    uids.add(mobileFriendInfo.getUid());
                }
                UserManager.getInstance().batchGetUserInfoByNet(uids, new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> response) {
                        // setData replaces the whole list rather than appending, so a repeat load
                        // shows only the latest matches.
                        adapter.setData(response);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int error, String message) {
                        showToast("拉取用户信息失败");
                    }
                });
            }

            @Override
            public void onError(int error, String message) {
                showToast("匹配手机好友失败");
            }
        });
        // Sending is asynchronous; results come back only through the listener above.
        NetRequester.getInstance().send(requestTask);
    }

    @Override
    public void onClick(View v) {
        // Each header view shares this one listener, so the view id picks the action. Any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.search_bar:
                SearchFriendActivity.launch(this);
                break;

            case R.id.contacts_area:
                ContactsFriendListActivity.launch(this);
                break;

            case R.id.share_to_weixin:
                ShareAPI.getInstance().shareToWechatFriends("SFree", "「SFree」- 一款既能健身又能交友的APP，在这里你可以随时发现附近热爱运动的小伙伴，加入我们，变成好身材，然后尽情畅享你的私人运动圈！", "http://a.app.qq.com/o/simple.jsp?pkgname=com.prirara.fitness", null);
                break;
            case R.id.share_to_qq:
                ShareAPI.getInstance().shareToQQFriends(this, "SFree", "「SFree」- 一款既能健身又能交友的APP，在这里你可以随时发现附近热爱运动的小伙伴，加入我们，变成好身材，然后尽情畅享你的私人运动圈！", "http://a.app.qq.com/o/simple.jsp?pkgname=com.prirara.fitness", null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread and calls loadContacts again, now that the permission request has
     * succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotContactsPermissionEvent event) {
        loadContacts();
    }


    /**
     * A denial only shows a toast. The list stays empty and no retry is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeniedContactsPermissionEvent event) {
        showToast("已禁止权限");
    }

}
