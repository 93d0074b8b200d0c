/*
 * Backs a list view of comments, keeping a list of comment models that callers replace, append to
 * or prune by id, and rendering each one as styled text from SpannableUtil. When the list is empty
 * it reports one row of a second view type, so the list shows a placeholder layout instead of
 * nothing. Comment rows reuse recycled views through a ViewHolder kept in the view's tag. The list
 * on screen changes only after the caller notifies the adapter.
 */
package com.prirara.fitness.module.feeds;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.CommentModel;
import com.prirara.fitness.util.SpannableUtil;

import java.util.ArrayList;
import java.util.Collection;

public class CommentAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<CommentModel> items = new ArrayList<CommentModel>();

    /**
     * Two view types keep recycled placeholder views, which carry no holder tag, out of the
     * comment branch of getView.
     */
    private final int VIEW_TYPE_NORMAL = 0;
    private final int VIEW_TYPE_EMPTY = 1;
    private final int VIEW_TYPE_COUNT = 2;

    public CommentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null clears the list, which makes the adapter show the placeholder row.
     */
    public void setData(Collection<CommentModel> models) {
        items.clear();
        if (models != null) {
            items.addAll(models);
        }
    }

    public void appendData(CommentModel model) {
        items.add(model);
    }

    /**
     * Walks backwards so that removing index i does not shift the items still to visit. Every
     * entry with this id is removed, and null entries are skipped.
     */
    public void removeData(long commentId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            CommentModel model = items.get(i);
            if (model != null && model.id == commentId) {
                items.remove(i);
            }
        }
    }

    // An empty list still shows one row: the empty placeholder item.
    @Override
    public int getCount() {
        return items.size() != 0 ? items.size() : 1;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * The type depends only on whether the list is empty, not on the position, which matches the
     * single placeholder row from getCount.
     */
    @Override
    public int getItemViewType(int position) {
        return items.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
    }

    @Override
    public CommentModel getItem(int position) {
        // null for the empty placeholder row
        return items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_default_empty_item,
                        null);
            }
            return convertView;
        } else {
            ViewHolder holder;
            // Views of the normal type always get a holder when first inflated, so the cast on the
            // tag of a recycled view holds.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_comment_list_item,
                        null);
                holder = new ViewHolder();
                holder.commentTextView = (TextView)convertView.findViewById(R.id.comment_content_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CommentModel model = getItem(position);
            Spannable commentSpannable = SpannableUtil.getCommentSpannable(model);
            holder.commentTextView.setText(commentSpannable);
            return convertView;
        }
    }

    /**
     * Holds the comment TextView so that findViewById runs only when a row is inflated.
     */
    public class ViewHolder {
        public TextView commentTextView;
    }
}
