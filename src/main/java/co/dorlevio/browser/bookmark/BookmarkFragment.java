/*
 * Shows all stored bookmarks in a RecyclerView and lets the user enter an edit mode to tick
 * bookmarks and delete them. onCreateView looks up the buttons and resets the static editMode
 * flag. onViewCreated then builds the adapter and the items list, so both exist only after it has
 * run. BookmarkAdapter reads editMode every time it binds a row, so each change to the flag is
 * followed by notifyDataSetChanged. Deletion goes through a confirmation dialog, then removes the
 * ticked bookmarks from the database and from the shared items list.
 */
package co.dorlevio.browser.bookmark;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.dorlevio.browser.R;
import co.dorlevio.dorlevio_base.DorlevioBaseApplication;
import co.dorlevio.dorlevio_base.bean.Bookmark;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BookmarkFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private Items items;

    public static boolean editMode = false;
    private RelativeLayout editLayout;
    private Button editButton, cancelButton, deleteButton;

    public static BookmarkFragment newInstance() {
        return new BookmarkFragment();
    }

    /**
     * Casting every item to Bookmark holds because onViewCreated adds only bookmarks. For example,
     * with [A, B*, C*] the loop removes C at index 2 and B at index 1, and leaves A.
     */
    private void deleteSelected() {
        // The cast requires the static context to be the DorlevioBaseApplication instance;
        // anything else throws ClassCastException.
        DorlevioBaseApplication application = (DorlevioBaseApplication) DorlevioBaseApplication.getContext();
        // Iterate from the end so removing an item does not shift the ones not yet visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            Bookmark bookmark = (Bookmark) items.get(i);
            if (bookmark.isSelected()) {
                application.getDaoSession().getBookmarkDao().delete(bookmark);
                items.remove(bookmark);
            }
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete selected websites?")
                .setMessage("Once delete these websites, you can't recover them again.")
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // editMode is cleared before notifyDataSetChanged, so the rebound rows
                        // show icons again instead of check boxes.
                        editMode = false;
                        editLayout.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                        // The database row is deleted before the list entry, and the list changes
                        // only show on screen after the following notify call.
                        deleteSelected();
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("CANCLE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only logs, so edit mode and any ticks stay as they were.
                        Log.d("MainActivity", "Aborting mission...");
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // Cancel leaves each bookmark's selected flag unchanged, so the same boxes show as ticked
        // when edit mode is entered again.
        int id = v.getId();
        if (id == R.id.btn_edit) {
            editMode = true;
            editLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        } else if (id == R.id.btn_cancle) {
            editMode = false;
            editLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_delete) {
            showDeleteDialog();
        }
        // Runs after every button, delete included. The dialog does not block, so for delete this
        // redraw happens before the user answers.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);

        editButton = view.findViewById(R.id.btn_edit);
        editButton.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.btn_cancle);
        cancelButton.setOnClickListener(this);

        deleteButton = view.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);

        editLayout = view.findViewById(R.id.rl_edit);
        // A new view starts out of edit mode, even if an earlier one was left in it.
        editMode = false;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MultiTypeAdapter();
        adapter.register(Bookmark.class, new BookmarkAdapter());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        DorlevioBaseApplication app = (DorlevioBaseApplication) getContext().getApplicationContext();
        List<Bookmark> bookmarks = app.getDaoSession().getBookmarkDao().queryBuilder().list();

        // The adapter is given this same list object, so removals in deleteSelected change what it
        // shows once notified.
        items = new Items();
        items.addAll(bookmarks);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
}
