/*
 * Shows one group of rule pages in a swipeable pager and lets the user share the page on screen as
 * plain text. The group index arrives in the fragment arguments under KEY_OPTION, defaulting to 0,
 * and picks both the title from MyData.navOptions and the content handed to RuleAdapter. The share
 * menu item reads the pager's current page and sends the matching MyData.appData entry.
 */
package com.briroza.mytidylife;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class RuleFragment extends Fragment {

    String TAG = RuleFragment.class.getSimpleName();
    ViewPager viewPager;
    TextView tvTitle;
    RuleAdapter adapter;
    int selectedOption = 0;
    /**
     * Refreshed from the pager each time the share action runs.
     */
    int selectedPosition = 0;

    public RuleFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "----------> onCreate");
        // Without this the fragment's onCreateOptionsMenu is never called and the share item does
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "--------> onCreateView ");

        View view = inflater.inflate(R.layout.fragment_rule, container, false);

        viewPager = view.findViewById(R.id.viewPager);
        tvTitle = view.findViewById(R.id.textView2);

        // With no arguments, or with a Bundle lacking the key, selectedOption stays or becomes 0.
        if (getArguments() != null) {
            selectedOption = getArguments().getInt("KEY_OPTION");
        }
        Log.d(TAG, "--------> selectedOption: " + selectedOption);
        // Must run after tvTitle is found and selectedOption is read; for example, option 1 shows
        // navOptions[1].
        setTitle();

        adapter = new RuleAdapter(getActivity(), selectedOption);
        viewPager.setAdapter(adapter);

        return view;
    }


    private void setTitle() {
        tvTitle.setText(MyData.navOptions[selectedOption]);
    }

    // Create Share Option Menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);

        Log.d(TAG, "-------> onCreateOptionsMenu");
    }

    // Share action
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "-------> onOptionsItemSelected");
        switch (item.getItemId()) {
            case R.id.action_share:
                mActionShare();
                return true;
            default:
                break;
        }

        // Items other than share go to the base class, which reports them as not handled.
        return super.onOptionsItemSelected(item);
    }

    private void mActionShare() {

        Log.d(TAG, "-------------------> mActionShare ");

        selectedPosition = viewPager.getCurrentItem();
        // The page index is the second index: group 2 on page 3 shares appData[2][3].
        String sendMainText = MyData.appData [selectedOption][selectedPosition];

        Log.d(TAG, "-------> Send shareOption: "+ selectedPosition);
        Log.d(TAG, "-------> Send sendMainText: "+ sendMainText );

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The recipient and subject are left empty for the user to fill in the chosen app.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, sendMainText);
        emailIntent.setType("text/plain");
        // The chooser lists apps that accept plain text under the title "Share with".
        startActivity(Intent.createChooser(emailIntent, "Share with"));
    }
}
