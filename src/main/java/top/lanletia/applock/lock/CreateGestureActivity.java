/*
 * Lets the user draw a new unlock pattern twice and saves it when the confirmation succeeds. The
 * pattern view's listener passes each finished drawing to GestureStagePresenter, together with the
 * earlier drawing held in chosenPattern and the current stage. The presenter answers through the
 * GestureView methods: updateChosenPattern, updateUiStage, and the stage callbacks that set texts
 * and the pattern view's display. On confirmation the pattern is saved, and the KEY_TYPE extra
 * decides the next step. For a create, the lock is switched on and AppLockActivity opens. For a
 * reset, the activity returns RESULT_OK. setupPatternView uses mLockPatternView, so the views must
 * be bound before initViews runs.
 */
package top.lanletia.applock.lock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import top.lanletia.applock.AppLockActivity;
import top.lanletia.applock.AppLockService;
import top.lanletia.applock.R;
import top.lanletia.applock.base.AppLockBaseActivity;
import top.lanletia.applock.base.GestureContract;
import top.lanletia.applock.base.GestureStagePresenter;
import top.lanletia.applock.bean.LockStage;
import top.lanletia.applock.utils.PatternChecker;
import top.lanletia.applock.utils.PreferenceHelper;

public class CreateGestureActivity extends AppLockBaseActivity implements GestureContract.GestureView {
    /**
     * 标识设置手势锁定密码的类型
     */
    public static final String KEY_TYPE = "TYPE";
    /**
     * 第一次设置手势锁定密码
     */
    public static final int TYPE_CREATE = 0;
    /**
     * 重置
     */
    public static final int TYPE_RESET = 1;

    @BindView(R.id.lock_pattern_view)
    LockPatternView mLockPatternView;
    @BindView(R.id.text_create_pattern_title)
    TextView textViewTitle;
    @BindView(R.id.text_create_pattern_tip)
    TextView textViewTip;
    @BindView(R.id.text_reset)
    TextView textViewReset;

    private PatternChecker patternStore;
    private UnlockPatternListener patternListener;
    /**
     * Changed only through updateUiStage. It is passed to the presenter with every finished
     * drawing.
     */
    private LockStage stage = LockStage.Introduction;
    private GestureStagePresenter stagePresenter;
    /**
     * The pattern chosen by the user. If the pattern is confirmed by the user, it will be saved.
     */
    protected List<LockPatternView.PatternCell> chosenPattern = null;
    /**
     * Both error paths share this one instance, so removeCallbacks can cancel a pending clear
     * before a new one is posted. The null check covers the view field being set to null by unbind
     * before the delay ends.
     */
    private Runnable clearPatternRunnable = new Runnable() {
        public void run() {
            if (mLockPatternView != null) {
                mLockPatternView.clearPattern();
            }
        }
    };

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void initViews() {
        super.initViews();
        stagePresenter = new GestureStagePresenter(this, this);
        setupPatternView();
    }

    /**
     * Enable app lock and start the service
     */
    private void enableAppLock() {
        // activate the appLock service
        PreferenceHelper.getInstance().putBoolean("app_lock_state", true);
        Intent startAppLockService = new Intent(this, AppLockService.class);
        startService(startAppLockService);

        // finish removes this screen from the back stack, so back from AppLockActivity does not
        // return to pattern creation.
        PreferenceHelper.getInstance().putBoolean("is_lock", false);
        Intent jumpToAppLockActivity = new Intent(this, AppLockActivity.class);
        startActivity(jumpToAppLockActivity);

        finish();
    }

    private void setupPatternView() {
        patternStore = new PatternChecker(this);
        patternListener = new UnlockPatternListener(mLockPatternView);

        // The lambda parameter shadows the field: it is the drawing just completed, while the
        // field is the one stored earlier.
        patternListener.setCompleteListener((chosenPattern) -> {
            stagePresenter.onPatternDetected(chosenPattern, CreateGestureActivity.this.chosenPattern, stage);
        });

        mLockPatternView.setOnPatternListener(patternListener);
        mLockPatternView.setTactileFeedbackEnabled(true);
    }

    /**
     * Used by the reset link. It asks the presenter to return to Introduction, restores the
     * first-step texts and hides the link again.
     */
    private void showIntroduction() {
        stagePresenter.updateStage(LockStage.Introduction);
        textViewTitle.setText(getString(R.string.draw_unlock_pattern));
        textViewTip.setText(getString(R.string.draw_unlock_pattern_tip));
        textViewReset.setVisibility(View.GONE);
    }

    @Override
    public void updateChosenPattern(List<LockPatternView.PatternCell> chosenPattern) {
        this.chosenPattern = chosenPattern;
    }

    @Override
    public void updateUiStage(LockStage stage) {
        this.stage = stage;
    }

    @Override
    public void clearPattern() {
        if (mLockPatternView != null) {
            mLockPatternView.clearPattern();
        }
    }

    @Override
    public void lockPatternViewConfiguration(boolean enableInput, LockPatternView.DisplayMode displayMode) {
        if (enableInput) {
            mLockPatternView.enableInput();
        } else {
            mLockPatternView.disableInput();
        }
        mLockPatternView.setDisplayMode(displayMode);
    }

    /**
     * The confirming drawing did not match. It is shown as wrong and cleared after 500 ms, and
     * only the tip text changes.
     */
    @Override
    public void ConfirmWrong() {
        shake(textViewTitle);
        shake(textViewTip);
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        mLockPatternView.removeCallbacks(clearPatternRunnable);
        mLockPatternView.postDelayed(clearPatternRunnable, 500);
        textViewTip.setText(getString(R.string.wrong_pattern_tip));
    }

    @Override
    public void Introduction() {
        clearPattern();
    }

    /**
     * The same wrong display as ConfirmWrong, but cleared sooner (300 ms). Title, tip and reset
     * link are put back to the first-step state.
     */
    @Override
    public void ChoiceTooShort() {
        shake(textViewTitle);
        shake(textViewTip);
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        mLockPatternView.removeCallbacks(clearPatternRunnable);
        mLockPatternView.postDelayed(clearPatternRunnable, 300);
        textViewTitle.setText(getString(R.string.draw_unlock_pattern));
        textViewTip.setText(getString(R.string.draw_unlock_pattern_tip));
        textViewReset.setVisibility(View.GONE);
    }

    @Override
    public void moveToStatusTwo() {
        textViewTitle.setText(R.string.confirm_pattern);
        textViewTip.setText(R.string.confirm_pattern_tip);
        textViewReset.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the stored chosenPattern. A missing extra counts as TYPE_CREATE, and any other type
     * value leaves the activity open.
     */
    @Override
    public void ChoiceConfirmed() {
        patternStore.saveLockPattern(chosenPattern);
        clearPattern();
        int type = getIntent().getIntExtra(KEY_TYPE, TYPE_CREATE);
        switch (type) {
            case TYPE_CREATE:
                enableAppLock();
                break;
            case TYPE_RESET:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.text_reset)
    public void clickReset() {
        showIntroduction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has run its own teardown.
        stagePresenter.onDestroy();
    }
}
