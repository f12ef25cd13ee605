/*
 * Does all its work in onCreate: it decodes the file, computes the centred crop and builds a plain
 * layout in code, holding the cropped bitmap in a field until Done. onDone then saves that bitmap
 * over the source file. The aspect extras default to 1, which gives a square. A caller learns of
 * success only through RESULT_OK, since a failed save sets no result.
 */
package com.renterix.earth.cropimagelib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renterix.core.util.ImageUtil;

/**
 * Crops the image at the "image-path" extra to the "aspectX":"aspectY" ratio, keeping its centre,
 * and shows the result. Done writes it back to the same path as JPEG and returns RESULT_OK with
 * "image-path"; back cancels.
 */
public class CropImage extends Activity {

    private String imagePath;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("image-path");
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);

        Bitmap source = ImageUtil.decodeBitmap(imagePath);
        // The largest aspectX:aspectY rectangle that fits, centred.
        int width = source.getWidth();
        // Example at 1:1 on a 400x300 source: height starts at 400, which is more than 300, so
        // height becomes 300 and width 300, cut from x=50, y=0. At 16:9 on the same source, height
        // 400*9/16=225 fits, giving 400x225 from y=37.
        int height = width * aspectY / aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            // Integer division truncates, so the crop can be one pixel off the exact ratio.
            width = height * aspectX / aspectY;
        }
        cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(cropped);
        // Zero height with weight 1 gives the image all the height the Done button leaves.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button btnDone = new Button(this);
        btnDone.setText("完成");
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        layout.addView(btnDone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void onDone() {
        // The crop is written as JPEG at quality 90 over the original file. When saving fails no
        // result is set, so the caller sees the default RESULT_CANCELED.
        if (ImageUtil.saveBitmap2file(cropped, imagePath, 90)) {
            Intent data = new Intent();
            data.putExtra("image-path", imagePath);
            setResult(RESULT_OK, data);
        }
        // finish runs either way, so the screen also closes after a failed save.
        finish();
    }
}
