package co.dorlevio.dorlevio_base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import co.dorlevio.adloader.AdLoader;
import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.adloader.callback.AdLoadCallback;
import co.dorlevio.dorlevio_base.db.BaseDao;
import co.dorlevio.dorlevio_base.db.CommonRoomDatabase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Constructor;

/**
 * Base of every screen: inflates getLayoutResId, binds the hand-written ButterKnife binding, then
 * runs initBanner, initViews, initData and initAds in that order. T is the DAO of the screen's
 * optional Room database.
 */
public abstract class DorlevioBaseActivity<T extends BaseDao> extends AppCompatActivity {
    protected CommonRoomDatabase<T> database;
    protected Disposable disposable;
    /**
     * Cleared, not disposed, in onDestroy; clear() still disposes everything it holds.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /** Ad slot: bound from R.id.layout_ad_container when the layout has one, or set in initBanner. */
    protected RelativeLayout adContainer;
    /** Ad view shown as a card of the guide lists. */
    protected View guideAdHolder;
    protected boolean adsEnabled = true;
    /** The screen's interstitial, from AdLoader.createInterstitial. */
    private Object interstitialAd;

    private Unbinder unbinder;
    private long startTime;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before the layout and the ads are set up, so getDuration includes that time.
        startTime = System.currentTimeMillis();
        setContentView(getLayoutResId());
        // Binding comes before initBanner, so adContainer already holds the layout's ad slot when
        // the banner is placed.
        unbinder = bind(this, getWindow().getDecorView());
        // The banner comes first so guideAdHolder exists when initViews builds the guide lists;
        // the interstitial comes last.
        initBanner();
        initViews();
        initData();
        initAds();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /** Loads the interstitial of a screen that gives an interstitial callback. */
    protected void initAds() {
        // The default null callback means this screen has no interstitial and none is requested.
        AdLoadCallback callback = createInterstitialCallback();
        if (callback != null) {
            interstitialAd = AdLoader.createInterstitial(this, getString(R.string.ad_interstitial_id), callback);
        }
    }

    /**
     * Loads a banner of getAdSize() and places it in adContainer, when the screen has one; it is
     * also the ad card of the guide lists.
     */
    protected void initBanner() {
        // Kept even when there is no container, so list screens can still show it as a card.
        guideAdHolder = AdLoader.createBanner(this, getAdSize(), getString(R.string.ad_banner_id), createBannerCallback());
        // Nothing is added when the layout has no ad slot or no banner was returned.
        if (adContainer != null && guideAdHolder != null) {
            adContainer.addView(guideAdHolder);
        }
    }

    protected DorlevioAdSize getAdSize() {
        return null;
    }

    protected AdLoadCallback createBannerCallback() {
        return null;
    }

    protected AdLoadCallback createInterstitialCallback() {
        return null;
    }

    /** Shows the interstitial if it has loaded. */
    protected void showInterstitialAd() {
        // interstitialAd is still null on screens that give no interstitial callback.
        AdLoader.showInterstitial(interstitialAd);
    }

    /** Milliseconds since this screen was created. */
    protected long getDuration() {
        return System.currentTimeMillis() - startTime;
    }

    /** Called with the time spent on the screen when the user leaves it by back or up. */
    public void onBack(long duration) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held key, so onBack fires once
        // per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBack(getDuration());
        }
        // The super call still runs, so the back key goes on to close the screen as usual.
        return super.onKeyDown(keyCode, event);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void runNewThread(Runnable runnable) {
        // A plain thread that is not tied to the screen; it keeps running after onDestroy.
        new Thread(runnable).start();
    }

    protected void shake(View view) {
        // Moves up to 10 px along x; CycleInterpolator(4) swings it between 10 px left and right
        // in 4 cycles over 500 ms, 125 ms each.
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Only the single disposable is disposed here; the composite is cleared, and it stays
        // usable afterwards.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposables.clear();
        // A binding's unbind throws if called twice, so the field is nulled once it has run.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * ButterKnife's lookup: the nearest "<class>_ViewBinding" of target's class or a superclass,
     * built with (target, source).
     */
    static Unbinder bind(Object target, View source) {
        // Walks up from the runtime class, so a subclass with no binding of its own uses its
        // nearest ancestor's, such as DorlevioBaseActivity_ViewBinding.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            // Framework classes carry no bindings, so the walk stops here instead of probing them.
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            Class<?> bindingClass;
            try {
                // Loaded through the class's own loader, so the binding is found next to its
                // target.
                bindingClass = cls.getClassLoader().loadClass(name + "_ViewBinding");
            } catch (ClassNotFoundException e) {
                // There is no binding at this level, so the superclass is tried next.
                continue;
            }
            try {
                // The constructor must take exactly (cls, View); DorlevioBaseActivity_ViewBinding
                // takes (DorlevioBaseActivity, View).
                Constructor<?> constructor = bindingClass.getConstructor(cls, View.class);
                return (Unbinder) constructor.newInstance(target, source);
            } catch (ReflectiveOperationException e) {
                // An exception thrown inside the binding's constructor arrives wrapped; it is
                // rethrown unwrapped so the real cause shows.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to create binding instance.", e);
            }
        }
        // No class in the chain has a binding, so ButterKnife's no-op Unbinder is returned.
        return Unbinder.EMPTY;
    }
}
