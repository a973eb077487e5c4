/*
 * Binds each FileInfo row of a big-files list with its name, formatted size, a check box and an
 * icon. The int type code given to the constructor picks how convert fills the icon: 1 and 2 load
 * a thumbnail from the file's path, while 3 and 4 set a fixed audio or document icon.
 */
package phone.clean.android.optimize.storages.big_files;

import android.content.Context;

import androidx.annotation.Nullable;

import co.dorlevio.dorlevio_base.helper.file.FileInfo;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import phone.clean.android.optimize.R;

public class BigFileListAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {
    private Context context;
    /**
     * Fixed for the adapter's life. Any value outside 1 to 4 leaves the icon view as the layout or
     * a recycled row left it.
     */
    private int fileType;

    // 1 video, 2 picture, 3 audio, 4 document

    public BigFileListAdapter(Context context, int layoutResId, @Nullable List<FileInfo> data, int type) {
        super(layoutResId, data);
        this.context = context;
        this.fileType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfo item) {
        // addOnClickListener routes check-box taps to the adapter's child-click listener rather
        // than the row click. The checked state is read from the item's isHidden flag.
        helper.setText(R.id.text_item_file_name, item.getName())
                .setText(R.id.text_item_file_size, FileUtils.formatSize(context, item.getSize()))
                .setChecked(R.id.check_item_selected, item.isHidden())
                .addOnClickListener(R.id.check_item_selected);
        switch (fileType) {
            case 1:
                loadThumbnail(helper, item, true);
                break;
            case 2:
                loadThumbnail(helper, item, false);
                break;
            case 3:
                helper.setImageResource(R.id.image_item_icon, R.mipmap.ic_big_files_audio_default);
                break;
            case 4:
                helper.setImageResource(R.id.image_item_icon, R.mipmap.ic_big_files_documents_default);
                break;
            default:
                break;
        }
    }

    private void loadThumbnail(BaseViewHolder helper, FileInfo item, boolean isVideo) {

        // Glide shows the video or picture placeholder until the file's own image has loaded, then
        // center-crops it into the icon view.
        Glide.with(context).load(item.getPath())
                .placeholder(isVideo ? R.mipmap.ic_big_files_video_default : R.mipmap.ic_big_files_picture_default)
                .centerCrop()
                .into(helper.getView(R.id.image_item_icon));
    }
}
