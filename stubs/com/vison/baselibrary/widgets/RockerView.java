package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the base library's on-screen stick: not the real library. A ring and a knob;
 * dragging moves the knob, release recentres it. getXV()/getYV() give 0..max, the centre at half.
 */
public class RockerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxX = 255;
    private int maxY = 255;
    /** The knob's place on each axis, 0..1. */
    private volatile float ratioX = 0.5f;
    private volatile float ratioY = 0.5f;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public int getXV() {
        return (int) (ratioX * maxX);
    }

    public int getYV() {
        return (int) (ratioY * maxY);
    }

    public void setCentre(boolean centre) {
        if (centre) {
            moveX(0.5f);
            moveY(0.5f);
        }
    }

    /** Moves the knob across, 0 left to 1 right; GravityUtils tilts it this way. */
    public void moveX(float ratio) {
        ratioX = Math.max(0f, Math.min(1f, ratio));
        postInvalidate();
    }

    /** Moves the knob up and down, 0 top to 1 bottom. */
    public void moveY(float ratio) {
        ratioY = Math.max(0f, Math.min(1f, ratio));
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setCentre(true);
        } else {
            moveX(event.getX() / getWidth());
            moveY(event.getY() / getHeight());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - 4, paint);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(ratioX * getWidth(), ratioY * getHeight(), radius / 3, paint);
    }
}
