package com.vison.baselibrary.helper;

import android.app.Activity;

import com.vison.baselibrary.base.BaseFilterActivity;
import com.vison.baselibrary.listeners.OnPhotographListener;
import com.vison.baselibrary.listeners.OnRecordListener;
import com.vison.baselibrary.model.MediaPixel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the base library's photo and recording helper: not the real library. Photos are the
 * last video frame as a JPEG file; a recording is every frame that arrives, one JPEG after another
 * (a motion-JPEG file). Both go into savePath, which the app sets.
 */
public class FunctionHelper {
    public static String savePath;

    public static void photograph(Activity activity, MediaPixel pixel, final OnPhotographListener listener) {
        byte[] frame = ((BaseFilterActivity) activity).lastFrame;
        if (frame == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(savePath, "IMG_" + System.currentTimeMillis() + ".jpg"))) {
            out.write(frame);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static void recordByGL(Activity activity, final boolean start, boolean audio, MediaPixel pixel, final OnRecordListener listener) {
        BaseFilterActivity filterActivity = (BaseFilterActivity) activity;
        synchronized (filterActivity) {
            if (start == (filterActivity.recording != null)) {
                return;
            }
            try {
                if (start) {
                    filterActivity.recording = new FileOutputStream(new File(savePath, "VID_" + System.currentTimeMillis() + ".mjpeg"));
                } else {
                    OutputStream recording = filterActivity.recording;
                    filterActivity.recording = null;
                    recording.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (start) {
                    listener.onStart();
                } else {
                    listener.onStop();
                }
            }
        });
    }
}
