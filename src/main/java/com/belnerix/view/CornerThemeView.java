package com.belnerix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import phone.clean.android.optimize.R;
import co.dorlevio.dorlevio_base.helper.CommonUtils;

/**
 * Draws a quarter-circle outline at the bottom corner matching the position state: bottom-left
 * when first, bottom-right when second, and nothing for any other state.
 */
public class CornerThemeView extends PositionStateView {

    private Paint borderPaint;

    private int viewWidth;

    private int viewHeight;

    /**
     * Resolved during field initialization, which runs before the constructor body, so both colors
     * already exist when the paint is created.
     */
    private int normalColor = getResources().getColor(R.color.arcBorder);

    private int warningColor = getResources().getColor(R.color.warning_color);

    /**
     * Repaints immediately, because changing the paint color alone would not trigger a redraw.
     */
    public void applyNormalColor(){
        borderPaint.setColor(normalColor);
        invalidate();
    }

    public void applyWarningColor(){
        borderPaint.setColor(warningColor);
        invalidate();
    }

    private int logoRadius;

    public CornerThemeView(Context context) {
        this(context, null);
    }

    public CornerThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        logoRadius = context.getResources().getDimensionPixelSize(R.dimen.anglelogo_size);
        borderPaint = new Paint();
        borderPaint.setColor(normalColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(CommonUtils.dpToPx(getContext(), 2.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (isPositionFirst()) {
            // The centre sits on the bottom-left corner, so only the quarter of the circle inside
            // the view is visible.
            canvas.drawCircle(0, viewHeight, logoRadius, borderPaint);
        } else if (isPositionSecond()) {
            canvas.drawCircle(viewWidth, viewHeight, logoRadius, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are cached here for onDraw and stay zero until the first measure pass.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
