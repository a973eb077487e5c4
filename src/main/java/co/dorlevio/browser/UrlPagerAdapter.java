/*
 * Supplies the two fragments for the container pager: position 0 gives a new BookmarkFragment, and
 * any other position gives a new HistoryFragment.
 */
package co.dorlevio.browser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.dorlevio.browser.bookmark.BookmarkFragment;
import co.dorlevio.browser.history.HistoryFragment;

public class UrlPagerAdapter extends FragmentPagerAdapter {

  public UrlPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment yet for the
    // position, and reuses the stored one otherwise.
    if (position == 0) {
      return BookmarkFragment.newInstance();
    } else {
      return HistoryFragment.newInstance();
    }
  }

  @Override
  public int getCount() {
    // Must agree with the positions handled in getItem().
    return 2;
  }
}
