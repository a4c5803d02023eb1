// Stand-in for the me.ibrahimsn speedometer view (not served): an arc filled to the speed it is
// given, out of maxSpeed, with the value written below it.
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The arc is a top half-circle fitting half the width or the height, less an 8-pixel margin;
 * speeds above maxSpeed fill it fully, and setSpeed redraws.
 */
public class Speedometer extends View {
    public double maxSpeed = 100;
    private double speed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Speedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() / 2f, getHeight()) - 8;
        RectF arc = new RectF(getWidth() / 2f - size, 8, getWidth() / 2f + size, 8 + 2 * size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, 180, 180, false, paint);
        paint.setColor(Color.rgb(21, 101, 192));
        canvas.drawArc(arc, 180, (float) (180 * Math.min(speed, maxSpeed) / maxSpeed), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(speed), getWidth() / 2f, getHeight() - 6, paint);
    }
}
