/*
 * Connects BrowserActivity's view fields and click handlers to the views in its layout, and undoes
 * that connection. The two-argument constructor looks up each view by id under a root view and
 * stores it in a field of the activity. For clickable views it also keeps a private reference and
 * installs a DebouncingOnClickListener that forwards to one of the activity's methods. unbind
 * reverses this: it nulls the activity's fields, detaches every listener it set, then lets the
 * base class clear its own bindings. The constructor must run first, and unbind may run only once.
 */
package co.dorlevio.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dorlevio.browser.view.BrowserSettingItemView;
import co.dorlevio.dorlevio_base.DorlevioBaseActivity_ViewBinding;

public class BrowserActivity_ViewBinding extends DorlevioBaseActivity_ViewBinding {
  /**
   * The activity being bound. It is non-null from construction until unbind, and its null value is
   * what marks the bindings as cleared.
   */
  private BrowserActivity target;

  /**
   * Each of these private view references exists so unbind can detach the click listener installed
   * on that view. Several of them, such as the sharing rows and the menu items, have no matching
   * field on the activity.
   */
  private View viewBack;

  private View viewForward;

  private View viewHome;

  private View viewSetting;

  private View viewIncognito;

  private View viewDarkMode;

  private View viewFb;

  private View viewTw;

  private View viewSk;

  private View viewWa;

  private View viewFavorite;

  private View viewBookmark;

  private View viewHistory;

  private View viewCreateShortcut;

  private View viewOuter;

  private View viewExit;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // window, so this form only works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    // A second unbind finds target already null and fails here, instead of calling
    // setOnClickListener on the view references nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the guard above trips on any later call.
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    // mSettingView and mSettingItem never got a listener, so nulling them is all they need.
    target.mViewParent = null;
    target.mBack = null;
    target.mForward = null;
    target.mHome = null;
    target.mUrl = null;
    target.mRoot = null;
    target.mSettingView = null;
    target.mSetting = null;
    target.mIcon = null;
    target.mFb = null;
    target.mTw = null;
    target.mSk = null;
    target.mWa = null;
    target.mSettingItem = null;
    target.mIncognitoView = null;
    target.mDarkModeView = null;

    // Removing each listener releases the anonymous listener, which captures the activity, from
    // the view. Each reference is then nulled so the binding holds no views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewIncognito.setOnClickListener(null);
    viewIncognito = null;
    viewDarkMode.setOnClickListener(null);
    viewDarkMode = null;
    viewFb.setOnClickListener(null);
    viewFb = null;
    viewTw.setOnClickListener(null);
    viewTw = null;
    viewSk.setOnClickListener(null);
    viewSk = null;
    viewWa.setOnClickListener(null);
    viewWa = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewBookmark.setOnClickListener(null);
    viewBookmark = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewCreateShortcut.setOnClickListener(null);
    viewCreateShortcut = null;
    viewOuter.setOnClickListener(null);
    viewOuter = null;
    viewExit.setOnClickListener(null);
    viewExit = null;

    // The base binding is cleared last, after this class has released everything it added.
    super.unbind();
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    // The base class binds its own fields first, from the same root.
    super(target, source);

    this.target = target;

    // Each findRequired call throws an IllegalStateException naming the quoted field or method if
    // the id is not found under source. findRequiredViewAsType and castView also fail if the view
    // is not of the given class, so a layout change shows up at bind time rather than as a later
    // null or cast error.
    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mViewParent'", ViewGroup.class);
    View view;
    // The local view is reused for each clickable view: it is looked up once, cast into the
    // activity's field, kept in the matching private reference, and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.btn_back, "field 'mBack'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click's handling is
    // still pending on the main thread, so a rapid double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter rather than this.target, which is why
        // unbind must remove the listeners and cannot rely on nulling the field.
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forward, "field 'mForward' and method 'forward'");
    target.mForward = Utils.castView(view, R.id.btn_forward, "field 'mForward'", ImageButton.class);
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'mHome' and method 'home'");
    target.mHome = Utils.castView(view, R.id.btn_home, "field 'mHome'", ImageButton.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.home();
      }
    });
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mUrl'", EditText.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    // mSettingView is bound as a plain View, with no type check and no click handler.
    target.mSettingView = Utils.findRequiredView(source, R.id.setting_view, "field 'mSettingView'");
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mSetting' and method 'showSetting'");
    target.mSetting = Utils.castView(view, R.id.btn_setting, "field 'mSetting'", ImageButton.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSetting();
      }
    });
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
    target.mFb = Utils.findRequiredViewAsType(source, R.id.tv_fb, "field 'mFb'", TextView.class);
    target.mTw = Utils.findRequiredViewAsType(source, R.id.tv_tw, "field 'mTw'", TextView.class);
    target.mSk = Utils.findRequiredViewAsType(source, R.id.tv_sk, "field 'mSk'", TextView.class);
    target.mWa = Utils.findRequiredViewAsType(source, R.id.tv_wa, "field 'mWa'", TextView.class);
    target.mSettingItem = Utils.findRequiredView(source, R.id.rl_setting, "field 'mSettingItem'");
    // The incognito and dark-mode rows are cast to BrowserSettingItemView, so these two ids must
    // point at that view class in the layout.
    view = Utils.findRequiredView(source, R.id.bsiv_incognito, "field 'mIncognitoView' and method 'switchIncognito'");
    target.mIncognitoView = Utils.castView(view, R.id.bsiv_incognito, "field 'mIncognitoView'", BrowserSettingItemView.class);
    viewIncognito = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchIncognito();
      }
    });
    view = Utils.findRequiredView(source, R.id.bsiv_dark_mode, "field 'mDarkModeView' and method 'switchMode'");
    target.mDarkModeView = Utils.castView(view, R.id.bsiv_dark_mode, "field 'mDarkModeView'", BrowserSettingItemView.class);
    viewDarkMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchMode();
      }
    });
    // From here on, views are bound only for their click handlers. The activity has no field for
    // them, so the private reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.rl_fb, "method 'goFb'");
    viewFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tw, "method 'goTw'");
    viewTw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTw();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sk, "method 'goSk'");
    viewSk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSk();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wa, "method 'goWa'");
    viewWa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goWa();
      }
    });
    view = Utils.findRequiredView(source, R.id.bsiv_favorite, "method 'favorite'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favorite();
      }
    });
    // The bsiv_bookmark row calls goFavorite, not favorite, so these two rows lead to different
    // activity methods.
    view = Utils.findRequiredView(source, R.id.bsiv_bookmark, "method 'goFavorite'");
    viewBookmark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.bsiv_history, "method 'goHistory'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.bsiv_create_shortcut, "method 'createShort'");
    viewCreateShortcut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createShort();
      }
    });
    // Clicks on the outer view go to hideSetting, while btn_setting above goes to showSetting.
    view = Utils.findRequiredView(source, R.id.outer, "method 'hideSetting'");
    viewOuter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.bsiv_exit, "method 'exit'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }
}
