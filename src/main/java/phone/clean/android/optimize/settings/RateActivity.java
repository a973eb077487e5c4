/*
 * A rating prompt: the close image ends the screen, the stars button opens this app's store
 * listing, and the advice button opens a mail composer for feedback. The initAds hook is used only
 * to record in MMKV that the prompt has been shown.
 */
package phone.clean.android.optimize.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import butterknife.OnClick;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity;

import com.tencent.mmkv.MMKV;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.common.AppPrefKeys;

public class RateActivity extends DorlevioBaseActivity {

    @OnClick(R.id.image_rate_close)
    public void clickClose() {
        finish();
    }

    @OnClick(R.id.button_rate_stars)
    public void clickStars() {
        String packageName = getPackageName();
        try {
            // The market: URI needs an installed store app to handle it; if no activity resolves
            // it, the catch opens the same listing as a web URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @OnClick(R.id.button_rate_advice)
    public void clickAdvice() {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

        try {
            // With no app able to take the mailto intent, startActivity throws, and a short toast
            // is shown instead of a crash.
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, getString(R.string.nav_feedback_no_email), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rate;
    }

    @Override
    protected void initAds() {
        // The flag is written as soon as the base class runs this hook, whichever button the user
        // then taps.
        MMKV.defaultMMKV().encode(AppPrefKeys.KEY_PLAY_RATE_SHOWED, true);
    }
}
