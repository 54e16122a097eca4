package melratro.vison.com.gps.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The app's one music player. The volume ratio (0..1) is kept, so a new sound plays at it too.
 */
public class MediaPlayerManager {
    private static MediaPlayerManager instance;
    private final Context context;
    private MediaPlayer mediaPlayer;
    private float ratio = 1f;

    private MediaPlayerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerManager(context);
        }
        return instance;
    }

    /** Plays the raw sound in place of the one playing. */
    public void play(int rawRes, boolean loop) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer == null) {
            log.w("cannot play sound " + rawRes);
            return;
        }
        mediaPlayer.setLooping(loop);
        mediaPlayer.setVolume(ratio, ratio);
        mediaPlayer.start();
    }

    public float getRatio() {
        return ratio;
    }

    public void setVolume(float ratio) {
        this.ratio = ratio;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(ratio, ratio);
        }
    }
}
