/*
 * Supplies the pages of a ViewPager of images, one CustomPhotoView per list item. instantiateItem
 * takes the quickest source it can find for each page. A local file or a bitmap already in the
 * Volley cache is shown at once. Otherwise the page shows a preview or the default resource under
 * a progress bar while Volley fetches the full image. A long press opens an action sheet that
 * saves the image, reads a QR code from the shown bitmap, or shares the url and its size through
 * the current activity. A static map shared by all instances keeps save file names stable per url,
 * and onDestroy empties the adapter so getCount returns 0.
 */
package com.prirara.fitness.module.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.ActivityManager;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.module.qrcode.QrCodeUtil;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;
import com.prirara.lib.imageviewer.ImageLoadManager;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;
import com.prirara.lib.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 图片显示的 适配器
 */
public class ImageViewerPagerAdapter extends PagerAdapter {

    /**
     * Static, so it is shared by every adapter instance in the process. It maps a url to the file
     * name first generated for it, so saving the same url again reuses one name.
     */
    private static HashMap<String, String> sSavedUrlPath = new HashMap<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Passed to every CustomPhotoView in instantiateItem, together with mClickableFinish.
     */
    private boolean mZoomable;
    private boolean mClickableFinish;
    private int mDefaultResId;
    /**
     * The adapter's own list, so the page count does not change when the caller later edits the
     * list it passed in.
     */
    private List<ImageDataBean> mDataList = new ArrayList<>();

    public ImageViewerPagerAdapter(Context context, List<ImageDataBean> data,
                                   boolean zoomable, boolean clickable, int defaultResId) {
        super();
        this.mContext = context;
        this.mZoomable = zoomable;
        this.mClickableFinish = clickable;
        this.mDefaultResId = defaultResId;
        mDataList.clear();
        // Copies the item references into the adapter's list; the caller's list object itself is
        // not kept.
        mDataList.addAll(data);
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // mDataList is null only after onDestroy, and then the pager sees zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live
        // pages instead of keeping their old views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View registerView = null;
        // A position at or beyond the count inflates nothing, adds nothing to the container and
        // returns null.
        if (getCount() > position) {
            // Inflated without a parent; its size comes from the MATCH_PARENT params given to
            // addView at the end.
            registerView = mLayoutInflater.inflate(R.layout.imageviewer_item,
                    null, false);
            final View                 progressView = registerView.findViewById(R.id.loading_progress);
            final CustomPhotoView photoView = (CustomPhotoView) registerView.findViewById(R.id.imageview_content);

            final String                 previewUrl = mDataList.get(position).getPreviewUrl();
            final String                 url = mDataList.get(position).getUrl();
            final int imageWidth = mDataList.get(position).getImageWidth();
            final int imageHeight = mDataList.get(position).getImageHeight();

            // The tag holds the url this view expects, and onResponse reads it back before showing
            // a bitmap.
            photoView.setTag(R.id.baseline, url);

            // A local file that exists is loaded directly, with no progress bar and no Volley
            // request.
            if (ImageLoadManager.getInstance().isLocalUrlAndFileExist(url)) {
                photoView.loadImage(url, mDefaultResId, mDefaultResId);
            } else {
                // Asks the Volley loader's cache for the full image. On a hit the bitmap is shown
                // at once and no request is made.
                Bitmap bitmap = ImageLoadManager.getInstance().getVolleyImageLoader().getCache().getBitmap(url, true);
                if (bitmap != null) {
                    photoView.setImageBitmap(bitmap);
                } else {
                    // 原始图片缓存在本地没有，则显示进度条
                    progressView.setVisibility(View.VISIBLE);
                    // 没有原始图的缓存，则设置预览图
                    if (!TextUtils.isEmpty(previewUrl)) {
                        // The preview is only taken from a local file or the cache; no network
                        // request is made for the preview itself.
                        if (ImageLoadManager.getInstance().isLocalUrlAndFileExist(previewUrl)) {
                            photoView.loadImage(previewUrl, mDefaultResId, mDefaultResId);
                        } else {
                            // 判断预览图是否在缓存中
                            Bitmap bitmapPreview = ImageLoadManager.getInstance().
                                    getVolleyImageLoader().getCache().getBitmap(previewUrl, true);
                            if (bitmapPreview != null) {
                                photoView.setImageBitmap(bitmapPreview);
                            }
                        }
                    } else {
                        // Without a preview url, the default resource stays under the progress bar
                        // until the full image arrives.
                        photoView.setImageResource(mDefaultResId);
                    }

                    // A freshly inflated view has normally not been measured, so the screen size
                    // becomes the maximum size passed to Volley for decoding.
                    int imageViewWidth;
                    if (photoView.getMeasuredWidth() > 0) {
                        imageViewWidth = photoView.getMeasuredWidth();
                    } else {
                        imageViewWidth = ScreenUtils.getScreenWidth(
                                mContext);
                    }
                    int imageViewHeight = photoView.getMeasuredHeight() > 0 ? photoView
                            .getMeasuredHeight() :
                            ScreenUtils.getScreenHeight(mContext);
                    // 异步加载图片
                    ImageLoadManager.getInstance().getVolleyImageLoader().get(url, new ImageLoader.ImageListener() {

                        @Override
                        public void onErrorResponse(VolleyError arg0) {
                            // On failure only the progress bar goes away; the preview or default
                            // image stays on screen.
                            progressView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(ImageLoader.ImageContainer response,
                                               boolean isImmediate) {
                            // Volley's ImageLoader can call onResponse at once with a null bitmap
                            // when nothing is cached. The null and url checks keep the preview and
                            // progress bar until the real bitmap for this view arrives.
                            String currentUrl = (String) photoView.getTag(R.id.baseline);
                            // 判断当前的View是否需要设置图片
                            if (response.getRequestUrl() != null && response.getRequestUrl().equals(currentUrl)
                                    && response.getBitmap() != null) {
                                progressView.setVisibility(View.GONE);
                                photoView.setImageBitmap(response.getBitmap());
                            }
                        }
                    }, imageViewWidth, imageViewHeight);

                }
            }


            photoView.setZoomable(mZoomable);
            photoView.setClickableFinish(mClickableFinish);

            // The sheet's item data 1, 2 and 3 select save, QR scan and share; onItemClick matches
            // on those Integer values.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ArrayList<ActionSheetDialog.ActionSheetItem> items = new ArrayList<>();

                    items.add(new ActionSheetDialog.ActionSheetItem("保存图片", 1));
                    items.add(new ActionSheetDialog.ActionSheetItem("识别二维码", 2));
                    items.add(new ActionSheetDialog.ActionSheetItem("转发", 3));

                    final ActionSheetDialog sheetDialog = new ActionSheetDialog.Builder(mContext)
                            .setActionSheetItems(items)
                            .setNegativeText("取消")
                            .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                                @Override
                                public void onItemClick(int position, ActionSheetDialog.ActionSheetItem item) {
                                    if (item.data instanceof Integer && item.data.equals(1)) {
                                        saveImageToGallery(previewUrl,url);
                                    } else if (item.data instanceof Integer && item.data.equals(2)) {
                                        scanQrCode(photoView, url);
                                    } else if (item.data instanceof Integer && item.data.equals(3)) {
                                        // Sharing needs a live current activity; if there is none,
                                        // or it is finishing, the choice does nothing. The
                                        // activity must be a BaseActivity for the cast below to
                                        // succeed.
                                        Activity activity = ActivityManager.getInstance().currentActivity();
                                        if (activity == null || activity.isFinishing())
                                            return;

                                        ChatShareObject chatShareObject = new ChatShareObject(url,imageWidth,imageHeight);
                                        ((BaseActivity)activity).shareToFriend(chatShareObject);
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            })
                            .create();

                    sheetDialog.show();
                    // Returning true consumes the long press.
                    return true;
                }
            });
            container.addView(registerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return registerView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions at or beyond the current count are skipped, and after onDestroy has emptied
        // the list that covers every position.
        if (getCount() > position)
            container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The key object returned by instantiateItem is the page view itself, so identity is plain
        // equality.
        return arg0.equals(arg1);
    }


    /**
     * Drops the data and the context. getCount then returns 0, so this should be the last call on
     * the adapter.
     */
    public void onDestroy() {
        if (mDataList != null) {
            mDataList.clear();
            mDataList = null;
        }
        mContext = null;
    }


    /**
     * 生成图片的名字
     */
    public static String generateSaveImgName(String url) {
        // For a url with hashCode 97, the first call builds "97_" plus the current millis plus
        // ".jpg" and stores it. Later calls return that same stored name. A null url gives an
        // empty name and is not stored.
        String path;
        if (url == null) {
            path = "";
        } else if (!TextUtils.isEmpty(sSavedUrlPath.get(url))) {
            path = sSavedUrlPath.get(url);
        } else {
            path = String.valueOf(url.hashCode()) + "_"
                    + System.currentTimeMillis() + ".jpg";
            sSavedUrlPath.put(url, path);
        }
        return path;
    }


    /**
     * Tries four sources in order and copies the first one found: the url as a local file, the
     * url's file in Volley's disk cache, the preview as a local file, then the preview's cached
     * file. savedPath follows whichever copy was made, and it is handed to the media scanner only
     * when a source was found.
     */
    private void saveImageToGallery(String previewUrl,String url){
        // 图片保存目录
        File imageDirFile = new File(ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdir();
        }
        boolean ret = false;
        // Calling generateSaveImgName here records a name for url in sSavedUrlPath even when no
        // source is found later.
        String dstPath = ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY + '/' + generateSaveImgName(url);
        String savedPath = dstPath;
        if (ImageLoadManager.getInstance().isLocalUrlAndFileExist(url)) {
            FileUtil.copyFile(url.startsWith("file://") ? url.substring("file://".length()) : url, dstPath);
            ret = true;
        } else {
            // 到磁盘缓存中去查下
            File file = new File(ImageViewerGlobalPath.IMAGE_CACHE_DIRECTORY, DiskBasedCache.getFilenameForKey(url));
            if (file.exists()) {
                FileUtil.copyFiles(file,
                        new File(dstPath));
                ret = true;
            } else if (!TextUtils.isEmpty(previewUrl)) {
                // 检查预览图
                String dstPathPreviewUrl = ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY + '/'
                        + generateSaveImgName(previewUrl);
                if (ImageLoadManager.getInstance().isLocalUrlAndFileExist(previewUrl)) {
                    FileUtil.copyFile(previewUrl.startsWith("file://") ?
                            previewUrl.substring("file://".length()) : previewUrl, dstPathPreviewUrl);
                    ret = true;
                    savedPath = dstPathPreviewUrl;
                } else {
                    File filePreview = new File(ImageViewerGlobalPath.IMAGE_CACHE_DIRECTORY,
                            DiskBasedCache.getFilenameForKey(previewUrl));
                    if (filePreview.exists()) {
                        FileUtil.copyFiles(filePreview,
                                new File(dstPathPreviewUrl));
                        ret = true;
                        savedPath = dstPathPreviewUrl;
                    } else {
                        ret = false;
                    }
                }
            }
        }
        String toastTxt;
        if (!ret) {
            // 保存的时候，都发现没有
            toastTxt = "保存失败，请稍后重试~";
        } else {
            toastTxt = "保存成功";
            // The media scan registers the saved copy so gallery apps can list it.
            FileUtil.scanMediaFile(mContext, savedPath);
        }
        Toast.makeText(mContext, toastTxt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes whatever bitmap the page shows right now, which may be the preview rather than the
     * full image. A drawable that is missing or is not a BitmapDrawable throws, and the catch
     * shows the same not-found toast.
     */
    private void scanQrCode(ImageView photoView ,String url){
        try {
            // 取出当前显示的位图
            BitmapDrawable bmpDrawable = (BitmapDrawable) photoView
                    .getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();
            String encodeUrl = QrCodeUtil.decodeBitmapToUrl(bmp);
            // 解析二维码
            if (TextUtils.isEmpty(encodeUrl)) {
                Toast.makeText(photoView.getContext(),
                        "未识别到二维码", Toast.LENGTH_SHORT)
                        .show();
            } else {

                // The scan result is handled only when a live, non-finishing activity is current.
                Activity currentAct = ActivityManager.getInstance().currentActivity();
                if (currentAct == null || currentAct.isFinishing())
                    return;
                QrCodeUtil.handleScanResult(currentAct, encodeUrl);
            }

        } catch (Throwable e) {
            Toast.makeText(photoView.getContext(),
                    "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
    }
}
