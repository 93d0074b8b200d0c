package com.prirara.fitness.module.main.fragments.information;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

/**
 * ButterKnife binder for InformationFragment. findRequiredView throws if an id is absent from the
 * layout, and castView throws if the view is not the field's type. The bound fields must stay
 * non-private so this class can assign them.
 */
public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error message when binding fails.
    view = finder.findRequiredView(source, R.id.information_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.information_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleContainer'");
    target.titleContainer = finder.castView(view, R.id.title, "field 'titleContainer'");
    view = finder.findRequiredView(source, R.id.message_area, "field 'messageArea'");
    // Fields declared as plain View are assigned without a cast.
    target.messageArea = view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitleTextView'");
    target.messageTitleTextView = finder.castView(view, R.id.message_title, "field 'messageTitleTextView'");
    view = finder.findRequiredView(source, R.id.unread_message_text_view, "field 'unreadMessageTextView'");
    target.unreadMessageTextView = finder.castView(view, R.id.unread_message_text_view, "field 'unreadMessageTextView'");
    view = finder.findRequiredView(source, R.id.moments_area, "field 'momentsArea'");
    target.momentsArea = view;
    view = finder.findRequiredView(source, R.id.moments_title, "field 'momentsTitleTextView'");
    target.momentsTitleTextView = finder.castView(view, R.id.moments_title, "field 'momentsTitleTextView'");
    view = finder.findRequiredView(source, R.id.unread_moments_text_view, "field 'unreadMomentsTextView'");
    target.unreadMomentsTextView = finder.castView(view, R.id.unread_moments_text_view, "field 'unreadMomentsTextView'");
    view = finder.findRequiredView(source, R.id.contacts_area, "field 'contactsArea'");
    target.contactsArea = view;
    view = finder.findRequiredView(source, R.id.contacts_title, "field 'contactsTitleTextView'");
    target.contactsTitleTextView = finder.castView(view, R.id.contacts_title, "field 'contactsTitleTextView'");
    view = finder.findRequiredView(source, R.id.unread_contacts_text_view, "field 'unreadContactsTextView'");
    target.unreadContactsTextView = finder.castView(view, R.id.unread_contacts_text_view, "field 'unreadContactsTextView'");
    view = finder.findRequiredView(source, R.id.indicator_line, "field 'indicatorLine'");
    target.indicatorLine = view;
  }

  /**
   * Clears every bound field so the fragment holds no views once its view is gone. Any use of
   * these fields after this throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.titleContainer = null;
    target.messageArea = null;
    target.messageTitleTextView = null;
    target.unreadMessageTextView = null;
    target.momentsArea = null;
    target.momentsTitleTextView = null;
    target.unreadMomentsTextView = null;
    target.contactsArea = null;
    target.contactsTitleTextView = null;
    target.unreadContactsTextView = null;
    target.indicatorLine = null;
  }
}
