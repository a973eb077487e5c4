/*
 * Draws white rings that expand from the view's centre and fade out, one new ring per second while
 * running. start sets the running flag and runs waveRunnable. That adds a WaveCircle and reposts
 * itself every 1000 ms until stop clears the flag. onDraw draws each ring from its age and drops
 * rings older than WAVE_DURATION_MS. It requests a frame every 10 ms while any ring remains, so
 * about two rings are visible at once.
 */
package co.dorlevio.dorlevio_base.ui.circlewave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import co.dorlevio.dorlevio_base.helper.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleWaveView extends View {

    /**
     * Lifetime of each ring; WaveCircle also uses it to scale alpha and radius.
     */
    public static final int WAVE_DURATION_MS = 2000;

    /**
     * Converted to pixels in init. Rings grow from END_RADIUS_DP out to START_RADIUS_DP.
     */
    private final static int START_RADIUS_DP = 112;
    private final static int END_RADIUS_DP = 66;

    private Paint paint;
    private List<WaveCircle> waves;
    private float startRadius;
    private float endRadius;

    private boolean running = false;
    private long lastWaveTime;


    public CircleWaveView(Context context) {
        super(context);
        init();
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            // Once stop clears running, the next pending run exits without reposting, which ends
            // the chain.
            if (running) {
                addWave();
                postDelayed(waveRunnable, 1000);
            }
        }
    };

    private void addWave() {

        long currentTimeMillis = System.currentTimeMillis();
        // Keeps at least 1000 ms between rings however often addWave is called, for example by
        // start right after stop.
        if (currentTimeMillis - lastWaveTime < 1000) {
            return;
        }

        waves.add(new WaveCircle(startRadius, endRadius));
        // invalidate restarts the frame loop in onDraw, which stops once the list is empty.
        invalidate();
        lastWaveTime = currentTimeMillis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Iterator<WaveCircle> iterator = waves.iterator();

        while (iterator.hasNext()) {
            WaveCircle wave = iterator.next();
            // Rings past their lifetime are removed through the iterator, which is needed to
            // delete from the list while looping over it.
            if (System.currentTimeMillis() - wave.getCreatedAt() < WAVE_DURATION_MS) {
                // Alpha falls linearly from 255 to 0 over the lifetime; e.g. at 500 ms it is
                // (int)(0.75 × 255) = 191.
                paint.setAlpha((int) (wave.getAlpha() * 255));
                PointF position = wave.getCurrentPosition();
                // The PointF's x is the ring's radius and its y is the stroke width.
                paint.setStrokeWidth(position.y);
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, position.x, paint);
            } else {
                iterator.remove();
            }
        }

        if (waves.size() > 0) {
            // Requests a frame about every 10 ms; the loop stops when no ring is left.
            postInvalidateDelayed(10);
        }
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        waves = new ArrayList<>();

        startRadius = CommonUtils.dpToPx(getContext(), START_RADIUS_DP);
        endRadius = CommonUtils.dpToPx(getContext(), END_RADIUS_DP);
    }

    public void start() {
        if (!running) {
            running = true;
            waveRunnable.run();
        }
    }

    public void stop() {
        if (running) {
            running = false;
            // Cleared rings disappear at the next draw; no redraw is requested here.
            waves.clear();
        }
    }
}
