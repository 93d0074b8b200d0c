/*
 * Supplies moment image pages to a ViewPager and recycles page views through a pool. destroyItem
 * detaches a page and adds it to the pool, and instantiateItem reuses the oldest pooled view or
 * inflates a new one. Each bind records the page index as a tag and loads the article-bucket image
 * into the holder's ImageView. The pages are drawn from the list filled by setImageUrlList.
 */
package com.prirara.fitness.widget.moment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

public class MomentsImageViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    public ArrayList<ImageBean> imageUrlList = new ArrayList<>();

    private ArrayList<View> unUsedView = new ArrayList<>();


    public MomentsImageViewPagerAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setImageUrlList(ArrayList<ImageBean> imageUrlList) {
        this.imageUrlList.clear();
        if (imageUrlList != null) {
            this.imageUrlList.addAll(imageUrlList);
        }
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which
     * is how a new list replaces the images shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return imageUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view != null) {
            container.removeView(view);
            unUsedView.add(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (imageUrlList.size() == 0) {
            Log.e("ViewPager", "size is 0!");
        }

        View view;
        ViewHolder viewHolder;
        // The click listener is attached only when a view is inflated, so proxyClickListener must
        // be replaced before the first page is created. Recycled views keep whatever listener they
        // got at that point.
        if (unUsedView.size() == 0) {
            view = layoutInflater.inflate(R.layout.simple_carousel_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.imageview);
            view.setTag(viewHolder);
            view.setOnClickListener(proxyClickListener);
        } else {
            view = (View) unUsedView.remove(0);
            viewHolder = (ViewHolder) view.getTag();
        }

        // This tag is set on every bind because a recycled view may have shown a different
        // position before, and click handlers read it back.
        view.setTag(R.id.list_position, position);

        container.addView(view);

        String url = ImageUtil.getImageUrl(imageUrlList.get(position).imageUrl, ImageUtil.BUCKET_TYPE.article, 2);
        ImageLoadManager.getInstance().loadImage(viewHolder.imageView, url, R.drawable.transparent, R.drawable.transparent);

        return view;
    }

    private class ViewHolder {
        ImageView imageView;
    }

    /**
     * This is the default tap action, used when nobody reassigns the field. It opens the viewer at
     * the tapped page with every image in this adapter's list.
     */
    View.OnClickListener proxyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.list_position);

            ArrayList<ImageDataBean> viewerImages = new ArrayList<>();
            for (ImageBean imageBean : imageUrlList) {
                ImageDataBean imageDataBean = new ImageDataBean();
                imageDataBean.setUrl(ImageUtil.getImageUrl(imageBean.imageUrl, ImageUtil.BUCKET_TYPE.article))
                        .setImageWidth(imageBean.width).setImageHeight(imageBean.height);
                viewerImages.add(imageDataBean);
            }
            ImageViewerActivity.launch(context, position, R.drawable.transparent, viewerImages);
        }
    };

}
