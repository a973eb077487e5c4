/*
 * Takes each drawn pattern, together with the screen's current stage and the pattern kept from the
 * first draw. It picks the next LockStage and pushes it through updateStage, which also turns
 * input on or off. The view keeps the first pattern, and the presenter only hands it a copy.
 * onDestroy drops the view, so no calls may follow it.
 */
package top.lanletia.applock.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import top.lanletia.applock.bean.LockStage;
import top.lanletia.applock.lock.LockPatternView;

/**
 * Decides the next step of choosing a pattern: a first pattern of fewer than MIN_CELLS cells is too
 * short; a valid one is kept and must be drawn again; the same pattern again confirms it, another
 * one is wrong.
 */
public class GestureStagePresenter {
    public static final int MIN_CELLS = 4;

    private GestureContract.GestureView view;

    public GestureStagePresenter(Context context, GestureContract.GestureView view) {
        this.view = view;
    }

    public void onPatternDetected(List<LockPatternView.PatternCell> pattern,
                                  List<LockPatternView.PatternCell> firstChoice, LockStage stage) {
        // A pattern drawn in any stage other than these four does nothing.
        if (stage == LockStage.FirstChoiceValid || stage == LockStage.ConfirmWrong) {
            // List.equals compares in order, so the confirming draw must repeat the cells in the
            // same order as the first draw.
            updateStage(pattern.equals(firstChoice) ? LockStage.ChoiceConfirmed : LockStage.ConfirmWrong);
        } else if (stage == LockStage.Introduction || stage == LockStage.ChoiceTooShort) {
            // With MIN_CELLS at 4, a three-cell pattern is too short and a four-cell one is kept.
            if (pattern.size() < MIN_CELLS) {
                updateStage(LockStage.ChoiceTooShort);
            } else {
                // Hands over a copy, so later changes to the caller's list leave the kept pattern
                // as it was.
                view.updateChosenPattern(new ArrayList<>(pattern));
                updateStage(LockStage.FirstChoiceValid);
            }
        }
    }

    public void updateStage(LockStage stage) {
        view.updateUiStage(stage);
        view.lockPatternViewConfiguration(stage.patternEnabled, LockPatternView.DisplayMode.Correct);
        switch (stage) {
            case Introduction:
                view.Introduction();
                break;
            case ChoiceTooShort:
                view.ChoiceTooShort();
                break;
            case FirstChoiceValid:
                view.clearPattern();
                view.moveToStatusTwo();
                break;
            case ConfirmWrong:
                view.ConfirmWrong();
                break;
            case ChoiceConfirmed:
                view.ChoiceConfirmed();
                break;
        }
    }

    public void onDestroy() {
        view = null;
    }
}
