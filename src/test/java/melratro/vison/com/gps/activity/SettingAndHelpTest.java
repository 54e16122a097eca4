/*
 * Checks two small screens, each ending on its back button, which must finish it. The settings
 * slider sets both the volume of MediaPlayerManager's player and its kept ratio, and the help
 * pager's dots follow the page.
 */
package melratro.vison.com.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.vison.baselibrary.widgets.IndicatorView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.utils.MediaPlayerManager;

@RunWith(RobolectricTestRunner.class)
public class SettingAndHelpTest {

    @Test
    public void aTouchOnTheSliderSetsTheMusicVolume() throws Exception {
        // Gives every source media info, so play gets a player for the raw sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayerManager manager = MediaPlayerManager.getInstance(RuntimeEnvironment.getApplication());
        // The sound plays before the screen opens, so the slider has a live player to change.
        manager.play(R.raw.bg, true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View slider = activity.findViewById(R.id.volume_view);
        long now = SystemClock.uptimeMillis();
        // A single down halfway across sets the volume to 0.5 with no move or up.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 10, 0));
        // The player is private, so reflection fetches it to read the volume the shadow recorded.
        Field field = MediaPlayerManager.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(manager));
        assertEquals(0.5f, player.getLeftVolume(), 0.001f);
        assertEquals(0.5f, manager.getRatio(), 0.001f);
        activity.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpDotsFollowThePage() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        IndicatorView dots = activity.findViewById(R.id.indicator_view);
        assertEquals(2, pager.getAdapter().getCount());
        // The dot for the shown page is white and the rest are gray; moving to page 1 moves the
        // white.
        assertEquals(Color.WHITE, ((ColorDrawable) dots.getChildAt(0).getBackground()).getColor());
        pager.setCurrentItem(1);
        assertEquals(Color.GRAY, ((ColorDrawable) dots.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) dots.getChildAt(1).getBackground()).getColor());
        activity.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
