/*
 * Shows a club's QR code together with its avatar and name, and lets the user save or share a
 * capture of that area. launch passes the club id as an extra. onCreate reads it, wires both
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
import com.prirara.fitness.core.database.access.ClubDetailDao;
import com.prirara.fitness.core.database.model.ClubDetailModel;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.util.image.ImageSize;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

public class ClubQrCodeActivity extends TitleBarActivity implements View.OnClickListener {

    public static final String DATA_KEY_CLUB_ID = "club_id";

    @Bind(R.id.qrcode_image_view)
    ImageView qrcodeImageView;
    @Bind(R.id.club_avatar_image)
    RoundImageView clubAvatarImageView;
    @Bind(R.id.club_name_text)
    TextView clubNameTextView;
    @Bind(R.id.save_btn)
    TextView saveBtn;
    @Bind(R.id.share_btn)
    TextView shareBtn;
    @Bind(R.id.capture_view)
    View captureView;

    public static void launch(Context context, long clubId) {
        Intent intent = new Intent(context, ClubQrCodeActivity.class);
        intent.putExtra(DATA_KEY_CLUB_ID, clubId);
        context.startActivity(intent);
    }

    private long clubId;
    private ClubDetailDao clubDetailDao;

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("俱乐部二维码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_qrcode);

        clubDetailDao = new ClubDetailDao();

        // A missing extra yields 0, which is then used for both the QR link and the database
        // lookup.
        clubId = getIntent().getLongExtra(DATA_KEY_CLUB_ID, 0);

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
                // QrCodeUtil.handleScanResult recognizes this club.html link with club_id and
                // opens ClubActivity when the code is scanned.
                String shareUrl = NetworkUtil.getCurrentWebUrlPrefix() + "/share/club.html?club_id=" + clubId;
                qrcodeImageView.setImageBitmap(
                        QrCodeUtil.encode(shareUrl, qrcodeImageView.getMeasuredWidth(), qrcodeImageView.getMeasuredHeight()));
            }
        });
    }

    private void initFromDB() {
        // Only local data is read; when no row is stored, the avatar and name keep their layout
        // defaults.
        ClubDetailModel clubDetailModel = clubDetailDao.queryByClubId(clubId);
        if (clubDetailModel != null) {
            ImageLoadManager.getInstance().loadImage(clubAvatarImageView,
                    ImageUtil.getImageUrl(clubDetailModel.clubIconUrl, ImageUtil.BUCKET_TYPE.head),
                    R.drawable.default_avatar, R.drawable.default_avatar);
            clubNameTextView.setText(clubDetailModel.clubName);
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
