/*
 * Does all of its work in onCreate and finishes straight away, with no layout of its own. The
 * launching Intent's UCrop extras give the input and output URIs, an optional aspect ratio and an
 * optional maximum size. The image is decoded, cropped, scaled, written and returned in that
 * order. Any exception along the way becomes a RESULT_ERROR result that carries the exception.
 */
package com.galdaro.commonres.widget.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.kevin.crop.UCrop;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen the crop builder starts: crops the centred region of the requested aspect ratio
 * from the source image, scales it down to the largest result size, writes it as JPEG to the output
 * URI and answers RESULT_OK with that URI, or RESULT_ERROR with the error.
 */
public class CircularCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
            Bitmap source = BitmapFactory.decodeStream(in);
            // The stream is closed before the null check, so a failed decode does not leave it
            // open.
            in.close();
            // decodeStream gives null for data it cannot decode; throwing here sends that case
            // down the same error path as other failures.
            if (source == null) {
                throw new IOException("无法读取图片");
            }
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int width = source.getWidth();
            int height = source.getHeight();
            // Only a positive ratio on both axes crops. Example: 4000x3000 at 1:1 has 4000 > 3000,
            // so the width becomes 3000; with no ratio the whole image is kept.
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            // The offsets centre the crop: in the example (4000 - 3000) / 2 = 500 pixels come off
            // each side.
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            // A missing or zero limit counts as scale 1 on that axis. Example: both limits 1000 on
            // a 3000x3000 crop give 0.333, so the result is 1000x1000.
            float scale = Math.min(maxX > 0 ? maxX / (float) width : 1f, maxY > 0 ? maxY / (float) height : 1f);
            // The image is only ever reduced; a crop smaller than the limits is written at its own
            // size.
            if (scale < 1f) {
                // Rounding is kept at one pixel or more, so a tiny scale cannot ask for a
                // zero-sized bitmap.
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            }
            OutputStream out = getContentResolver().openOutputStream(output);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // The result carries back the same output URI the caller passed in.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
