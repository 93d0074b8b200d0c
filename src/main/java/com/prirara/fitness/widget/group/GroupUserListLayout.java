/*
 * Shows group members as a grid of avatar tiles, five per row, with the group owner moved to the
 * front. setData copies the models, decides whether to add an invite tile and a delete tile, and
 * calls render. render rebuilds every row from scratch and tags each tile with a ViewHolder. One
 * shared click listener reads the id in that holder: a member tile opens that user's detail
 * screen, and an action tile forwards to the listener set for it.
 */
package com.prirara.fitness.widget.group;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class GroupUserListLayout extends LinearLayout {
    /**
     * The last row is padded with invisible tiles, so every row has five cells of equal weight.
     */
    public static final int COUNT_PER_LINE = 5;

    /**
     * Negative sentinel ids for the action tiles. Member tiles store the uid, and padding tiles
     * keep the default 0, which the click proxy ignores.
     */
    private static final long INVITE_INDEX = -10;
    private static final long DELETE_INDEX = -20;

    /**
     * Read together by the same index in render, so entry i of each list must describe the same
     * member.
     */
    ArrayList<GroupUserInfoModel> groupUserInfoModels = new ArrayList<>();
    ArrayList<UserInfoModel>      userInfoModels      = new ArrayList<>();

    /**
     * Shared by every tile; it dispatches on the ViewHolder stored as the clicked view's tag.
     */
    private View.OnClickListener proxyOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            if (viewHolder.id == INVITE_INDEX) {
                if (onInviteClickListener != null) {
                    onInviteClickListener.onClick(v);
                }
            } else if (viewHolder.id == DELETE_INDEX) {
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onClick(v);
                }
            } else if (viewHolder.id > 0) {
                UserDetailActivity.launch(getContext(), viewHolder.id);
            }
        }
    };

    private boolean               needInviteButton;
    private boolean               needDeleteButton;
    private View.OnClickListener  onInviteClickListener;
    private View.OnClickListener  onDeleteClickListener;

    public GroupUserListLayout(Context context) {
        super(context);
        init();
    }

    public GroupUserListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupUserListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnInviteClickListener(OnClickListener onClickListener) {
        this.onInviteClickListener = onClickListener;
    }

    public void setOnDeleteClickListener(OnClickListener onClickListener) {
        this.onDeleteClickListener = onClickListener;
    }

    private void init() {
        // Both lists start empty and both flags false, so this first render draws no rows.
        setOrientation(VERTICAL);
        render();
    }

    public void setData(Collection<GroupUserInfoModel> groupUserInfoModels, Collection<UserInfoModel> userInfoModels,
                        boolean needInviteButton, long groupOwnerUid) {
        this.needInviteButton = needInviteButton;
        // The delete tile appears only when the logged-in user owns the group.
        this.needDeleteButton = groupOwnerUid == UserManager.getInstance().getLoginUid();

        this.groupUserInfoModels.clear();
        //set group user, owner first
        if (groupUserInfoModels != null) {
            this.groupUserInfoModels.addAll(groupUserInfoModels);
            // Moves the first entry whose uid matches the owner to index 0, and the others keep
            // their order. If there is no match, the order is left unchanged.
            for (int i = 0; i < this.groupUserInfoModels.size(); i++) {
                GroupUserInfoModel model = this.groupUserInfoModels.get(i);
                if (model.uid == groupOwnerUid) {
                    this.groupUserInfoModels.remove(i);
                    this.groupUserInfoModels.add(0, model);
                    break;
                }
            }
        }

        //set user info, owner first
        this.userInfoModels.clear();
        if (userInfoModels != null) {
            this.userInfoModels.addAll(userInfoModels);
            for (int i = 0; i < userInfoModels.size(); i++) {
                UserInfoModel model = this.userInfoModels.get(i);
                if (model.uid == groupOwnerUid) {
                    this.userInfoModels.remove(i);
                    this.userInfoModels.add(0, model);
                    break;
                }
            }
        }

        render();
    }

    private void render() {
        // On a size mismatch it returns before removeAllViews, so the previously drawn grid stays
        // on screen.
        if (groupUserInfoModels.size() != userInfoModels.size()) {
            Logger.e("GroupUserListLayout", "User size has error");
            return;
        }

        removeAllViews();

        // Example: 7 members with both tiles gives extraCount 2, userCount 9, addUserIndex 7,
        // deleteUserIndex 8 and iLineCount 2. Row two then holds members 5 and 6, invite, delete
        // and one invisible padding tile.
        int extraCount = (needInviteButton ? 1 : 0) + (needDeleteButton ? 1 : 0);

        int userCount = groupUserInfoModels.size() + extraCount;
        // The values -1 and -2 never equal a userIndex, which is always 0 or more, so an absent
        // tile is never matched. When both tiles are present, delete comes right after invite.
        int addUserIndex = needInviteButton ? groupUserInfoModels.size() : -1;
        int deleteUserIndex = needDeleteButton ? groupUserInfoModels.size() + (needInviteButton ? 1 : 0) : -2;

        // Float division lets ceil count a partly filled row, for example 9 / 5 = 1.8 rounds up to
        // 2.
        int iLineCount = (int) Math.ceil(userCount / (float) COUNT_PER_LINE);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        ArrayList<View> addLayouts = new ArrayList<>();
        for (int lineIndex = 0; lineIndex < iLineCount; lineIndex++) {
            LinearLayout horizontalLayout = (LinearLayout) inflater.inflate(R.layout.view_group_user_line, null);
            for (int columnIndex = 0; columnIndex < COUNT_PER_LINE; columnIndex++) {
                int userIndex = lineIndex * COUNT_PER_LINE + columnIndex;
                ViewHolder viewHolder = new ViewHolder();
                View convertView = inflater.inflate(R.layout.view_group_user, null);
                viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.user_avatar);
                viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.user_name_text);

                // Member tiles fill indexes 0 to size - 1, and the action tiles and padding come
                // after them.
                if (userIndex < userCount - extraCount) {
                    //set user info
                    GroupUserInfoModel groupUserInfoModel = groupUserInfoModels.get(userIndex);
                    UserInfoModel userInfoModel = userInfoModels.get(userIndex);

                    ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView,
                                                             ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                                                             R.drawable.default_avatar, R.drawable.default_avatar);
                    // Uses the nickname set in the group when it is non-empty, otherwise the
                    // user's own name.
                    viewHolder.nameTextView.setText(!TextUtils.isEmpty(groupUserInfoModel.nickInGroup) ?
                                                    groupUserInfoModel.nickInGroup : userInfoModel.userName);
                    viewHolder.id = groupUserInfoModel.uid;
                } else if (userIndex == addUserIndex) {
                    //add user
                    viewHolder.avatarImageView.setImageResource(R.drawable.icon_group_invite);
                    viewHolder.id = INVITE_INDEX;
                } else if (userIndex == deleteUserIndex) {
                    //delete user
                    viewHolder.avatarImageView.setImageResource(R.drawable.icon_group_delete);
                    viewHolder.id = DELETE_INDEX;
                } else {
                    // INVISIBLE keeps the cell's space, so the row's columns stay aligned.
                    viewHolder.avatarImageView.setVisibility(INVISIBLE);
                    viewHolder.nameTextView.setVisibility(INVISIBLE);
                }

                convertView.setTag(viewHolder);
                convertView.setOnClickListener(proxyOnClickListener);

                horizontalLayout.addView(convertView);
                // The tile was inflated with no parent, so addView gives it default LinearLayout
                // params. Weight 1 then splits the row width evenly across the five cells.
                LayoutParams layoutParams = (LayoutParams) convertView.getLayoutParams();
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
            }
            addLayouts.add(horizontalLayout);
            addView(horizontalLayout);
        }
    }

    /**
     * Attached as each tile's tag. id holds a member uid, a sentinel, or 0 for padding.
     */
    private class ViewHolder {
        public RoundImageView avatarImageView;
        public TextView       nameTextView;
        public long           id;
    }

}
