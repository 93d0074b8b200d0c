/*
 * Binds the activity's contacts ListView field to the view with id contacts_friend_list, failing
 * through findRequiredView if the layout lacks it. unbind clears the field so the view is no
 * longer held.
 */
package com.prirara.fitness.module.user;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ContactsFriendListActivity$$ViewBinder<T extends com.prirara.fitness.module.user.ContactsFriendListActivity> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.contacts_friend_list, "field 'contactsFriendListView'");
		target.contactsFriendListView = (ListView) finder.castView(view, R.id.contacts_friend_list, "field 'contactsFriendListView'");
	}

	@Override
	public void unbind(T target) {
		target.contactsFriendListView = null;
	}
}
