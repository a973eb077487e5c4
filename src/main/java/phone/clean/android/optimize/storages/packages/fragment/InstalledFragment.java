/*
 * Lists installed apps under a header that shows their count and two sort buttons, and lets the
 * user check apps and uninstall them. onViewReady creates the adapter over appList, adds the
 * header (which sets the count and sort text fields) and then starts loadApps. loadApps fetches
 * apps on an IO thread and sorts them on the main thread by name or size, as the fragment argument
 * says. On Android O and above, sorting by size needs usage access, which is requested through
 * system settings and picked up again in onActivityResult; that method also drops apps the user
 * uninstalled.
 */
package phone.clean.android.optimize.storages.packages.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.DorlevioBaseFragment;
import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.storages.packages.AppsManagerActivity;
import phone.clean.android.optimize.storages.packages.adapter.PackageListAdapter;
import phone.clean.android.optimize.ui.PermissionToast;

public class InstalledFragment extends DorlevioBaseFragment {
    @BindView(R.id.recycler_package_list)
    RecyclerView recyclerView;

    /**
     * One list shared with the adapter. It is refilled, sorted and trimmed in place, so the
     * adapter keeps seeing the same object.
     */
    List<AppInfo> appList;
    PackageListAdapter appAdapter;

    /**
     * Must run before any sort or count update, since it sets appCountText, sortNameText and
     * sortSizeText, which those methods use.
     */
    private View buildHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_installed_app_list, null);
        appCountText = headerView.findViewById(R.id.text_installed_header_app_count);
        sortNameText = headerView.findViewById(R.id.text_installed_header_sort_name);
        sortNameText.setOnClickListener(view -> sortByName());
        sortSizeText = headerView.findViewById(R.id.text_installed_header_sort_size);
        sortSizeText.setOnClickListener(view -> {
            // On O and above, sizes need usage access: with it the list sorts at once, and without
            // it a dialog asks for it and sorting waits for onActivityResult. Below O, sizes are
            // shown and sorted with no permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PermissionUtils.hasUsageAccess(getContext())) {
                    sortBySize();
                } else {
                    requestUsagePermission();
                }
            } else {
                appAdapter.setShowSize(true);
                sortBySize();
            }
        });
        return headerView;
    }

    private void loadApps() {
        // The app list is read off the main thread; the adapter's list is refilled, sorted and
        // counted back on the main thread.
        disposable = Observable.create((ObservableOnSubscribe<List<AppInfo>>) emitter -> {
            // Size visibility is set here, before the list reaches the main thread, so rows bound
            // after the refill already know whether to show sizes.
            List<AppInfo> apps = PackageUtils.listAppInfos(getContext(), false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appAdapter.setShowSize(PermissionUtils.hasUsageAccess(getContext()));
            } else {
                appAdapter.setShowSize(true);
            }
            emitter.onNext(apps);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apps -> {
            appList.clear();
            appList.addAll(apps);
            // Expects the arguments set by newInstance; the flag picks the first sort, by size
            // when true and by name otherwise.
            if (getArguments().getBoolean(AppsManagerActivity.KEY_SIZE_DEFAULT, false)) {
                sortBySize();
            } else {
                sortByName();
            }
            updateAppCount();
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void loadAppSizes() {
        // Runs on the calling thread, which is the main thread from the sort handlers and from
        // onActivityResult.
        for (AppInfo appInfo : appList) {
            PackageUtils.loadStorageStats(getContext(), appInfo);
        }
    }

    private void requestUsagePermission() {
        DialogUtils.showConfirmDialog(getContext(), getString(R.string.installed_app_sort_size_permission), null, (dialogInterface, i) -> {
            // onActivityResult matches request code 2222 and checks the permission again when the
            // user returns from settings.
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 2222);
            PermissionToast.showEnablePermissionToast(getContext());
        });
    }

    private void sortByName() {
        // Upper-casing both names makes the order ignore case, so "camera" sorts before "Maps"
        // because C comes before M.
        Collections.sort(appList, (appInfo, t1) -> {
            String name1 = appInfo.getAppName().toUpperCase();
            String name2 = t1.getAppName().toUpperCase();
            return name1.compareTo(name2);
        });
        appAdapter.notifyDataSetChanged();
        highlightSortButton(true);
    }

    private void sortBySize() {
        // An empty list is left as it is, and the sort button highlight does not change.
        if (appList.size() > 0) {
            // Only the first entry is checked. A size of 0 there is taken to mean sizes were never
            // loaded, so they are loaded for every app before sorting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appList.get(0).getAppSize() == 0) {
                loadAppSizes();
            }
            appAdapter.setShowSize(true);
            // The arguments are swapped to sort largest first, so sizes 10, 50 and 30 end up as
            // 50, 30, 10.
            Collections.sort(appList, (appInfo, t1) ->
                    Long.compare(t1.getAppSize(), appInfo.getAppSize()));
            appAdapter.notifyDataSetChanged();
            highlightSortButton(false);
        }
    }

    private void updateAppCount() {
        appCountText.setText(getString(
                R.string.installed_app_count_no_size,
                appList.size()));
    }

    /**
     * Keeps the flag in the fragment's arguments, which Android restores when it recreates the
     * fragment.
     */
    public static InstalledFragment newInstance(boolean sizeByDefault) {

        Bundle args = new Bundle();
        args.putBoolean(AppsManagerActivity.KEY_SIZE_DEFAULT, sizeByDefault);
        InstalledFragment fragment = new InstalledFragment();
        fragment.setArguments(args);
        return fragment;
    }

    TextView appCountText;
    TextView sortNameText;
    TextView sortSizeText;

    /**
     * True marks name as the active sort in blue and size in gray; false does the reverse.
     */
    private void highlightSortButton(boolean nameSelected) {
        if (nameSelected) {
            sortNameText.setBackgroundResource(R.drawable.shape_rounded_rectangle_blue);
            sortSizeText.setBackgroundResource(R.drawable.shape_rounded_rectangle_gray);
        } else {
            sortNameText.setBackgroundResource(R.drawable.shape_rounded_rectangle_gray);
            sortSizeText.setBackgroundResource(R.drawable.shape_rounded_rectangle_blue);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_apps_manager_installed;
    }

    @Override
    protected void onViewReady(View view) {

        appList = new ArrayList<>();

        appAdapter = new PackageListAdapter(R.layout.item_common_list, appList);
        // Rows slide in from the bottom, each only the first time it appears.
        appAdapter.openLoadAnimation();
        appAdapter.setNotDoAnimationCount(0);
        appAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        appAdapter.isFirstOnly(true);
        // Fires for the checkbox registered in the adapter's convert. The box has already toggled,
        // so its new state is copied into the app at that position.
        appAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CheckBox check = (CheckBox) view1;
            boolean checked = check.isChecked();
            appList.get(position).setChecked(checked);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(appAdapter);
        // The header is added before loadApps so that its text views exist when the load result is
        // sorted and counted.
        appAdapter.addHeaderView(buildHeaderView());
        loadApps();
    }


    private List<AppInfo> uninstallList = new ArrayList<>();

    @OnClick(R.id.button_uninstall)
    public void uninstall() {
        // Each checked app gets its own uninstall request, and uninstallList remembers them so
        // onActivityResult can see which ones are gone.
        uninstallList.clear();
        for (AppInfo appInfo : appList) {
            if (appInfo.isChecked()) {
                uninstallList.add(appInfo);
                PackageUtils.startUninstall(this, appInfo.getPackageName());
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("2222", "Fragment onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        // 2222: back from the usage access settings; 351: back from an uninstall request.
        if (requestCode == 2222) {
            // The result code is not used; the permission itself is queried.
            boolean permissionGranted = PermissionUtils.hasUsageAccess(getContext());
            Log.d("2222", "onActivityResult: " + permissionGranted);
            if (permissionGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    loadAppSizes();
                    appAdapter.setShowSize(true);
                    sortBySize();
                    appAdapter.setShowSize(true);
                    appAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.no_permission_tip), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == 351) {
            // Apps that are still installed, for example when the user cancelled, stay in the
            // list. Removed ones leave appList, and the count is refreshed.
            for (AppInfo appInfo : uninstallList) {
                if (!PackageUtils.isAppInstalled(getContext(), appInfo.getPackageName())) {
                    Log.d("2222", "onActivityResult: 已卸载：" + appInfo.getPackageName());
                    appList.remove(appInfo);
                    appAdapter.notifyDataSetChanged();
                    updateAppCount();
                }
            }
        }
    }
}
