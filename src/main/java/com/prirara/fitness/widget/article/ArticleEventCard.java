/*
 * Shows one event article as a vertical card with a thumbnail, title, summary, price and sign-up
 * count. Construction inflates the card layout, binds the view fields and adds the layout as the
 * only child. setData stores the model and renders it at once. The divider methods toggle a top
 * separator independently of the data.
 */
package com.prirara.fitness.widget.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.lib.imageviewer.ImageLoadManager;

public class ArticleEventCard extends LinearLayout {

    @Bind(R.id.event_thumb_image)
    ImageView eventThumbImageView;

    @Bind(R.id.event_name_text)
    TextView eventNameTextView;

    @Bind(R.id.event_desc_text)
    TextView eventDescTextView;

    @Bind(R.id.event_price_text)
    TextView eventPriceTextView;

    @Bind(R.id.event_person_count_text)
    TextView eventPersonCountTextView;

    @Bind(R.id.top_divider)
    View divider;

    /**
     * Holds the model last passed to setData; render reads only this field, so code that changes
     * it directly must call setData for the views to follow.
     */
    public ArticleModel articleModel;

    public ArticleEventCard(Context context) {
        super(context);
        init();
    }

    public ArticleEventCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleEventCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here, so every card gets the same inflated content and bound
     * fields whatever attributes it was built with.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);

        // The layout is inflated with no parent, so its root's XML layout params are dropped and
        // addView applies this LinearLayout's default params instead.
        View contentView = inflate(getContext(), R.layout.view_article_event_card, null);
        // Binding must precede addView and any setData call, because render dereferences the bound
        // fields.
        ButterKnife.bind(this, contentView);
        addView(contentView);
    }

    /**
     * A null model leaves whatever the views showed before, since render skips everything on null.
     */
    public void setData(ArticleModel articleModel) {
        this.articleModel = articleModel;
        render();
    }

    public void showTopDivider() {
        divider.setVisibility(View.VISIBLE);
    }

    public void hideTopDivider() {
        // GONE, unlike INVISIBLE, also removes the divider's space from the card's height.
        divider.setVisibility(View.GONE);
    }

    private void render() {
        if (articleModel != null) {
            // The default avatar drawable is passed for both drawable arguments of the thumbnail
            // load.
            ImageLoadManager.getInstance()
                    .loadImage(eventThumbImageView, articleModel.thumbUrl,
                            R.drawable.default_avatar, R.drawable.default_avatar);

            eventNameTextView.setText(articleModel.title);
            eventDescTextView.setText(articleModel.summary);

            // A price of 0 shows the free label; any other value is prefixed with the currency
            // sign, so 50 shows "￥50".
            if (articleModel.activityPrice != 0) {
                eventPriceTextView.setText("￥" + articleModel.activityPrice);
            } else {
                eventPriceTextView.setText("免费");
            }

            // The count is followed by the sign-up suffix, so 12 shows "12人报名".
            eventPersonCountTextView.setText(articleModel.activityRegisterCount + "人报名");
        }
    }
}
