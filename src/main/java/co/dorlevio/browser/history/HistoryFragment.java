/*
 * Lists browsing history grouped by day under date headers, and can clear all history after a
 * confirmation. onViewCreated first queries one representative History row per calendar day. Then,
 * for each day, it loads the entries whose date string starts with that day's first ten
 * characters. The result is a flat list of HistoryDate headers and History entries, which
 * MultiTypeAdapter sends to the matching binder by class. clearHistory deletes every history row
 * and empties the same list the adapter shows.
 */
package co.dorlevio.browser.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.browser.R;
import co.dorlevio.browser.historydate.HistoryDate;
import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.bean.History;
import co.dorlevio.dorlevio_base.bean.HistoryDao;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class HistoryFragment extends Fragment implements View.OnClickListener {

	private RecyclerView historyRecyclerView;
	private MultiTypeAdapter adapter;
	private Items items;
	private Button cleanAllButton;

	/**
	 * deleteAll empties the whole table and items.clear empties the list the adapter holds;
	 * notifying then redraws an empty list.
	 */
	private void clearHistory() {
		DorlevioBaseApplication application = (DorlevioBaseApplication) DorlevioBaseApplication.getContext();
		application.getDaoSession().getHistoryDao().deleteAll();
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public static HistoryFragment newInstance() {
		return new HistoryFragment();
	}

	private void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Clear All Histories?")
				.setMessage("Once delete these histories, you can't recover them again.")
				.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						clearHistory();
					}
				})
				.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("MainActivity", "Aborting mission...");
					}
				})
				.show();
	}

	@Override
	public void onClick(View v) {
		// Only the clean-all button is registered with this listener, so any click here opens the
		// confirmation dialog.
		showClearDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_history, container, false);
		historyRecyclerView = view.findViewById(R.id.recyclerview);
		cleanAllButton = view.findViewById(R.id.btn_clean_all);
		cleanAllButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new MultiTypeAdapter();
		adapter.register(History.class, new HistoryAdapter());
		adapter.register(HistoryDate.class, new HistoryTitleAdapter());
		historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		historyRecyclerView.setAdapter(adapter);

		DorlevioBaseApplication app = (DorlevioBaseApplication) getContext().getApplicationContext();
		// The day query places " 1 GROUP BY date(date)" in the WHERE clause. The leading 1 keeps
		// the condition true, and SQLite's date() folds timestamps from the same day into one
		// group, which the appended ORDER BY then sorts.
		AbstractDao historyDao = app.getDaoSession().getHistoryDao();

		// One entry per day, ordered by date.
		List<History> dates = historyDao.queryBuilder().where(
				new WhereCondition.StringCondition(" 1 GROUP BY date(date)")).orderAsc(HistoryDao.Properties.Date).build().list();

		items = new Items();

		// Each day gets a header followed by that day's entries.
		for (History date : dates) {
			// The header keeps the representative row's full date string, and HistoryTitleAdapter
			// trims it for display.
			items.add(new HistoryDate(date.getDate()));

			// A date starting "YYYY-MM-DD" gives the pattern "YYYY-MM-DD%", which LIKE matches
			// against every entry of that day. A date shorter than ten characters makes substring
			// throw.
			String pattern = date.getDate().substring(0, 10) + "%";
			List<History> dayEntries = historyDao.queryBuilder().where(
					HistoryDao.Properties.Date.like(pattern)).orderAsc(HistoryDao.Properties.Id).build().list();
			// Each day's entries are ordered by id and follow directly after their header.
			items.addAll(dayEntries);
		}

		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
}
