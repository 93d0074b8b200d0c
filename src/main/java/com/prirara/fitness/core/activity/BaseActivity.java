/*
 * Base for the app's screens: each instance registers with EventBus and the shared ActivityManager
 * when created, and leaves both when finished or destroyed. Together the instances track whether
 * the app is in front and post foreground and background events. The class also routes camera,
 * gallery and video-picker results into overridable hooks, and sends a pending chat share to the
 * friend or group picked in a selector. It closes itself on logout and turns location and contacts
 * permission results into EventBus events. The camera paths and the pending share are saved and
 * restored with instance state, so results still arrive after the activity is recreated.
 */
package com.prirara.fitness.core.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.amap.api.location.AMapLocationListener;
import com.prirara.fitness.R;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.GroupChatDao;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.event.lifycycle.AppBecomeBackgroundEvent;
import com.prirara.fitness.core.event.lifycycle.AppBecomeForegroundEvent;
import com.prirara.fitness.core.event.login.LogoutEvent;
import com.prirara.fitness.core.event.permission.DeniedContactsPermissionEvent;
import com.prirara.fitness.core.event.permission.DeniedLBSPermissionEvent;
import com.prirara.fitness.core.event.permission.GotContactsPermissionEvent;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.module.chat.ChatProtocolUtil;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.module.chat.groupchat.GroupChatActivity;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.friend.FriendSelectActivity;
import com.prirara.fitness.module.location.LBSManager;
import com.prirara.fitness.module.login.LoginActivity;
import com.prirara.fitness.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends FragmentActivity {

    public final static String TAG = BaseActivity.class.getSimpleName();
    /**
     * Request code for the system video picker; onActivityResult resolves its result to a file
     * path.
     */
    public final static int REQUEST_CODE_SELECT_VIDEO = 4001;
    public final static int REQUEST_CODE_WEBVIEW_SELECT_IMAGE = 4011;
    /**
     * Request code for the friend selector opened by shareToFriend; shareChatToFriend handles the
     * result.
     */
    public final static int REQUEST_CODE_SHARE_CHAT_SELECT_FRIEND = 5001;
    public final static int REQUEST_CODE_SET_PASSWORD = 6001;
    /**
     * Output path returned by openCamera, read back when request 3003 returns.
     */
    private String mTakePhotoPath;
    private String mTakeVideoPath;
    /**
     * Content waiting to be sent once the friend selector returns; while it is null, selector
     * results send nothing.
     */
    private ChatShareObject chatShareObject;
    private String chatShareObjectSaveKey="chatShareObjectSaveKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityImmersion();
        try {
            // Any exception thrown by registration is swallowed, so creation continues.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
        // Pairs with the removals in finish and onDestroy; both may run for one instance, and the
        // second removal finds nothing and does nothing.
        ActivityManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a share started before the activity was recreated can still complete when the
        // selector returns.
        outState.putSerializable(chatShareObjectSaveKey,chatShareObject);
        // Keeps the pending camera output paths so the capture result can still be delivered.
        outState.putString("mTakePhotoPath", mTakePhotoPath);
        outState.putString("mTakeVideoPath", mTakeVideoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        chatShareObject= (ChatShareObject) savedInstanceState.getSerializable(chatShareObjectSaveKey);
        mTakePhotoPath = savedInstanceState.getString("mTakePhotoPath");
        mTakeVideoPath = savedInstanceState.getString("mTakeVideoPath");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // TitleBarActivity places layouts inside its own container and binds there, and its frame
        // layout also passes through this method, so binding is skipped for it here.
        if (!(this instanceof TitleBarActivity)) {
            ButterKnife.bind(this);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (!(this instanceof TitleBarActivity)) {
            ButterKnife.bind(this);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        if (!(this instanceof TitleBarActivity)) {
            ButterKnife.bind(this);
        }
    }

    /**
     * Shared by all instances: whether the app is treated as in front, and the hash code of the
     * activity resumed most recently.
     */
    private volatile static boolean isForeground = false;
    private volatile static int frontActivityHashCode = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // The event fires only on the transition from background; moving between activities keeps
        // the flag true and posts nothing.
        if (!isForeground) {
            EventBus.getDefault().post(new AppBecomeForegroundEvent());
        }
        isForeground = true;
        frontActivityHashCode = this.hashCode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts the background event when the app was in front and the process check reports it is
        // not, or when the stopping activity is the one resumed last. Example: A resumes, then B
        // resumes, so B's hash is stored. When A stops, its hash differs, and nothing is posted
        // while the process is still in front. Pressing Home then stops B, whose hash matches, so
        // the event is posted and the flag clears.
        if (isForeground && !BaseApp.checkIsApplicationForegroundByProcess() || frontActivityHashCode == this.hashCode()) {
            EventBus.getDefault().post(new AppBecomeBackgroundEvent());
            isForeground = false;
        }
    }

    private void setActivityImmersion() {
        // Runs from onCreate before any layout is set: it paints the window background white and
        // lets content lay out under the status bar.
        View content = this.findViewById(android.R.id.content);
        this.getWindow().setBackgroundDrawableResource(R.color.white);
        // android系统自带全屏布局
        content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= 21) {
            WindowManager.LayoutParams localLayoutParams = this.getWindow().getAttributes();
            // The flag is added to the window's attribute object in place.
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        }

        if (Build.VERSION.SDK_INT >= 23) {//安卓6.0以上版本
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().popActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityManager.getInstance().popActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // preHandleEvent sees every touch first; returning true skips normal dispatch to the views
        // and reports the event as handled.
        boolean preHandled = preHandleEvent(ev);
        if (!preHandled) {
            preHandled = super.dispatchTouchEvent(ev);
        }
        return preHandled;
    }

    /*
     * true 表示已经处理，不需要在往下分配；
     * false 表示未处理，需要往下传递
     * */
    protected boolean preHandleEvent(MotionEvent ev) {
        return false;
    }

    public static boolean isForeground() {
        return isForeground;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(int resid) {
        Toast.makeText(this, resid, Toast.LENGTH_LONG).show();
    }

    //************************************************************拍照或者本地文件选择*******************************************************//

    public String openCamera() {
        // 3003 is the request code matched in onActivityResult, and the returned path is kept
        // because that result is built from it.
        mTakePhotoPath = GalleryFinal.openCamera(this, 3003);
        return mTakePhotoPath;
    }

    public String openVideoCamera() {
        // Handled as request 3005, which passes the stored path to onVideoChosen.
        mTakeVideoPath = GalleryFinal.openVideoCamera(this, 3005, 15);
        return mTakeVideoPath;
    }

    /*
     * max_select_size 能选择的最多图片数
     */
    public void openGallerySelector(int max_select_size) {
        // The result arrives as request 3000, with the chosen list under the photo_list_data_key
        // extra.
        GalleryFinal.openGalleryMuti(this, 3000, max_select_size, null);
    }

    public void openVideoSelector() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            // Builds a one-item list with photo id 0 from the path stored by openCamera.
            if (requestCode == 3003) {
                //拍照返回
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoId(0);
                photoInfo.setPhotoPath(mTakePhotoPath);
                ArrayList<PhotoInfo> dataList = new ArrayList<>();
                dataList.add(photoInfo);

                onImageChosen(dataList);
            } else if (requestCode == 3000) {
                //照片选择返回
                Serializable dataList = intent.getSerializableExtra("photo_list_data_key");
                // When the list is missing, the method logs it and returns before calling
                // super.onActivityResult.
                if (dataList == null) {
                    Logger.e(TAG, "selected images array is null");
                    return;
                }

                onImageChosen((ArrayList<PhotoInfo>) dataList);
            }else if (requestCode == 3005) {
                //拍视频返回
                onVideoChosen(mTakeVideoPath);
            } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
                //选择视频返回
                Uri originalUri = intent.getData();
                // Images.Media.DATA and Video.Media.DATA are both the MediaColumns.DATA column, so
                // the projection matches the column looked up below.
                String[] proj = {MediaStore.Images.Media.DATA};
                //通过ContentResolver查询所选视频的文件路径
                Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                // A null cursor, a missing column or an empty result throws inside the try. Any
                // Throwable is shown as a toast, and the cursor, if there is one, is still closed.
                try {
                    //获得文件路径列的索引值
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取视频路径
                    String videoFilePath = cursor.getString(column_index);
                    onVideoChosen(videoFilePath);
                } catch (Throwable e) {
                    e.printStackTrace();
                    showToast("获取数据失败");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (requestCode == REQUEST_CODE_SHARE_CHAT_SELECT_FRIEND) {
                shareChatToFriend(intent);
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Only image requests report cancellation; cancelled video requests reach no hook.
            if (requestCode == 3003 || requestCode == 3000) {
                onImageChosenCancel();
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Hooks for subclasses; the base versions do nothing.
     */
    public void onImageChosen(ArrayList<PhotoInfo> dataList) {
    }

    public void onImageChosenCancel() {
    }

    public void onVideoChosen(String videoFilePath) {
    }

    private void shareChatToFriend(Intent intent) {
        // Returns without sending when there is no result data or no share was started with
        // shareToFriend.
        if (intent == null || chatShareObject == null) {
            return;
        }

        int selectedType = intent.getIntExtra("data_selected_type", 0);
        // Type 1 sends only to the first uid in the list, and an empty or missing list sends
        // nothing. Type 2 sends to the group id, which defaults to 0 when absent. Any other type
        // is ignored.
        if (selectedType == 1) {//私聊
            ArrayList<Long> uids = (ArrayList<Long>) intent.getSerializableExtra("data_selected_uid_list");
            if (uids != null && uids.size() > 0) {
                long toUid = uids.get(0);
                long nowTime = System.currentTimeMillis();
                SingleChatModel singleChatModel = SingleChatModel.generateTransmitSingleChatModel(toUid, nowTime, chatShareObject.contentType, chatShareObject.content,
                        chatShareObject.imageWidth, chatShareObject.imageHeight, chatShareObject.videoWidth, chatShareObject.videoHeight, chatShareObject.videoFileSize, chatShareObject.videoDuration);
                // Each branch sends the message, stores it through the chat DAOs, then calls the
                // matching onChatShared hook.
                ChatProtocolUtil.sendSingleMessage(singleChatModel, true);
                SingleChatActivity.saveAfterSendMessage(new SingleChatDao(), new MessageListDao(), singleChatModel);
                onChatShared(singleChatModel);
            }
        } else if (selectedType == 2) {//群聊
            long toGroupId = intent.getLongExtra("data_selected_group_id", 0);
            long nowTime = System.currentTimeMillis();
            GroupChatModel groupChatModel = GroupChatModel.generateTransmitGroupChatModel(toGroupId, nowTime, chatShareObject.contentType, chatShareObject.content,
                    chatShareObject.imageWidth, chatShareObject.imageHeight, chatShareObject.videoWidth, chatShareObject.videoHeight, chatShareObject.videoFileSize, chatShareObject.videoDuration);
            ChatProtocolUtil.sendGroupMessage(groupChatModel, true);
            GroupChatActivity.saveAfterSendMessage(new GroupChatDao(), new MessageListDao(), groupChatModel);
            onChatShared(groupChatModel);
        }
    }

    public void onChatShared(SingleChatModel singleChatModel) {
    }

    public void onChatShared(GroupChatModel groupChatModel) {
    }

    /**
     * Keeps the object until the selector returns under REQUEST_CODE_SHARE_CHAT_SELECT_FRIEND. It
     * is not cleared after sending, so a later selector result reuses it.
     */
    public void shareToFriend(ChatShareObject shareObject) {
        chatShareObject = shareObject;
        FriendSelectActivity.launch(this, false, 1, 3, REQUEST_CODE_SHARE_CHAT_SELECT_FRIEND);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        // Every open screen except the login screen closes on logout.
        if (!(this instanceof LoginActivity)) {
            this.finish();
        }
    }

    /**
     * Permission results with this code become the location events below.
     */
    private static final int REQUEST_CODE_LOCATION = 100;

    public void requestLocation(AMapLocationListener listener) {
        // When permission is missing, the listener is not kept, so the caller must call again once
        // permission is granted.
        if (!PermissionUtil.hasLocationPermission(this)) {
            PermissionUtil.requestLocationPermission(this);
        } else {
            LBSManager.getInstance().requestLocation(listener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Only the first grant result is checked; an empty array, as when the request is
            // interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post(new GotLBSPermissionEvent());
            } else {
                EventBus.getDefault().post(new DeniedLBSPermissionEvent());
            }
        }else if(requestCode==PermissionUtil.REQUEST_CONTACTS_CODE){//读取通讯录
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post(new GotContactsPermissionEvent());
            } else {
                EventBus.getDefault().post(new DeniedContactsPermissionEvent());
            }
        }
    }

}
