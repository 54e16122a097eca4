/*
 * Drives a remote device from on-screen controls. While the control toggle is on, a background
 * thread builds a 9-byte packet every 20 ms and sends it over UDP through the application object.
 * The packet draws on rocker or track-view positions, the speed scale, the trim value and
 * momentary flags. Button clicks and device events arriving through data() change the same fields
 * the thread reads. The handler clears the momentary flags about one second after they are set.
 * Photos and recordings go through FunctionHelper at 1080p, and the background image fades out
 * once onCbData reports status 5.
 */
package melratro.vison.com.gps.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fh.lib.PlayInfo;
import com.vison.baselibrary.base.BaseFilterActivity;
import com.vison.baselibrary.helper.FunctionHelper;
import com.vison.baselibrary.listeners.AnalysisListener;
import com.vison.baselibrary.listeners.OnPhotographListener;
import com.vison.baselibrary.listeners.OnRecordListener;
import com.vison.baselibrary.model.MediaPixel;
import com.vison.baselibrary.utils.SoundPoolUtil;
import com.vison.baselibrary.utils.ViewUtils;
import com.vison.baselibrary.widgets.CustomButton;
import com.vison.baselibrary.widgets.RockerView;
import com.vison.baselibrary.widgets.TrackView;

import melratro.vison.com.gps.R;
import melratro.vison.com.gps.application.MyApplication;
import melratro.vison.com.gps.utils.GravityUtils;

public class ControlActivity extends BaseFilterActivity implements AnalysisListener {
    @BindView(R.id.rocker_left)
    RockerView leftRocker;
    @BindView(R.id.rocker_right)
    RockerView rightRocker;

    @BindView(R.id.imageBg)
    ImageView imageBg;

    @BindView(R.id.video_time_button)
    Chronometer videoTimeButton;

    @BindView(R.id.layout_middle)
    RelativeLayout middleLayout;

    @BindView(R.id.speed)
    CustomButton speedBtn;
    @BindView(R.id.video)
    CustomButton videoBtn;
    @BindView(R.id.reverse)
    CustomButton revBtn;
    @BindView(R.id.gravity)
    CustomButton gravityBtn;
    @BindView(R.id.camera)
    CustomButton photoBtn;
    @BindView(R.id.fly_line)
    CustomButton flyLine;
    @BindView(R.id.trackView)
    TrackView trackView;
    @BindView(R.id.btn_control)
    CustomButton onOffBtn;
    @BindView(R.id.mode_one)
    CustomButton modeOne;
    @BindView(R.id.iv_aim)
    ImageView ivAim;

    /**
     * Non-null only while control is on. It is created when the toggle turns on and cancelled and
     * cleared when the toggle turns off or in onDestroy.
     */
    private SendControlThread mSendControlThread;
    private boolean trackMode = false;
    private boolean isControl = false;
    private boolean gravityMode = false;//体感模式
    private long mPhotographLastTime;
    private GravityUtils gravityUtils;
    /**
     * Kept within 0..32 by the trim buttons, starting from 16, and sent unchanged in packet byte
     * 5.
     */
    private int mTrimValue = 16;//微调
    /**
     * Cycles 0, 1, 2 on the speed button; speedLimit maps these to scales of 0.6, 0.8 and 1.
     */
    private int mSpeedValue;
    /**
     * This and the next three fields hold 0 or 1 and are packed into separate bits of packet byte
     * 6.
     */
    private int mUpValue;
    private int mDownValue;
    private int mModeSingle;
    private int mModeContinuous;

    private static final int NOTIFY_TO_UP = 5;
    private static final int NOTIFY_TO_DOWN = 6;
    private static final int NOTIFY_TO_PHOTO_ANIM = 7;
    private static final int NOTIFY_TO_MODE_SINGLE = 8;
    private static final int NOTIFY_TO_MODE_CONTINUOUS = 9;
    /**
     * Built without an explicit looper, so it runs on the thread that constructs the activity. It
     * clears the momentary flags after their delay, re-enables the photo button, and handles
     * message 2004 posted from onCbData. It returns false in every case.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case NOTIFY_TO_UP:
                    mUpValue = 0;
                    break;
                case NOTIFY_TO_DOWN:
                    mDownValue = 0;
                    break;
                case NOTIFY_TO_PHOTO_ANIM:
                    ViewUtils.setEnabledByAlpha(photoBtn,true);
                    break;
                case NOTIFY_TO_MODE_SINGLE:
                    mModeSingle = 0;
                    break;
                case 2004:
                    // fade out the background once video data arrives
                    if ((boolean) imageBg.getTag()) {
                        // Clearing the tag before animating means later 2004 messages skip the
                        // fade, so it runs only once.
                        imageBg.setTag(false);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageBg, "alpha", 1f, 0f);
                        objectAnimator.setDuration(1000);
                        objectAnimator.start();
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);
        MyApplication.getInstance().setAnalysisListener(this);
        initView();
    }

    private void initView() {
        gravityUtils = new GravityUtils(getContext());
        videoBtn.setTag(false);
        revBtn.setTag(true);
        imageBg.setTag(true);
        gravityBtn.setTag(false);
        flyLine.setTag(false);
        speedBtn.setTag(0);

        // A range of 0..255 lets these axes fit one unsigned packet byte. The track view's 0..127
        // is doubled by the send thread to reach about the same span.
        leftRocker.setMaxX(255);
        rightRocker.setMaxY(255);
        trackView.setMaxX(127);
        trackView.setMaxY(127);
    }

    @OnClick({R.id.speed, R.id.video, R.id.reverse, R.id.camera, R.id.fly_line, R.id.gravity,
            R.id.btn_control, R.id.back, R.id.mode_one, R.id.hold_up, R.id.hold_down, R.id.btn_trim_left, R.id.btn_trim_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_control:
                isControl = !isControl;
                if (isControl) {
                    middleLayout.setVisibility(View.VISIBLE);
                    ivAim.setVisibility(View.VISIBLE);
                    // The null check keeps repeated toggles from starting a second sender thread.
                    if (mSendControlThread == null) {
                        mSendControlThread = new SendControlThread();
                        mSendControlThread.start();
                    }
                } else {
                    middleLayout.setVisibility(View.GONE);
                    ivAim.setVisibility(View.GONE);
                    if (mSendControlThread != null) {
                        mSendControlThread.cancel();
                        mSendControlThread = null;
                    }
                }
                break;
            case R.id.btn_trim_left:
                // Trim steps by one and stops at 0 and 32, so 16 is the centre.
                if (mTrimValue > 0) {
                    mTrimValue--;
                }
                break;
            case R.id.btn_trim_right:
                if (mTrimValue < 32) {
                    mTrimValue++;
                }
                break;
            case R.id.speed:
                // Each press advances 0 → 1 → 2 → 0 and swaps the icon to match.
                if (mSpeedValue == 0) {
                    mSpeedValue = 1;
                    speedBtn.setBackgroundResource(R.drawable.icon_speed_1);
                } else if (mSpeedValue == 1) {
                    mSpeedValue = 2;
                    speedBtn.setBackgroundResource(R.drawable.icon_speed_2);
                } else {
                    mSpeedValue = 0;
                    speedBtn.setBackgroundResource(R.drawable.icon_speed_0);
                }
                break;
            case R.id.hold_up:
                // The flag stays 1 for about a second, so roughly 50 packets carry it before the
                // handler clears it. A second press within that second leaves the first pending
                // message in place, so the flag still clears one second after the first press.
                mUpValue = 1;
                mHandler.sendEmptyMessageDelayed(NOTIFY_TO_UP, 1000);
                break;
            case R.id.hold_down:
                mDownValue = 1;
                mHandler.sendEmptyMessageDelayed(NOTIFY_TO_DOWN, 1000);
                break;
            case R.id.mode_one:
                mModeSingle = 1;
                mHandler.sendEmptyMessageDelayed(NOTIFY_TO_MODE_SINGLE, 1000);
                SoundPoolUtil.play(getContext(), R.raw.mode_one);
                break;
            case R.id.reverse:
                // Sends a one-byte command chosen by the current mirror state: 0x02 when not
                // mirrored, 0x01 when mirrored.
                if (!PlayInfo.mirror) {
                    MyApplication.getInstance().writeUDPCmd(new byte[]{0x02});
                } else {
                    MyApplication.getInstance().writeUDPCmd(new byte[]{0x01});
                }
                break;
            case R.id.gravity:
                gravityMode = !gravityMode;
                // When turned on, GravityUtils drives both rockers. When turned off, it stops and
                // both rockers are recentred so the packet returns to neutral.
                if (gravityUtils != null && gravityMode) {
                    gravityUtils.startGravityControl(leftRocker, rightRocker, true);
                    gravityBtn.setBackgroundResource(R.drawable.icon_gravity_press);
                } else {
                    gravityUtils.closeGravityControl();
                    leftRocker.setCentre(true);
                    rightRocker.setCentre(true);
                    gravityBtn.setBackgroundResource(R.drawable.icon_gravity);
                }
                break;
            case R.id.fly_line:
                // The button tag holds the state. Because the send thread picks its input by
                // whether trackView is visible, showing trackView here switches the packet source.
                // The control toggle and gravity button are disabled while track mode is on.
                trackMode = !(boolean) flyLine.getTag();
                flyLine.setTag(trackMode);
                if (trackMode) {
                    flyLine.setBackgroundResource(R.drawable.icon_line_press);
                    rightRocker.setVisibility(View.GONE);
                    leftRocker.setVisibility(View.GONE);
                    modeOne.setVisibility(View.GONE);
                    trackView.setVisibility(View.VISIBLE);
                    ViewUtils.setEnabledByAlpha(onOffBtn,false);
                    ViewUtils.setEnabledByAlpha(gravityBtn,false);

                } else {
                    flyLine.setBackgroundResource(R.drawable.icon_line);
                    leftRocker.setVisibility(View.VISIBLE);
                    rightRocker.setVisibility(View.VISIBLE);
                    modeOne.setVisibility(View.VISIBLE);
                    trackView.setVisibility(View.GONE);
                    ViewUtils.setEnabledByAlpha(onOffBtn,true);
                    ViewUtils.setEnabledByAlpha(gravityBtn,true);
                }
                break;
            case R.id.camera:
                photograph();
                break;
            case R.id.video:
                // The video button tag holds whether a recording is running, so this toggles it.
                if (MyApplication.isDeviceConnected()) {
                    record(!(Boolean) videoBtn.getTag());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached first so no further device events reach this activity while
        // recording and the sender thread are being stopped.
        MyApplication.getInstance().setAnalysisListener(null);
        record(false);
        if (mSendControlThread != null) {
            mSendControlThread.cancel();
            mSendControlThread = null;
        }
    }

    @Override
    public void onCbData(int statusCode, byte[] array, int len) {
        super.onCbData(statusCode, array, len);
        // Only status 5 is acted on. It posts 2004, so the fade runs through the handler.
        if (statusCode == 5) {
            mHandler.sendEmptyMessage(2004);
        }
    }

    @Override
    public void data(int type, byte[] data) {
        // Device event codes: 2010 starts recording, 2011 stops it, 2008 takes a photo and 2009
        // toggles recording. Unlike the video button, none of these check the connection.
        switch (type) {
            case 2010:
                record(true);
                break;
            case 2011:
                record(false);
                break;
            case 2008:
                photograph();
                break;
            case 2009:
                record(!(Boolean) videoBtn.getTag());
                break;
            default:
                break;
        }
    }

    private void record(final boolean start) {
        OnRecordListener onRecordListener = new OnRecordListener() {
            @Override
            public void onStart() {
                videoBtn.setTag(true);
                videoTimeButton.setVisibility(View.VISIBLE);
                videoTimeButton.setBase(SystemClock.elapsedRealtime());
                // This runs right after setBase, so the difference is about 0 ms and hour is 0.
                // The format becomes "00:%s", which shows, for example, 00:01:05 after 65 seconds.
                int hour = (int) ((SystemClock.elapsedRealtime() - videoTimeButton.getBase()) / 1000 / 60);
                videoTimeButton.setFormat("0" + hour + ":%s");
                videoTimeButton.start();
                // The photo button stays disabled while recording and is re-enabled in onStop.
                ViewUtils.setEnabledByAlpha(photoBtn, false);
            }

            @Override
            public void onStop() {
                videoBtn.setTag(false);
                videoTimeButton.setVisibility(View.GONE);
                videoTimeButton.setBase(SystemClock.elapsedRealtime());
                videoTimeButton.stop();
                ViewUtils.setEnabledByAlpha(photoBtn, true);
            }
        };
        // recordByGL receives the start/stop flag, false, 1080p, and the listener that updates the
        // UI.
        FunctionHelper.recordByGL(this, start, false, MediaPixel.P_1080, onRecordListener);

    }

    private void photograph() {
        long time = System.currentTimeMillis();
        // 500 ms debounce, and the timestamp moves only on accepted calls. Clicks at 1000 and 1300
        // ms let only the first through; a click at 1600 ms is accepted because 600 > 500.
        if (time - mPhotographLastTime > 500) {
            mPhotographLastTime = time;
        } else {
            return;
        }
        OnPhotographListener listener = new OnPhotographListener() {
            @Override
            public void onSuccess() {
                SoundPoolUtil.play(getContext(), R.raw.mic_photograph);
                // The button is disabled for about a second after each photo, and the handler then
                // re-enables it.
                ViewUtils.setEnabledByAlpha(photoBtn, false);
                mHandler.sendEmptyMessageDelayed(NOTIFY_TO_PHOTO_ANIM,1000);
            }
        };
        FunctionHelper.photograph(this, MediaPixel.P_1080, listener);
    }

    private class SendControlThread extends Thread {
        /**
         * Cleared by cancel. The loop checks it once per packet.
         */
        private boolean isRun = true;

        public boolean getRun() {
            return isRun;
        }

        public SendControlThread() {
        }

        @Override
        public void run() {
            while (isRun) {
                // Layout: bytes 0 and 8 are fixed markers, bytes 1 and 3 stay at 0x80, byte 2 is
                // the vertical value, byte 4 the horizontal value, byte 5 the trim, byte 6 the
                // flags and byte 7 the checksum.
                byte[] data = new byte[9];
                data[0] = (byte) 0x66;
                data[1] = (byte) 0x80;
                data[3] = (byte) 0x80;
                if (ViewUtils.isVisible(trackView)) {
                    // The vertical value is inverted. For example, YV 0 gives 255, YV 127 gives
                    // 255 − 254 = 1, and XV 64 gives 128.
                    data[2] = (byte) getRockerValue(255 - trackView.getYV() * 2);
                    data[4] = (byte) getRockerValue(trackView.getXV() * 2);
                } else {
                    data[2] = (byte) getRockerValue(255 - leftRocker.getYV());
                    data[4] = (byte) getRockerValue(rightRocker.getXV());
                }
                // Only byte 2 is speed-scaled; byte 4 goes out after the dead band alone. The byte
                // is read back as unsigned, so 204 stays 204.
                data[2] = (byte) speedLimit(data[2]);
                // 微调
                data[5] = (byte) mTrimValue;
                data[6] = (byte) mUpValue;
                // Bit 0 is up, bit 1 is down, bit 2 is single mode and bit 3 is continuous mode.
                // For example, up and single give 0b101 = 5.
                data[6] |= mDownValue << 1;
                data[6] |= mModeSingle << 2;
                data[6] |= mModeContinuous << 3;

                // The bytes widen to sign-extended ints, but masking with 0xFF keeps the low byte,
                // which equals the XOR of the unsigned bytes.
                int checkxor = (data[1] ^ data[2] ^ data[3] ^ data[4] ^ data[5] ^ data[6]);
                data[7] = (byte) (checkxor & 0xFF);
                data[8] = (byte) 0x99;
                MyApplication.getInstance().writeUDPCmd(data);
                try {
                    // A 20 ms pause gives about 50 packets per second. An interrupt from cancel
                    // ends the sleep early, and the exception is printed before the loop sees
                    // isRun false and exits.
                    Thread.sleep(20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void cancel() {
            isRun = false;
            // The interrupt wakes the thread from its sleep, so it stops without waiting out the
            // 20 ms.
            this.interrupt();
        }

    }

    /**
     * Trim 16 leaves the speed-limited value unchanged. Each step away shifts it by 2, clamped to
     * 0..255. For example, src 128 with trim 20 gives 128 + 8 = 136, and trim 0 gives 128 − 32 =
     * 96.
     */
    private int addTrim(byte src, int trim) {
        if (trim > 16) {
            if (speedLimit(src) + (trim - 16) * 2 > 255) {
                return 255;
            } else {
                return speedLimit(src) + (trim - 16) * 2;
            }
        } else {
            if (speedLimit(src) - (16 - trim) * 2 < 0) {
                return 0;
            } else {
                return speedLimit(src) - (16 - trim) * 2;
            }
        }
    }

    public static int toInt(byte data) {
        // Gives the unsigned value of a byte; for example, (byte) 0xFF gives 255, not −1.
        return data & 0xFF;
    }

    /**
     * Shrinks the distance from the centre, 128, by the current speed scale. At mSpeedValue 0
     * (scale 0.6), 255 becomes 127 × 0.6 + 128 = 204.2 → 204, and 0 becomes 128 − 76.8 = 51.2 →
     * 51. A value of exactly 128 is left as is.
     */
    private int speedLimit(byte value) {
        // speed
        float result = toInt(value);
        float scale = 1f;
        if (mSpeedValue == 0) {
            scale = 0.6f;
        } else if (mSpeedValue == 1) {
            scale = 0.8f;
        } else {
            scale = 1f;
        }
        // 上
        if (result > 128) {
            result = (result - 128) * scale + 128;
        } else if (result < 128) {
            result = 128 - (128 - result) * scale;
        }
        return (int) result;
    }

    private int getRockerValue(float value) {
        // Dead band: values strictly between 112 and 144 snap to 128, so 140 becomes 128 while 144
        // passes through. Other values are truncated to int.
        if (128+16 > value && value > 128-16) {
            return 128;
        } else {
            return (int)value;
        }
    }
}
