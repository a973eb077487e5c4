/*
 * Binds each BitmapBO to a grid cell. The checkbox shows the model's checked flag and reports taps
 * as child clicks, which the owning screen handles. Glide loads the image from the file path
 * without a fade.
 */
package phone.clean.android.optimize.storages.duplicate_photo.blurry;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class BlurryListAdapter extends BaseQuickAdapter<BitmapBO, BaseViewHolder> {

    private Context context;

    public BlurryListAdapter(Context context, int layoutResId, @Nullable List<BitmapBO> data) {

        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BitmapBO item) {
        // The checkbox is drawn from the model, so a toggle only lasts if the click handler
        // updates the flag.
        helper.setChecked(R.id.check_item_selected, item.isChecked()).addOnClickListener(R.id.check_item_selected);

        Glide.with(context).load(item.getPath())
                .dontAnimate()
                .into(helper.getView(R.id.image_item_photo));

    }

}
