package phone.clean.android.optimize.hot_tools.clipboard;

import co.dorlevio.dorlevio_base.bean.BaseCheckBean;

/**
 * One text item of the clipboard and the time it was copied (0 when unknown).
 */
public class ClipBean extends BaseCheckBean {
    private final String content;
    private final long time;

    /**
     * Both fields are final, so a changed clip becomes a new ClipBean.
     */
    public ClipBean(String content, long time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
