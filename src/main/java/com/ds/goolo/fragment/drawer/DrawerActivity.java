package com.ds.goolo.fragment.drawer;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public abstract class DrawerActivity extends FragmentActivity implements ActionBar.OnNavigationListener {

    protected FragmentManager drawerFragmentManager = getSupportFragmentManager();
    protected DrawerLayout drawerLayout;
    protected ListView drawerList;

    protected abstract DrawerOptions getDrawerOptions();

    public abstract void onDrawerItemClick(int id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DrawerOptions options = getDrawerOptions();
        setContentView(options.layoutId);
        drawerLayout = (DrawerLayout) findViewById(options.drawerLayoutId);
        drawerLayout.setDrawerShadow(options.shadowDrawable, GravityCompat.START);
        drawerList = setUpList(options.leftDrawerId, options.leftAdapter, options.leftItems);
        setUpList(options.rightDrawerId, options.rightAdapter, options.rightItems);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeActionContentDescription(options.openDescription);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                getActionBar().setHomeActionContentDescription(options.closeDescription);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                getActionBar().setHomeActionContentDescription(options.openDescription);
            }
        });
    }

    private ListView setUpList(int listId, ListAdapter adapter, final DrawerItem[] items) {
        final ListView list = (ListView) findViewById(listId);
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (items[position] instanceof DrawerMenuItem) {
                    list.setItemChecked(position, true);
                    onDrawerItemClick(items[position].id);
                    drawerLayout.closeDrawer(list);
                }
            }
        });
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(drawerList);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
