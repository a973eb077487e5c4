/*
 * Holds the data for one home guide row: a type flag set by whichever constructor is used, plus a
 * colour, an image resource and three strings that HomeGuideAdapter reads.
 */
package phone.clean.android.optimize.home;

public class HomeGuideItem {
    /**
     * HomeGuideAdapter handles only these two type values. Any other value leaves the row's
     * visibility as it was.
     */
    public static final int TYPE_AD = 0x2;
    public static final int TYPE_NORMAL = 0x1;
    private int color;
    private int type;
    private int imageResId;
    private String title;
    private String content;
    private String actionText;

    /**
     * The no-argument form produces an ad row, and its content fields stay null or zero.
     */
    public HomeGuideItem() {
        this.type = TYPE_AD;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getActionText() {
        return actionText;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The five-argument form produces a normal guide row. The adapter passes color straight to a
     * background-colour setter, so it is a colour value, not a resource id.
     */
    public HomeGuideItem(int color, int imageResId, String title, String content, String actionText) {
        this.type = TYPE_NORMAL;
        this.color = color;
        this.imageResId = imageResId;
        this.title = title;
        this.content = content;
        this.actionText = actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
