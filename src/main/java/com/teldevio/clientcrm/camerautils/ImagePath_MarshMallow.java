package com.teldevio.clientcrm.camerautils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or captured Uri into a readable file path that keeps the file's extension: a
 * file Uri gives its own path; a content Uri gives the provider's "_data" path when that file is
 * readable, otherwise a copy of the content in the app's cache folder.
 */
public class ImagePath_MarshMallow {

    /**
     * Null in, or a Uri that cannot be read, gives null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        String dataPath = queryString(context, uri, "_data");
        // The callers take the MIME type from the extension with MimeTypeMap.getFileExtensionFromUrl,
        // which gives "" for names with spaces or other unusual characters: copy those instead.
        if (dataPath != null && new File(dataPath).canRead()
                && !MimeTypeMap.getFileExtensionFromUrl(dataPath).isEmpty()) {
            return dataPath;
        }
        return copyToCache(context, uri);
    }

    private static String queryString(Context context, Uri uri, String column) {
        // Not every provider has the column; some throw instead of returning null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            name = "file_" + System.currentTimeMillis();
        }
        name = name.replaceAll("[^a-zA-Z0-9_.()\\-]", "_");
        if (MimeTypeMap.getFileExtensionFromUrl(name).isEmpty()) {
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
            if (extension != null) {
                name = name + "." + extension;
            }
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
