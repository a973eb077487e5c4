/*
 * Shows a storage breakdown: total and free space, the summed sizes of video, picture, audio and
 * document files, and the summed size of installed apps. Each onResume zeroes the totals and
 * starts two RxJava loaders that scan on the io scheduler and deliver to the main thread. Both
 * loaders add into bigSize there and call updateSummary, so the summary first shows one loader's
 * share and then both, in whichever order they finish. onPause disposes the loaders. The click
 * handlers open the detail screen with type codes 1 video, 2 picture, 3 audio and 4 document, or
 * open the apps manager.
 */
package phone.clean.android.optimize.storages.big_files;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.dorlevio_base.helper.PermissionUtils;
import co.dorlevio.dorlevio_base.helper.CommonUtils;
import co.dorlevio.dorlevio_base.analytics.FirebaseEventSender;
import co.dorlevio.dorlevio_base.helper.file.FileInfo;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.helper.file.StorageUtils;
import co.dorlevio.dorlevio_base.utils.packages.AppInfo;
import co.dorlevio.dorlevio_base.utils.packages.PackageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ToolbarBaseActivity;
import phone.clean.android.optimize.storages.packages.AppsManagerActivity;

public class BigFilesActivity extends ToolbarBaseActivity {
    @BindView(R.id.text_big_files_size)
    TextView textViewBigSize;
    @BindView(R.id.text_free)
    TextView textViewFree;
    @BindView(R.id.text_others)
    TextView textViewOthers;
    @BindView(R.id.text_total)
    TextView textViewTotal;

    @BindView(R.id.progress_used)
    Loading loadingUsed;
    @BindView(R.id.progress_big)
    Loading loadingBig;
    @BindView(R.id.text_big_files_vidoe_size)
    TextView textViewVideoSize;
    @BindView(R.id.text_big_files_picture_size)
    TextView textViewPictureSize;
    @BindView(R.id.text_big_files_audio_size)
    TextView textViewAudioSize;
    @BindView(R.id.text_big_files_doc_size)
    TextView textViewDocSize;

    @BindView(R.id.layout_big_files_heavy_apps)
    View viewHeavyApps;
    @BindView(R.id.text_big_files_heavy_apps_size)
    TextView textViewHeavyAppsSize;
    @BindView(R.id.text_big_files_heaviest_app)
    TextView textViewHeaviestApp;
    @BindView(R.id.layout_heavy_apps_icons)
    LinearLayout linearLayoutHeavyAppsIcons;

    @OnClick(R.id.layout_big_files_video)
    public void clickVideo() {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterFilesVideo);
        Intent intent = new Intent(this, BigFilesDetailActivity.class);
        // The detail screen gets the type code under KEY_FILE_TYPE. The handlers below pass 2, 3
        // and 4 the same way for pictures, audio and documents.
        intent.putExtra(BigFilesDetailActivity.KEY_FILE_TYPE, 1);
        startActivity(intent);
    }

    @OnClick(R.id.layout_big_files_picture)
    public void clickPicture() {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterFilesPicture);
        Intent intent = new Intent(this, BigFilesDetailActivity.class);
        intent.putExtra(BigFilesDetailActivity.KEY_FILE_TYPE, 2);
        startActivity(intent);
    }

    @OnClick(R.id.layout_big_files_audio)
    public void clickAudio() {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterFilesAudio);
        Intent intent = new Intent(this, BigFilesDetailActivity.class);
        intent.putExtra(BigFilesDetailActivity.KEY_FILE_TYPE, 3);
        startActivity(intent);
    }

    @OnClick(R.id.layout_big_files_documents)
    public void clickDocuments() {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterFilesDocument);
        Intent intent = new Intent(this, BigFilesDetailActivity.class);
        intent.putExtra(BigFilesDetailActivity.KEY_FILE_TYPE, 4);
        startActivity(intent);
    }

    @OnClick(R.id.layout_big_files_heavy_apps)
    public void clickHeavyApps() {
        FirebaseEventSender.sendEnterPage(FirebaseEventSender.enterManagerApps);
        Intent intent = new Intent(this, AppsManagerActivity.class);
        intent.putExtra(AppsManagerActivity.KEY_SIZE_DEFAULT, true);
        startActivity(intent);
    }

    /**
     * All sizes are in bytes. Two loaders add into bigSize on the main thread: the media files and
     * the total app size.
     */
    long totalSize;
    long usedSize;
    long freeSize;
    long bigSize;
    long videoSize = 0;
    long pictureSize = 0;
    long audioSize = 0;
    long documentSize = 0;
    /**
     * Filled on the io thread by loadBigFileSizes and replaced on every visit. Nothing in this
     * class reads them outside that loader.
     */
    List<FileInfo> pictureFiles, videoFiles, audioFiles, documentFiles;
    /**
     * Written on the io thread and sorted largest first before onNext, then read by the
     * main-thread callback. RxJava's hand-off between schedulers makes that write visible there.
     */
    List<AppInfo> heavyApps;
    /**
     * Stays false below Android O, where the heavy apps section is shown without any check.
     */
    boolean hasUsageAccess = false;

    @Override
    protected void initData() {
        super.initData();

        // Read once per activity instance. Free space, by contrast, is read again on every
        // onResume.
        totalSize = StorageUtils.getTotalBytes();
        // From Android O the heavy apps section is shown only with usage access. The apps loader
        // still runs on every resume, whether or not the section is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasUsageAccess = PermissionUtils.hasUsageAccess(this);
            if (hasUsageAccess) {
                viewHeavyApps.setVisibility(View.VISIBLE);
            } else {
                viewHeavyApps.setVisibility(View.GONE);
            }
        } else {
            viewHeavyApps.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_big_files;
    }

    @Override
    protected boolean isShowHomeAsUp() {
        return true;
    }

    @Override
    protected boolean isToolbarActionBarEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loaders add into bigSize with +=. Without this reset, every return to the screen
        // would add the totals on top of the previous ones.
        bigSize = 0;
        videoSize = 0;
        pictureSize = 0;
        audioSize = 0;
        documentSize = 0;
        loadBigFileSizes();
        loadHeavyApps();
    }

    private void loadBigFileSizes() {
        freeSize = StorageUtils.getAvailableBytes();
        // Example: a 64 GB total with 16 GB free gives 48 GB used and a used bar of 48 / 64 =
        // 0.75.
        usedSize = totalSize - freeSize;
        textViewTotal.setText(getString(R.string.big_files_total, FileUtils.formatSize(this, totalSize)));
        textViewFree.setText(getString(R.string.big_files_free, FileUtils.formatSize(this, freeSize)));

        // The cast makes this a float division, so a zero total gives NaN or Infinity instead of
        // throwing.
        loadingUsed.setProgress((float) usedSize / totalSize);

        // The four totals are summed here and written to the fields by the main-thread callback, so
        // a loader of an earlier visit never adds into this visit's totals.
        disposables.add(Observable.create((ObservableOnSubscribe<long[]>) emitter -> {
            videoFiles = FileUtils.listVideos(BigFilesActivity.this);
            pictureFiles = FileUtils.listImages(BigFilesActivity.this);
            audioFiles = FileUtils.listAudioFiles(BigFilesActivity.this);
            documentFiles = FileUtils.listDocuments(BigFilesActivity.this);
            // sizes holds the video, picture, audio and document totals at indexes 0 to 3, which
            // is the order the callback unpacks them in.
            long[] sizes = new long[4];
            for (FileInfo f : videoFiles) {
                sizes[0] += f.getSize();
            }

            for (FileInfo f : pictureFiles) {
                sizes[1] += f.getSize();
            }

            for (FileInfo f : audioFiles) {
                sizes[2] += f.getSize();
            }

            for (FileInfo f : documentFiles) {
                sizes[3] += f.getSize();
            }

            // One emission carries all four sums, so the callback runs once per visit.
            emitter.onNext(sizes);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((long[] sizes) -> {
                    videoSize = sizes[0];
                    pictureSize = sizes[1];
                    audioSize = sizes[2];
                    documentSize = sizes[3];
                    // Example: 2 GB of video, 1 GB of pictures, 0.5 GB of audio and 0.5 GB of
                    // documents add 4 GB. If the apps loader already added 10 GB, bigSize becomes
                    // 14 GB; otherwise it stays 4 GB until that loader finishes.
                    bigSize += videoSize + pictureSize + audioSize + documentSize;
                    textViewVideoSize.setText(FileUtils.formatSize(this, videoSize));
                    textViewPictureSize.setText(FileUtils.formatSize(this, pictureSize));
                    textViewAudioSize.setText(FileUtils.formatSize(this, audioSize));
                    textViewDocSize.setText(FileUtils.formatSize(this, documentSize));
                    updateSummary();
                }));
    }

    private void loadHeavyApps() {
        disposables.add(Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            heavyApps = PackageUtils.listAppInfos(this, false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Sizes were not filled in by the listing, query them per app
                if (heavyApps != null && heavyApps.size() > 0 && heavyApps.get(0).getAppSize() == 0) {
                    for (AppInfo a : heavyApps) {
                        PackageUtils.loadStorageStats(this, a);
                    }
                }
            }

            // Largest first: sizes of 300, 900 and 100 MB become 900, 300 and 100, so index 0 is
            // the heaviest app and the first five are the top five.
            Collections.sort(heavyApps, (o1, o2) -> Long.compare(o2.getAppSize(), o1.getAppSize()));

            long heavyAppSize = 0;
            for (AppInfo a : heavyApps) {
                heavyAppSize += a.getAppSize();
            }

            // Only the total crosses to the main thread; the per-app data reaches the callback
            // through the heavyApps field.
            emitter.onNext(heavyAppSize);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long size) -> {
                    // Adds onto the file loader's share if that loader finished first. Either way,
                    // the later of the two callbacks leaves bigSize as the full sum.
                    bigSize += size;
                    updateSummary();
                    textViewHeavyAppsSize.setText(FileUtils.formatSize(this, size));
                    // At most five icons are shown. With an empty list, the heaviest-app text
                    // keeps its previous contents and no icons are added.
                    int heavyAppCount = Math.min(5, heavyApps.size());
                    if (heavyAppCount > 0) {
                        textViewHeaviestApp.setText(getString(R.string.big_files_heaviest_app_description, heavyApps.get(0).getAppName(), FileUtils.formatSize(this, heavyApps.get(0).getAppSize())));
                    }

                    // Clearing first keeps a return to the screen from appending a second row of
                    // icons.
                    linearLayoutHeavyAppsIcons.removeAllViews();
                    for (int i = 0; i < heavyAppCount; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // A 16 dp right padding inside a 46 dp wide view leaves 30 dp for the
                        // drawable, which FIT_XY stretches to 30 × 30 dp; the padding forms the
                        // gap to the next icon.
                        imageView.setPadding(0,
                                0,
                                CommonUtils.dpToPx(this, 16),
                                0);
                        imageView.setImageDrawable(heavyApps.get(i).getIcon());

                        int width = CommonUtils.dpToPx(this, 46);
                        int height = CommonUtils.dpToPx(this, 30);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        linearLayoutHeavyAppsIcons.addView(imageView, params);
                    }
                }));
    }

    @Override
    protected void onPause() {
        // The loaders start again in onResume; one left running would add into the reset totals.
        disposables.clear();
        super.onPause();
    }

    private void updateSummary() {
        textViewBigSize.setText(FileUtils.formatSize(this, bigSize));
        // Others is the used space outside the counted files and apps: 48 GB used minus 14 GB
        // gives 34 GB.
        textViewOthers.setText(getString(R.string.big_files_others, FileUtils.formatSize(this, usedSize - bigSize)));
        // The second bar shows bigSize as a share of the total, for example 14 / 64 ≈ 0.22.
        loadingBig.setProgress((float) bigSize / totalSize);
    }
}
