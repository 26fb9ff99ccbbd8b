/*
 * Runs CircularCropActivity through the UCrop builder flow and checks its result and output file.
 * crop starts UCrop from a blank host activity and takes the intent that start would have
 * launched. It then builds CircularCropActivity from that intent and returns its shadow, which
 * exposes the result code and result intent the crop answered with.
 */
package com.galdaro.commonres.widget.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.kevin.crop.UCrop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CircularCropActivityTest {

    /** Crops as MineinfoActivity asks: 1:1, at most 512×512. */
    private static ShadowActivity crop(File source, File output) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UCrop.of(Uri.fromFile(source), Uri.fromFile(output)).withAspectRatio(1, 1).withMaxResultSize(512, 512)
                .withTargetActivity(CircularCropActivity.class).start(host);
        // getNextStartedActivityForResult only records the intent, so the target activity has to
        // be built from it here.
        return shadowOf(Robolectric.buildActivity(CircularCropActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get());
    }

    @Test
    public void cropsTheCentredSquareScaledDownToTheMaxSize() throws Exception {
        // Each row holds source width, source height and the expected side of the square output:
        // 900×600 crops to a 600 square and scales down to 512, while 300×200 gives a 200 square,
        // already under the limit.
        int[][] sizes = {{900, 600, 512}, {300, 200, 200}};
        for (int[] size : sizes) {
            File source = File.createTempFile("src", ".png");
            File output = File.createTempFile("crop", ".jpeg");
            BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
            // Only the centred square is painted, in the default white on a black background; for
            // 900×600 it spans x 150 to 749. A crop of exactly that square has bright corners,
            // while an off-centre crop would bring black into one.
            image.getGraphics().fillRect((size[0] - size[1]) / 2, 0, size[1], size[1]);
            ImageIO.write(image, "png", source);
            ShadowActivity answer = crop(source, output);
            assertEquals(Activity.RESULT_OK, answer.getResultCode());
            assertEquals(Uri.fromFile(output), UCrop.getOutput(answer.getResultIntent()));
            BufferedImage out = ImageIO.read(output);
            assertEquals(size[2], out.getWidth());
            assertEquals(size[2], out.getHeight());
            // Checks the blue channel of the top-left and bottom-right pixels against 200 rather
            // than 255, leaving room for JPEG loss.
            assertTrue((out.getRGB(0, 0) & 0xFF) > 200 && (out.getRGB(size[2] - 1, size[2] - 1) & 0xFF) > 200);
        }
    }

    @Test
    public void aMissingSourceAnswersTheError() throws Exception {
        // The test never creates this file, so the crop must answer RESULT_ERROR with a
        // FileNotFoundException.
        File source = new File(System.getProperty("java.io.tmpdir"), "missing.png");
        ShadowActivity answer = crop(source, File.createTempFile("crop", ".jpeg"));
        assertEquals(UCrop.RESULT_ERROR, answer.getResultCode());
        assertTrue(UCrop.getError(answer.getResultIntent()) instanceof FileNotFoundException);
    }
}
