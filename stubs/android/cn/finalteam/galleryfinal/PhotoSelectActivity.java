/*
 * Stand-in for the photo picker library (cn.finalteam.galleryfinal): the picking screen. It
 * hands on to the platform's content picker and returns up to EXTRA_MAX_SIZE picked images as
 * PhotoInfo file paths; pictures that are not plain files are copied into the cache folder.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoSelectActivity extends Activity {
    public static final String PHOTO_LIST_DATA_KEY = "photo_list_data_key";
    static final String EXTRA_MAX_SIZE = "max_size";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getMaxSize() > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        ArrayList<PhotoInfo> photoList = new ArrayList<>();
        // The library stops further picks once maxSize photos are chosen; the platform picker here
        // may return more, and those past maxSize are dropped.
        for (int i = 0; i < uris.size() && i < getMaxSize(); i++) {
            String path = toFilePath(uris.get(i), i);
            if (path != null) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoId(i);
                photoInfo.setPhotoPath(path);
                photoList.add(photoInfo);
            }
        }
        Intent result = new Intent();
        result.putExtra(PHOTO_LIST_DATA_KEY, photoList);
        setResult(RESULT_OK, result);
        finish();
    }

    private int getMaxSize() {
        return getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);
    }

    /**
     * Returns null when the picture cannot be read.
     */
    private String toFilePath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
