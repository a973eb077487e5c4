// Stand-in for support-v4's ViewCompat (support-v4 isn't served; GraphView 4.2.2 needs it): the platform call.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
