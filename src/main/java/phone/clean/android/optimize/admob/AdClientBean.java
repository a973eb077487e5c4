package phone.clean.android.optimize.admob;

import lombok.Setter;

/**
 * The install's ad-client record: app, version, first open time and the Play referrer's utm fields.
 */
@Setter
public class AdClientBean {
    /**
     * Field names are the JSON keys Gson writes, hence snake_case.
     */
    private String app_id;
    private String app_version;
    private long first_open;
    private String utm_source;
    private String utm_medium;
    private String utm_term;
    private String utm_content;
}
