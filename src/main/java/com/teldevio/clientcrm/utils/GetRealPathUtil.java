package com.teldevio.clientcrm.utils;

import android.content.Context;
import android.net.Uri;

import com.teldevio.clientcrm.camerautils.ImagePath_MarshMallow;

/**
 * Readable file path of a picked document, as ImagePath_MarshMallow gives it, but "" instead of
 * null (the Kotlin callers assign it to a non-null String).
 */
public class GetRealPathUtil {

    public static String getPath(Context context, Uri uri) {
        String path = ImagePath_MarshMallow.getPath(context, uri);
        return path == null ? "" : path;
    }
}
