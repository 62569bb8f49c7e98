/*
 * Configures the TakePhoto library from a set of flags and sizes, then starts a camera capture or
 * gallery pick. Callers obtain an instance only through of() and change settings with the setters.
 * onClick then writes the compression and option settings into the given TakePhoto before choosing
 * the entry point from type, isCaijian and etLimitNumber. Camera shots and single-image gallery
 * crops are written to a timestamped jpg in a temp folder on external storage.
 */
package com.ok100.okreader.activity.image;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * 模板代码: 设置相关内容的代码就在这里.
 */

public class CustomHelper {
    /**
     * onClick matches its type argument against these two values. Any other value still applies
     * the settings but starts nothing.
     */
    private static final int PAIZHAO = 2;
    private static final int XIANGCE = 1;

    /**
     * Gates every crop entry point in onClick and the non-null result of getCropOptions.
     */
    private boolean isCaijian = false;
    //裁切要要提供的工具
    private boolean isCaijianTools = false;
    private boolean isSuoding = false;
    private boolean isyasuo = true;
    private boolean isyasuoTools = false;
    private boolean isyasuoProgress = false;
    private boolean isxiangceTools = false;
    private boolean isjiuzhengTools = false;

    /**
     * Passed as the maximum size to whichever compressor configCompress selects.
     */
    private int etSizeNumber = 102400000;
    private int etWidthPxNumber = 1080;
    private int etHeightPxNumber = 1080;
    /**
     * Values above 1 switch gallery picking to multi-select with this many images.
     */
    private int etLimitNumber = 1;
    private int etCropWidth = 800;
    private int etCropHeight = 800;

    public void setCaijian(boolean caijian) {
        isCaijian = caijian;
    }

    public void setCaijianTools(boolean caijianTools) {
        isCaijianTools = caijianTools;
    }

    public void setSuoding(boolean suoding) {
        isSuoding = suoding;
    }

    public void setIsyasuo(boolean isyasuo) {
        this.isyasuo = isyasuo;
    }

    public void setIsyasuoTools(boolean isyasuoTools) {
        this.isyasuoTools = isyasuoTools;
    }

    public void setIsyasuoProgress(boolean isyasuoProgress) {
        this.isyasuoProgress = isyasuoProgress;
    }

    public void setIsxiangceTools(boolean isxiangceTools) {
        this.isxiangceTools = isxiangceTools;
    }

    public void setIsjiuzhengTools(boolean isjiuzhengTools) {
        this.isjiuzhengTools = isjiuzhengTools;
    }

    public void setEtSizeNumber(int etSizeNumber) {
        this.etSizeNumber = etSizeNumber;
    }

    public void setEtWidthPxNumber(int etWidthPxNumber) {
        this.etWidthPxNumber = etWidthPxNumber;
    }

    public void setEtHeightPxNumber(int etHeightPxNumber) {
        this.etHeightPxNumber = etHeightPxNumber;
    }

    public void setEtLimitNumber(int etLimitNumber) {
        this.etLimitNumber = etLimitNumber;
    }

    public void setEtCropWidth(int etCropWidth) {
        this.etCropWidth = etCropWidth;
    }

    public void setEtCropHeight(int etCropHeight) {
        this.etCropHeight = etCropHeight;
    }



    public static CustomHelper of() {
        return new CustomHelper();
    }

    public void onClick(int type, TakePhoto takePhoto) {
        // A fresh file is made on each call, even for multi-pick and plain gallery picks, where
        // imageUri goes unused. mkdirs ensures the temp folder exists first.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // Settings are applied before any pick starts so that the started flow already uses them.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        switch (type) {
            case PAIZHAO:
                if (isCaijian) {
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                break;
            case XIANGCE:
                // For example, a limit of 3 with crop on calls onPickMultipleWithCrop(3, ...). The
                // return skips the single-image branch, which runs only when the limit is 1 or
                // less.
                if (etLimitNumber > 1) {
                    if (isCaijian) {
                        takePhoto.onPickMultipleWithCrop(etLimitNumber, getCropOptions());
                    } else {
                        takePhoto.onPickMultiple(etLimitNumber);
                    }
                    return;
                }
                if (isCaijian) {
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                } else {
                    takePhoto.onPickFromGallery();
                }

                break;

        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Each option is set only when its flag is true; otherwise the builder's defaults stay.
        if (isxiangceTools) {
            builder.setWithOwnGallery(isxiangceTools);
        }
        if (isjiuzhengTools) {
            builder.setCorrectImage(isjiuzhengTools);
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 用来确认是否启动压缩，并将压缩方式及参数传递给TakePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        if (!isyasuo) {
            // A null config with no progress bar turns compression off.
            takePhoto.onEnableCompress(null, false);
            return;
        }
        boolean showProgressBar = isyasuoProgress;
        CompressConfig config;
        // The built-in compressor takes a single pixel limit, the larger of width and height: 1080
        // and 1920 give 1920. Luban instead gets width, height and size limits separately. Both
        // keep the raw file.
        if (isyasuoTools) {
            config = new CompressConfig.Builder()
                    .setMaxSize(etSizeNumber)
                    .setMaxPixel(etWidthPxNumber >= etHeightPxNumber ? etWidthPxNumber : etHeightPxNumber)
                    .enableReserveRaw(true)
                    .create();
        } else {
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(etHeightPxNumber)
                    .setMaxWidth(etWidthPxNumber)
                    .setMaxSize(etSizeNumber)
                    .create();
            config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(true);
        }
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /**
     * 设置裁切参数
     */
    private CropOptions getCropOptions() {
        // Returns null when cropping is off, but onClick calls this only on crop paths.
        if (!isCaijian) return null;
        int height = etCropHeight;
        int width = etCropWidth;
        boolean withWonCrop = isCaijianTools;

        CropOptions.Builder builder = new CropOptions.Builder();

        // When locked, width and height set only the aspect ratio (800:800 is 1:1); otherwise they
        // set the exact output size of 800 by 800 pixels.
        if (isSuoding) {
            builder.setAspectX(width).setAspectY(height);
        } else {
            builder.setOutputX(width).setOutputY(height);
        }
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    private void init() {

    }

    /**
     * Private so that instances come only from of().
     */
    private CustomHelper() {
        init();
    }
}
