/*
 * Shows up to three featured articles as image cards, plus a button leading to the full list. init
 * inflates the layout into this LinearLayout, binds the views and sets the click handlers;
 * setArticleList then copies the articles and loads thumbnails into the cards. A card click opens
 * the web article page for the article at the same index in the stored list. That stored list is
 * the state shared between the setter and the click handlers.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.main.ChosenArticleListActivity;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选文章
 */
public class ChosenArticleWidget extends LinearLayout {

    @Bind(R.id.chosen_article_first_card)
    ViewGroup firstCard;

    @Bind(R.id.chosen_article_first_card_image)
    ImageView firstImageView;

    @Bind(R.id.chosen_article_second_card)
    ViewGroup secondCard;

    @Bind(R.id.chosen_article_second_card_image)
    ImageView secondImageView;

    @Bind(R.id.chosen_article_third_card)
    ViewGroup thirdCard;

    @Bind(R.id.chosen_article_third_card_image)
    ImageView thirdImageView;

    @Bind(R.id.more_article_btn)
    TextView moreArticleTextView;

    /**
     * This is a private copy, so later changes to the caller's list don't affect which article a
     * card opens. It starts empty, so clicks before any data arrives are ignored.
     */
    private ArrayList<ArticleModel> articleList = new ArrayList<>();

    public ChosenArticleWidget(Context context) {
        super(context);
        init();
    }

    public ChosenArticleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChosenArticleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to the widget, so
        // ButterKnife.bind(this) can find the ids. Binding must come before the listener setup
        // because the fields are null until then.
        LayoutInflater.from(getContext()).inflate(R.layout.view_chosen_article, this);
        ButterKnife.bind(this);

        firstCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each card checks the list size against its own index, so with two articles the
                // third card does nothing and with none every card is a no-op.
                if (articleList.size() > 0) {
                    ArticleModel article = articleList.get(0);
                    long articleId = article.id;
                    String urlPrefix = NetworkUtil.getCurrentWebUrlPrefix();
                    // The URL is built at click time from whatever prefix NetworkUtil returns
                    // then, e.g. article id 42 gives prefix + "/app/article.html?article_id=42".
                    String url = urlPrefix + "/app/article.html?article_id=" + articleId;
                    BrowserActivity.launch(getContext(), url);
                }
            }
        });

        secondCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleList.size() > 1) {
                    ArticleModel article = articleList.get(1);
                    long articleId = article.id;
                    String urlPrefix = NetworkUtil.getCurrentWebUrlPrefix();
                    String url = urlPrefix + "/app/article.html?article_id=" + articleId;
                    BrowserActivity.launch(getContext(), url);
                }
            }
        });

        thirdCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleList.size() > 2) {
                    ArticleModel article = articleList.get(2);
                    long articleId = article.id;
                    String urlPrefix = NetworkUtil.getCurrentWebUrlPrefix();
                    String url = urlPrefix + "/app/article.html?article_id=" + articleId;
                    BrowserActivity.launch(getContext(), url);
                }
            }
        });

        moreArticleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChosenArticleListActivity.launch(getContext());
            }
        });

    }

    public void setArticleList(List<ArticleModel> articles) {
        // Clearing first means null empties the list and disables all card clicks. Images already
        // shown in the cards are not reset.
        articleList.clear();
        if (articles != null) {
            articleList.addAll(articles);
            // Only the first three entries get images; extra articles are stored but never shown
            // or clickable. With fewer than three, the unused cards keep whatever images they had
            // before.
            for (int i = 0; i < articles.size(); i++) {
                ArticleModel article = articles.get(i);
                if (i == 0) {
                    ImageLoadManager.getInstance().loadImage(firstImageView,article.thumbUrl);
                }
                if (i == 1) {
                    ImageLoadManager.getInstance().loadImage(secondImageView,article.thumbUrl);
                }
                if (i == 2) {
                    ImageLoadManager.getInstance().loadImage(thirdImageView,article.thumbUrl);
                }
            }
        }
    }

}
