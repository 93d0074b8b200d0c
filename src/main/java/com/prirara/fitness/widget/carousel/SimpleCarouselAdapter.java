/*
 * Feeds a ViewPager an endlessly scrolling image carousel. getCount reports the real item count
 * times REPEAT_COUNT, and every page position is reduced modulo the real count to pick its
 * CarouselData. Pages that the pager destroys go into a pool, and instantiateItem reuses them
 * before inflating any new one. Each page carries its real index as a tag, which one shared click
 * listener reads to report clicks through an AdapterView.OnItemClickListener.
 */
package com.prirara.fitness.widget.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.prirara.fitness.R;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class SimpleCarouselAdapter extends PagerAdapter {

    /**
     * Multiplier for the virtual page count; with 3 items the pager sees 300000 pages.
     */
    public final static int REPEAT_COUNT = 100000;

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<CarouselData> items = new ArrayList<>();

    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Pool of pages removed by destroyItem, taken from the front by instantiateItem.
     */
    private ArrayList<View> unUsedView = new ArrayList<>();

    private int defaultResId;
    private int errorResId;

    public static class CarouselData {

        public String imageUrl;
        public Object data;

        public CarouselData(Object data, String imageUrl) {
            this.data = data;
            this.imageUrl = imageUrl;
        }

        /**
         * Each URL becomes an entry with an empty-string payload; a null collection yields an
         * empty list.
         */
        public static ArrayList<CarouselData> parseByUrlList(Collection<String> urlList) {
            ArrayList<CarouselData> arrayList = new ArrayList<>();
            if (urlList != null) {
                for (String url : urlList) {
                    CarouselData data = new CarouselData("", url);
                    arrayList.add(data);
                }
            }
            return arrayList;
        }
    }

    public SimpleCarouselAdapter(Context context, Collection<CarouselData> data) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        setData(data);
    }

    public void setData(Collection<CarouselData> data) {
        // Null or empty input is ignored and the current items stay, so this method cannot clear
        // the list.
        if (data == null || data.size() == 0) {
        } else {
            this.items.clear();
            this.items.addAll(data);
        }
    }

    public CarouselData getCarouseData(int position) {
        // Returns null while the list is empty. Any position, including a virtual one, is folded
        // into range, so position 7 with 3 items gives the second item.
        return items.size() == 0 ? null : items.get(position % items.size());
    }

    public ArrayList<CarouselData> getDataList() {
        // Returns the live backing list, so changes made through it change what the adapter shows.
        return items;
    }

    @Override
    public int getCount() {
        return items.size() * REPEAT_COUNT;
    }

    public int getRealCount() {
        return items.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view != null) {
            container.removeView(view);
            // The removed page is kept for reuse; its image is loaded again when it is handed out.
            unUsedView.add(view);
        }
    }

    private View.OnClickListener proxyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag holds the real index set in instantiateItem. The listener receives a
                // null parent view and id 0.
                int realPosition = (int) v.getTag(R.id.list_position);
                itemClickListener.onItemClick(null, v, realPosition, 0);
            }
        }
    };

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (items.size() == 0) {
            Log.e("ViewPager", "size is 0!");
        }

        View view;
        ViewHolder viewHolder;
        if (unUsedView.size() == 0) {
            // The page is inflated without a parent. The ViewHolder goes in the untagged slot and
            // the position goes under R.id.list_position, so the two tags do not overwrite each
            // other.
            view = layoutInflater.inflate(R.layout.simple_carousel_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageview);
            view.setTag(viewHolder);
            view.setOnClickListener(proxyClickListener);
        } else {
            // Reused pages already have their ViewHolder and click listener from when they were
            // inflated.
            view = unUsedView.remove(0);
            viewHolder = (ViewHolder) view.getTag();
        }
        // Stores the real index: virtual position 7 with 3 items stores 1, which the click proxy
        // then reports.
        view.setTag(R.id.list_position, position % getRealCount());
        container.addView(view);

        CarouselData carousel = items.get(position % items.size());

        // defaultResId and errorResId stay 0 unless setResId has been called.
        ImageLoadManager.getInstance().loadImage(viewHolder.imageView,
                carousel != null ? carousel.imageUrl : "", defaultResId, errorResId);

        return view;
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setResId(int defaultResId, int errorResId) {
        this.defaultResId = defaultResId;
        this.errorResId = errorResId;
    }

    public class ViewHolder {
        public ImageView imageView;
    }
}
