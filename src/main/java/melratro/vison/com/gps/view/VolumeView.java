/*
 * Draws a horizontal volume bar as repeated copies of one bitmap and maps the touch position to a
 * bar count. onSizeChanged sets how many bars fit and where they sit vertically. Touches set
 * drawCount, redraw the view and report drawCount divided by that total to the listener. setVolume
 * sets drawCount from a ratio after a delay without notifying the listener.
 */
package melratro.vison.com.gps.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import melratro.vison.com.gps.R;

public class VolumeView extends View {
    private final Paint mPaint;
    private final Bitmap mBitmap;
    private int mWidth;
    private int mHeight;
    private int drawCount = 0;
    private int sumCount = 0;
    private int barStep;
    private int barTop;
    private onVolumeListener mOnVolumeListener;

    public interface onVolumeListener {
        void onVolume(float volume);
    }

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_volume_scale);
        mPaint = new Paint();

        // Each bar takes the bitmap's width plus a 10-pixel gap.
        barStep = mBitmap.getWidth() + 10;
        // This runs before any size is known, so mHeight is 0 here; onSizeChanged centres the
        // bars once the height is known.
        barTop = (mHeight + mBitmap.getHeight()) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        barTop = (mHeight - mBitmap.getHeight()) / 2;
        // This is the number of whole bars that fit and the denominator of every ratio: width 300
        // with a 20-pixel bitmap gives barStep 30 and 10 bars.
        sumCount = w / barStep;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < drawCount; i++) {
            canvas.drawBitmap(mBitmap, barStep * i, barTop, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Truncation means a touch at x = 95 with barStep 30 shows 3 bars.
                drawCount = (int) (event.getX() / barStep);
                invalidate();
                compute();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX() > mWidth ? mWidth :       //超出右边界
                        event.getX() < 0 ? 0 : event.getX();     //超出左边界
                drawCount = (int) (x / barStep);
                invalidate();
                compute();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true consumes the gesture, so the MOVE events that follow DOWN keep arriving.
        return true;
    }

    private void compute() {
        // The float cast keeps the fraction, so 3 of 10 bars gives 0.3.
        float now = (float) drawCount / sumCount;
        if (mOnVolumeListener != null) {
            mOnVolumeListener.onVolume(now);
        }
    }

    public void setVolume(final float ratio) {

        // The update runs on the UI thread after 300 ms and only redraws.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                drawCount = (int) (ratio * sumCount);
                invalidate();
            }
        }, 300);
    }

    public void setOnVolumeListener(onVolumeListener listener) {
        mOnVolumeListener = listener;
    }

}
