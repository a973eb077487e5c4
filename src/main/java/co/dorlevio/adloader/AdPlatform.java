/*
 * Selects which SDK AdLoader routes to. With not_set, no case in AdLoader's switches matches, so
 * no ad is created.
 */
package co.dorlevio.adloader;

public enum AdPlatform {
    not_set(0),
    admob(1),
    facebook(2);
    public int value;
    AdPlatform(int value) {
        this.value = value;
    }
}
