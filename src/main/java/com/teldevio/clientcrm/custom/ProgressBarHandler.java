/*
 * show and hide share one field, overlay, which is read and written only inside runnables run on
 * the main thread, so calls from several threads cannot race on it. show finds the Activity behind
 * the context, inflates the layout into android.R.id.content and stores it. hide takes it out of
 * whatever parent holds it and clears the field, so a later show adds a fresh one.
 */
package com.teldevio.clientcrm.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldevio.clientcrm.R;

/**
 * Shows progress_bar_layout over the Activity's content as a touch-blocking overlay. Each
 * instance shows and hides only its own overlay; hide() may run more than once. Calls from
 * other threads are moved to the main thread.
 */
public class ProgressBarHandler {

    private final Context context;
    private View overlay;

    public ProgressBarHandler(Context context) {
        this.context = context;
    }

    public void show() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = findActivity(context);
                // A second show while one is up does nothing, and a context with no Activity
                // behind it, such as the application context, never shows anything.
                if (overlay != null || activity == null) {
                    return;
                }
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content == null) {
                    return;
                }
                overlay = LayoutInflater.from(activity)
                        .inflate(R.layout.progress_bar_layout, content, false);
                // Consumes touches so the screen underneath cannot be used while loading.
                overlay.setClickable(true);
                content.addView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void hide() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (overlay == null) {
                    return;
                }
                if (overlay.getParent() instanceof ViewGroup) {
                    ((ViewGroup) overlay.getParent()).removeView(overlay);
                }
                overlay = null;
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posted work runs later in posting order, so a show then a hide from a background
            // thread still leave no overlay.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static Activity findActivity(Context context) {
        // Walks wrapper contexts, such as a themed wrapper, down to the Activity; reaching a
        // context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
