/*
 * Holds the date string for one day header in the history list.
 */
package co.dorlevio.browser.historydate;

public class HistoryDate {
	private String date;

	public HistoryDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
