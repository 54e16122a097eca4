/*
 * Shows a splash layout for three seconds, then opens WelcomeActivity and finishes itself. The
 * delay runs as one delayed Handler message. onDestroy removes that message, so a splash closed
 * early does not still launch the next screen.
 */
package melratro.vison.com.gps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.vison.baselibrary.base.BaseActivity;

import melratro.vison.com.gps.R;

public class SplashActivity extends BaseActivity {
    private static final int GET_LOADING_INFO = 11032;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Delay of 3000 ms. mHandler below handles the message on the thread that created it.
        mHandler.sendEmptyMessageDelayed(GET_LOADING_INFO, 3000);
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == GET_LOADING_INFO) {
                startActivity(WelcomeActivity.class);
                finish();
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        mHandler.removeMessages(GET_LOADING_INFO);
        super.onDestroy();
    }
}
