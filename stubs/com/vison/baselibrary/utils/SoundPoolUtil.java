package com.vison.baselibrary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Stand-in for the base library's sound helper: not the real library. Loads a raw sound and
 * plays it once it has loaded.
 */
public class SoundPoolUtil {
    private static SoundPool soundPool;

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
        soundPool.load(context.getApplicationContext(), rawRes, 1);
    }
}
