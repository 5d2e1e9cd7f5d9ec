/*
 * Hosts the app's screens behind a navigation drawer. onCreate wires the toolbar toggle and shows
 * option 0. Each drawer choice maps to a number from 0 to 3, which is stored in selectedOption and
 * passed to loadFragment. loadFragment swaps the matching fragment into nav_host_fragment and
 * hands it the number under KEY_OPTION.
 */
package com.briroza.mytidylife;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    String TAG = MainActivity.class.getSimpleName();
    DrawerLayout drawer;
    /**
     * 0 and 1 go to RuleFragment, 2 to BookFragment and 3 to AboutFragment.
     */
    int selectedOption = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar icon to match whether the drawer is open or closed.
        toggle.syncState();

        //Display the fragment as the main content
        loadFragment(selectedOption);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // An id outside these four cases loads nothing, but the drawer still closes and the tap is
        // reported as handled.
        switch (item.getItemId()) {
            case R.id.nav_discarding_rules:
                Log.d(TAG, "--------> Nav Discarding Rules Clicked");
                selectedOption = 0;
                loadFragment(selectedOption);
                break;
            case R.id.nav_tidy_rules:
                Log.d(TAG, "--------> Nav Tidy Rules Clicked");
                selectedOption = 1;
                loadFragment(selectedOption);
                break;
            case R.id.nav_books:
                Log.d(TAG, "--------> Nav Books Clicked");
                selectedOption = 2;
                loadFragment(selectedOption);
                break;
            case R.id.nav_about:
                Log.d(TAG, "--------> Nav About Clicked");
                selectedOption = 3;
                loadFragment(selectedOption);
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Method to load the fragment
    public void loadFragment(int position) {

        // Any number other than 2 or 3 falls back to RuleFragment, with that number as its
        // argument. Each call builds a new fragment, so choosing the current option again
        // recreates its screen.
        Log.d(TAG, "--------> loadFragment, selectedOption: " + position);

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_OPTION", position);

        Fragment fragment = new RuleFragment();
        fragment.setArguments(bundle);

        if (position == 2) {
            Log.d(TAG, "--------> BookFragment");
            fragment = new BookFragment();
            fragment.setArguments(bundle);
        } else if (position == 3) {
            Log.d(TAG, "--------> AboutFragment");
            // AboutFragment gets no arguments, and its code reads none.
            fragment = new AboutFragment();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        //Insert fragment into the host container
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment);
        // commit schedules the swap instead of running it at once; replace removes whatever
        // fragment the container held.
        fragmentTransaction.commit();
    }

}
