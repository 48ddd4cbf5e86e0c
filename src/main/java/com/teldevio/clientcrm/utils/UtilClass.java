package com.teldevio.clientcrm.utils;

import android.content.Context;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.teldevio.clientcrm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: the date formats, toasts, name capitalising, Glide options and comment times.
 */
public class UtilClass {

    /**
     * Task startdate/duedate as they travel to and from the server.
     */
    public static final SimpleDateFormat sdfServer =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Dates as shown to the user; display only.
     */
    public static final SimpleDateFormat sdfUser = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * "anna" gives "Anna"; null or empty gives "".
     */
    public static String getFirstLetterCap(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    /**
     * For the round profile image (CircleImageView does not support Glide's cross-fade), with the
     * grey person icon while loading and on failure.
     */
    public static RequestOptions getRequestOptions(Context context) {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_profile);
    }

    /**
     * Epoch milliseconds as text to a readable date-time; anything else is returned unchanged.
     */
    public static String getMilliToDate(String millis) {
        try {
            long time = Long.parseLong(millis.trim());
            return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date(time));
        } catch (Exception e) {
            return millis;
        }
    }
}
