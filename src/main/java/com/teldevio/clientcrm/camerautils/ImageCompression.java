/*
 * compressImage runs in a fixed order. A bounds-only decode reads the size, and the target size is
 * worked out from it. calculateInSampleSize then picks a decode step, and the subsampled bitmap is
 * drawn onto a canvas of exactly the target size. Finally the EXIF turn is applied and the result
 * is written to a file named by the current time. Only context is kept between calls, so one
 * instance can serve many images, and each early failure returns null instead of throwing.
 */
package com.teldevio.clientcrm.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales an image down to fit 612x816 (aspect kept), applies its EXIF rotation and writes it as a
 * JPEG (quality 80) into the app's own pictures folder.
 */
public class ImageCompression {

    private static final float MAX_WIDTH = 612.0f;
    private static final float MAX_HEIGHT = 816.0f;

    private final Context context;

    public ImageCompression(Context context) {
        this.context = context;
    }

    /**
     * Returns the absolute path of the new .jpg file, or null when the image cannot be read or
     * written.
     */
    public String compressImage(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        // A file that is not a decodable image leaves the bounds at -1, so it stops here before
        // any pixels are loaded.
        if (actualWidth <= 0 || actualHeight <= 0) {
            return null;
        }

        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = MAX_WIDTH / MAX_HEIGHT;
        // Only larger images shrink, so one of 400x300 keeps its size. The side that overflows
        // most is pinned: for 1224x816 the ratio 1.5 beats 0.75, so width becomes 612 and height
        // 816 x 612/1224 = 408.
        if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
            if (imgRatio < maxRatio) {
                imgRatio = MAX_HEIGHT / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) MAX_HEIGHT;
            } else if (imgRatio > maxRatio) {
                imgRatio = MAX_WIDTH / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) MAX_WIDTH;
            } else {
                actualHeight = (int) MAX_HEIGHT;
                actualWidth = (int) MAX_WIDTH;
            }
        }
        // A very long, thin image would otherwise round one side down to 0.
        actualWidth = Math.max(actualWidth, 1);
        actualHeight = Math.max(actualHeight, 1);

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);
        if (bmp == null) {
            return null;
        }

        // Draw the (subsampled) bitmap onto a canvas of the target size.
        Bitmap scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        // The ratios come from the decoded bitmap's own size, so the drawing fills the target
        // whatever step the decoder really used. For 1224x816 at inSampleSize 2 the bitmap is
        // already 612x408 and both ratios are 1.
        float ratioX = actualWidth / (float) bmp.getWidth();
        float ratioY = actualHeight / (float) bmp.getHeight();
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2f, middleY - bmp.getHeight() / 2f,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        bmp.recycle();

        // EXIF orientation 6, 3 and 8 mean 90, 180 and 270 degrees.
        int orientation = 0;
        // An unreadable EXIF block leaves orientation at 0, so the image is written unturned;
        // values other than 3, 6 and 8 also leave it unturned.
        try {
            orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matrix matrix = new Matrix();
        if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        }
        // Rotating after scaling swaps the sides for 90 and 270 degrees, so a 612x816 result is
        // saved as 816x612.
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir = new File(dir, "compressed");
        // The mkdirs result is not checked; if the folder is still missing, the FileOutputStream
        // throws and null is returned.
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.getAbsolutePath();
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Each side's ratio is rounded and the smaller one taken: 1224x816 against 612x408 gives 2
        // and 2, so 2.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        // Keep the decoded pixel count at most twice the target.
        float totalPixels = (float) width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2f;
        // The loop then raises the step until the pixel count fits the cap: 998784 / 4 = 249696 is
        // within 612 x 408 x 2 = 499392, so 2 stands.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
