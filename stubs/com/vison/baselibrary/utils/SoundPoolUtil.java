package com.vison.baselibrary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Stand-in for the base library's sound helper: not the real library. Loads each raw sound once,
 * plays it when it has loaded, and at once after that.
 */
public class SoundPoolUtil {
    private static SoundPool soundPool;
    private static final SparseIntArray samples = new SparseIntArray();

    public static void play(Context context, int rawRes) {
        if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    if (status == 0) {
                        pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    }
                }
            });
        }
        int sampleId = samples.get(rawRes);
        if (sampleId != 0) {
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        } else {
            samples.put(rawRes, soundPool.load(context.getApplicationContext(), rawRes, 1));
        }
    }
}
