/*
 * Binds one History entry into a row with its URL and title, and opens the shown URL in
 * BrowserActivity when the row is tapped. HistoryFragment registers it for History items, and
 * HistoryTitleAdapter for the date headers in the same list.
 */
package co.dorlevio.browser.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.browser.BrowserActivity;
import co.dorlevio.browser.R;
import co.dorlevio.dorlevio_base.bean.History;

import me.drakeet.multitype.ItemViewBinder;

public class HistoryAdapter extends ItemViewBinder<History, HistoryAdapter.HistoryViewHolder> {

	private static String currentUrl;

	@Override
	@NonNull
	protected HistoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_history, parent, false);
		return new HistoryViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(@NonNull HistoryViewHolder holder,
	                                @NonNull History history) {
		currentUrl = history.getUrl();
		// The URL text is set on every bind, and the click handler reads it back, so a recycled
		// holder opens its current entry.
		holder.urlView.setText(currentUrl);
		holder.titleView.setText(history.getTitle());
	}

	static class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView titleView;
		TextView urlView;

		HistoryViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title);
			urlView = itemView.findViewById(R.id.tv_url);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Passes the displayed URL text, not a field of the History object.
			BrowserActivity.start(v.getContext(), urlView.getText().toString());
		}
	}
}
