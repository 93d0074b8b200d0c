/*
 * Connects RecommendPhoneFriendActivity's listView field to the view with id
 * recommend_phone_friend_list in bind, failing if that view is missing, and sets the field back to
 * null in unbind.
 */
package com.prirara.fitness.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class RecommendPhoneFriendActivity$$ViewBinder<T extends com.prirara.fitness.module.user.RecommendPhoneFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_phone_friend_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.recommend_phone_friend_list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
