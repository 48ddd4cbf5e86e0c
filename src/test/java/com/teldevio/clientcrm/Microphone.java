package com.teldevio.clientcrm;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Plays the microphone: Robolectric's MediaRecorder writes nothing, a real one leaves the recording in the file it
 *  was given once it stops. Use with @Config(shadows = Microphone.class). */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    /** The recorder the app set up last. */
    static Microphone last;

    @Implementation
    @Override
    protected void setAudioSource(int source) {
        super.setAudioSource(source);
        last = this;
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try {
            Files.write(new File(getOutputPath()).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', '3', 'g', 'p', '4'});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A microphone that another app holds: start fails, as a real recorder's does then. */
    @Implements(MediaRecorder.class)
    public static class Busy extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            throw new IllegalStateException("microphone busy");
        }
    }
}
