/*
 * Asks the user whether to delete the leftover files of one package. The package name and a list
 * of Rule entries arrive as intent extras. The notice shows the app's label from the package
 * database plus the total size. The clean button deletes each rule's directory and opens the
 * completion screen with the size text, while cancel opens the quick-clean screen instead.
 * initData must run before the buttons are used, since it fills rules, leftText and junkSizeText.
 */
package phone.clean.android.optimize.clean;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.dorlevio.adloader.DorlevioAdSize;
import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.helper.file.FileUtils;
import co.dorlevio.dorlevio_base.utils.junk.PackageInfoDao;
import co.dorlevio.dorlevio_base.utils.junk.PackageLabel;
import co.dorlevio.dorlevio_base.utils.junk.Rule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.base.ZenAdBaseActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;

public  class ResidualCleanActivity extends ZenAdBaseActivity {

    @BindView(R.id.tv_clean_notice)
    TextView cleanNotice;

    /**
     * Text set between the app name and the size, and its length fixes where the size colour
     * starts.
     */
    private String leftText;

    private List<Rule> rules;
    /**
     * Running total, which getJunkSize adds rule sizes to rather than starting again from zero.
     */
    private long junkSize;

    /**
     * The formatted size shown in the notice and passed on as result_value, so the completion
     * screen repeats the same text.
     */
    String junkSizeText;

    /**
     * Intent extra keys read in initData.
     */
    public static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";

    public static final String KEY_JUNKS = "PACKAGE_JUNKS";

    private String packageName;

    /**
     * Builds app name + leftText + size + notice, then colours the name and the size. Example:
     * name "Foo" (3), leftText of 5 chars, size "12 MB" (5): blue covers 0–3 and red covers 8–13.
     */
    private void updateNotice() {
        junkSize = getJunkSize();
        String appName = getAppName(packageName);
        junkSizeText = FileUtils.formatSize(this, junkSize);
        String notice = String.format("%s%s%s%s", appName, leftText, junkSizeText, getString(R.string.residual_notice));
        SpannableStringBuilder builder = new SpannableStringBuilder(notice);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF364AFF")), 0, appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E72926")), appName.length() + leftText.length(), appName.length() + leftText.length() + junkSizeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        cleanNotice.setText(builder);
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        // Goes to the quick-clean list and removes this screen from the back stack.
        ResidualCleanActivity.this.startActivity(QuickCleanExpandableActivity.class);
        ResidualCleanActivity.this.finish();
    }

    @OnClick(R.id.btn_clean)
    public void clean() {
        cleanJunks();
    }

    /**
     * Deletes each rule's absolute directory recursively, then hands the already formatted
     * junkSizeText to JunkOptimizationCompleteActivity. With an empty list nothing is deleted, but
     * the result screen still opens.
     */
    public void cleanJunks() {
        if (rules != null) {
            for (Rule rule : rules) {
                File file = new File(rule.getAbsoluteDir());
                FileUtils.deleteRecursively(file);
            }
        }
        Intent intent = new Intent(ResidualCleanActivity.this, JunkOptimizationCompleteActivity.class);
        intent.putExtra("result_value", junkSizeText);
        ResidualCleanActivity.this.startActivity(intent);
        ResidualCleanActivity.this.finish();
    }

    @Override
    protected DorlevioAdSize getAdSize() {
        return DorlevioAdSize.height_250;
    }

    /**
     * Looks up the label in PackageInfoDao and takes the first match, while no match leaves the
     * residual_this_app string.
     */
    public String getAppName(String pkg) {
        String ret = getString(R.string.residual_this_app);
        DorlevioBaseApplication app = (DorlevioBaseApplication) DorlevioBaseApplication.getContext();
        List<PackageLabel> labels = app.getDaoSession().getPackageInfoDao().queryBuilder().where(PackageInfoDao.Properties.Pkg.eq(pkg)).list();
        if (labels != null && labels.size() > 0) {
            ret = labels.get(0).getAppName();
        }
        return ret;
    }

    public long getJunkSize() {
        if (rules == null || rules.size() == 0) {
            // No junk rules were passed in, so a random size is shown
            Random random = new Random();
            return random.nextInt(10000);
        }
        // Starting from zero, rules with sizes 100 and 250 return 350.
        for (Rule rule : rules) {
            junkSize += rule.getSize();
        }
        return junkSize;
    }


    @Override
    protected void initData() {
        super.initData();
        leftText = getString(R.string.residual_left);
        // rules is replaced by a fresh list each time, so a missing extra leaves it empty rather
        // than null.
        rules = new ArrayList<>();
        ArrayList<Rule> junks = getIntent().getParcelableArrayListExtra(KEY_JUNKS);
        if (junks != null) {
            rules.addAll(junks);
        }

        // Read before updateNotice, which uses it for the label lookup.
        packageName = getIntent().getStringExtra(KEY_PACKAGE_NAME);
        updateNotice();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_residual_clean;
    }
}
