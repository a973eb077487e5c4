package phone.clean.android.optimize.storages.duplicate_photo;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.analytics.GaEventSender;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

/**
 * Photos hub: groups similar photos, finds blurry ones and lists app caches, each opening its list.
 */
public class DuplicatePhotosActivity extends ToolbarBaseActivity {
    @BindView(R.id.text_similar_count)
    TextView similarCount;
    @BindView(R.id.text_blurry_count)
    TextView blurryCount;
    @BindView(R.id.text_cache_count)
    TextView cacheCount;

    @OnClick(R.id.layout_similar_photos)
    public void clickSimilar() {
        GaEventSender.sendEventWithLabel(GaEventSender.enterDuplicatePhotos, GaEventSender.labelEnter, GaEventSender.labelSimilarPhotos);
    }

    @OnClick(R.id.layout_blurry_photos)
    public void clickBlurry() {
        GaEventSender.sendEventWithLabel(GaEventSender.enterDuplicatePhotos, GaEventSender.labelEnter, GaEventSender.labelBlurryPhotos);
    }

    @OnClick(R.id.layout_cache_photos)
    public void clickCache() {
        GaEventSender.sendEventWithLabel(GaEventSender.enterDuplicatePhotos, GaEventSender.labelEnter, GaEventSender.labelCachePhotos);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_duplicate_photos;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }
}
