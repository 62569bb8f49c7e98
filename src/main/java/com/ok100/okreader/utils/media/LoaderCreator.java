/*
 * Maps a loader id to a new CursorLoader; ALL_BOOK_FILE is the only id handled, and it yields a
 * LocalFileLoader.
 */
package com.ok100.okreader.utils.media;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;

/**
 * Simple factory,factory of creating {@link CursorLoader}
 **/
public class LoaderCreator {
    public static final int ALL_BOOK_FILE = 1;

    public static CursorLoader create(Context context, int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case ALL_BOOK_FILE:
                loader = new LocalFileLoader(context);
                break;
        }
        // Any other id leaves the loader null and throws here, so callers must pass a handled id;
        // args is not used.
        if (loader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }
        return loader;
    }
}
