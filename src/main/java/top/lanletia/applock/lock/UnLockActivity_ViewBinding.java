/*
 * Binds the unlock screen's views to fields of an UnLockActivity by looking each one up by id in a
 * source view, and clears those fields again on unbind. The superclass binds its own fields first.
 * When no source is given, the activity window's decor view is searched. Unbinding works once
 * only: the fields are nulled before the superclass unbind runs, and a second call throws
 * IllegalStateException.
 */
package top.lanletia.applock.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import top.lanletia.applock.R;
import top.lanletia.applock.base.AppLockBaseActivity_ViewBinding;

public class UnLockActivity_ViewBinding extends AppLockBaseActivity_ViewBinding {
  private UnLockActivity target;

  @UiThread
  public UnLockActivity_ViewBinding(UnLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnLockActivity_ViewBinding(UnLockActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails with an exception
    // that quotes the field description given here.
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.unlock_lock_view, "field 'lockPatternView'", LockPatternView.class);
    target.mUnLockIcon = Utils.findRequiredViewAsType(source, R.id.unlock_icon, "field 'mUnLockIcon'", ImageView.class);
    target.mBgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'mBgLayout'", ImageView.class);
    target.mAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'mAppLogo'", ImageView.class);
    target.mUnLockText = Utils.findRequiredViewAsType(source, R.id.unlock_text, "field 'mUnLockText'", TextView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.unlock_layout, "field 'viewBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UnLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any repeated unbind hit the null check
    // above.
    this.target = null;

    target.lockPatternView = null;
    target.mUnLockIcon = null;
    target.mBgLayout = null;
    target.mAppLogo = null;
    target.mUnLockText = null;
    target.viewBackground = null;

    super.unbind();
  }
}
