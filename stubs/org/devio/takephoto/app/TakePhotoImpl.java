// Stand-in for TakePhoto 4.x: org.devio.takephoto.app.TakePhotoImpl. There is no camera or
// gallery here: a pick takes the next files from pendingPicks (a run or test puts files it made
// there), and with none left the pick is cancelled. A capture copies the file to the caller's
// output uri; crop options cut it to the ratio or size asked; a compress config writes a
// compressed copy (compressPath). The result goes to the TakeResultListener before the pick call
// returns, so nothing is left pending for onActivityResult or the saved state.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    /** Files the next picks return, in order. */
    public static final List<File> pendingPicks = new ArrayList<>();

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null, null, false);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, null, options, false);
    }

    @Override
    public void onPickFromGallery() {
        pick(1, null, null, false);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, outPutUri, options, false);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        pick(1, outPutUri, null, true);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, outPutUri, options, true);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // the own-gallery and rotation options change how a person picks, not the file returned
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // picks finish inside the pick call, so there is no pick state to restore
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // picks finish inside the pick call, so there is no pick state to save
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no camera or gallery activity is started, so no result is awaited
    }

    private void pick(int limit, Uri outPutUri, CropOptions crop, boolean capture) {
        List<File> picked = new ArrayList<>();
        synchronized (pendingPicks) {
            while (picked.size() < Math.max(limit, 1) && !pendingPicks.isEmpty()) picked.add(pendingPicks.remove(0));
        }
        if (picked.isEmpty()) {
            listener.takeCancel();
            return;
        }
        List<TImage> images = new ArrayList<>();
        List<File> made = new ArrayList<>();
        try {
            for (File source : picked) {
                File file = source;
                File target = outPutUri != null && picked.size() == 1 ? new File(outPutUri.getPath())
                        : new File(cacheDir(), System.nanoTime() + ".jpg");
                if (crop != null) {
                    writeJpeg(cropped(source, crop), target, 90);
                    file = target;
                    made.add(target);
                } else if (capture) {
                    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    file = target;
                    made.add(target);
                }
                images.add(new TImage(file.getAbsolutePath()));
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), "选择图片失败: " + e.getMessage());
            return;
        }
        if (compressConfig == null) {
            listener.takeSuccess(new TResult(images));
            return;
        }
        try {
            for (TImage image : images) {
                File raw = new File(image.getOriginalPath());
                File out = new File(cacheDir(), raw.getName().replaceAll("\\.\\w+$", "") + "_compress.jpg");
                compress(raw, out);
                image.setCompressPath(out.getAbsolutePath());
                if (!compressConfig.isEnableReserveRaw() && made.contains(raw)) raw.delete();
            }
            listener.takeSuccess(new TResult(images));
        } catch (IOException e) {
            listener.takeFail(new TResult(images), "压缩失败: " + e.getMessage());
        }
    }

    private File cacheDir() {
        File dir = new File(activity.getCacheDir(), "takephoto_cache");
        dir.mkdirs();
        return dir;
    }

    private static Bitmap decode(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) throw new IOException("not an image: " + file);
        return bitmap;
    }

    /** Cuts the middle of the picture to the asked ratio, and scales it to the asked output size. */
    private static Bitmap cropped(File source, CropOptions crop) throws IOException {
        Bitmap bitmap = decode(source);
        int ratioX = crop.getOutputX() > 0 ? crop.getOutputX() : crop.getAspectX();
        int ratioY = crop.getOutputY() > 0 ? crop.getOutputY() : crop.getAspectY();
        if (ratioX <= 0 || ratioY <= 0) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = Math.min(w, h * ratioX / ratioY);
        int ch = Math.min(h, w * ratioY / ratioX);
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        if (crop.getOutputX() > 0 && crop.getOutputY() > 0) {
            cut = Bitmap.createScaledBitmap(cut, crop.getOutputX(), crop.getOutputY(), true);
        }
        return cut;
    }

    /** Scales the longest side down to maxPixel and lowers the quality until the file fits maxSize. */
    private void compress(File raw, File out) throws IOException {
        Bitmap bitmap = decode(raw);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longest > maxPixel) {
            float scale = maxPixel / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig.getMaxSize() > 0 && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
    }

    private static void writeJpeg(Bitmap bitmap, File target, int quality) throws IOException {
        if (target.getParentFile() != null) target.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }
}
