/*
 * Result screen shown after a junk clean. It reads the size text passed as the result_value extra
 * and puts it before the resultTips string in the result view. That view is made visible only when
 * the Lottie animation ends. The close button finishes the screen.
 */
package phone.clean.android.optimize.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.adloader.DorlevioAdSize;

import com.airbnb.lottie.LottieAnimationView;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ZenAdBaseActivity;

public  class JunkOptimizationCompleteActivity extends ZenAdBaseActivity {
  @BindView(R.id.ib_close)
  ImageButton close;

  @BindView(R.id.text_boost_memory_cleaned)
  TextView junkCleanResult;

  @BindString(R.string.junk_cleaned_result)
  String resultTips;

  @BindView(R.id.animation_view)
  LottieAnimationView animationView;

  @Override
  protected DorlevioAdSize getAdSize() {
    return DorlevioAdSize.height_250;
  }

  @OnClick(R.id.ib_close)
  public void clickClose() {
    this.finish();
  }

  @Override
  protected void initData() {
    super.initData();
    Intent intent = getIntent();
    String value = intent.getStringExtra("result_value");
    // With result_value "12 MB" the text is "12 MB " followed by resultTips, and a missing extra
    // prints "null" in its place.
    junkCleanResult.setText(String.format("%s %s", value, resultTips));
    // Visibility changes only on animation end, so until then the text keeps whatever visibility
    // the layout gives it.
    animationView.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        junkCleanResult.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.layout_junk_optimization_complete;
  }
}
