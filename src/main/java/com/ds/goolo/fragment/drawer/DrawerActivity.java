/*
 * Base activity that builds a two-sided navigation drawer from the DrawerOptions a subclass
 * returns. onCreate sets the layout, wires the left and right lists to their adapters and items,
 * and installs the action bar toggle. Both lists report a tap as the tapped item's id through
 * onDrawerItemClick, then close their own drawer.
 */
package com.ds.goolo.fragment.drawer;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ds.goolo.R;

public abstract class DrawerActivity extends FragmentActivity implements ActionBar.OnNavigationListener {

    protected FragmentManager drawerFragmentManager = getSupportFragmentManager();
    protected DrawerLayout drawerLayout;
    protected ListView drawerList;
    ActionBarDrawerToggle toggle;

    protected abstract DrawerOptions getDrawerOptions();

    public abstract void onDrawerItemClick(int id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called from inside onCreate, so a subclass must be able to build its options before any
        // code that follows its super.onCreate call.
        DrawerOptions options = getDrawerOptions();
        setContentView(options.layoutId);
        drawerLayout = findViewById(options.drawerLayoutId);
        drawerLayout.setDrawerShadow(options.shadowDrawable, GravityCompat.START);
        drawerList = setUpList(options.leftDrawerId, options.leftAdapter, options.leftItems);
        // The right list is wired the same way but not kept in a field.
        setUpList(options.rightDrawerId, options.rightAdapter, options.rightItems);
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, options.openDescription,
                options.closeDescription);
        drawerLayout.addDrawerListener(toggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();
    }

    private ListView setUpList(int listId, ListAdapter adapter, final DrawerItem[] items) {
        final ListView list = findViewById(listId);
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The items array must line up with the adapter's rows, because position indexes
                // it directly.
                onDrawerItemClick(items[position].id);
                drawerLayout.closeDrawer(list);
            }
        });
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance at the home button; items it does not handle fall
        // through to the superclass.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
