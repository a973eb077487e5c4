/*
 * A grid entry for game boost: either an installed game's package name, or, with addItem set and
 * an empty package name, the add-game tile.
 */
package phone.clean.android.optimize.hot_tools.game;

import co.dorlevio.dorlevio_base.db.game_boost.GamePackage;

public class BoostItem extends GamePackage {

    private boolean addItem;

    public BoostItem() {
        super("");
    }

    public void setAddItem(boolean addItem) {
        this.addItem = addItem;
    }

    public boolean isAddItem() {
        return addItem;
    }

    public BoostItem(String packageName) {
        super(packageName);
    }
}
