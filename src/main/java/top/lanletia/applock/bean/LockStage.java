package top.lanletia.applock.bean;

/**
 * The steps of choosing a pattern: draw it, draw it again to confirm. patternEnabled tells whether
 * the pattern view takes input in that step.
 */
public enum LockStage {
    Introduction(true),
    ChoiceTooShort(true),
    FirstChoiceValid(true),
    ConfirmWrong(true),
    /**
     * Once the pattern is confirmed, the view takes no more input.
     */
    ChoiceConfirmed(false);

    public final boolean patternEnabled;

    LockStage(boolean patternEnabled) {
        this.patternEnabled = patternEnabled;
    }
}
