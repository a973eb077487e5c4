package top.lanletia.applock.base;

import java.util.List;

import top.lanletia.applock.bean.LockStage;
import top.lanletia.applock.lock.LockPatternView;

/**
 * The screen side of choosing a pattern, driven by GestureStagePresenter.
 */
public interface GestureContract {

    /**
     * For every stage the presenter calls updateUiStage, then lockPatternViewConfiguration, then
     * the stage's own method, in that order.
     */
    interface GestureView {
        /** Keeps the first valid pattern until it is confirmed. */
        void updateChosenPattern(List<LockPatternView.PatternCell> chosenPattern);

        void updateUiStage(LockStage stage);

        void clearPattern();

        void lockPatternViewConfiguration(boolean enableInput, LockPatternView.DisplayMode displayMode);

        void ConfirmWrong();

        void Introduction();

        void ChoiceTooShort();

        /** The first pattern is valid: ask for it a second time. */
        void moveToStatusTwo();

        void ChoiceConfirmed();
    }
}
