/*
 * Scans storage for .apk files, splits them into installed and not-installed groups and shows them
 * in one RecyclerView with a header row above each non-empty group. listItems is the adapter's
 * data and holds headers and file rows in display order, while installedApks and notInstalledApks
 * hold only the file rows of each group. The row click handler keeps header and group checked
 * states in step. The install and delete buttons act on the checked file rows, which are collected
 * afresh into selectedApks each time.
 */
package phone.clean.android.optimize.storages.packages.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.DorlevioBaseFragment;
import co.dorlevio.dorlevio_base.helper.DialogUtils;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.helper.file.FileInfo;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.packages.ApkInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import java.util.ArrayList;
import java.util.List;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.storages.packages.adapter.ApkListAdapter;

public class ApkFilesFragment extends DorlevioBaseFragment {
    private ApkListAdapter apkListAdapter;
    @BindView(R.id.recycler_package_list)
    RecyclerView recyclerView;

    private List<ApkInfo> listItems;
    private List<ApkInfo> installedApks;
    private List<ApkInfo> notInstalledApks;
    private ApkInfo installedHeader;
    private ApkInfo notInstalledHeader;

    /**
     * Reused scratch list that both delete and install clear and refill before use.
     */
    List<ApkInfo> selectedApks = new ArrayList<>();

    /**
     * True when every installed row is checked, and also for an empty group. It is only called
     * after a click on a row of this group, so the group is non-empty then.
     */
    private boolean allInstalledChecked() {
        for (ApkInfo item : installedApks) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private boolean allNotInstalledChecked() {
        for (ApkInfo item : notInstalledApks) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_apps_manager_apk_files;
    }

    @Override
    protected void onViewReady(View view) {
        installedApks = new ArrayList<>();
        notInstalledApks = new ArrayList<>();
        listItems = new ArrayList<>();

        // Files whose APK info comes back null are skipped. Size and path are copied from the file
        // record so that delete and install can reach the file later.
        List<FileInfo> apks = FileUtils.queryFilesByExtension(getContext(), "apk");
        for (FileInfo fileInfo : apks) {
            ApkInfo apkInfo = PackageUtils.getApkInfo(getContext(), fileInfo.getPath(), fileInfo.getName());
            if (apkInfo != null) {
                apkInfo.setFileSize(FileUtils.formatFileSizeMb(fileInfo.getPath()));
                apkInfo.setFilePath(fileInfo.getPath());
                if (apkInfo.isInstalled()) {
                    installedApks.add(apkInfo);
                } else {
                    notInstalledApks.add(apkInfo);
                }
            }
        }

        // Builds the order header, installed rows, header, not-installed rows. For example, 2
        // installed and 0 not-installed files give [installedHeader, a, b], and notInstalledHeader
        // stays null.
        if (!installedApks.isEmpty()) {
            installedHeader = new ApkInfo();
            installedHeader.setType(1);
            listItems.add(installedHeader);
        }
        listItems.addAll(installedApks);
        if (!notInstalledApks.isEmpty()) {
            notInstalledHeader = new ApkInfo();
            notInstalledHeader.setType(2);
            listItems.add(notInstalledHeader);
        }
        listItems.addAll(notInstalledApks);

        apkListAdapter = new ApkListAdapter(R.layout.item_apk_list, listItems);
        // The row's checkbox is flipped directly for immediate feedback; notifyDataSetChanged then
        // rebinds every row so group members and headers show their new states.
        apkListAdapter.setOnItemClickListener((adapter, childView, position) -> {
            ApkInfo apkInfo = (ApkInfo) adapter.getItem(position);
            apkInfo.setChecked(!apkInfo.isChecked());
            CheckBox selectedCheckbox = childView.findViewById(R.id.check_apk_list_item_selected);
            selectedCheckbox.setChecked(apkInfo.isChecked());
            // Types 1 and 2 are group headers that toggle their whole group; type 0 is a single APK row.
            switch (apkInfo.getType()) {
                case 1:
                    for (ApkInfo item : installedApks) {
                        item.setChecked(apkInfo.isChecked());
                    }
                    break;

                case 2:
                    for (ApkInfo item : notInstalledApks) {
                        item.setChecked(apkInfo.isChecked());
                    }
                    break;

                // After one file is toggled, its group header is checked only if every row in the
                // group is now checked. With 3 installed files, checking the third checks the
                // header, and unchecking any one clears it.
                case 0:
                    if (apkInfo.isInstalled()) {
                        installedHeader.setChecked(allInstalledChecked());
                    } else {
                        notInstalledHeader.setChecked(allNotInstalledChecked());
                    }
                    break;
            }
            adapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(apkListAdapter);
    }

    @OnClick(R.id.button_delete)
    public void delete() {
        FirebaseEventSender.sendClearPage(FirebaseEventSender.deleteApkFiles);
        selectedApks.clear();
        // Only type 0 rows count, so a checked header adds nothing by itself; the click handler
        // has already checked its group's rows.
        for (ApkInfo apkInfo : listItems) {
            if (apkInfo.getType() == 0 && apkInfo.isChecked()) {
                selectedApks.add(apkInfo);
            }
        }
        // With nothing selected, no dialog is shown.
        if (selectedApks.size() > 0) {
            DialogUtils.showConfirmDialog(getContext(), null,
                    getString(R.string.delete_apk_file_tip), getString(R.string.big_files_delete_confirm_delete), (dialog, which) -> {
                        // Removes each deleted file from the displayed list and its group, and the
                        // header of a group left empty.
                        for (ApkInfo apkInfo : selectedApks) {
                            FileUtils.deleteFile(apkInfo.getFilePath());
                            // The file is removed from all three lists because listItems and the
                            // group lists hold the same objects. A header goes once its group is
                            // empty, so no empty header remains.
                            listItems.remove(apkInfo);
                            installedApks.remove(apkInfo);
                            notInstalledApks.remove(apkInfo);
                            if (installedApks.isEmpty()) listItems.remove(installedHeader);
                            if (notInstalledApks.isEmpty()) listItems.remove(notInstalledHeader);
                            apkListAdapter.notifyDataSetChanged();
                        }
                    }, "", null);
        }
    }

    @OnClick(R.id.button_install)
    public void install() {
        // Starts an install for each checked file with no confirmation; an empty selection does
        // nothing.
        selectedApks.clear();
        for (ApkInfo apkInfo : listItems) {
            if (apkInfo.getType() == 0 && apkInfo.isChecked()) {
                selectedApks.add(apkInfo);
            }
        }
        installApks(selectedApks);
    }

    private void installApks(List<ApkInfo> selectedItems) {
        for (ApkInfo apkInfo : selectedItems) {
            PackageUtils.installApk(getContext(), apkInfo.getFilePath());
        }
    }
}
