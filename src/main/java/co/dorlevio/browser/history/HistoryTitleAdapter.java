/*
 * Binds a HistoryDate header row, showing only the first ten characters of its date string.
 * HistoryFragment places one of these headers before each day's history entries.
 */
package co.dorlevio.browser.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.browser.R;
import co.dorlevio.browser.historydate.HistoryDate;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryTitleAdapter extends ItemViewBinder<HistoryDate, HistoryTitleAdapter.TitleViewHolder> {

	@Override
	@NonNull
	protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_history_title, parent, false);
		return new TitleViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(@NonNull TitleViewHolder holder,
	                                @NonNull HistoryDate historyDate) {
		// substring throws StringIndexOutOfBoundsException for dates under ten characters, but
		// HistoryFragment already cuts the same strings the same way, so such data fails there
		// first.
		holder.titleView.setText(historyDate.getDate().substring(0, 10));
	}

	static class TitleViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;

		TitleViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title);
		}
	}
}
