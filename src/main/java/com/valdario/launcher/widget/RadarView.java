/*
 * Draws three evenly spaced rings and a beam from the centre. Each sweep step turns the beam 6
 * degrees and asks for a redraw, about every 16 ms, so a full turn takes 60 steps, near one
 * second. start posts the first step, each step reposts itself only while running is true, and
 * stop clears the flag and drops any step already posted.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scan radar: rings with a sweeping beam that turns while started.
 */
public class RadarView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float angle;
    public boolean running;

    public final Runnable sweep = new Runnable() {
        @Override
        public void run() {
            // The modulo keeps angle in the range 0 to 354.
            angle = (angle + 6) % 360;
            invalidate();
            if (running) {
                postDelayed(this, 16);
            }
        }
    };

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
    }

    public void start() {
        // Without this guard a second start would post a second self-reposting loop and double the
        // turning speed.
        if (!running) {
            running = true;
            post(sweep);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(sweep);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side, less 2 px, so the outer half of the 3 px stroke on the largest
        // ring stays inside the view.
        float radius = Math.min(cx, cy) - 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF4CAF50);
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawCircle(cx, cy, radius * ring / 3, paint);
        }
        // Angle 0 points right, and since screen y grows downward, a growing angle turns the beam
        // clockwise.
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), paint);
    }
}
