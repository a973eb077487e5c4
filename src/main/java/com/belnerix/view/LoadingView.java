/*
 * Spinner that draws a full stroked ring and, over it, a shorter arc that moves forward by
 * rotatingSpeed degrees on each frame. The constructor reads colours, stroke widths and speed from
 * the Loading styleable attributes. onSizeChanged builds the ovals and paints from the current
 * size and padding. onDraw keeps invalidating itself to produce the next frame until stop is
 * called, which also hides the view.
 */
package com.belnerix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import phone.clean.android.optimize.R;

public class LoadingView extends View {

    private final String tag = "LoadingView";

    private RectF outerRect;

    private RectF innerRect;

    private Paint outerPaint;

    private Paint innerPaint;

    private Paint basePaint;

    int startAngle = 0;

    int sweepAngle = 90;

    int sweepLimit = 60;

    int mode = 0;

    int repeatCount = 1;

    int direction = 0;

    int rotatingSpeed = 1;

    int outerWidth;

    int innerWidth;

    int outerColor;

    int innerColor;

    int markerStart;

    int markerEnd;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled at the end of this method, once every attribute has been
        // read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Loading);
        outerWidth = a.getDimensionPixelOffset(R.styleable.Loading_outer_width, 0);
        outerColor = a.getColor(R.styleable.Loading_outer_color, Color.GRAY);
        innerWidth = a.getDimensionPixelOffset(R.styleable.Loading_inner_width, R.styleable.Loading_inner_width);
        innerColor = a.getColor(R.styleable.Loading_inner_color, Color.BLACK);
        // Read as an integer with a default of 1, so unless it is set the arc moves one degree per
        // frame.
        rotatingSpeed = a.getInt(R.styleable.Loading_inner_rotating_speed, 1);
        a.recycle();
    }

    private void initPaints() {
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);

        outerPaint.setColor(outerColor);
        outerPaint.setStyle(Style.STROKE);
        outerPaint.setStrokeWidth(outerWidth);

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(innerColor);
        innerPaint.setStyle(Style.STROKE);
        innerPaint.setStrokeWidth(innerWidth);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setColor(Color.BLACK);
        basePaint.setStyle(Style.STROKE);
    }

    private void initRects() {
        // Both ovals span the padded content box, so the ring and the moving arc trace the same
        // path; an 800x800 view with 10 px padding gives (10, 10, 790, 790).
        outerRect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        innerRect = new RectF(outerRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw base
        canvas.drawArc(outerRect, 360, 360, false, outerPaint);
        // draw the rotating arc and advance it for the next frame
        canvas.drawArc(innerRect, startAngle, sweepAngle + 2, false, innerPaint);
        // The arc advances once per redraw, so its speed is measured in frames rather than in
        // time.
        startAngle += rotatingSpeed;

        // Keeps the angle bounded: at 359 with speed 3 it becomes 362 and wraps to 2.
        if(startAngle>360){
            startAngle=startAngle-360;
        }

        // Calling invalidate from onDraw schedules the next draw, which makes the animation loop;
        // once stopped is true the loop ends after the current frame.
        if(!stopped){
            invalidate();
        }
    }

    /**
     * Only stop sets this flag and nothing clears it, so a stopped view does not start animating
     * again.
     */
    private boolean stopped;

    /**
     * Besides ending the redraw loop, GONE hides the view and frees the layout space it took.
     */
    public void stop(){
        stopped=true;
        setVisibility(GONE);
    }

    /**
     * The ovals depend on size and padding, so they are rebuilt on every size change; the paints
     * are also created here, so drawing relies on this having run first.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initRects();
        initPaints();
    }
}
