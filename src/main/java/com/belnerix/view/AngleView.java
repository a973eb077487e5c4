package com.belnerix.view;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import com.belnerix.FavoriteApp;
import com.belnerix.SwipeItem;
import com.belnerix.action.SwipeActions;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;

/**
 * The fan: the items of one page (recent apps, tools or favourites) laid on quarter circles
 * around the bottom corner of the side; the tools and favourites pages end with an add item that
 * opens their edit dialog.
 */
public class AngleView extends PositionStateViewGroup {

    public interface AngleClickListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /** The pages; tools and favourites are also the edit states of AngleLayout. */
    public static final int PAGE_RECENT = 0, PAGE_TOOLS = 1, PAGE_FAVORITES = 2;

    private AngleClickListener listener;

    private int page = PAGE_RECENT;

    private ArrayList<SwipeItem> toolsArrayList = new ArrayList<SwipeItem>();

    private ArrayList<FavoriteApp> itemApplications = new ArrayList<FavoriteApp>();

    /** Recent tasks of launcher apps, each with its app at the same index. */
    private final ArrayList<ActivityManager.RecentTaskInfo> recentTasks = new ArrayList<ActivityManager.RecentTaskInfo>();

    private final ArrayList<FavoriteApp> recentApps = new ArrayList<FavoriteApp>();

    /**
     * The item of the last long press; refreshAfterDelete removes its tag.
     */
    private View longClicked;

    private final int logoRadius;

    public AngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rings start outside this radius, measured from the corner.
        logoRadius = getResources().getDimensionPixelSize(R.dimen.anglelogo_size);
    }

    public void setOnAngleClickListener(AngleClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<SwipeItem> getToolsArrayList() {
        return toolsArrayList;
    }

    public void setToolsArrayList(ArrayList<SwipeItem> tools) {
        toolsArrayList = tools;
    }

    public ArrayList<FavoriteApp> getItemApplications() {
        return itemApplications;
    }

    public void setItemApplications(ArrayList<FavoriteApp> items) {
        itemApplications = items;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
        refreshItems();
    }

    /** Keeps the tasks whose package has a launcher app in apps and shows them on the recent page. */
    public void updateItems(List<ActivityManager.RecentTaskInfo> tasks, List<FavoriteApp> apps) {
        // Both lists are rebuilt in step, so index i of one always matches index i of the other.
        recentTasks.clear();
        recentApps.clear();
        for (ActivityManager.RecentTaskInfo task : tasks) {
            ComponentName component = task.baseIntent.getComponent();
            for (FavoriteApp app : apps) {
                // Tasks without a component are skipped. The first app with the same package wins,
                // and a package shows once per matching task.
                if (component != null && app.component.getPackageName().equals(component.getPackageName())) {
                    recentTasks.add(task);
                    recentApps.add(app);
                    break;
                }
            }
        }
        // Other pages keep their views; the recent page picks up the new lists when turned to.
        if (page == PAGE_RECENT) {
            refreshItems();
        }
    }

    /** Rebuilds the item views of the current page. */
    public void refreshItems() {
        // Every view is dropped and made again, the add item included.
        removeAllViews();
        if (page == PAGE_RECENT) {
            for (int i = 0; i < recentTasks.size(); i++) {
                AngleItemStartUp item = addItem(recentTasks.get(i), recentApps.get(i).title);
                item.recentTask = recentTasks.get(i);
                item.setItemIcon(recentApps.get(i).icon);
            }
            // The recent page has no add item.
            return;
        }
        if (page == PAGE_TOOLS) {
            for (SwipeItem tool : toolsArrayList) {
                addItem(tool, tool.title);
            }
            // Tool icons depend on device state, so they are set once all tool items exist.
            refreshToolStates();
        } else {
            for (FavoriteApp app : itemApplications) {
                addItem(app, app.title).setItemIcon(app.icon);
            }
        }
        AngleItemCommon add = new AngleItemCommon(getContext());
        add.setTitle(getContext().getString(R.string.swipe_add));
        add.setItemIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_swipe_add));
        // page is read at tap time, which is the page the fan shows.
        add.setOnClickListener(v -> ((AngleLayout) getParent()).startEdit(page));
        addView(add);
    }

    private AngleItemStartUp addItem(Object tag, CharSequence title) {
        AngleItemStartUp item = new AngleItemStartUp(getContext());
        item.setTag(tag);
        item.setTitle(title);
        item.setOnClickListener(v -> listener.onItemClick(v));
        item.setOnLongClickListener(v -> {
            longClicked = v;
            listener.onItemLongClick(v);
            return true;
        });
        addView(item);
        return item;
    }

    /** Sets the tool icons from the device state. */
    public void refreshToolStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only tool items carry a SwipeItem tag; app items and the add item are skipped.
            if (child.getTag() instanceof SwipeItem) {
                SwipeActions.getInstance().updateItemIcon(getContext(), (AngleItemCommon) child, (SwipeItem) child.getTag());
            }
        }
    }

    /** Drops the long-pressed item, whose row was deleted. */
    public void refreshAfterDelete() {
        // The tag is in at most one of the lists; removing it from the other finds nothing.
        toolsArrayList.remove(longClicked.getTag());
        itemApplications.remove(longClicked.getTag());
        refreshItems();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children take their natural size, unbounded by this view.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(unspecified, unspecified);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rings around the corner, one item span apart outside the logo, each holding as many items
     * as its quarter arc fits; items run from the edge down to the bottom.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // At least 1, so the items-per-ring division never divides by zero.
        int span = 1;
        for (int i = 0; i < count; i++) {
            span = Math.max(span, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        // Example: logoRadius 100 and span 60 put the first ring at 142 px. Its quarter arc is
        // about 223 px, which fits int(223 / 72) = 3 items, and the next ring lies at 202.
        double radius = logoRadius + span * 0.7;
        for (int start = 0; start < count; radius += span) {
            // Each ring takes at least one item, so the loop always advances; the last ring takes
            // only what is left.
            int n = Math.min(count - start, Math.max(1, (int) (radius * Math.PI / 2 / (span * 1.2))));
            for (int j = 0; j < n; j++) {
                View child = getChildAt(start + j);
                // Items sit at the middles of n equal slices: angle 0 points straight up from the
                // corner. With n = 3 they fall at 15, 45 and 75 degrees.
                double angle = (j + 0.5) * Math.PI / 2 / n;
                int x = (int) (radius * Math.sin(angle));
                // On the right side x is measured inward from the right edge, which mirrors the
                // fan.
                int cx = isPositionFirst() ? x : r - l - x;
                int cy = b - t - (int) (radius * Math.cos(angle));
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
            }
            start += n;
        }
    }
}
