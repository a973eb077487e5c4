/*
 * Computes a ring's look from the time since it was created. Over WAVE_DURATION_MS, alpha falls
 * from 1 to 0 and the outer edge grows from endRadius to startRadius. Read after that lifetime,
 * the results go past those ranges.
 */
package co.dorlevio.dorlevio_base.ui.circlewave;

import android.graphics.PointF;

public class WaveCircle {

    private long createdAt;
    private float startRadius;
    private float endRadius;

    public WaveCircle(float startRadius, float endRadius) {
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.createdAt = System.currentTimeMillis();
    }

    public float getAlpha() {
        long currentTimeMillis = System.currentTimeMillis();
        return 1 - (currentTimeMillis - createdAt) / (float) CircleWaveView.WAVE_DURATION_MS;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public PointF getCurrentPosition() {
        long currentTimeMillis = System.currentTimeMillis();
        float ratio = (currentTimeMillis - createdAt) / (float) CircleWaveView.WAVE_DURATION_MS;
        // E.g. with endRadius 66 and startRadius 112 at 1000 ms, ratio 0.5 gives radius 89, stroke
        // width 23 and ring centre 77.5.
        float radius = ratio * (startRadius - endRadius) + endRadius;
        // Midpoint between the current radius and endRadius, so a stroke of strokeWidth fills
        // from endRadius out to radius.
        float ringRadius = radius / 2 + endRadius / 2;
        float strokeWidth = radius - endRadius;
        return new PointF(ringRadius, strokeWidth);
    }
}
