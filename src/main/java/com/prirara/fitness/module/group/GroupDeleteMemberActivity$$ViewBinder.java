/*
 * Binds the four views of the member removal screen. For each view, bind finds it by id in the
 * source, casts it to the field's type and stores it in the activity, and unbind sets all four
 * fields back to null. The member list, the selected-avatar strip with its scroll container, and
 * the filter field are all required, so Butter Knife fails the binding with the given field
 * description when the layout lacks one of these ids.
 */
package com.prirara.fitness.module.group;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class GroupDeleteMemberActivity$$ViewBinder<T extends GroupDeleteMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_member_list, "field 'groupMemberListView'");
    target.groupMemberListView = finder.castView(view, R.id.group_member_list, "field 'groupMemberListView'");
    view = finder.findRequiredView(source, R.id.selected_member_scroll, "field 'selectedScrollView'");
    target.selectedScrollView = finder.castView(view, R.id.selected_member_scroll, "field 'selectedScrollView'");
    view = finder.findRequiredView(source, R.id.selected_member_list, "field 'selectedMemberLinearLayout'");
    target.selectedMemberLinearLayout = finder.castView(view, R.id.selected_member_list, "field 'selectedMemberLinearLayout'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
  }

  @Override public void unbind(T target) {
    target.groupMemberListView = null;
    target.selectedScrollView = null;
    target.selectedMemberLinearLayout = null;
    target.editText = null;
  }
}
