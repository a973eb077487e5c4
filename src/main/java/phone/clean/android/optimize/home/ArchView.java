/*
 * Draws a filled arch across the view: the lower part of a large circle whose bottom edge just
 * touches the view's bottom at its horizontal centre.
 */
package phone.clean.android.optimize.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ArchView extends View {
    private Paint paint;

    public ArchView(Context context) {
        super(context);
    }

    public ArchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is built once on the first draw and then reused, so later frames allocate
        // nothing.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xff3d5afe);
        }
        // The centre sits at y = -height with radius 2 × height, so the lowest point is at y =
        // height. For height 100 and width 200, the curve at x = 0 reaches y = -100 + √30000 ≈ 73.
        canvas.drawCircle(getWidth() / 2f, -getHeight(), getHeight() * 2, paint);
    }
}
