/*
 * Copies each view of a FeedsListCard's inflated layout into the card's matching field, looking it
 * up by resource id and casting it to that field's type, and clears the same fields again on
 * unbind. FeedsListCard.init reaches bind through ButterKnife.bind right after inflating its
 * layout, and every lookup goes through the given Finder against the source view. The quoted
 * description passed to each lookup names the field in the error the finder reports when a
 * required view is absent.
 */
package com.prirara.fitness.widget.feeds;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class FeedsListCard$$ViewBinder<T extends FeedsListCard> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout lacking any of these ids makes the finder fail
   * rather than leave that field null.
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
    target.momentMediaGroup = finder.castView(view, R.id.moment_image_group, "field 'momentMediaGroup'");
    view = finder.findRequiredView(source, R.id.content_text_view, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.content_text_view, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.like_image_view, "field 'likeImageView'");
    target.likeImageView = finder.castView(view, R.id.like_image_view, "field 'likeImageView'");
    view = finder.findRequiredView(source, R.id.like_count_text_view, "field 'likeCountTextView'");
    target.likeCountTextView = finder.castView(view, R.id.like_count_text_view, "field 'likeCountTextView'");
    view = finder.findRequiredView(source, R.id.show_all_comment_btn, "field 'showAllCommentBtn'");
    target.showAllCommentBtn = finder.castView(view, R.id.show_all_comment_btn, "field 'showAllCommentBtn'");
    view = finder.findRequiredView(source, R.id.snapshot_comment_layout, "field 'snapshotCommentLayout'");
    target.snapshotCommentLayout = finder.castView(view, R.id.snapshot_comment_layout, "field 'snapshotCommentLayout'");
    view = finder.findRequiredView(source, R.id.v_user_icon, "field 'vipTextView'");
    target.vipTextView = finder.castView(view, R.id.v_user_icon, "field 'vipTextView'");
    // The divider field is declared as a plain View, so the found view is assigned as it is, with
    // no cast.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.extra_image, "field 'extraImageView'");
    target.extraImageView = finder.castView(view, R.id.extra_image, "field 'extraImageView'");
  }

  /**
   * Nulls the same thirteen fields that bind sets; after this, any card code that touches them
   * would meet null views.
   */
  @Override public void unbind(T target) {
    target.avatarImageView = null;
    target.nameTextView = null;
    target.descTextView = null;
    target.timeTextView = null;
    target.momentMediaGroup = null;
    target.contentTextView = null;
    target.likeImageView = null;
    target.likeCountTextView = null;
    target.showAllCommentBtn = null;
    target.snapshotCommentLayout = null;
    target.vipTextView = null;
    target.divider = null;
    target.extraImageView = null;
  }
}
