/*
 * Builds local storage paths under the user's external directory for downloaded, converted and
 * compressed videos and their thumbnails. It also resolves a file name, URL or absolute path to a
 * local video path, writes JPEG thumbnails for local videos, and reads a video's size, duration
 * and rotation-adjusted dimensions into a VideoBean. getLocalVideoThumb decides where
 * saveVideoThumb writes. getVideoThumbUrl picks the same local path for files but hands every
 * other input to ImageUtil. Prefixes are recomputed on each call from the global app context.
 */
package com.prirara.fitness.util.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.lib.util.EnvironmentUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoUtil {

    /**
     * Each prefix ends with a slash so callers can append a bare file name.
     */
    public static String getConvertVideoFilePrefix() {
        return EnvironmentUtil.getUserDirectoryExternal(BaseApp.getGlobalContext()) + "/video/convert/";
    }

    public static String getDownloadVideoFilePrefix() {
        return EnvironmentUtil.getUserDirectoryExternal(BaseApp.getGlobalContext()) + "/video/download/";
    }

    public static String getVideoThumbFilePrefix() {
        return EnvironmentUtil.getUserDirectoryExternal(BaseApp.getGlobalContext()) + "/video/thumb/";
    }

    public static String getVideoCompressFilePrefix() {
        return EnvironmentUtil.getUserDirectoryExternal(BaseApp.getGlobalContext()) + "/video/compress/";
    }

    /**
     * 获取视频文件本地路径
     * @param filenameOrUrl Url，文件名，或文件路径
     */
    public static String getVideoLocalPath(String filenameOrUrl) {
        if (TextUtils.isEmpty(filenameOrUrl)) {
            return "";
        }

        String path = "";
        if (filenameOrUrl.startsWith("/")) {
            // 文件
            path = filenameOrUrl;
        } else if (filenameOrUrl.startsWith("http://") || filenameOrUrl.startsWith("https://")) {
            // url
            String[] arrays = filenameOrUrl.split("/");
            path = VideoUtil.getDownloadVideoFilePrefix() + arrays[arrays.length - 1] + ".mp4";
        } else {
            path = VideoUtil.getDownloadVideoFilePrefix() + filenameOrUrl + ".mp4";
        }
        return path;
    }

    /**
     * 保存视频的视频缩率图
     *
     * @param videourl
     */
    public static String saveVideoThumb(String videourl) {
        // Only an existing absolute path yields a target path; URLs and missing files give "" and
        // return here, so nothing is written.
        String fileUrl = getLocalVideoThumb(videourl);
        if (TextUtils.isEmpty(fileUrl)) {
            return fileUrl;
        }
        File targetFile = new File(fileUrl);
        FileOutputStream is = null;
        try {
            // A failure to create the file is only logged; opening the stream below still attempts
            // the write.
            targetFile.getParentFile().mkdirs();
            targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("VideoUtil", "create video thumb file failed");
        }
        try {
            is = new FileOutputStream(targetFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the stream can't be opened, the computed path is still returned, so the result
            // alone doesn't show whether a thumbnail file exists.
            return fileUrl;
        }
        try {
            // When the platform returns no bitmap, the empty file created above stays in place and
            // its path is still returned. Otherwise the frame is written as JPEG at quality 100.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videourl, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                Logger.e("VideoUtil", "compress failed," + "video path is:" + videourl);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, is);
                is.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is non-null here, because the branch where opening failed has already
                // returned.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileUrl;
    }

    public static String getChatVideoThumbUrl(String videoUrl, int width, int height) {
        return getVideoThumbUrl(videoUrl, width, height, ImageUtil.BUCKET_TYPE.chat);
    }

    public static String getArticleVideoThumbUrl(String videoUrl, int width, int height) {
        return getVideoThumbUrl(videoUrl, width, height, ImageUtil.BUCKET_TYPE.article);
    }

    /**
     * For an existing absolute path, this returns the same local thumbnail path as
     * getLocalVideoThumb without creating the file, and width, height and type are unused. Any
     * input not starting with "/" is delegated to ImageUtil.
     */
    public static String getVideoThumbUrl(String videoPathOrUrl, int width, int height, ImageUtil.BUCKET_TYPE type) {
        if (TextUtils.isEmpty(videoPathOrUrl)) return "";

        String path = "";
        if (videoPathOrUrl.startsWith("/")) {
            // 文件
            File file = new File(videoPathOrUrl);
            if (!file.exists()) {
                return path;
            }
            path = getVideoThumbFilePrefix() + file.getName() + ".jpg";
        } else {
            // url
            return ImageUtil.getVideoThumbUrl(videoPathOrUrl, width, height, type);
        }
        return path;
    }

    public static String getLocalVideoThumb(String urlOrVideoPath) {
        if (TextUtils.isEmpty(urlOrVideoPath)) return "";

        String path = "";
        if (urlOrVideoPath.startsWith("/")) {
            // 文件
            File file = new File(urlOrVideoPath);
            if (!file.exists()) {
                return path;
            }
            path = getVideoThumbFilePrefix() + file.getName() + ".jpg";
        }
        return path;
    }

    public static String getNetworkVideoThumb(String videoUrl, int width, int height, ImageUtil.BUCKET_TYPE type) {
        if (TextUtils.isEmpty(videoUrl)) {
            return "";
        }
        return ImageUtil.getVideoThumbUrl(videoUrl, width, height, type);
    }

    /**
     * FileUtil supplies size before the retriever opens the source. Each metadata read sits in its
     * own try, so a missing key leaves only that field at -1 while the others still fill.
     */
    public static VideoBean getVideoBean(String videoPathOrUrl) {

        VideoBean videoBean = new VideoBean();
        videoBean.videoLocalUrl = videoPathOrUrl;
        videoBean.size = FileUtil.getFileSize(videoPathOrUrl);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A failure here is swallowed; the extraction calls below then fail and fall into
            // their own catch blocks.
            retriever.setDataSource(videoPathOrUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key is in milliseconds; dividing by 1000.0 and casting truncates to
            // whole seconds, e.g. "65999" becomes 65.
            videoBean.duration = (int) (Long.parseLong(value) / 1000.0);
        } catch (Exception e) {
            e.printStackTrace();
            videoBean.duration = -1;
        }

        int width = -1;
        try {
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoBean.width = width;

        int height = -1;
        try {
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoBean.height = height;

        try {
            String sRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int rotation = Integer.parseInt(sRotation);
            // Rotation 0 or 180 keeps the stored width and height, while 90 or 270 swaps them,
            // e.g. a 1920x1080 stream with rotation 90 reports width 1080 and height 1920. If the
            // rotation is missing, the parse throws and the unswapped values set above remain.
            boolean isVertical = rotation % 180 == 0;

            if (isVertical) {
                videoBean.width = width;
                videoBean.height = height;
            } else {
                videoBean.width = height;
                videoBean.height = width;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Release is wrapped separately so a failure there doesn't lose the already filled
            // bean.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoBean;
    }
}
