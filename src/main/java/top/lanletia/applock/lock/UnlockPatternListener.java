/*
 * Turns LockPatternView pattern events into a single completion callback. A detected, non-null
 * cell list is passed to the PatternCompleteListener set through setCompleteListener, if there is
 * one. Starting or clearing a pattern removes any queued clearPatternTask from the view.
 * onPatternStart and onPatternCleared both use the view given to the constructor, so it must not
 * be null.
 */
package top.lanletia.applock.lock;

import java.util.List;

public class UnlockPatternListener implements LockPatternView.OnPatternListener {

    private LockPatternView lockPatternView;

    public interface PatternCompleteListener {
        void onPatternCompleted(List<LockPatternView.PatternCell> patternCells);
    }

    private PatternCompleteListener callback;

    /**
     * When run, clears the drawn pattern; the null check makes the run do nothing if no view was
     * given.
     */
    private Runnable clearPatternTask =
            new Runnable() {
                @Override
                public void run() {
                    if (lockPatternView != null) {
                        lockPatternView.clearPattern();
                    }
                }
            };

    public UnlockPatternListener(LockPatternView view) {
        lockPatternView = view;
    }

    private void resetPending() {
    }

    // region LockPatternView.OnPatternListener
    @Override
    public void onPatternStart() {
        lockPatternView.removeCallbacks(clearPatternTask);

        resetPending();
    }

    /**
     * Replaces any earlier listener; passing null stops completed patterns from being forwarded.
     */
    public void setCompleteListener(PatternCompleteListener listener) {
        callback = listener;
    }

    @Override
    public void onPatternCleared() {
        lockPatternView.removeCallbacks(clearPatternTask);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> patternCells) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> patternCells) {
        // A null list is dropped without reaching the callback.
        if (patternCells == null) return;

        if (callback != null) {
            callback.onPatternCompleted(patternCells);
        }
    }
    // endregion
}
