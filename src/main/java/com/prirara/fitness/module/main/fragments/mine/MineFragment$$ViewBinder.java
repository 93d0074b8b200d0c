/*
 * Wires the views of the MineFragment layout into its fields and clears them again. bind looks up
 * each view by resource id in the source and fails if one is absent. It then either casts the view
 * to the field's declared type or stores it as a plain View. unbind sets the same fields back to
 * null. bind must run after the layout exists and before the fragment touches those fields, and
 * unbind should run once the views are no longer used, so the fragment does not keep its old view
 * tree.
 */
package com.prirara.fitness.module.main.fragments.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.SmallLikeSportsLinearLayout;

/**
 * Typed on T extends MineFragment so it can write the fragment's package-private fields directly;
 * those fields must stay non-private and in this package for this code to compile.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of lines finds a view and then
        // assigns it, so a missing id stops binding at that field and leaves every later field
        // unset.
        View view;
        // The quoted description only feeds ButterKnife's error message when the id is missing
        // from the source or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
        // castView returns the view as the field's type, inferred from the assignment, so a view
        // of another class fails here with that description rather than later where it is used.
        target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
        view = finder.findRequiredView(source, R.id.v_user_icon, "field 'authenticateImage'");
        target.authenticateImage = finder.castView(view, R.id.v_user_icon, "field 'authenticateImage'");
        view = finder.findRequiredView(source, R.id.user_career_text, "field 'userCareerTextView'");
        target.userCareerTextView = finder.castView(view, R.id.user_career_text, "field 'userCareerTextView'");
        view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameTextView'");
        target.userNameTextView = finder.castView(view, R.id.user_name_text, "field 'userNameTextView'");
        view = finder.findRequiredView(source, R.id.user_location_text, "field 'userLocationTextView'");
        target.userLocationTextView = finder.castView(view, R.id.user_location_text, "field 'userLocationTextView'");
        view = finder.findRequiredView(source, R.id.received_comment_view, "field 'receivedCommentView'");
        // Fields declared as plain View need no cast, so the found view is stored as is.
        target.receivedCommentView = view;
        view = finder.findRequiredView(source, R.id.health_view, "field 'healthView'");
        target.healthView = view;
        view = finder.findRequiredView(source, R.id.like_sport_view, "field 'likeSportView'");
        target.likeSportView = view;
        view = finder.findRequiredView(source, R.id.setting_view, "field 'settingView'");
        target.settingView = view;
        view = finder.findRequiredView(source, R.id.suggest_view, "field 'suggestView'");
        target.suggestView = view;
        view = finder.findRequiredView(source, R.id.feeds_count_area, "field 'feedsCountArea'");
        target.feedsCountArea = view;
        view = finder.findRequiredView(source, R.id.feeds_count_text, "field 'feedsCountTextView'");
        target.feedsCountTextView = finder.castView(view, R.id.feeds_count_text, "field 'feedsCountTextView'");
        view = finder.findRequiredView(source, R.id.fans_count_area, "field 'fansCountArea'");
        target.fansCountArea = view;
        view = finder.findRequiredView(source, R.id.fans_count_text, "field 'fansCountTextView'");
        target.fansCountTextView = finder.castView(view, R.id.fans_count_text, "field 'fansCountTextView'");
        view = finder.findRequiredView(source, R.id.follows_count_area, "field 'followsCountArea'");
        target.followsCountArea = view;
        view = finder.findRequiredView(source, R.id.follows_count_text, "field 'followsCountTextView'");
        target.followsCountTextView = finder.castView(view, R.id.follows_count_text, "field 'followsCountTextView'");
        view = finder.findRequiredView(source, R.id.user_desc_text, "field 'userDescTextView'");
        target.userDescTextView = finder.castView(view, R.id.user_desc_text, "field 'userDescTextView'");
        view = finder.findRequiredView(source, R.id.sport_list, "field 'likeSportsLinearLayout'");
        // The sport list is cast to the custom SmallLikeSportsLinearLayout, so the layout must use
        // that class for the sport_list id.
        target.likeSportsLinearLayout = finder.castView(view, R.id.sport_list, "field 'likeSportsLinearLayout'");
        view = finder.findRequiredView(source, R.id.fans_unread_view, "field 'fansUnreadView'");
        target.fansUnreadView = view;
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order, so the fragment holds no
        // reference to a destroyed view hierarchy; any field added to bind needs a matching line
        // here.
        target.avatarImageView = null;
        target.authenticateImage = null;
        target.userCareerTextView = null;
        target.userNameTextView = null;
        target.userLocationTextView = null;
        target.receivedCommentView = null;
        target.healthView = null;
        target.likeSportView = null;
        target.settingView = null;
        target.suggestView = null;
        target.feedsCountArea = null;
        target.feedsCountTextView = null;
        target.fansCountArea = null;
        target.fansCountTextView = null;
        target.followsCountArea = null;
        target.followsCountTextView = null;
        target.userDescTextView = null;
        target.likeSportsLinearLayout = null;
        target.fansUnreadView = null;
    }
}
