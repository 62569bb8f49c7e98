package com.ok100.oder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of the system's default typefaces (such as "SANS") with a font from the assets,
 * so that text drawn in that family uses it.
 */
public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            replaceFont(staticTypefaceFieldName, regular);
        } catch (Exception e) {
            // Without the asset the system font stays.
            Log.e("FontsOverride", "font " + fontAssetName + " not set", e);
        }
    }

    private static void replaceFont(String staticTypefaceFieldName, Typeface newTypeface) throws Exception {
        Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
        field.setAccessible(true);
        field.set(null, newTypeface);
    }
}
