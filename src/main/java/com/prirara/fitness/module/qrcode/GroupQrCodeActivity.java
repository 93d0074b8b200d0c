/*
 * Shows a group's QR code together with its avatar and name, and lets the user save or share a
 * capture of that area. launch passes the group id as an extra. onCreate reads it, wires both
 * buttons, posts the QR rendering until after layout, and fills the avatar and name from the local
 * database. save and share both capture captureView to a file. save then asks the media scanner to
 * index the file, and share wraps it with its size in a ChatShareObject for shareToFriend.
 */
package com.prirara.fitness.module.qrcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.util.image.ImageSize;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

public class GroupQrCodeActivity extends TitleBarActivity implements View.OnClickListener {

    public static final String DATA_KEY_GROUP_ID = "group_id";

    @Bind(R.id.qrcode_image_view)
    ImageView qrcodeImageView;
    @Bind(R.id.group_avatar_image)
    RoundImageView groupAvatarImageView;
    @Bind(R.id.group_name_text)
    TextView groupNameTextView;
    @Bind(R.id.save_btn)
    TextView saveBtn;
    @Bind(R.id.share_btn)
    TextView shareBtn;
    @Bind(R.id.capture_view)
    View captureView;

    public static void launch(Context context, long groupId) {
        Intent intent = new Intent(context, GroupQrCodeActivity.class);
        intent.putExtra(DATA_KEY_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    private long groupId;
    private GroupInfoDao groupInfoDao;

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("群二维码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_qrcode);

        groupInfoDao = new GroupInfoDao();

        // A missing extra yields 0, which is then used for both the QR link and the database
        // lookup.
        groupId = getIntent().getLongExtra(DATA_KEY_GROUP_ID, 0);

        saveBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);

        renderQrCode();
        initFromDB();
    }

    private void renderQrCode() {
        // Posting runs the encoding after the view has been laid out, so the measured width and
        // height set the bitmap size; for example, a 600x600 view yields a 600x600 QR bitmap.
        qrcodeImageView.post(new Runnable() {
            @Override
            public void run() {
                // QrCodeUtil.handleScanResult recognizes this group.html link with group_id and
                // opens GroupSettingActivity when the code is scanned.
                String shareUrl = NetworkUtil.getCurrentWebUrlPrefix() + "/share/group.html?group_id=" + groupId;
                qrcodeImageView.setImageBitmap(
                        QrCodeUtil.encode(shareUrl, qrcodeImageView.getMeasuredWidth(), qrcodeImageView.getMeasuredHeight()));
            }
        });
    }

    private void initFromDB() {
        // Only local data is read; when no row is stored, the avatar and name keep their layout
        // defaults.
        GroupInfoModel groupInfoModel = groupInfoDao.queryByGroupId(groupId);
        if (groupInfoModel != null) {
            ImageLoadManager.getInstance().loadImage(groupAvatarImageView,
                    ImageUtil.getImageUrl(groupInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                    R.drawable.default_avatar, R.drawable.default_avatar);
            groupNameTextView.setText(groupInfoModel.groupName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn: {
                save();
                break;
            }
            case R.id.share_btn: {
                share();
                break;
            }


        }
    }

    private void save() {
        // An empty path means the capture failed: a failure toast is shown and nothing is
        // broadcast.
        String filePath = ImageUtil.saveViewCaptureToSDCard(captureView);
        if (TextUtils.isEmpty(filePath)) {
            showToast("保存失败");
            return;
        } else {
            showToast("保存成功");
        }
        Uri uri = Uri.parse("file://" + filePath);

        // The scan broadcast makes the saved file visible to media apps such as the gallery.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private void share() {
        String filePath = ImageUtil.saveViewCaptureToSDCard(captureView);
        ImageSize imageSize = ImageUtil.getImageSize(filePath);
        ChatShareObject chatShareObject = new ChatShareObject(filePath, imageSize.width, imageSize.height);
        if (TextUtils.isEmpty(filePath)) {
            showToast("获取分享图片失败");
        } else {
            shareToFriend(chatShareObject);
        }
    }

}
