package com.teldevio.clientcrm.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds file locations for camera captures inside the app's own external pictures folder, under a
 * "Fynoo" subfolder.
 */
public class CameraUtils {

    /**
     * Create image uri
     *
     * @param mContext provide the context
     * @return image uri
     */
    public static Uri getOutputMediaFileUri(Context mContext) {
        File mediaStorageDir = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Fynoo");
        if (!mediaStorageDir.exists()) {
            // mkdir creates only this last level, so the parent returned by getExternalFilesDir
            // must already exist; the path is returned whether or not creation succeeded.
            if (mediaStorageDir.mkdir())
                Log.e("Create Directory", "Main Directory Created : " + mediaStorageDir);
        }

        // Names are unique only to the second, so two captures within the same second get the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return Uri.fromFile(new File(mediaStorageDir.getPath()
                + File.separator + "IMG_" + timeStamp + ".jpg"));
    }


    /*
     * RETURNING THE VIDEO FILE URI FROM THE PATH THAT ASSIGNED.....
     * */

    /**
     * provide the video uri
     *
     * @param mContext provide the context
     * @return video uri
     */
    public static Uri getOutputMediaVideo(Context mContext) {
        File mediaStorageDir = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Fynoo");
        if (!mediaStorageDir.exists()) {
            if (mediaStorageDir.mkdir())
                Log.e("Create Directory", "Main Directory Created : " + mediaStorageDir);
        }

        // Same folder and timestamp rule as images; only the "Video_" prefix and ".mp4" extension
        // differ.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return Uri.fromFile(new File(mediaStorageDir.getPath()
                + File.separator + "Video_" + timeStamp + ".mp4"));
    }

    /**
     * Convert image path to convert bitmap
     *
     * @param pathName provide the image path
     */
    public static Bitmap convertImagePathToBitmap(String pathName, boolean isUrl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null for a missing or undecodable file; that null comes back
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        if (isUrl && bitmap != null) {
            // The bitmap is forced to 500x500 whatever its shape, so a 1000x500 image is squeezed
            // to a square.
            bitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
        }
        return bitmap;
    }
}
