/*
 * Binds one Bookmark into a list row that shows its title and URL and opens that URL in
 * BrowserActivity when tapped. On each bind, the row shows either its icon or a selection check
 * box, depending on BookmarkFragment's static editMode flag. The check box writes its state
 * straight into the Bookmark object, which is where BookmarkFragment later looks for selected
 * items. Since the flag is read only at bind time, the fragment must call notifyDataSetChanged
 * after changing it.
 */
package co.dorlevio.browser.bookmark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.browser.BrowserActivity;
import co.dorlevio.browser.R;
import co.dorlevio.dorlevio_base.bean.Bookmark;

import me.drakeet.multitype.ItemViewBinder;

public class BookmarkAdapter extends ItemViewBinder<Bookmark, BookmarkAdapter.BookmarkViewHolder> {

	private static String currentUrl;

	@Override
	@NonNull
	protected BookmarkViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_bookmark, parent, false);
		return new BookmarkViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(@NonNull BookmarkViewHolder holder,
	                                @NonNull Bookmark bookmark) {

		holder.titleView.setText(bookmark.getTitle());
		currentUrl = bookmark.getUrl();
		holder.urlView.setText(currentUrl);

		// In edit mode the icon is made INVISIBLE, so it still takes up its space, while in normal
		// mode the check box is GONE and takes none.
		if (BookmarkFragment.editMode) {
			holder.iconView.setVisibility(View.INVISIBLE);
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
		}

		// Detach the listener of a previously bound item before restoring the state.
		holder.checkBox.setOnCheckedChangeListener(null);
		// Holders are recycled, so the box must be reset from this bookmark; otherwise it would
		// keep the tick of whatever row used the holder before.
		holder.checkBox.setChecked(bookmark.isSelected());
		// The listener captures this bind's Bookmark, so a tick changes the same object held in
		// the fragment's items list.
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				bookmark.setSelected(isChecked);
			}
		});
	}

	/**
	 * The click listener is set once per holder, when it is created, not on each bind.
	 */
	static class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		CheckBox checkBox;
		ImageView iconView;
		TextView titleView;
		TextView urlView;

		BookmarkViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title);
			urlView = itemView.findViewById(R.id.tv_url);
			iconView = itemView.findViewById(R.id.iv_icon);
			checkBox = itemView.findViewById(R.id.checkbox);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Reads the URL from the text view rather than from a stored field, so it always opens
			// whatever bookmark was bound last. Tapping the row outside the box starts the browser
			// in either mode.
			BrowserActivity.start(v.getContext(), urlView.getText().toString());
		}
	}


}
