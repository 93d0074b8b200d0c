/*
 * Shows the device's phone contacts and links them to app accounts. onCreate sets up the list,
 * reads contacts on a background thread, then shows them on the UI thread. It then calls
 * loadMatchedFriend, which asks the server which numbers belong to users, fetches those users and
 * attaches each one to the contact with the same number. Tapping a row opens a followed user's
 * profile, sends a follow request for an unfollowed user, or opens an SMS composer for an
 * unmatched, uninvited contact.
 */
package com.prirara.fitness.module.user;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.profile.GetMobileFriendRequestInfo;
import com.prirara.fitness.protocol.profile.GetMobileFriendResponseInfo;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;

import sport.Profile;

public class ContactsFriendListActivity extends TitleBarActivity {
	public static void launch(Context context) {
		Intent intent = new Intent(context, ContactsFriendListActivity.class);
		context.startActivity(intent);
	}

	@Bind(R.id.contacts_friend_list)
	ListView contactsFriendListView;

	ContactsFriendAdapter adapter;

	@Override
	protected void initTitleBar() {
		titleBar.setTitle("通讯录");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts_friend);
		adapter = new ContactsFriendAdapter(this);
		// contactsFriendListView is used straight after setContentView, so it must already be
		// bound to this layout's list.
		contactsFriendListView.setAdapter(adapter);
		contactsFriendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows count in position. With one header, position 3 maps to index 2, and
				// a tap on the header gives -1, which is ignored.
				int index = position - contactsFriendListView.getHeaderViewsCount();
				if (index >= 0 && index < adapter.getCount()) {

					final ContactsInfo contactsInfo = adapter.getItem(index);
					if (contactsInfo != null && contactsInfo.userInfoModel != null) {
						// relation 1 or 3: already followed, open the profile
						if (contactsInfo.userInfoModel.relation == 1
								|| contactsInfo.userInfoModel.relation == 3) {
							UserDetailActivity.launch(ContactsFriendListActivity.this, contactsInfo.userInfoModel.uid);
						} else {
							// On success the shared user model's relation is updated in place.
							// replaceData then finds it by uid, and the redraw switches the row to
							// the followed style.
							FriendProtocol.follow(contactsInfo.userInfoModel.uid,
									new RequestListener<FollowResponseInfo>() {

										@Override
										public void onSuccess(FollowResponseInfo response) {
											contactsInfo.userInfoModel.relation = response.getNewRelation();
											adapter.replaceData(contactsInfo.userInfoModel);
											adapter.notifyDataSetChanged();
											showToast("已关注");
										}

										@Override
										public void onError(int errno, String log) {
											showToast("关注失败：" + errno);
										}
									});
						}
					} else if (contactsInfo != null && !contactsInfo.smsSended) {
						Uri smsToUri = Uri.parse("smsto:" + contactsInfo.phoneNumber);
						Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
						intent.putExtra("sms_body",
								"我在sfree私人运动圈，既能健身又能交友，快来和我一起发现附近热爱运动的小伙伴吧！下载链接: http://app.example/download");
						startActivity(intent);
					}
				}
			}
		});

		// The contacts query runs off the UI thread; results reach the adapter only through
		// postUI.
		ThreadUtils.post(new Runnable() {
			@Override
			public void run() {
				final ArrayList<ContactsInfo> contactsInfos = new ArrayList<>();
				// 获取联系人电话及姓名的Cursor
				Cursor cursor = null;

				try {
					// Phone.CONTENT_URI gives one row per phone number, so a contact with several
					// numbers appears several times. A null cursor throws inside the try and is
					// logged, which leaves the list empty.
					cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
					while (cursor.moveToNext()) {
						int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						String num = cursor.getString(numberIndex);
						int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
						String name = cursor.getString(nameIndex);

						ContactsInfo info = new ContactsInfo();
						info.displayName = name;
						// Stored normalised with plainNumber, so later matching sees digits
						// without spaces, dashes or the +86 prefix.
						info.phoneNumber = ContactsInfo.plainNumber(num);
						contactsInfos.add(info);
						if (cursor.isLast()) {
							break;
						}
					}
				} catch (Exception e) {
					Logger.e(BaseActivity.TAG, "failed", e);
				} finally {
					try {
						// Wrapped in its own try because cursor is null when the query failed.
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				ThreadUtils.postUI(new Runnable() {
					@Override
					public void run() {
						// Contacts appear by name first; account matching then fills in users
						// afterwards.
						adapter.setData(contactsInfos);
						adapter.notifyDataSetChanged();
						loadMatchedFriend(contactsInfos);
					}
				});
			}
		});

	}

	private void loadMatchedFriend(final ArrayList<ContactsInfo> contactsInfos) {
		// The request carries the whole contact list; the response lists the uids whose numbers
		// matched.
		GetMobileFriendRequestInfo requestInfo = new GetMobileFriendRequestInfo(contactsInfos);
		RequestTask<GetMobileFriendRequestInfo, GetMobileFriendResponseInfo> requestTask = new RequestTask<GetMobileFriendRequestInfo, GetMobileFriendResponseInfo>(
				requestInfo, GetMobileFriendResponseInfo.class.getName(), new RequestListener<GetMobileFriendResponseInfo>() {
					@Override
					public void onSuccess(GetMobileFriendResponseInfo response) {
						ArrayList<Profile.MobileFriendInfo> infos = response.getMobileFriendInfo();
						ArrayList<Long> uids = new ArrayList<>();
						for (Profile.MobileFriendInfo info : infos) {
							uids.add(info.getUid());
						}

						// A second request fetches the full user models for the matched uids.
						UserManager.getInstance().batchGetUserInfoByNet(uids, new IListener<ArrayList<UserInfoModel>>() {
							@Override
							public void onSuccess(ArrayList<UserInfoModel> data) {
								for (ContactsInfo c : contactsInfos) {
									String mobile = c.phoneNumber;
									// Numbers without a dash get "86-" to match the stored mobile
									// form, for example "13800000000" becomes "86-13800000000".
									if (mobile != null && !mobile.contains("-")) {
										mobile = "86-" + mobile;
									}

									// There is no break, so if several users share a number, the
									// last one in data is attached.
									for (UserInfoModel rm : data) {
										if (mobile != null && mobile.equals(rm.mobile)) {
											c.userInfoModel = rm;
										}
									}
								}
								// Reloads the same ContactsInfo objects, now carrying user models,
								// and redraws them.
								adapter.setData(contactsInfos);
								adapter.notifyDataSetChanged();

							}

							@Override
							public void onError(int errno, String log) {
								// On either failure only a toast is shown; the list keeps showing
								// unmatched contacts.
								showToast("拉取用户信息失败");
							}
						});
					}

					@Override
					public void onError(int errno, String log) {
						showToast("匹配手机好友失败");
					}
				});
		NetRequester.getInstance().send(requestTask);
	}

}
