/*
 * Checks and requests three runtime permissions for a BaseActivity: audio recording, coarse
 * location and reading contacts. Each request passes its own code so the activity's permission
 * result callback can tell which request it is answering.
 */
package com.prirara.fitness.core.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.prirara.fitness.core.activity.BaseActivity;

public class PermissionUtil {

    public static final int REQUEST_RECORD_AUDIO_CODE = 110;
    public static final int REQUEST_LOCATION_CODE = 100;
    public static final int REQUEST_CONTACTS_CODE = 120;

    public static boolean hasRecordAudioPermission(BaseActivity activity) {
        // True only when the permission is currently granted; it never asks the user.
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestRecordAudioPermission(BaseActivity activity) {
        // Returns at once; the user's answer arrives later in the activity's
        // onRequestPermissionsResult with REQUEST_RECORD_AUDIO_CODE.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.RECORD_AUDIO},
                REQUEST_RECORD_AUDIO_CODE);
    }


    public static boolean hasLocationPermission(BaseActivity activity) {
        // Checks coarse location only, the same permission the matching request asks for, so check
        // and request agree.
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(BaseActivity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                REQUEST_LOCATION_CODE);
    }

    public static boolean hasContactsPermission(BaseActivity activity) {
        return ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestContactsPermission(BaseActivity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_CONTACTS},
                REQUEST_CONTACTS_CODE);
    }
}
