/*
 * Fills the shared grid of DialogLayout with launcher apps and checks the saved favourites; apps
 * are matched by their launch component, and OK replaces the saved favourite rows with the checked
 * ones.
 */
package com.belnerix.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.belnerix.FavoriteApp;

import java.util.ArrayList;

/**
 * The favourites edit dialog: every launcher app, the favourites checked.
 */
public class EditFavoriteLayout extends DialogLayout<FavoriteApp> {

    public EditFavoriteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<FavoriteApp> apps) {
        setItems(apps);
    }

    public void setHeaderData(ArrayList<FavoriteApp> favorites) {
        setSaved(favorites);
    }

    @Override
    protected String key(FavoriteApp item) {
        // String.valueOf gives the text "null" for an intent with no component, so all such apps
        // share one key.
        return String.valueOf(item.launchIntent.getComponent());
    }

    @Override
    protected void bindIcon(GridLayoutItemView cell, FavoriteApp item) {
        cell.setItemIcon(item.icon);
    }

    @Override
    public void saveItems(Context context, ArrayList<FavoriteApp> saved, ArrayList<FavoriteApp> current) {
        for (FavoriteApp app : saved) {
            app.deleteItem(context);
        }
        for (int i = 0; i < current.size(); i++) {
            // Index i is the stored position, so the first checked cell in the grid is saved at 0.
            current.get(i).insertItem(context, i, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                    context.getPackageManager());
        }
    }
}
