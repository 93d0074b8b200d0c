package com.prirara.fitness.module.main.fragments.information.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.friend.SearchFriendActivity;
import com.prirara.fitness.module.group.JoinedGroupListActivity;
import com.prirara.fitness.module.user.RecommendPhoneFriendActivity;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.friend.GetFriendListRequestInfo;
import com.prirara.fitness.protocol.friend.GetFriendListResponseInfo;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Friend list grouped by initial. It shows the local database copy first, then refreshes from the
 * network on every resume.
 */
public class ContactsFragment extends BaseFragment {
    @Bind(R.id.contacts_list)
    ExpandableListView expandableListView;
    private ContactsAdapter adapter;

    private View newFriendArea;
    private View groupArea;

    UserInfoDao userInfoDao;
    ViewGroup searchView;

    @Override
    protected View getContentView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_contacts, null);
    }

    @Override
    protected void init() {
        userInfoDao = new UserInfoDao();

        // Headers are added only while the list has none, so running init again does not stack
        // them.
        if (expandableListView.getHeaderViewsCount() == 0) {
            {
                View view = getLayoutInflater().inflate(R.layout.search_header, null);
                searchView = (ViewGroup) view.findViewById(R.id.search_view);
                searchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchFriendActivity.launch(getContext());
                    }
                });

                expandableListView.addHeaderView(view);
            }


            {
                View header = getLayoutInflater().inflate(R.layout.view_contact_header, null);
                newFriendArea = header.findViewById(R.id.new_friend_area);
                groupArea = header.findViewById(R.id.group_chat_area);

                expandableListView.addHeaderView(header);
            }
        }

        // Starts empty; setData fills it.
        adapter = new ContactsAdapter(getContext(), null);


        expandableListView.setAdapter(adapter);
        // Cached friends appear before any network reply arrives.
        initFromDB();
        bindEvent();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Runs on every resume. It fetches friend ids, then batch-fetches their user info. Either
        // failure shows a toast and keeps the current list.
        GetFriendListRequestInfo requestInfo = new GetFriendListRequestInfo(0L, 999);
        RequestTask<GetFriendListRequestInfo, GetFriendListResponseInfo> requestTask =
                new RequestTask<GetFriendListRequestInfo, GetFriendListResponseInfo>(requestInfo,
                        GetFriendListResponseInfo.class.getName(), new RequestListener<GetFriendListResponseInfo>() {

                    @Override
                    public void onSuccess(GetFriendListResponseInfo response) {
                        UserManager.getInstance().batchGetUserInfoByNet(response.getFriendIdList(),
                                new IListener<ArrayList<UserInfoModel>>() {
                                    @Override
                                    public void onSuccess(ArrayList<UserInfoModel> response) {
                                        // Replaces the whole list with the network result.
                                        setData(response);
                                    }

                                    @Override
                                    public void onError(int errorCode, String message) {
                                        showToast("批量拉取UserInfo失败");
                                    }
                                });

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("拉取好友列表失败");
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }

    private void bindEvent() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming group clicks keeps groups from collapsing, so they stay open after
                // setData expands them.
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                UserInfoModel userInfoModel = adapter.getChild(groupPosition, childPosition);
                if (null != userInfoModel) {
                    UserDetailActivity.launch(getContext(), userInfoModel.uid);
                }
                // Returns false, leaving the click unconsumed for the list's default handling.
                return false;
            }
        });

        newFriendArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendPhoneFriendActivity.launch(getContext());
            }
        });

        groupArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinedGroupListActivity.launch(getContext());
            }
        });
    }

    private void initFromDB() {
        setData(userInfoDao.queryFriendList());
    }

    /**
     * Regrouping rebuilds every group, so each one is expanded again after the data changes.
     */
    private void setData(ArrayList<UserInfoModel> response) {
        adapter.setData(response);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

}
