/*
 * Binds home guide rows by toggling which of two containers in the row layout is visible. Each
 * HomeGuideItem shows either a shared ad view or a coloured guide card with an image, a title, a
 * content text and an action label.
 */
package phone.clean.android.optimize.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class HomeGuideAdapter extends BaseQuickAdapter<HomeGuideItem, BaseViewHolder> {
    /**
     * One ad view is shared by every ad row, and it can sit in only one container at a time.
     */
    private View adView;

    public HomeGuideAdapter(int layoutResId, @Nullable List<HomeGuideItem> data, View adView) {
        super(layoutResId, data);
        this.adView = adView;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGuideItem item) {
        RelativeLayout adContainer = helper.getView(R.id.layout_guide_item_ad);
        // A recycled row may still hold the ad from an earlier bind, so the container is emptied
        // before each bind.
        adContainer.removeAllViews();
        switch (item.getType()) {
            case HomeGuideItem.TYPE_AD:
                // In this adapter's helper, setGone(id, false) hides the view, so the guide card
                // is removed from the layout here.
                helper.setGone(R.id.layout_guide_item_guide, false)
                        .setVisible(R.id.layout_guide_item_ad, true);
                if (adView != null) {
                    try {
                        // addView throws when the ad still has another parent, such as a different
                        // row's container. The exception is swallowed and this row's container
                        // stays empty.
                        adContainer.addView(adView);
                    } catch (Exception e) {
                    }
                }
                break;
            case HomeGuideItem.TYPE_NORMAL:
                helper.setGone(R.id.layout_guide_item_ad, false)
                        .setBackgroundColor(R.id.view_home_guide_item_left_color, item.getColor())
                        .setImageResource(R.id.image_home_guide_item, item.getImageResId())
                        .setText(R.id.text_home_guide_item_title, item.getTitle())
                        .setText(R.id.text_home_guide_item_content, item.getContent())
                        .setText(R.id.text_home_guide_item_go, item.getActionText())
                        .setVisible(R.id.layout_guide_item_guide, true);
                break;
        }
    }
}
