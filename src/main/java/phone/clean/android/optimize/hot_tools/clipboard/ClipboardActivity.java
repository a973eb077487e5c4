/*
 * Reads the current system clipboard into a list of ClipBean rows and clears the clipboard when
 * the bottom button is pressed. Its overrides supply the base list activity's rows (queryBeans and
 * convertItem) and handle the bottom button (onBottomClick). initAds sets the header title and the
 * button label, and hides select-all. Clearing puts an empty plain-text clip in place of the
 * primary clip, then empties the shared beans list and refreshes the adapter, which disables the
 * button.
 */
package phone.clean.android.optimize.hot_tools.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.format.DateUtils;
import android.util.Log;

import butterknife.BindColor;

import co.dorlevio.dorlevio_base.db.BaseDao;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.common.CommonListBaseActivity;

public class ClipboardActivity extends CommonListBaseActivity<ClipBean, BaseDao> {
    @BindColor(R.color.colorPrimaryPeach)
    int colorPeach;

    @Override
    protected void initAds() {
        super.initAds();
        setHeaderTitle(getString(R.string.clipboard_all_data));
        setBottomText(getString(R.string.delete));
        setSelectAllVisible(false);
    }

    @Override
    protected boolean isUseDatabase() {
        return true;
    }

    @Override
    protected List<ClipBean> queryBeans() {
        List<ClipBean> list=new ArrayList<>();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData data=clipboard.getPrimaryClip();
        if(data==null){
            return list;
        }
        long time;
        // Clip timestamps exist only from Android O (API 26). On earlier versions 0 is stored, and
        // convertItem shows that as "now".
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O){
            time = data.getDescription().getTimestamp();
        }else{
            time = 0;
        }
        int count = data.getItemCount();
        // An item whose getText() is null throws on toString(). The empty catch skips that item,
        // so the list can be shorter than getItemCount().
        for(int i=0;i<count;i++){
            try{
                ClipData.Item item = data.getItemAt(i);
                list.add(new ClipBean(item.getText().toString(),time));
            }catch (Exception e){
            }
        }
        return list;
    }

    @Override
    protected void onSelectionChanged() {
        // The button is enabled whenever any row exists, whatever is selected. onBottomClick
        // clears the whole clipboard and uses selectedList only for its size in the log.
        setBottomButtonEnabled(beans!=null&&beans.size()>0);
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_common_list;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_clipboard_list;
    }

    @Override
    protected void onBottomClick(List<ClipBean> selectedList) {
        Log.d("2222", "doClickBottom: "+selectedList.size());
        ClipboardManager cm=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // The empty plain-text clip takes the place of the primary clip. beans is then cleared, so
        // onSelectionChanged sees an empty list and disables the button.
        cm.setPrimaryClip(ClipData.newPlainText("",null));
        beans.clear();
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    @Override
    protected void convertItem(BaseViewHolder helper, ClipBean item) {
        String time = item.getTime()!=0?DateUtils.formatDateTime(this,item.getTime(), DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_SHOW_YEAR|DateUtils.FORMAT_SHOW_TIME):"now";
        // setGone with false hides the selection checkbox on every row, since deletion never
        // depends on a selection.
        helper.setGone(R.id.check_item_selected,false)
                .setText(R.id.text_clipboard_time,time)
                .setText(R.id.text_clipboard_content,item.getContent());
    }
}
