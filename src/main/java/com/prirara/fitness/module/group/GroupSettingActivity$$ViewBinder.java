/*
 * Connects the group settings screen's layout to its view fields and releases them again. bind
 * looks up sixteen views by resource id in the given source and stores them in the activity's
 * package-visible fields. Fields typed more narrowly than View are cast on the way in. unbind
 * clears the same sixteen fields to null, so the activity holds no views afterwards. bind must run
 * after the layout is set, since every lookup is required.
 */
package com.prirara.fitness.module.group;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

// Generated code from Butter Knife. Do not modify!
public class GroupSettingActivity$$ViewBinder<T extends com.prirara.fitness.module.group.GroupSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes Butter Knife fail at bind
   * time with the quoted field description instead of leaving a null field. Plain View fields are
   * assigned directly. The TextView, ImageView, Switch and GroupUserListLayout fields go through
   * castView, which also reports the field description if the found view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_group_name_area, "field 'modifyGroupNameArea'");
    target.modifyGroupNameArea = view;
    view = finder.findRequiredView(source, R.id.group_name_text, "field 'groupNameTextView'");
    target.groupNameTextView = finder.castView(view, R.id.group_name_text, "field 'groupNameTextView'");
    view = finder.findRequiredView(source, R.id.modify_group_name_arrow_image, "field 'modifyGroupNameArrowImageView'");
    target.modifyGroupNameArrowImageView = finder.castView(view, R.id.modify_group_name_arrow_image, "field 'modifyGroupNameArrowImageView'");
    view = finder.findRequiredView(source, R.id.group_qrcode_area, "field 'groupQRCodeArea'");
    target.groupQRCodeArea = view;
    view = finder.findRequiredView(source, R.id.group_manage_area, "field 'groupManageArea'");
    target.groupManageArea = view;
    view = finder.findRequiredView(source, R.id.group_manage_line, "field 'groupManageLine'");
    target.groupManageLine = view;
    view = finder.findRequiredView(source, R.id.modify_nick_area, "field 'groupNickArea'");
    target.groupNickArea = view;
    view = finder.findRequiredView(source, R.id.modify_nick_line, "field 'groupNickLine'");
    target.groupNickLine = view;
    view = finder.findRequiredView(source, R.id.group_user_nick_text, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.group_user_nick_text, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.disturb_area, "field 'disturbView'");
    target.disturbView = view;
    view = finder.findRequiredView(source, R.id.disturb_switcher, "field 'disturbSwitcher'");
    target.disturbSwitcher = finder.castView(view, R.id.disturb_switcher, "field 'disturbSwitcher'");
    view = finder.findRequiredView(source, R.id.view_message_list_area, "field 'viewMessageListArea'");
    target.viewMessageListArea = view;
    view = finder.findRequiredView(source, R.id.message_list_line, "field 'messageListLine'");
    target.messageListLine = view;
    view = finder.findRequiredView(source, R.id.delete_message_list_area, "field 'deleteMessageListArea'");
    target.deleteMessageListArea = view;
    view = finder.findRequiredView(source, R.id.delete_or_enter_group_text, "field 'deleteGroupTextView'");
    target.deleteGroupTextView = finder.castView(view, R.id.delete_or_enter_group_text, "field 'deleteGroupTextView'");
    view = finder.findRequiredView(source, R.id.group_user_list, "field 'groupUserListLayout'");
    target.groupUserListLayout = finder.castView(view, R.id.group_user_list, "field 'groupUserListLayout'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order, so the views of a finished screen are no
   * longer reachable through the activity. After this call, any use of these fields by the
   * activity sees null.
   */
  @Override public void unbind(T target) {
    target.modifyGroupNameArea = null;
    target.groupNameTextView = null;
    target.modifyGroupNameArrowImageView = null;
    target.groupQRCodeArea = null;
    target.groupManageArea = null;
    target.groupManageLine = null;
    target.groupNickArea = null;
    target.groupNickLine = null;
    target.userNameTextView = null;
    target.disturbView = null;
    target.disturbSwitcher = null;
    target.viewMessageListArea = null;
    target.messageListLine = null;
    target.deleteMessageListArea = null;
    target.deleteGroupTextView = null;
    target.groupUserListLayout = null;
  }
}
