package com.prirara.fitness.module.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts for the tests: a provider under the contacts authority that keeps the
 * phone rows inserted through the content resolver and answers Phone queries with NUMBER and
 * DISPLAY_NAME, one row per number.
 */
public class PhoneBook extends ContentProvider {

    private final List<ContentValues> rows = new ArrayList<>();

    /** Registers an empty phone book and adds the (name, number) pairs through the content resolver. */
    public static void fill(String... nameAndNumber) {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < nameAndNumber.length; i += 2) {
            ContentValues values = new ContentValues();
            values.put(Phone.DISPLAY_NAME, nameAndNumber[i]);
            values.put(Phone.NUMBER, nameAndNumber[i + 1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
        for (ContentValues row : rows) {
            cursor.addRow(new Object[]{row.getAsString(Phone.NUMBER), row.getAsString(Phone.DISPLAY_NAME)});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public String getType(Uri uri) {
        return Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
