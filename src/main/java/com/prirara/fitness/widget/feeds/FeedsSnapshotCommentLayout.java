/*
 * A vertical list with a fixed pool of three comment rows, built once in init and reused by each
 * setData call. Each row carries a ViewHolder tag caching its text view, so setData finds the view
 * without searching again. setData copies the given comments, shows one row per comment up to
 * three with text built by SpannableUtil, and hides the rows left over.
 */
package com.prirara.fitness.widget.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.CommentModel;
import com.prirara.fitness.util.SpannableUtil;

import java.util.ArrayList;
import java.util.Collection;

public class FeedsSnapshotCommentLayout extends LinearLayout {
	/**
	 * The three rows in display order; setData indexes 0 to 2, so this must keep exactly three
	 * entries.
	 */
	ArrayList<View> commentsViewArray = new ArrayList<View>();
	ArrayList<CommentModel> commentModelArrayList = new ArrayList<CommentModel>();

	public class ViewHolder {
		TextView commentTextView;
	}

	public FeedsSnapshotCommentLayout(Context context) {
		super(context);
		init();
	}

	public FeedsSnapshotCommentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedsSnapshotCommentLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < 3; i++) {
			// Inflated with no parent and added below with addView, which places each row in this
			// layout in loop order.
			View commentView = inflate(getContext(),
					R.layout.view_comment_list_item, null);
			TextView commentTextView = (TextView) commentView
					.findViewById(R.id.comment_content_text);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.commentTextView = commentTextView;
			commentView.setTag(viewHolder);
			commentView.setVisibility(GONE);
			commentsViewArray.add(commentView);
			addView(commentView);
		}
	}

	/**
	 * Shows at most the first three comments.
	 *
	 * @param commentModels
	 */
	public void setData(Collection<CommentModel> commentModels) {
		// Cleared first so that a null input shows no rows. For example, two comments show rows 0
		// and 1 and hide row 2; five comments show only the first three.
		commentModelArrayList.clear();
		if (commentModels != null) {
			commentModelArrayList.addAll(commentModels);
		}
		for (int i = 0; i < 3; i++) {
			View commentView = commentsViewArray.get(i);
			if (i >= commentModelArrayList.size()) {
				commentView.setVisibility(GONE);
			} else {
				commentView.setVisibility(VISIBLE);
				ViewHolder viewHolder = (ViewHolder) commentView.getTag();
				viewHolder.commentTextView.setText(SpannableUtil
						.getCommentSpannable(commentModelArrayList.get(i)));
			}
		}
	}
}
