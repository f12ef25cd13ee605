/*
 * Gets a photo for a host Activity from the camera or the gallery, can crop it square and
 * recompress it, and hands the final file path to an OnPhotoListener. Control runs through a chain
 * of startActivityForResult calls: the option menu, then the camera or gallery, then the crop. The
 * host must forward every result to onActivityResult. photoPath is the shared state that names the
 * file each later step reads or overwrites, so the host should also forward its save and restore
 * calls.
 */
package com.renterix.earth.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.renterix.core.util.ImageUtil;
import com.renterix.core.util.StringUtil;
import com.renterix.earth.componet.MenuActivity;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.constant.FileHelper;
import com.renterix.earth.cropimagelib.CropImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class PhotoPresenter implements IPresenter {
    /**
     * Request codes that tell the menu, camera, gallery and crop results apart in
     * onActivityResult; the host's own request codes must not collide with them.
     */
    private static final int RequestCodeGetPhoto = 1001;
    private static final int RequestCodeTakePhoto = 1002;
    private static final int RequestCodePickPicture = 1003;
    private static final int RequestCodePhotoCrop = 1004;

    private Activity activity;
    private OnPhotoListener listener;
    private ImageView imageView;
    private boolean needCrop;// 是否需要裁剪
    private boolean needCompress;//是否需要压缩
    private String photoPath;// 照片路径

    public PhotoPresenter(Activity activity, ImageView imageView, boolean needCrop, boolean needCompress) {
        this.activity = activity;
        this.imageView = imageView;
        this.needCrop = needCrop;
        this.needCompress = needCompress;
    }

    public void setListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * MenuActivity replies with SelectedIndex, where 0 is the first entry, the camera.
     */
    public void showOptionMenu() {
        Intent intent = new Intent();
        intent.setClass(activity, MenuActivity.class);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("从相机拍照");
        arrayList.add("从相册选择");
        intent.putExtra("Content", arrayList);
        activity.startActivityForResult(intent, RequestCodeGetPhoto);
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * The host hands its saved state over, so a camera, gallery or crop answer that reaches a
     * recreated host still finds the photo's path.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("PhotoPath", photoPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("PhotoPath");
        }
    }

    private void takePhoto() {
        FileHelper.makeDir(Constants.ImagePath);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // A fresh name built from the current time in milliseconds is set before launch. The
            // camera writes to it through EXTRA_OUTPUT, and the result handler reads this path
            // rather than the returned intent. If no camera activity exists, the exception is
            // printed and nothing is launched.
            photoPath = Constants.ImagePath + System.currentTimeMillis() + Constants.ImageType;
            Uri mImageCaptureUri = Uri.fromFile(new File(photoPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            intent.putExtra("return-data", true);
            activity.startActivityForResult(intent, RequestCodeTakePhoto);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void pickPicture() {
        FileHelper.makeDir(Constants.ImagePath);

        // The target file is named before picking because the gallery returns a content URI, whose
        // bytes onPickPhotoResult copies into this path.
        photoPath = Constants.ImagePath + System.currentTimeMillis() + Constants.ImageType;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, RequestCodePickPicture);
    }

    private void onGetPhotoResult(Intent data) {
        if (data != null) {
            // A missing SelectedIndex defaults to 0 and takes the camera branch; any other index
            // opens the gallery.
            int index = data.getIntExtra("SelectedIndex", 0);
            if (index == 0) {
                takePhoto();
            } else {
                pickPicture();
            }
        }
    }

    private void onTakePhotoResult() {
        // An empty path ends the flow without a callback.
        if (!StringUtil.isEmpty(photoPath)) {
            if (needCrop) {
                startCropImage();
            } else {
                compressImage();
                if (listener != null) {
                    listener.onPhoto(photoPath);
                }
            }
        }
    }

    private void onPickPhotoResult(Intent data) {
        if (data != null) {
            try {
                // Both streams are closed when this block ends, before the copy is cropped or
                // recompressed. Any exception is printed and no callback is made.
                try (InputStream inputStream = activity.getContentResolver().openInputStream(data.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(new File(photoPath))) {
                    FileHelper.copyStream(inputStream, fileOutputStream);
                }

                if (needCrop) {
                    startCropImage();
                } else {
                    compressImage();
                    if (listener != null) {
                        listener.onPhoto(photoPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startCropImage() {
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("image-path", photoPath);
        intent.putExtra("scale", true);
        // Equal aspect values ask CropImage for a square crop.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 3);
        activity.startActivityForResult(intent, RequestCodePhotoCrop);
    }

    private void compressImage() {
        if (needCompress) {
            Bitmap bitmap = ImageUtil.decodeBitmap(photoPath);
            ImageUtil.saveBitmap2file(bitmap, photoPath, 50);
            if (imageView != null) {
                ImageLoader.getInstance().displayImage("file://" + photoPath, imageView, Constants.photoOptions);
            }
        }
    }

    private void onCropImageResult(Intent data) {
        if (data != null) {
            // The path returned by the crop screen replaces photoPath, so the listener receives
            // the cropped file.
            photoPath = data.getStringExtra("image-path");
            if (!StringUtil.isEmpty(photoPath)) {
                compressImage();
                if (listener != null) {
                    listener.onPhoto(photoPath);
                }
            }
        }
    }

    /**
     * Returns true only for RESULT_OK with one of this class's four codes. A cancelled result
     * returns false even for these codes, so the host handles it itself.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodeGetPhoto:
                    result = true;
                    onGetPhotoResult(data);
                    break;
                case RequestCodeTakePhoto:
                    result = true;
                    onTakePhotoResult();
                    break;
                case RequestCodePickPicture:
                    result = true;
                    onPickPhotoResult(data);
                    break;
                case RequestCodePhotoCrop:
                    result = true;
                    onCropImageResult(data);
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    /**
     * photo listener
     */
    public interface OnPhotoListener {
        void onPhoto(String path);
    }
}
