// Stand-in for ClearScreenHelper: moves the added views with a horizontal swipe on the root view and reports clear/recovery.
package yellow5a5.clearscreenhelper;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

public class ClearScreenHelper {

    private final List<View> clearViews = new ArrayList<>();
    private IClearEvent clearEvent;

    public ClearScreenHelper(Context context, RelativeRootView rootView) {
        rootView.setOnDragListener(new RelativeRootView.OnDragListener() {
            @Override
            public void onDrag(float offsetX) {
                for (View view : clearViews) {
                    view.setTranslationX(offsetX);
                }
            }

            @Override
            public void onSettled(boolean cleared) {
                if (clearEvent == null) {
                    return;
                }
                if (cleared) {
                    clearEvent.onClearEnd();
                } else {
                    clearEvent.onRecovery();
                }
            }
        });
    }

    public void addClearViews(View... views) {
        Collections.addAll(clearViews, views);
    }

    public void setIClearEvent(IClearEvent clearEvent) {
        this.clearEvent = clearEvent;
    }
}
