/*
 * A custom view that draws a 270-degree gradient dial, a needle and distance labels. setDistance
 * stores the value, maps it to a needle angle and a text category, and then animates needleAngle
 * toward that angle, invalidating the view on each frame. onDraw reads distance, distanceLabel and
 * needleAngle from the fields to paint the current state.
 */
package com.example.starappsbluetothapplication.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class DistanceDialView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public double distance;
    public float needleAngle = 270.0F;
    public String distanceLabel = "Unknown";

    public final double getDistance() {
        return this.distance;
    }

    /**
     * The number and the label change at once; only the needle is animated, starting from wherever
     * it currently points. A negative value stays in distance and prints as such, but the needle
     * treats it as 0 and the label as Near.
     */
    public final void setDistance(double distance) {
        this.distance = distance;
        double clamped = distance < 0.0D ? 0.0D : (distance > 15.0D ? 15.0D : distance);
        // Maps 0 to 15 metres onto 360 down to 135 degrees: 0 gives 360 (pointing right), 6 gives
        // 360 - 0.4*225 = 270 (straight up), and 15 gives 135 (lower left). The clamp on the next
        // line keeps the result in that range.
        float angle = (float)(360.0D - clamped / 15.0D * 225.0D);
        angle = angle < 135.0F ? 135.0F : (angle > 360.0F ? 360.0F : angle);
        // Uses the unclamped distance, so 10 is Near, 11.5 is Closer and 12.1 is Far.
        this.distanceLabel = distance <= 10.0D ? "Near" : (distance <= 12.0D ? "Closer" : "Far");
        ValueAnimator animator = ValueAnimator.ofFloat(this.needleAngle, angle);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator(1.5F));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                DistanceDialView.this.needleAngle = (Float) value;
                DistanceDialView.this.invalidate();
            }
        });
        animator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float centerX = this.getWidth() / 2.0F;
        float centerY = this.getHeight() / 2.0F;
        // The 40-pixel margin keeps the 40-pixel stroke inside the view, since half of the stroke
        // lies outside the radius; for a 400 by 300 view the centre is (200,150), the radius is
        // 110 and the bottom is 260.
        float radius = Math.min(centerX, centerY) - 40.0F;
        float bottom = centerY + radius;
        RectF arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, bottom);
        SweepGradient gradient = new SweepGradient(centerX, centerY, new int[]{Color.parseColor("#00C3FF"), Color.parseColor("#00FFC8"), Color.parseColor("#00FF66")}, new float[]{0.0F, 0.5F, 1.0F});
        Matrix matrix = new Matrix();
        // A sweep gradient starts at 0 degrees (three o'clock), so rotating it by 135 puts its
        // first colour at the arc's start. The arc runs clockwise from 135 through 270 degrees and
        // ends at 45, which leaves the gap at the bottom.
        matrix.postRotate(135.0F, centerX, centerY);
        gradient.setLocalMatrix(matrix);
        this.paint.setShader(gradient);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(40.0F);
        canvas.drawArc(arcBounds, 135.0F, 270.0F, false, this.paint);
        // The shader has to be cleared, because a paint with a shader ignores its colour.
        this.paint.setShader(null);
        this.paint.setColor(Color.parseColor("#00FFC8"));
        this.paint.setStrokeWidth(8.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        double angleRad = Math.toRadians(this.needleAngle);
        double needleLength = radius - 40;
        canvas.drawLine(centerX, centerY, (float)(centerX + Math.cos(angleRad) * needleLength), (float)(Math.sin(angleRad) * needleLength + centerY), this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#00FFC8"));
        canvas.drawCircle(centerX, centerY, 20.0F, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(22.0F);
        this.paint.setStyle(Paint.Style.FILL);
        String label = String.format("%.1f m - %s", this.distance, this.distanceLabel);
        // the label is centred by hand, so it needs left alignment
        this.paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(label, centerX - this.paint.measureText(label) / 2, bottom + 40.0F, this.paint);
        this.paint.setTextSize(26.0F);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        double farAngleRad = (float) Math.toRadians(180.0);
        float farRadius = radius * 0.75F;
        canvas.drawText("Far", (float) Math.cos(farAngleRad) * farRadius + centerX, farRadius * (float) Math.sin(farAngleRad) + centerY, this.paint);
        double closerAngleRad = (float) Math.toRadians(270.0);
        float closerRadius = radius * 0.7F;
        canvas.drawText("Closer", (float) Math.cos(closerAngleRad) * closerRadius + centerX, closerRadius * (float) Math.sin(closerAngleRad) + centerY + 10.0F, this.paint);
        double nearAngleRad = (float) Math.toRadians(360.0);
        canvas.drawText("Near", radius * 0.65F * (float) Math.cos(nearAngleRad) + centerX, 0.6F * radius * (float) Math.sin(nearAngleRad) + centerY + 10.0F, this.paint);
    }

    public DistanceDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
