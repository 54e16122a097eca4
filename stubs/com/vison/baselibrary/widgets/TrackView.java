package com.vison.baselibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the base library's fly-line view: not the real library. The user draws a line;
 * on release the view follows it one point every 50 ms. getXV()/getYV() give the current point in
 * 0..max, or the centre when there is none.
 */
public class TrackView extends View {
    private static final int STEP_MS = 50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The drawn line, each point as a ratio 0..1 of the view's size. */
    private final List<PointF> points = new ArrayList<>();
    private volatile PointF current;
    private int index;
    private int maxX = 255;
    private int maxY = 255;

    private final Runnable follow = new Runnable() {
        @Override
        public void run() {
            if (index < points.size()) {
                current = points.get(index++);
                postDelayed(this, STEP_MS);
            } else {
                current = null;
                points.clear();
            }
            invalidate();
        }
    };

    public TrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public int getXV() {
        PointF point = current;
        return point == null ? maxX / 2 : (int) (point.x * maxX);
    }

    public int getYV() {
        PointF point = current;
        return point == null ? maxY / 2 : (int) (point.y * maxY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(follow);
                current = null;
                points.clear();
                // fall through: the first point
            case MotionEvent.ACTION_MOVE:
                points.add(new PointF(Math.max(0f, Math.min(1f, event.getX() / getWidth())),
                        Math.max(0f, Math.min(1f, event.getY() / getHeight()))));
                break;
            case MotionEvent.ACTION_UP:
                index = 0;
                post(follow);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(points.get(i - 1).x * getWidth(), points.get(i - 1).y * getHeight(),
                    points.get(i).x * getWidth(), points.get(i).y * getHeight(), paint);
        }
        PointF point = current;
        if (point != null) {
            paint.setColor(Color.YELLOW);
            canvas.drawCircle(point.x * getWidth(), point.y * getHeight(), 16, paint);
        }
    }
}
