/*
 * Stores the chat settings screen's views in the target's fields. `bind` looks up each view by
 * resource id inside the given source and assigns it, casting it to the field's declared type
 * where that field is narrower than View. `unbind` clears the same nine fields again. `bind` has
 * to run before the target touches any of these fields.
 */
package com.prirara.fitness.module.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class UserChatSettingActivity$$ViewBinder<T extends com.prirara.fitness.module.chat.UserChatSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_area, "field 'avatarArea'");
    target.avatarArea = view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    // `castView` converts the found View to the field's own type, here the avatar image widget. A
    // view of another class under this id fails at this point rather than later in the activity.
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.user_name_text, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.user_desc_text, "field 'userDescTextView'");
    target.userDescTextView = finder.castView(view, R.id.user_desc_text, "field 'userDescTextView'");
    view = finder.findRequiredView(source, R.id.view_message_list_area, "field 'viewMessageListArea'");
    target.viewMessageListArea = view;
    view = finder.findRequiredView(source, R.id.delete_message_list_area, "field 'deleteMessageListArea'");
    target.deleteMessageListArea = view;
    view = finder.findRequiredView(source, R.id.disturb_switcher, "field 'disturbSwitcher'");
    target.disturbSwitcher = finder.castView(view, R.id.disturb_switcher, "field 'disturbSwitcher'");
    view = finder.findRequiredView(source, R.id.add_black_switcher, "field 'addBlackSwitcher'");
    target.addBlackSwitcher = finder.castView(view, R.id.add_black_switcher, "field 'addBlackSwitcher'");
    view = finder.findRequiredView(source, R.id.delete_friend_text, "field 'deleteFriendTextView'");
    target.deleteFriendTextView = finder.castView(view, R.id.delete_friend_text, "field 'deleteFriendTextView'");
  }

  @Override
  public void unbind(T target) {
    target.avatarArea = null;
    target.avatarImageView = null;
    target.userNameTextView = null;
    target.userDescTextView = null;
    target.viewMessageListArea = null;
    target.deleteMessageListArea = null;
    target.disturbSwitcher = null;
    target.addBlackSwitcher = null;
    target.deleteFriendTextView = null;
  }
}
