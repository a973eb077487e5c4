/*
 * Base screen for a checkable list with an optional select-all header and a bottom action button.
 * initViews fills beans, either from queryBeans or an empty list passed to loadBeans, then builds
 * an anonymous adapter whose rows forward checkbox taps. Row taps, select-all taps and the bottom
 * button all read or write the checked flag on the same beans, then call onSelectionChanged so
 * subclasses can refresh labels or buttons.
 */
package phone.clean.android.optimize.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;
import co.dorlevio.dorlevio_base.db.BaseDao;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;

public abstract class CommonListBaseActivity<T extends BaseCheckBean, K extends BaseDao>
        extends ToolbarBaseActivity<K> {

    /**
     * Three results of getCheckState; only CHECKED_ALL ticks the select-all box, the other two
     * both clear it.
     */
    private static final int CHECKED_ALL = 1;
    private static final int CHECKED_PARTIAL = 0;
    private static final int CHECKED_NONE = -1;

    protected List<T> beans;

    protected CommonListAdapter adapter;
    protected CheckBox selectAllCheckBox;

    private TextView headerTitleView;
    private TextView headerContentView;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.button_bottom)
    Button buttonBottom;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    /**
     * Chooses where beans comes from in initViews and which empty view the list shows.
     */
    protected abstract boolean isUseDatabase();

    protected void loadBeans() {
    }

    /**
     * Only called when isUseDatabase() is true; such subclasses override it to return the rows.
     */
    protected List<T> queryBeans() {
        return null;
    }

    protected int getHeaderLayoutId() {
        return R.layout.header_common_list;
    }

    protected int getItemLayoutId() {
        return R.layout.item_common_list;
    }

    protected abstract void convertItem(BaseViewHolder helper, T item);

    @Override
    protected void initViews() {
        super.initViews();
        if (isUseDatabase()) {
            beans = queryBeans();
        } else {
            beans = new ArrayList<>();
            loadBeans();
        }
        // Every row registers its checkbox as a child click before the subclass binds it, so
        // subclasses don't need to.
        adapter = new CommonListAdapter<T>(getItemLayoutId(), beans) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                helper.addOnClickListener(R.id.check_item_selected);
                convertItem(helper, item);
            }
        };

        adapter.openLoadAnimation();// 默认动画
        adapter.setNotDoAnimationCount(0);// 设置不需要展示动画的Position
        adapter.openLoadAnimation(3);// Set the item animation type.
        adapter.isFirstOnly(true);// true:第一次打开app数据时出现动画，下拉刷新不出现动画


        View view = getHeaderView();
        if (view != null) {
            adapter.addHeaderView(view);
        }
        // The database path has its data already, so an empty list means nothing to show; the
        // other path shows a loading view instead.
        if (isUseDatabase()) {
            adapter.setEmptyView(inflateEmptyView());
        } else {
            adapter.setEmptyView(inflateLoadingView());
        }
        // The CheckBox has already toggled when this runs, so its current state is the new one.
        // The bean is updated first because updateSelectAllState and both hooks read beans.
        adapter.setOnItemChildClickListener((adapter, child, position) -> {
            if (child instanceof CheckBox) {
                CheckBox box = (CheckBox) child;
                boolean checked = box.isChecked();
                beans.get(position).setChecked(checked);
                updateSelectAllState();
                onItemChildCheckChanged(adapter, child, position, checked);
                onSelectionChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Lets subclasses set up the bottom button and texts for the starting selection before any
        // tap.
        onSelectionChanged();
    }

    /**
     * With layout id 0 no header is made and selectAllCheckBox stays null, which turns
     * updateSelectAllState and setSelectAllVisible into no-ops.
     */
    protected View getHeaderView() {
        if (getHeaderLayoutId() != 0) {
            // Inflated with a null parent because the adapter attaches it as a header, not this
            // method.
            View view = LayoutInflater.from(this).inflate(getHeaderLayoutId(), null);
            selectAllCheckBox = view.findViewById(R.id.check_select_all);
            if (selectAllCheckBox != null) {
                selectAllCheckBox.setOnClickListener(v -> {
                    // The click has already flipped the box, so checked here means the user just
                    // ticked it.
                    if (selectAllCheckBox.isChecked()) {
                        checkAll();
                    } else {
                        uncheckAll();
                    }
                });
            }
            // These are optional in the header layout and may be null; the header setters below
            // check for that.
            headerTitleView = view.findViewById(R.id.text_header_title);
            headerContentView = view.findViewById(R.id.text_header_content);
            return view;
        }
        return null;
    }

    protected void onItemChildCheckChanged(BaseQuickAdapter adapter, View view, int position, boolean checked) {

    }

    /**
     * Counts both states and compares each count to the list size. For 3 beans with 2 checked, 2
     * != 3 and 1 != 3, giving CHECKED_PARTIAL. For an empty list both counts equal the size 0, so
     * the first test wins and it returns CHECKED_ALL.
     */
    private int getCheckState() {
        int checkedCount = 0;
        int uncheckedCount = 0;
        for (T bean : beans) {
            if (bean.isChecked()) {
                ++checkedCount;
            } else {
                ++uncheckedCount;
            }
        }
        if (checkedCount == beans.size()) {
            return CHECKED_ALL;
        } else if (uncheckedCount == beans.size()) {
            return CHECKED_NONE;
        }
        return CHECKED_PARTIAL;
    }

    /**
     * Select-all is not updated here because its own click already set it to match.
     */
    private void checkAll() {
        for (T bean : beans) {
            bean.setChecked(true);
        }
        // Rebinds all rows so the item checkboxes show the new state.
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    private void uncheckAll() {
        for (T bean : beans) {
            bean.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        onSelectionChanged();
    }

    /**
     * Partial and none are listed apart but both clear the box; the box cannot show a partial
     * state.
     */
    private void updateSelectAllState() {
        if (selectAllCheckBox != null) {
            int state = getCheckState();
            switch (state) {
                case CHECKED_ALL:
                    selectAllCheckBox.setChecked(true);
                    break;
                case CHECKED_PARTIAL:
                    selectAllCheckBox.setChecked(false);
                    break;
                case CHECKED_NONE:
                    selectAllCheckBox.setChecked(false);
                    break;
            }
        }
    }

    protected void onSelectionChanged() {

    }

    protected void setSelectAllVisible(boolean visible) {
        if (selectAllCheckBox != null) {
            if (visible) {
                selectAllCheckBox.setVisibility(View.VISIBLE);
            } else {
                selectAllCheckBox.setVisibility(View.GONE);
            }
        }
    }

    protected void setBottomText(String text) {
        if (buttonBottom != null) {
            buttonBottom.setText(text);
        }
    }

    protected void setBottomText(int textResId) {
        if (buttonBottom != null) {
            buttonBottom.setText(textResId);
        }
    }

    protected void setBottomButtonEnabled(boolean enabled) {
        buttonBottom.setEnabled(enabled);
    }

    protected void setHeaderTitle(String text) {
        if (headerTitleView != null) {
            headerTitleView.setText(text);
        }
    }

    protected void setHeaderTitle(int textResId) {
        if (headerTitleView != null) {
            headerTitleView.setText(textResId);
        }

    }

    /**
     * Sets the text and also makes the view visible.
     */
    protected void setHeaderContent(String text) {
        if (headerContentView != null) {
            headerContentView.setText(text);
            headerContentView.setVisibility(View.VISIBLE);
        }
    }

    protected void setHeaderContent(int textResId) {
        if (headerContentView != null) {
            headerContentView.setText(textResId);
            headerContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gathers checked beans in list order and hands them to onBottomClick; the list is empty when
     * nothing is checked.
     */
    @OnClick(R.id.button_bottom)
    public void clickBottom() {
        List<T> selected = new ArrayList<>();
        for (T bean : beans) {
            if (bean.isChecked()) {
                selected.add(bean);
            }
        }
        onBottomClick(selected);
    }

    protected void onBottomClick(List<T> selected) {

    }

    /**
     * buttonBottom is a required binding, so it is non-null only after binding.
     */
    protected void setBottomVisible(boolean visible) {
        if (visible) {
            buttonBottom.setVisibility(View.VISIBLE);
        } else {
            buttonBottom.setVisibility(View.GONE);
        }
    }

}
