package phone.clean.android.optimize.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

/**
 * Listener of the result panel's slide: once the panel has slid up, the guide cards fill the space
 * below it, the Boost shortcut is offered, and the interstitial may show once it has loaded.
 */
class CompleteAnimatorListener extends AnimatorListenerAdapter {
    private final CompleteActivity activity;

    CompleteAnimatorListener(CompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The guide cards are filled only after the slide, in the space the panel has left.
        activity.initGuideList();
        // Pinning a shortcut needs Android 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.addBoostShortcut();
        }
        // Set last, so the ad shows only once the cards and shortcut are in place.
        activity.showAdOnFinish = true;
    }
}
