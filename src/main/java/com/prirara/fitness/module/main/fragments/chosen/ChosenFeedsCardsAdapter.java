package com.prirara.fitness.module.main.fragments.chosen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.widget.feeds.FeedsCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows the feeds two FeedsCards a row, laid out like TitledDoubleFeedsViewGroup rows. getCount
 * is the row count; a last row with one feed keeps an invisible second card. No setter notifies.
 */
public class ChosenFeedsCardsAdapter extends BaseAdapter {

    private ArrayList<FeedsModel> items = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private FeedsCard.OnFeedsItemClickListener mOnItemClickListener;
    /**
     * Cards hold this fixed proxy, which reads the model from the card's tag.
     */
    private View.OnClickListener mProxyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && v.getTag() instanceof FeedsModel) {
                mOnItemClickListener.onClick((FeedsModel) v.getTag());
            }
        }
    };

    public ChosenFeedsCardsAdapter(Context context, List<FeedsModel> datas) {
        if (datas != null) {
            items.addAll(datas);
        }
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(FeedsCard.OnFeedsItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Null empties the list.
     */
    public void setData(Collection<FeedsModel> collection) {
        items.clear();
        if (collection != null) {
            items.addAll(collection);
        }
    }

    public void appendData(Collection<FeedsModel> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
    }

    /**
     * Removes the last feed with this tid and returns whether one was removed. The feeds after it
     * move up, so rows re-pair.
     */
    public boolean removeData(long tid) {
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedsModel feedsModel = items.get(i);
            if (feedsModel != null && feedsModel.tid == tid) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return (items.size() + 1) / 2;
    }

    /**
     * The first feed of the row.
     */
    @Override
    public FeedsModel getItem(int position) {
        return items.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.double_feeds_item, parent, false);
            convertView.findViewById(R.id.first_card).setOnClickListener(mProxyOnClickListener);
            convertView.findViewById(R.id.second_card).setOnClickListener(mProxyOnClickListener);
        }
        FeedsCard firstCard = (FeedsCard) convertView.findViewById(R.id.first_card);
        FeedsCard secondCard = (FeedsCard) convertView.findViewById(R.id.second_card);
        firstCard.setData(items.get(position * 2));
        firstCard.setTag(items.get(position * 2));
        if (items.size() > position * 2 + 1) {
            secondCard.setVisibility(View.VISIBLE);
            secondCard.setData(items.get(position * 2 + 1));
            secondCard.setTag(items.get(position * 2 + 1));
        } else {
            secondCard.setVisibility(View.INVISIBLE);
            secondCard.setTag(null);
        }
        return convertView;
    }
}
