/*
 * CursorLoader over the media store's external files table. It returns id, path, size and
 * modification time for each row whose path ends in ".txt", with the most recently modified first.
 */
package com.ok100.okreader.utils.media;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Loads the text files (.txt) on the phone's storage from the media store, newest first.
 */
public class LocalFileLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
    };

    public LocalFileLoader(Context context) {
        // The path pattern is bound through the ? argument, where % matches any path before
        // ".txt".
        super(context,
                MediaStore.Files.getContentUri("external"),
                PROJECTION,
                MediaStore.Files.FileColumns.DATA + " like ?",
                new String[]{"%.txt"},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }
}
