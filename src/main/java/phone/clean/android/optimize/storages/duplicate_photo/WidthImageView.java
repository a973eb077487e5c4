/*
 * An ImageView that measures itself square by passing the width constraint as the height
 * constraint too; its constructors just forward to ImageView.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class WidthImageView extends ImageView {
    public WidthImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact 100px width spec gives a 100 by 100 view, whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public WidthImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public WidthImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
