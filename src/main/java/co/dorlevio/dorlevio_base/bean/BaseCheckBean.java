package co.dorlevio.dorlevio_base.bean;

/**
 * A list item with a check box state.
 */
public class BaseCheckBean {
    /**
     * Held only in memory and false until set.
     */
    protected boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
