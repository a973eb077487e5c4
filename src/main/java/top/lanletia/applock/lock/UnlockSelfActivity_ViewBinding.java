/*
 * Binds UnlockSelfActivity's pattern view, title and tip to their layout ids after the base
 * binding runs. On unbind it nulls them before handing off to the base unbind. When no source is
 * given, the activity window's decor view is searched. Each lookup is required, so a missing or
 * mistyped view fails construction. A second unbind throws IllegalStateException.
 */
package top.lanletia.applock.lock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import top.lanletia.applock.R;
import top.lanletia.applock.base.AppLockBaseActivity_ViewBinding;

public class UnlockSelfActivity_ViewBinding extends AppLockBaseActivity_ViewBinding {
  private UnlockSelfActivity target;

  @UiThread
  public UnlockSelfActivity_ViewBinding(UnlockSelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockSelfActivity_ViewBinding(UnlockSelfActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.lock_pattern_view, "field 'mLockPatternView'", LockPatternView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_create_pattern_title, "field 'textViewTitle'", TextView.class);
    target.textViewTip = Utils.findRequiredViewAsType(source, R.id.text_create_pattern_tip, "field 'textViewTip'", TextView.class);
  }

  @Override
  public void unbind() {
    UnlockSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.mLockPatternView = null;
    target.textViewTitle = null;
    target.textViewTip = null;

    super.unbind();
  }
}
