/*
 * Supplies the two pages of the apps screen and passes the size-sorting flag only to the
 * installed-apps page.
 */
package phone.clean.android.optimize.storages.packages.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import phone.clean.android.optimize.storages.packages.fragment.ApkFilesFragment;
import phone.clean.android.optimize.storages.packages.fragment.InstalledFragment;

public class AppsPagerAdapter extends FragmentPagerAdapter {
    boolean sizeByDefault = false;

    public AppsPagerAdapter(FragmentManager fm, boolean sizeByDefault) {
        super(fm);
        // Stored for getItem, which runs later when each page is first created.
        this.sizeByDefault = sizeByDefault;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 lists installed apps, page 1 lists APK files on storage.
        switch (position) {
            case 0:
                return InstalledFragment.newInstance(sizeByDefault);

            case 1:
                return new ApkFilesFragment();
        }
        // The pager asks only for positions below getCount, which is 2, so this null is not
        // reached in normal paging.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
