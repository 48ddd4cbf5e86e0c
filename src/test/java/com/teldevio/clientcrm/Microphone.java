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
    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try {
            Files.write(new File(getOutputPath()).toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
