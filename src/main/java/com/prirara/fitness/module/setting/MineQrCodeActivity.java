/*
 * Shows the logged-in user's QR code with avatar and name, and lets the user save or share a
 * picture of that card. The QR image encodes a web link that holds the login uid and is drawn once
 * the image view has its measured size. Saving and sharing both capture captureView into a file
 * through ImageUtil. Saving then asks the media scanner to index the file, and sharing wraps it in
 * a ChatShareObject for shareToFriend.
 */
package com.prirara.fitness.module.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.module.qrcode.QrCodeUtil;
import com.prirara.fitness.util.image.ImageSize;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

/**
 * Description: 我的二维码
 */
public class MineQrCodeActivity extends TitleBarActivity implements View.OnClickListener {


    @Bind(R.id.qrcode_image_view)
    ImageView qrcodeImageView;
    @Bind(R.id.user_avatar_image)
    RoundImageView roundImageView;
    @Bind(R.id.user_name_text)
    TextView userNameTextView;
    @Bind(R.id.save_btn)
    TextView saveBtn;
    @Bind(R.id.share_btn)
    TextView shareBtn;
    @Bind(R.id.capture_view)
    View captureView;

    /**
     * Created in onCreate before first use and used only for the profile lookup.
     */
    UserInfoDao userInfoDao;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MineQrCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("我的二维码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_qrcode);
        userInfoDao = new UserInfoDao();
        renderQrCode();

        saveBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        // If no local record exists for the uid, the avatar and name keep their layout defaults.
        UserInfoModel userInfoModel = userInfoDao.queryByUid(UserManager.getInstance().getLoginUid());
        if (userInfoModel != null) {
            ImageLoadManager.getInstance().loadImage(roundImageView, ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar, R.drawable.default_avatar);
            userNameTextView.setText(userInfoModel.userName);
        }
    }

    private void renderQrCode() {
        // Posting defers encoding until after the first layout pass; during onCreate the measured
        // width and height are still 0, so the sizes are read inside the Runnable.
        qrcodeImageView.post(new Runnable() {
            @Override
            public void run() {
                // URL = current web prefix + "/share/user.html?uid=" + login uid, so the code
                // changes with both the environment and the account.
                String url = NetworkUtil.getCurrentWebUrlPrefix() + "/share/user.html?uid=" + UserManager.getInstance().getLoginUid();
                Bitmap bitmap = QrCodeUtil.encode(url, qrcodeImageView.getMeasuredWidth(), qrcodeImageView.getMeasuredHeight());
                qrcodeImageView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                save();
                break;
            case R.id.share_btn:
                share();
                break;
        }
    }

    private void save() {
        String path = ImageUtil.saveViewCaptureToSDCard(captureView);
        // An empty or null path means the capture was not written, so the user is told and no scan
        // is requested.
        if (TextUtils.isEmpty(path)){
            showToast("保存失败");
            return;
        }else{
            showToast("保存成功");
        }

        Uri data = Uri.parse("file://" + path);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));

    }

    private void share() {
        String path = ImageUtil.saveViewCaptureToSDCard(captureView);
        ImageSize imageSize = ImageUtil.getImageSize(path);

        ChatShareObject chatShareObject = new ChatShareObject(path, imageSize.width, imageSize.height);
        if (TextUtils.isEmpty(path)) {
            showToast("获取分享图片失败");
        } else {
            shareToFriend(chatShareObject);
        }
    }
}
