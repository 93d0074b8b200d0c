/*
 * Lays out up to three feed cards in one row and fills them from the front of a feed list. Every
 * constructor inflates the layout and binds the cards, so setFeedsList can assume all three fields
 * are set.
 */
package com.prirara.fitness.module.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;

import java.util.ArrayList;

public class UserDetailFeedsLine extends LinearLayout {
    public UserDetailFeedsLine(Context context) {
        super(context);
        init();
    }

    public UserDetailFeedsLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserDetailFeedsLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Bind(R.id.first_feeds_card)
    UserDetailFeedsCard firstFeedsCard;

    @Bind(R.id.second_feeds_card)
    UserDetailFeedsCard secondFeedsCard;

    @Bind(R.id.third_feeds_card)
    UserDetailFeedsCard thirdFeedsCard;

    private void init() {

        this.inflate(getContext(), R.layout.view_user_detail_feeds_line, this);
        ButterKnife.bind(this, this);
    }

    public void setFeedsList(
            ArrayList<FeedsModel> feedsList) {

        // A null or empty list hides all three cards; INVISIBLE rather than GONE keeps their space
        // in the row.
        if (feedsList == null || feedsList.size() == 0) {
            firstFeedsCard.setVisibility(View.INVISIBLE);
            secondFeedsCard.setVisibility(View.INVISIBLE);
            thirdFeedsCard.setVisibility(View.INVISIBLE);

            return;
        }

        // Slot i is filled from index i when the list is long enough and hidden otherwise: a list
        // of 2 shows the first two cards and hides the third, and items past the third are
        // ignored.
        if (feedsList.size() >= 1) {
            firstFeedsCard.setVisibility(View.VISIBLE);
            firstFeedsCard.setFeedsModel(feedsList.get(0));
        } else {
            firstFeedsCard.setVisibility(View.INVISIBLE);
        }

        if (feedsList.size() >= 2) {
            secondFeedsCard.setVisibility(View.VISIBLE);
            secondFeedsCard.setFeedsModel(feedsList.get(1));
        } else {
            secondFeedsCard.setVisibility(View.INVISIBLE);
        }

        if (feedsList.size() >= 3) {
            thirdFeedsCard.setVisibility(View.VISIBLE);
            thirdFeedsCard.setFeedsModel(feedsList.get(2));
        } else {
            thirdFeedsCard.setVisibility(View.INVISIBLE);
        }
    }
}
