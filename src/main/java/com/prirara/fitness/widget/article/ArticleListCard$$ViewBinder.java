/*
 * Fills an ArticleListCard's eighteen view fields from a layout by id, and clears them again. bind
 * finds each required view in the source and casts it to the declared type of the matching field
 * on the target, whether a RoundImageView, MomentMediaPagerGroup, FeedsSnapshotCommentLayout,
 * ViewGroup, ImageView or TextView. unbind sets the same eighteen fields to null. The card calls
 * ButterKnife.bind from its init, so every field is set before the card attaches its click
 * listeners and before render runs.
 */
package com.prirara.fitness.widget.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.feeds.FeedsSnapshotCommentLayout;
import com.prirara.fitness.widget.moment.MomentMediaPagerGroup;

/**
 * The type bound limits the target to ArticleListCard and its subclasses, so bind and unbind can
 * reach the card's package-private fields by name.
 */
public class ArticleListCard$$ViewBinder<T extends com.prirara.fitness.widget.article.ArticleListCard> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in field-declaration order, and the first id missing from the source stops
   * binding with an error naming that field. Fields bound before the failure keep their values,
   * and later fields stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.user_name_text, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.user_desc_text, "field 'descTextView'");
    target.descTextView = finder.castView(view, R.id.user_desc_text, "field 'descTextView'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time_text, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.moment_image_group, "field 'momentMediaGroup'");
    // The cast lets the card call setVisibility and any MomentMediaPagerGroup methods on this
    // field without casting again.
    target.momentMediaGroup = finder.castView(view, R.id.moment_image_group, "field 'momentMediaGroup'");
    view = finder.findRequiredView(source, R.id.content_text_view, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.content_text_view, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.like_count_text_view, "field 'likeCountTextView'");
    target.likeCountTextView = finder.castView(view, R.id.like_count_text_view, "field 'likeCountTextView'");
    view = finder.findRequiredView(source, R.id.like_image_view, "field 'likeImageView'");
    target.likeImageView = finder.castView(view, R.id.like_image_view, "field 'likeImageView'");
    view = finder.findRequiredView(source, R.id.comment_image_view, "field 'commentImageView'");
    target.commentImageView = finder.castView(view, R.id.comment_image_view, "field 'commentImageView'");
    view = finder.findRequiredView(source, R.id.show_all_comment_btn, "field 'showAllCommentBtn'");
    target.showAllCommentBtn = finder.castView(view, R.id.show_all_comment_btn, "field 'showAllCommentBtn'");
    view = finder.findRequiredView(source, R.id.snapshot_comment_layout, "field 'snapshotCommentLayout'");
    // The card later passes the feed's comment list to this view's setData, so the id must resolve
    // to a FeedsSnapshotCommentLayout for that call to type-check at runtime.
    target.snapshotCommentLayout = finder.castView(view, R.id.snapshot_comment_layout, "field 'snapshotCommentLayout'");
    view = finder.findRequiredView(source, R.id.v_user_icon, "field 'vipTextView'");
    // The view under this id must be a TextView for the cast to succeed. The card only toggles its
    // visibility.
    target.vipTextView = finder.castView(view, R.id.v_user_icon, "field 'vipTextView'");
    view = finder.findRequiredView(source, R.id.article_activity_container, "field 'articleActivityContainer'");
    // This field holds the container that render shows for every article type, so a failed cast
    // here breaks every card.
    target.articleActivityContainer = finder.castView(view, R.id.article_activity_container, "field 'articleActivityContainer'");
    view = finder.findRequiredView(source, R.id.activity_icon_image, "field 'activityIconImageView'");
    target.activityIconImageView = finder.castView(view, R.id.activity_icon_image, "field 'activityIconImageView'");
    view = finder.findRequiredView(source, R.id.activity_title_text, "field 'activityTitleTextView'");
    target.activityTitleTextView = finder.castView(view, R.id.activity_title_text, "field 'activityTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_content_text, "field 'activityContentTextView'");
    target.activityContentTextView = finder.castView(view, R.id.activity_content_text, "field 'activityContentTextView'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The divider needs no cast because its field is declared as a plain View.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.extra_image, "field 'extraImageView'");
    target.extraImageView = finder.castView(view, R.id.extra_image, "field 'extraImageView'");
  }

  /**
   * Nulling every field drops the card's references to views that may belong to a discarded
   * layout. The card's listeners and event handlers still reach these fields, so any of them
   * running after unbind would hit null.
   */
  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.nameTextView = null;
    target.descTextView = null;
    target.timeTextView = null;
    target.momentMediaGroup = null;
    target.contentTextView = null;
    target.likeCountTextView = null;
    target.likeImageView = null;
    target.commentImageView = null;
    target.showAllCommentBtn = null;
    target.snapshotCommentLayout = null;
    target.vipTextView = null;
    target.articleActivityContainer = null;
    target.activityIconImageView = null;
    target.activityTitleTextView = null;
    target.activityContentTextView = null;
    target.divider = null;
    target.extraImageView = null;
  }
}
