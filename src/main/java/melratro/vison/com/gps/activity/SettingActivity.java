/*
 * Full-screen settings screen with a volume control for the background music. On creation the
 * slider is set from the shared player's current ratio. Each change the slider reports is written
 * straight back to the same player, so the slider and the player stay in step.
 */
package melratro.vison.com.gps.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vison.baselibrary.base.BaseActivity;
import com.vison.baselibrary.widgets.CustomButton;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.utils.MediaPlayerManager;
import melratro.vison.com.gps.view.VolumeView;

public class SettingActivity extends BaseActivity {
    ImageView imageBgWel;
    TextView textView;
    CustomButton btnBack;
    TextView tvMusic;
    VolumeView volumeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The starting slider position comes from the player's current ratio rather than from a
        // separately stored setting.
        float ratio = MediaPlayerManager.getInstance(this).getRatio();
        volumeView.setVolume(ratio);
        volumeView.setOnVolumeListener(mOnVolumeListener);
    }

    public void onClick() {
        finish();
    }

    /**
     * Created when the field initializers run, before onCreate attaches it to volumeView.
     */
    VolumeView.onVolumeListener mOnVolumeListener = new VolumeView.onVolumeListener() {
        @Override
        public void onVolume(float volume) {
            MediaPlayerManager.getInstance(SettingActivity.this).setVolume(volume);
        }
    };
}
