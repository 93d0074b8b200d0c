/*
 * Feeds a list view with club cover rows: callers fill or extend the backing list with setData or
 * appendData, and getView binds one club per row into a recycled item layout. Each row shows a
 * cover poster and an avatar loaded through ImageLoadManager, plus the club's name, popularity,
 * address and a distance text built by Utils.
 */
package com.prirara.fitness.module.main.fragments.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

import sport.Club;

public class ClubListAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView. Only setData and appendData change it,
     * and neither calls notifyDataSetChanged, so refreshing the list view is left to the caller.
     */
    private ArrayList<Club.ClubCoverInfo> items = new ArrayList<>();
    private Context context;
    private String[] imgList = new String[]{"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1492537610801&di=e40f92036c326806bc16066e2544bce3&imgtype=0&src=http%3A%2F%2Fimg2.3lian.com%2F2014%2Ff2%2F15%2Fd%2F33.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1492537771600&di=5a6e8d5fa68569506a4cf3c5cdcbc499&imgtype=0&src=http%3A%2F%2Fpic17.nipic.com%2F20110828%2F5252423_142710135519_2.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1492537795490&di=18b7b28d1391f07e0defaabdffba0368&imgtype=0&src=http%3A%2F%2Fwww.js.xinhuanet.com%2Ftitlepic%2F1116228375_1439351466123_title1n.jpg",
            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3341728797,2372164471&fm=23&gp=0.jpg"};

    public ClubListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents. The list is cleared first, so a null collection leaves the adapter
     * empty rather than keeping the old rows.
     */
    public void setData(Collection<Club.ClubCoverInfo> coverInfos) {
        items.clear();
        if (coverInfos != null) {
            items.addAll(coverInfos);
        }
    }

    /**
     * Adds rows after the current ones. A null collection is ignored and the existing rows stay as
     * they are.
     */
    public void appendData(Collection<Club.ClubCoverInfo> coverInfos) {
        if (coverInfos != null) {
            items.addAll(coverInfos);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Club.ClubCoverInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Club.ClubCoverInfo coverInfo = getItem(position);
        ViewHolder viewHolder;
        // Inflates the row and looks up its child views only when no recycled row is offered. The
        // holder stored as the view tag lets a reused row skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_club_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.clubPosterImageView = (ImageView) convertView.findViewById(R.id.club_poster_image);
            viewHolder.clubAvatarImageView = (RoundImageView) convertView.findViewById(R.id.club_avatar_image);
            viewHolder.clubNameTextView = (TextView) convertView.findViewById(R.id.club_name_text);
            viewHolder.clubPopularityTextView = (TextView) convertView.findViewById(R.id.club_popularity_text);
            viewHolder.clubLocationTextView = (TextView) convertView.findViewById(R.id.club_location_text);
            viewHolder.clubDistanceTextView = (TextView) convertView.findViewById(R.id.club_distance_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Images are loaded again on every bind, including reused rows, so a recycled row's old
        // picture is replaced by this club's. The poster and the avatar each pass their own pair
        // of drawable resources.
        ImageLoadManager.getInstance().loadImage(viewHolder.clubPosterImageView, coverInfo.getCoverUrl(),
                R.drawable.transparent, R.drawable.default_club_img);
        ImageLoadManager.getInstance().loadImage(viewHolder.clubAvatarImageView, coverInfo.getIconUrl(),
                R.drawable.default_avatar, R.drawable.default_avatar);
        viewHolder.clubNameTextView.setText(coverInfo.getName());
        // Hotness is appended directly after a fixed popularity label, so a hotness of 12 shows
        // the label followed by 12.
        viewHolder.clubPopularityTextView.setText("热度" + coverInfo.getHotness());
        viewHolder.clubLocationTextView.setText(coverInfo.getAddress());
        viewHolder.clubDistanceTextView.setText(Utils.getDistanceGapDesc(coverInfo.getDistance()));
        return convertView;
    }

    private class ViewHolder {
        private ImageView clubPosterImageView;
        private RoundImageView clubAvatarImageView;
        private TextView clubNameTextView;
        private TextView clubPopularityTextView;
        private TextView clubLocationTextView;
        private TextView clubDistanceTextView;
    }
}
