/*
 * Shows the logged-in user's profile and lets them change the avatar, sex and location through
 * server requests; nickname, description and the QR code open other screens. onCreate loads the
 * user row for the login uid into userInfoModel, and renderUserInfo fills the views from it. Each
 * edit sends a ModifyUserInfoRequestInfo built with the model's current version. On success, the
 * changed fields and the new version are written back to the model, saved through the DAO and
 * rendered again, and an EventBus event is posted. An incoming LoginUserInfoChangeEvent replaces
 * the model and redraws the screen.
 */
package com.prirara.fitness.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.userinfo.LoginUserInfoChangeEvent;
import com.prirara.fitness.core.event.userinfo.UserInfoUpdateForMessageListEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoResponseInfo;
import com.prirara.fitness.protocol.userinfo.UserProtocol;
import com.prirara.fitness.util.city.CityManager;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.upload.FileUploader;
import com.prirara.fitness.util.upload.OnUploadListener;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;
import com.prirara.fitness.widget.dialog.CitySelectDialog;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoEditorActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * 默认使用ButterKnife这个框架做IOC注入。
     */
    @Bind(R.id.modify_avatar)
    View modifyAvatarView;
    @Bind(R.id.avatar_image)
    RoundImageView avatarImageView;
    @Bind(R.id.modify_nick_area)
    View modifyNickArea;
    @Bind(R.id.user_name_text)
    TextView userNameTextView;
    @Bind(R.id.modify_desc_area)
    View modifyDescArea;
    @Bind(R.id.user_desc_text)
    TextView userDescTextView;
    @Bind(R.id.mine_qrcode_area)
    View mineQrCodeArea;
    @Bind(R.id.modify_sex_area)
    View modifySexArea;
    @Bind(R.id.user_sex_text)
    TextView userSexTextView;
    @Bind(R.id.modify_location_area)
    View modifyLocationArea;
    @Bind(R.id.user_location_text)
    TextView userLocationTextView;

    /**
     * Created in initData; every successful edit saves the updated model through it.
     */
    private UserInfoDao userInfoDao;
    /**
     * Null when the DAO has no row for the login uid; renderUserInfo then leaves the views
     * unchanged, and the avatar, sex and location edits return early.
     */
    private UserInfoModel userInfoModel;


    /**
     * No extras are passed; the screen finds its user from the login uid alone.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, UserInfoEditorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("编辑资料");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, because initUI dereferences the bound view fields
        // and they are null until binding has run on this layout.
        setContentView(R.layout.activity_user_info_editor);
        initUI();
        initData();
    }

    private void initUI() {

        modifyAvatarView.setOnClickListener(this);
        modifyNickArea.setOnClickListener(this);
        modifyDescArea.setOnClickListener(this);
        mineQrCodeArea.setOnClickListener(this);
        modifySexArea.setOnClickListener(this);
        modifyLocationArea.setOnClickListener(this);
    }

    private void initData() {
        userInfoDao = new UserInfoDao();
        // Later requests carry this model's version, so each success must store the version
        // returned by the server for the next request to use.
        userInfoModel = userInfoDao.queryByUid(UserManager.getInstance().getLoginUid());
        renderUserInfo();
    }

    /**
     * Safe to call repeatedly, because every view it touches is overwritten, not appended to.
     */
    private void renderUserInfo() {
        if (userInfoModel != null) {
            userNameTextView.setText(userInfoModel.userName);
            userDescTextView.setText(userInfoModel.desc);
            ImageLoadManager.getInstance().loadImage(avatarImageView, ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head));

            // Sex code 1 shows 男 and 2 shows 女; any other value, such as 0, shows 未填写. These are
            // the same codes modifySex offers.
            if (userInfoModel.sex == 1) {
                userSexTextView.setText("男");
            } else if (userInfoModel.sex == 2) {
                userSexTextView.setText("女");
            } else {
                userSexTextView.setText("未填写");
            }

            // Builds the location text from the province name, then adds the city name after a
            // space. For province A and city B the text is "A B"; if the city name equals the text
            // built so far, only the province name is shown.
            String locationDesc = "";
            CityManager.Province province = CityManager.getProvince(userInfoModel.province);
            if (province != null) {
                locationDesc += province.provinceName;
            }

            CityManager.City city = CityManager.getCity(userInfoModel.city);
            if (city != null && city.cityName != null && !city.cityName.equals(locationDesc)) {
                locationDesc += (" " + city.cityName);
            }

            // Empty when neither code resolves to a name.
            userLocationTextView.setText(TextUtils.isEmpty(locationDesc) ? "还未填写" : locationDesc);
        }
    }

    @Override
    public void onClick(View v) {
        // Nickname and description open ModifyTextActivity with 1 and 2 respectively and the
        // current value, or "" when no model is loaded.
        switch (v.getId()) {
            case R.id.modify_nick_area:
                ModifyTextActivity.launch(this, 1, userInfoModel == null ? "" : userInfoModel.userName);
                break;
            case R.id.modify_avatar:
                selectImage();
                break;
            case R.id.mine_qrcode_area:
                MineQrCodeActivity.launch(this);
                break;
            case R.id.modify_sex_area:
                modifySex();
                break;
            case R.id.modify_location_area:
                modifyLocation();
                break;
            case R.id.modify_desc_area:
                ModifyTextActivity.launch(this, 2, userInfoModel == null ? "" : userInfoModel.desc);
                break;
        }

    }

    private void selectImage() {
        if (userInfoModel == null) {
            return;
        }
        // onImageChosen uses only the first photo of whatever is returned.
        openGallerySelector(1);
    }

    @Override
    public void onImageChosen(ArrayList<PhotoInfo> chosenPhotos) {
        super.onImageChosen(chosenPhotos);
        // An empty selection does nothing, and the loading overlay has not been shown yet at this
        // point.
        if (chosenPhotos.size() > 0) {
            modifyAvatar(chosenPhotos.get(0).getPhotoPath());
        }
    }

    /**
     * Runs in two stages: first the file is uploaded to the head-image bucket, then the returned
     * URL is sent in a modify request. The full-screen loading shown here is hidden on each end
     * path: request success, request error and upload failure. onProgress is empty, so the overlay
     * shows no progress.
     */
    private void modifyAvatar(String path) {
        showFullScreenLoading();
        FileUploader.uploadImage(path, ImageUtil.BUCKET_TYPE.head, new OnUploadListener<ImageBean>() {

            @Override
            public void onSuccess(ImageBean imageBean) {
                // Reads userInfoModel without a null check, which relies on selectImage having
                // returned early when no model was loaded.
                final ModifyUserInfoRequestInfo request = new ModifyUserInfoRequestInfo(userInfoModel.version);
                request.setHeadUrl(imageBean.imageUrl);

                UserProtocol.modifyUserInfo(request, new RequestListener<ModifyUserInfoResponseInfo>() {
                    @Override
                    public void onSuccess(ModifyUserInfoResponseInfo response) {
                        // The stored URL comes from the server's new info, not from the uploaded
                        // imageBean.
                        userInfoModel.headUrl = response.rsp.getNewInfo().getHeadUrl();
                        userInfoModel.version = response.rsp.getVersion();
                        userInfoDao.insertOrUpdate(userInfoModel);
                        // This activity also declares a subscriber for this event type, which
                        // replaces the model and renders again.
                        EventBus.getDefault().post(new LoginUserInfoChangeEvent(userInfoModel));
                        renderUserInfo();
                        showToast("修改成功");
                        hideFullScreenLoading();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        String errorMessage = "修改头像失败，错误码 " + errorCode;
                        // Code 4 replaces the generic numbered message with the rejected-content
                        // text; every other code is shown by number.
                        if (errorCode == 4) {
                            errorMessage = "修改头像失败，色情或者广告图片";
                        }

                        showToast(errorMessage);
                        hideFullScreenLoading();
                    }
                });

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                showToast("上传失败，错误码 " + errorCode);
                hideFullScreenLoading();
            }

            @Override
            public void onProgress(long current, double percent) {

            }
        });
    }

    /**
     * 事件总线范例
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginUserInfoChangeEvent event) {
        // Runs on the main thread, as the annotation requires, because it touches views. It
        // replaces the model wholesale, so later edits use the event's version.
        userInfoModel = event.userInfoModel;
        renderUserInfo();
    }

    private void modifySex() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);

        ArrayList<ActionSheetDialog.ActionSheetItem> items = new ArrayList<>();
        // Each item carries its sex code as data; doModifySex receives it through an Integer cast
        // of item.data.
        items.add(new ActionSheetDialog.ActionSheetItem("男", 1));
        items.add(new ActionSheetDialog.ActionSheetItem("女", 2));
        ActionSheetDialog sheetDialog = builder.setTitle("选择性别")
                .setActionSheetItems(items)
                .setNegativeText("取消")
                .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int index, ActionSheetDialog.ActionSheetItem item) {
                        doModifySex((Integer) item.data);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).create();

        sheetDialog.show();
    }

    /**
     * Unlike the avatar edit, this builds a RequestTask and sends it through NetRequester, shows
     * no loading overlay, and posts UserInfoUpdateForMessageListEvent instead of
     * LoginUserInfoChangeEvent.
     */
    private void doModifySex(final int sex) {
        if (userInfoModel == null) {
            return;
        }
        ModifyUserInfoRequestInfo request = new ModifyUserInfoRequestInfo(userInfoModel.version);
        request.setSex(sex);

        RequestTask<ModifyUserInfoRequestInfo, ModifyUserInfoResponseInfo> requestTask = new RequestTask<>(request,
                ModifyUserInfoResponseInfo.class.getName(), new RequestListener<ModifyUserInfoResponseInfo>() {
            @Override
            public void onSuccess(ModifyUserInfoResponseInfo response) {
                // Sex is taken from the locally chosen value; only the version is read from the
                // response.
                userInfoModel.sex = sex;
                userInfoModel.version = response.rsp.getVersion();
                userInfoDao.insertOrUpdate(userInfoModel);
                renderUserInfo();
                EventBus.getDefault().post(new UserInfoUpdateForMessageListEvent(userInfoModel));
                showToast("修改成功");
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast("修改失败:" + errorCode);
            }
        });

        NetRequester.getInstance().send(requestTask);
    }

    private void modifyLocation() {
        if (userInfoModel == null) {
            return;
        }
        CitySelectDialog.Builder builder = new CitySelectDialog.Builder(this);
        // The dialog opens on the user's current province and city codes. Cancel only dismisses;
        // confirm dismisses and passes the selected city on.
        CitySelectDialog dialog = builder.setDefaultProvinceCode(userInfoModel.province).setDefaultCityCode(userInfoModel.city).setNegativeButton(new CitySelectDialog.OnDialogClickListener() {
            @Override
            public void onClick(CitySelectDialog dialog, View view) {
                dialog.dismiss();
            }
        }).setPositiveButton(new CitySelectDialog.OnDialogClickListener() {
            @Override
            public void onClick(CitySelectDialog dialog, View view) {
                dialog.dismiss();
                doModifyLocation(dialog.getSelectedCity());
            }
        }).create();

        dialog.show();
    }

    /**
     * Has no userInfoModel null check of its own and relies on modifyLocation having returned
     * early when the model was missing.
     */
    private void doModifyLocation(CityManager.City selectedCity) {
        if (selectedCity == null) {
            // A null selection sends no request.
            showToast("数据错误");
        } else {
            ModifyUserInfoRequestInfo request = new ModifyUserInfoRequestInfo(userInfoModel.version);
            // The province code is taken from the selected city's own province, so the pair sent
            // always belongs together.
            request.setProvince(selectedCity.province.code).setCity(selectedCity.code);

            RequestTask<ModifyUserInfoRequestInfo, ModifyUserInfoResponseInfo> requestTask = new RequestTask<>(request,
                    ModifyUserInfoResponseInfo.class.getName(), new RequestListener<ModifyUserInfoResponseInfo>() {
                @Override
                public void onSuccess(ModifyUserInfoResponseInfo response) {
                    // Province and city are both read back from the server's new info rather than
                    // from the selection.
                    userInfoModel.province = response.rsp.getNewInfo().getProvince();
                    userInfoModel.city = response.rsp.getNewInfo().getCity();
                    userInfoModel.version = response.rsp.getVersion();
                    userInfoDao.insertOrUpdate(userInfoModel);
                    renderUserInfo();
                    EventBus.getDefault().post(new UserInfoUpdateForMessageListEvent(userInfoModel));
                    showToast("修改成功");
                }

                @Override
                public void onError(int errorCode, String message) {
                    showToast("修改失败:" + errorCode);
                }
            });

            // The listener updates the model only if this request succeeds; on error only the code
            // is shown and the model stays unchanged.
            NetRequester.getInstance().send(requestTask);
        }
    }
}
