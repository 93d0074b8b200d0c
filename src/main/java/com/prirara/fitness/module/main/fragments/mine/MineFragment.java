/*
 * Shows the logged-in user's own profile page: name, signature, counts of posts, fans and follows,
 * location, liked sports, badges and a new-fans marker, with entries that open other screens. init
 * attaches click handlers, loads the user from the local database and renders it. Each resume and
 * each fans update fetch the user over the network and render again, and a login-user change event
 * replaces the model directly. All drawing goes through render, which reads only the userInfoModel
 * field, so whichever source last set that field decides what is shown.
 */
package com.prirara.fitness.module.main.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.event.friend.NewFansStateUpdateEvent;
import com.prirara.fitness.core.event.userinfo.LoginUserInfoChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.fans.FansListActivity;
import com.prirara.fitness.module.feeds.FeedsListActivity;
import com.prirara.fitness.module.follow.FollowListActivity;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.moments.MomentsActionListActivity;
import com.prirara.fitness.module.setting.SelectHeightAndWeightActivity;
import com.prirara.fitness.module.setting.SelectLikedSportsActivity;
import com.prirara.fitness.module.setting.SettingActivity;
import com.prirara.fitness.module.setting.UserInfoEditorActivity;
import com.prirara.fitness.module.user.RecommendUserListActivity;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.city.CityManager;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.SmallLikeSportsLinearLayout;
import com.prirara.fitness.widget.fragment.TitleBarFragment;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends TitleBarFragment implements View.OnClickListener {
    /**
     * Created in init and used there for the local lookup by login uid.
     */
    UserInfoDao dao;
    /**
     * Profile currently on screen; it is null until the local lookup, a network reply or an event
     * supplies one, and render and viewAvatar both return early while it is null.
     */
    UserInfoModel userInfoModel;

    /**
     * Package-private rather than private because MineFragment$$ViewBinder assigns these fields
     * directly.
     */
    @Bind(R.id.avatar_image)
    RoundImageView avatarImageView;

    @Bind(R.id.v_user_icon)
    ImageView authenticateImage;

    @Bind(R.id.user_career_text)
    TextView userCareerTextView;

    @Bind(R.id.user_name_text)
    TextView userNameTextView;

    @Bind(R.id.user_location_text)
    TextView userLocationTextView;

    @Bind(R.id.received_comment_view)
    View receivedCommentView;

    @Bind(R.id.health_view)
    View healthView;

    @Bind(R.id.like_sport_view)
    View likeSportView;

    @Bind(R.id.setting_view)
    View settingView;

    @Bind(R.id.suggest_view)
    View suggestView;

    @Bind(R.id.feeds_count_area)
    View feedsCountArea;

    @Bind(R.id.feeds_count_text)
    TextView feedsCountTextView;

    @Bind(R.id.fans_count_area)
    View fansCountArea;

    @Bind(R.id.fans_count_text)
    TextView fansCountTextView;

    @Bind(R.id.follows_count_area)
    View followsCountArea;

    @Bind(R.id.follows_count_text)
    TextView followsCountTextView;

    @Bind(R.id.user_desc_text)
    TextView userDescTextView;

    @Bind(R.id.sport_list)
    SmallLikeSportsLinearLayout likeSportsLinearLayout;
    @Bind(R.id.fans_unread_view)
    View fansUnreadView;

    /**
     * Hides the left image button and turns the right text button into the profile-edit entry. A
     * short tap goes to onClick, which matches it by the id btn_right_txt, while a long tap opens
     * the recommended-user list instead.
     */
    @Override
    protected void initTitleBar() {
        titleBar.setTitle(R.string.mine_information);
        titleBar.setTitleColor(getResources().getColor(R.color.black));
        titleBar.getLeftImgButton().setVisibility(View.GONE);
        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.red));
        titleBar.getRightTxtButton().setText("编辑资料");
        titleBar.getRightTxtButton().setOnClickListener(this);
        titleBar.getRightTxtButton().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getContext(), RecommendUserListActivity.class);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Listeners are attached first, then the profile is read from the local store by login uid so
     * the page can draw before any network reply; if no row is found, render leaves the views at
     * their layout defaults.
     */
    @Override
    protected void init() {
        bindEvent();
        dao = new UserInfoDao();
        userInfoModel = dao.queryByUid(UserManager.getInstance().getLoginUid());
        render();
        loadClubInfoWhenNecessary();
    }

    private void bindEvent() {
        settingView.setOnClickListener(this);
        avatarImageView.setOnClickListener(this);
        feedsCountArea.setOnClickListener(this);
        fansCountArea.setOnClickListener(this);
        followsCountArea.setOnClickListener(this);
        healthView.setOnClickListener(this);
        receivedCommentView.setOnClickListener(this);
        likeSportView.setOnClickListener(this);
        suggestView.setOnClickListener(this);
        // Long-pressing the name copies the login uid to the clipboard and shows it in a toast;
        // returning true consumes the long press.
        userNameTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utils.copyToClipBoard(String.valueOf(UserManager.getInstance().getLoginUid()));
                showToast("账号已复制:" + UserManager.getInstance().getLoginUid());
                return true;
            }
        });
    }

    /**
     * Returns early when there is no model, so an empty lookup leaves whatever is already shown.
     */
    private void render() {
        if (userInfoModel == null) {
            return;
        }
        userNameTextView.setText(userInfoModel.userName);
        // An empty or null signature shows a fixed placeholder text instead.
        userDescTextView.setText(TextUtils.isEmpty(userInfoModel.desc) ? "还未设置签名" : userInfoModel.desc);
        feedsCountTextView.setText(String.valueOf(userInfoModel.articleNum));
        fansCountTextView.setText(String.valueOf(userInfoModel.fansNum));
        followsCountTextView.setText(String.valueOf(userInfoModel.followNum));
        // The stored head path is turned into a full URL for the head bucket, with a transparent
        // drawable and the default avatar drawable passed as fallbacks.
        ImageLoadManager.getInstance().loadImage(avatarImageView, ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.transparent, R.drawable.default_avatar);

        //加载用户地址信息
        String locationDesc = "";
        // Builds the location from province and city codes: province X with city Y gives X|Y, and
        // when the city name equals the province name, as when both are X, only X is shown so it
        // is not repeated.
        CityManager.Province province = CityManager.getProvince(userInfoModel.province);
        if (province != null) {
            locationDesc += province.provinceName;
        }

        CityManager.City city = CityManager.getCity(userInfoModel.city);
        if (city != null && city.cityName != null && !city.cityName.equals(locationDesc)) {
            locationDesc += "|" + city.cityName;
        }
        // If neither name was added, the text falls back to a fixed placeholder.
        userLocationTextView.setText(TextUtils.isEmpty(locationDesc) ? "还未填写" : locationDesc);
        //加载运动爱好
        likeSportsLinearLayout.setSportsIdList(userInfoModel.likedSports);
        //加载教练标志
        authenticateImage.setVisibility(userInfoModel.role > 0 ? View.VISIBLE : View.GONE);
        // The badge depends on role being positive, while the career label depends on clubId being
        // nonzero; INVISIBLE rather than GONE keeps the label's space in the layout while it is
        // hidden.
        if (userInfoModel.clubId != 0) {
            userCareerTextView.setVisibility(View.VISIBLE);
            userCareerTextView.setText("认证教练");
        } else {
            userCareerTextView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Each resume fetches the profile again and rereads the unread-fans flag, so changes made on
     * other screens show up on return.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        refreshUserInfo();
        renderUnreadView();
    }

    /**
     * Asks UserManager for the login user's profile over the network; on success the reply
     * replaces the model and is rendered, and on error nothing changes, so the previous data stays
     * on screen.
     */
    private void refreshUserInfo() {
        UserManager.getInstance().getUserInfoByNet(UserManager.getInstance().getLoginUid(), new IListener<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                userInfoModel = response;
                render();
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    /**
     * Dispatches by view id to the screen each area opens, and ids not listed are ignored; the
     * post, fans and follow lists are all opened for the login uid.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_image:
                viewAvatar();
                break;
            case R.id.received_comment_view:
                MomentsActionListActivity.launch(getContext());
                break;
            case R.id.health_view:
                SelectHeightAndWeightActivity.launch(getContext(), false);
                break;
            case R.id.like_sport_view:
                SelectLikedSportsActivity.launch(getContext(), false);
                break;
            case R.id.setting_view:
                launchSettingActivity();
                break;
            case R.id.suggest_view:
                // The suggestion page URL is the current web prefix from NetworkUtil with a fixed
                // path appended.
                BrowserActivity.launch(getContext(), NetworkUtil.getCurrentWebUrlPrefix()+"/app/app_suggest.html");
                break;
            case R.id.feeds_count_area:
                launchFeedsListActivity();
                break;
            case R.id.fans_count_area:
                launchFansListActivity();
                break;
            case R.id.follows_count_area:
                launchFollowListActivity();
                break;
            // Reached from the title bar's right text button, whose listener is set in
            // initTitleBar.
            case R.id.btn_right_txt:
                UserInfoEditorActivity.launch(getContext());
                break;
        }
    }

    private void loadClubInfoWhenNecessary() {
    }


    /**
     * Delivered on the main thread because render touches views; the model carried by the event is
     * used without any network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginUserInfoChangeEvent info) {
        this.userInfoModel = info.userInfoModel;
        render();
        loadClubInfoWhenNecessary();
    }


    private void launchSettingActivity() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    private void launchFeedsListActivity() {
        FeedsListActivity.launch(getContext(), UserManager.getInstance().getLoginUid());
    }

    private void launchFansListActivity() {
        FansListActivity.launch(getContext(), UserManager.getInstance().getLoginUid());
    }

    private void launchFollowListActivity() {
        FollowListActivity.launch(getContext(), UserManager.getInstance().getLoginUid());
    }

    /**
     * Opens the image viewer on a one-item list holding the avatar URL, starting at index 0, and
     * does nothing before a model exists.
     */
    private void viewAvatar() {
        if (userInfoModel != null) {
            ArrayList<ImageDataBean> imageBeanArrayList = new ArrayList<>();
            ImageDataBean imageDataBean = new ImageDataBean();
            imageDataBean.setUrl(ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head));
            imageBeanArrayList.add(imageDataBean);
            ImageViewerActivity.launch(getContext(), 0, R.drawable.transparent, imageBeanArrayList);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsDeleteEvent event) {
    }

    /**
     * A change in new-fans state rereads the unread flag and fetches the profile again so the fans
     * count matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewFansStateUpdateEvent event) {
        renderUnreadView();
        refreshUserInfo();
    }


    /**
     * The marker follows the boolean stored under key_unread_fans_flag, which is treated as false
     * when it has never been written.
     */
    private void renderUnreadView() {
        boolean hasNewFans = UserSharedPreference.getBoolean(getContext(), "key_unread_fans_flag", false);
        fansUnreadView.setVisibility(hasNewFans ? View.VISIBLE : View.GONE);
    }

}
