package top.lanletia.applock.base;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import co.dorlevio.dorlevio_base.DorlevioBaseActivity;

/**
 * Base of the app lock's screens: a layout's optional toolbar becomes the action bar when
 * isToolbarEnabled, with an up arrow that acts as back when isBackEnabled.
 */
public abstract class AppLockBaseActivity extends DorlevioBaseActivity {
    Toolbar toolbar;

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // toolbar stays null when the layout has none, so a screen that asks for a toolbar but
        // lacks one keeps its default action bar instead of failing here.
        if (isToolbarEnabled() && toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isBackEnabled());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back. Returning true keeps the item from reaching the base
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBack(getDuration());
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
