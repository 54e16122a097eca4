/*
 * Main menu screen. It plays the background track and polls every 500 ms for a device connection
 * and the firmware version. It sends button taps to Wi-Fi settings, the control screen, the media
 * album, settings, help or a hidden log list. The poll loop starts in onCreate, re-posts itself
 * from handleMessage and ends only in onDestroy. The control screen and the album each ask for
 * runtime permissions first, with the permission set chosen by SDK level. A refusal or a stream
 * error shows the same toast.
 */
package melratro.vison.com.gps.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fh.lib.PlayInfo;
import com.photoalbum.activity.MediaActivity;
import com.photoalbum.entity.Setting;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vison.baselibrary.activity.LogListActivity;
import com.vison.baselibrary.base.BaseActivity;
import com.vison.baselibrary.widgets.CustomButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.application.MyApplication;
import melratro.vison.com.gps.utils.MediaPlayerManager;

public class WelcomeActivity extends BaseActivity {
    private static final int GET_PLAY_INFO = 1031;
    TextView versionTv;
    ImageView imageBg;
    CustomButton btnWifi;
    CustomButton btnConnect;
    CustomButton btnPve;
    private Disposable mDisposable;
    /**
     * Time of the last tap on the version text, in milliseconds. Starting from 0 makes the first
     * tap always fall outside the 700 ms window.
     */
    private long clickTime = 0;
    /**
     * Number of consecutive taps that each came within 700 ms of the previous one. Any slower tap
     * resets it.
     */
    private int clickCount = 0;
    /**
     * Set once the connected layout has been applied. The background and button switch happens
     * only on the first poll that sees a connection, and nothing here reverses it later.
     */
    private boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // PlayInfo holds static state shared with other screens. decodeType is reset to 0 whenever
        // this menu is created.
        PlayInfo.decodeType = 0;
        // Starts the poll loop at once; the handler then re-posts it every 500 ms.
        mHandler.sendEmptyMessage(GET_PLAY_INFO);
        MediaPlayerManager.getInstance(this).play(R.raw.bg, true);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == GET_PLAY_INFO) {
                // versionTv is null before binding and after unbinding. View work is skipped then,
                // but the loop keeps going until onDestroy.
                if (versionTv != null) {

                    // setText replaces the whole text on every tick, so the firmware line appended
                    // below is rewritten each time instead of piling up.
                    versionTv.setText("app ver: 1.0.7");

                    if (MyApplication.isDeviceConnected() && !isFirst) {
                        isFirst = true;
                        imageBg.setBackgroundResource(R.drawable.welcome_bg);
                        btnConnect.setVisibility(View.GONE);
                        btnWifi.setVisibility(View.GONE);
                        btnPve.setVisibility(View.VISIBLE);
                    }
                    // The firmware line appears only once PlayInfo holds a non-empty version. Both
                    // null and empty skip it.
                    if (PlayInfo.firmwareVer != null && !PlayInfo.firmwareVer.isEmpty()) {
                        versionTv.append("\nfirmware ver: " + PlayInfo.firmwareVer);
                    }
                }
                // Re-posted whether or not the views are bound, so the loop runs until onDestroy
                // clears the queue.
                mHandler.sendEmptyMessageDelayed(GET_PLAY_INFO, 500);
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // The null token removes every pending message and callback, which stops the poll loop.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.btn_connect:
                break;
            case R.id.btn_pve:
                // From API 33 the three media-read permissions replace the storage pair. Audio
                // recording and both location permissions are requested in both branches.
                // RxPermissions emits a single true only if every permission is granted.
                if (Build.VERSION.SDK_INT >= 33) {
                    mDisposable = new RxPermissions(this).request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumer, throwable);
                } else {
                    mDisposable = new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumer, throwable);
                }
                break;
            case R.id.btn_set:
                startActivity(SettingActivity.class);
                break;
            case R.id.btn_help:
                startActivity(HelpActivity.class);
                break;
            // Uses the same permission sets as btn_pve, but a grant opens the album instead of the
            // control screen.
            case R.id.button_album:
                if (Build.VERSION.SDK_INT >= 33) {
                    mDisposable = new RxPermissions(this).request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumerMedia, throwable);
                } else {
                    mDisposable = new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumerMedia, throwable);
                }
                break;
            case R.id.version_tv:
                // rapid repeated taps on the version text open the log list
                long curClickTime = System.currentTimeMillis();
                if (curClickTime - clickTime < 700) {
                    clickCount++;
                } else {
                    clickCount = 0;
                }
                clickTime = curClickTime;
                // Example: the first tap after a pause sets the count to 0. Each of the next eight
                // taps within 700 ms of the one before adds one, so the ninth tap reaches 8, opens
                // the log list and resets the count. A gap of 700 ms or more restarts the count at
                // 0.
                if (clickCount >= 8) {
                    clickCount = 0;
                    startActivity(LogListActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives errors from the permission request stream and shows the user the same toast as a
     * refusal.
     */
    Consumer<Throwable> throwable = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Toast.makeText(getContext(), "Error! Please open permissions", Toast.LENGTH_LONG).show();

        }
    };

    Consumer<Boolean> consumer = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean granted) {
            if (granted) {
                // The save path is set up only after every permission is granted, before the
                // control screen opens.
                MyApplication.getInstance().initMainSaveFilePath();
                Intent intent = new Intent(WelcomeActivity.this, ControlActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), "Error! Please open permissions", Toast.LENGTH_LONG).show();

            }
        }
    };

    Consumer<Boolean> consumerMedia = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean granted) {
            if (granted) {
                MyApplication.getInstance().initMainSaveFilePath();
                // Points the album's shared Setting at the app save path with an English locale
                // before MediaActivity is launched on that same path.
                Setting.getInstance()
                        .savePath(MyApplication.SAVE_PATH)
                        .locale(Locale.ENGLISH);
                startActivity(MediaActivity.intent(getContext(), MyApplication.SAVE_PATH));
            } else {
                Toast.makeText(getContext(), "Error! Please open permissions", Toast.LENGTH_LONG).show();

            }
        }
    };
}
