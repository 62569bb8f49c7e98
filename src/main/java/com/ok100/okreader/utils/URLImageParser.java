/*
 * Puts remote GIF images into a TextView. getDrawable hands back an empty URLDrawable at once and
 * starts a task that loads the source through Glide off the main thread. When the task finishes,
 * it fills that same placeholder with the loaded drawable, sizes it, and redraws the placeholder
 * and the TextView. An ImageView passed to setImage before the task finishes also shows the loaded
 * GIF.
 */
package com.ok100.okreader.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ok100.okreader.App;
import com.ok100.okreader.view.URLDrawable;

public class URLImageParser {
    private TextView mTextView;
    private Context mContext;
    private int mImageSize;

    public URLImageParser(TextView t, Context c, int mImageSize) {
        this.mTextView = t;
        this.mContext = c;
        this.mImageSize = mImageSize;
    }

    ImageView imageview;

    public void setImage(ImageView image) {
        this.imageview = image;
    }

    /**
     * Callers must keep and display this exact object, because the image is attached to it later
     * rather than returned.
     */
    public Drawable getDrawable(String source) {
        URLDrawable urlDrawable = new URLDrawable();
        ImageGetterAsyncTask getterTask = new ImageGetterAsyncTask(mContext, source, urlDrawable);
        getterTask.execute(mTextView);
        return urlDrawable;
    }

    public class ImageGetterAsyncTask extends AsyncTask<TextView, Void, GifDrawable> {
        private Context context;
        private String source;
        private TextView textView;
        private URLDrawable urlDrawable;

        public ImageGetterAsyncTask(Context context, String source, URLDrawable urlDrawable) {
            this.context = context;
            this.source = source;
            this.urlDrawable = urlDrawable;
        }

        @Override
        protected GifDrawable doInBackground(TextView... params) {
            // Kept so onPostExecute can invalidate the TextView on the UI thread once the
            // placeholder has its drawable.
            textView = params[0];
            try {
                // submit().get() blocks this background thread until Glide finishes; any load or
                // decode failure becomes a null result.
                GifDrawable drawable = Glide.with(context).asGif().load(source).submit().get();
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(GifDrawable result) {
            // A null result throws in this block and is swallowed, leaving the returned
            // placeholder empty.
            try {
                // Reads the field at post time, so an ImageView set after getDrawable but before
                // the load finishes still receives the GIF.
                if (imageview != null) {
                    Glide.with(App.getContext())
                            .load(result)
                            .into(imageview);
                }
                // Image and placeholder get identical bounds, 150 wide by mImageSize tall, so the
                // space the TextView lays out matches what is drawn.
                result.setBounds(0, 0, 150, mImageSize);
                urlDrawable.setBounds(0, 0, 150, mImageSize);
                urlDrawable.drawable = result;
                urlDrawable.invalidateSelf();
                textView.invalidate();
            } catch (Exception ignored) {
            }
        }
    }
}
