/*
 * Read-only content provider that answers search suggestion queries over the icon pack; insert,
 * update, delete and getType do nothing.
 */
package com.ds.goolo.icons.core;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.ds.goolo.fragment.icons.IconCache;


public class IconSuggestionProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        IconCache.load(getContext());
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_ICON_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA});
        // Only the query is lowercased; resource entry names are compared as they are.
        String query = uri.getLastPathSegment().toLowerCase();
        for (int icon : IconRepository.icons) {
            String name = getContext().getResources().getResourceEntryName(icon);
            // Paths under /icon/ match one icon by numeric id, so /icon/42 matches only id 42. Any
            // other path matches every icon whose resource name contains the query, so home
            // matches ic_home.
            if (uri.getPath().startsWith("/icon/") ? query.equals(String.valueOf(icon)) : name.contains(query)) {
                // The intent data uses the /icon/<id> form that the exact-id branch above matches.
                cursor.addRow(new Object[]{icon, name, icon, "content://com.ds.goolo.icons/icon/" + icon});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
