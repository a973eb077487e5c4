/*
 * Mutable holder pairing a text label with a selected flag; both constructors leave the flag
 * false, and the no-argument one also leaves the label null.
 */
package phone.clean.android.optimize.storages.duplicate_photo;

public class SelectionItem {

    public SelectionItem() {
    }

    private String label;
    private boolean selected;

    public String getLabel() {
        return label;
    }

    public boolean getSelected() {
        return selected;
    }

    public SelectionItem(String label) {
        this.label = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
