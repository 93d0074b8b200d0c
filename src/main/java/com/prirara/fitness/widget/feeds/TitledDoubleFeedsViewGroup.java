/*
 * A titled section that lays feeds out in rows of two FeedsCard items, with a "more" link that
 * opens the chosen-feeds list screen. setData copies the models and refresh rebuilds every row
 * from scratch. Each card is tagged with its FeedsModel and shares one proxy click listener, which
 * reads the tagged model and passes it to the listener given to setOnItemClickListener. init calls
 * refresh once while the list is still empty, so the container starts with no rows.
 */
package com.prirara.fitness.widget.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.module.main.ChosenFeedsListActivity;

import java.util.ArrayList;
import java.util.Collection;

public class TitledDoubleFeedsViewGroup extends LinearLayout {
	private TextView titleTextView;
	private TextView moreTextView;
	private LinearLayout feedsContainer;
	/**
	 * A null argument to setData keeps this list unchanged, but the rows are still rebuilt.
	 */
	private ArrayList<FeedsModel> items = new ArrayList<FeedsModel>();
	private FeedsCard.OnFeedsItemClickListener mOnItemClickListener;

	public TitledDoubleFeedsViewGroup(Context context) {
		super(context);
		init();
	}

	public TitledDoubleFeedsViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitledDoubleFeedsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_titled_double_feeds_list, this);
		titleTextView = (TextView) findViewById(R.id.title);
		moreTextView = (TextView) findViewById(R.id.more);
		feedsContainer = (LinearLayout) findViewById(R.id.feeds_container);
		moreTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到精选页面
				ChosenFeedsListActivity.launch(getContext());
			}
		});
		refresh();
	}

	/**
	 * The proxy reads this field at click time, so the listener can be set before or after
	 * setData.
	 */
	public void setOnItemClickListener(FeedsCard.OnFeedsItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	public void setTitle(CharSequence title) {
		titleTextView.setText(title);
	}

	public void setData(Collection<FeedsModel> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
		}
		refresh();
	}

	private void refresh() {
		feedsContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Rows are half the item count rounded up: 5 items give ceil(2.5) = 3 rows, and the last
		// row gets only a first card.
		int count = (int) Math.ceil(items.size() / 2f);
		for (int i = 0; i < count; i++) {
			View view = inflater.inflate(R.layout.double_feeds_item, null);
			FeedsCard firstCard = (FeedsCard) view.findViewById(R.id.first_card);
			FeedsCard secondCard = (FeedsCard) view.findViewById(R.id.second_card);
			// Row i takes item 2i for the first card and item 2i + 1, if it exists, for the
			// second.
			firstCard.setData(items.get(i * 2));
			firstCard.setTag(items.get(i * 2));
			firstCard.setOnClickListener(mProxyOnClickListener);
			if (items.size() > i * 2 + 1) {
				secondCard.setVisibility(View.VISIBLE);
				secondCard.setData(items.get(i * 2 + 1));
				secondCard.setTag(items.get(i * 2 + 1));
				secondCard.setOnClickListener(mProxyOnClickListener);
			} else {
				// INVISIBLE rather than GONE keeps the empty second card's space in the row.
				secondCard.setVisibility(View.INVISIBLE);
			}
			feedsContainer.addView(view);
		}
	}

	/**
	 * Clicks are ignored while no item listener is set. The loop walks from the clicked view up
	 * through its parents until it reaches a view tagged with a FeedsModel; the cards carry that
	 * tag themselves, so for them it stops at once.
	 */
	private OnClickListener mProxyOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// walk up to the view tagged with its feeds model
				while (!(v.getTag() instanceof FeedsModel)) {
					v = (View) v.getParent();
				}
				if (!(v.getTag() instanceof FeedsModel)) {
					return;
				}
				FeedsModel feedsModel = (FeedsModel) v.getTag();
				mOnItemClickListener.onClick(feedsModel);
			}
		}
	};
}
