/*
 * Shows the about page: onCreateView inflates fragment_about against the container without
 * attaching it, since the fragment manager adds the returned view itself; it keeps no state and
 * reads no arguments.
 */
package com.briroza.mytidylife;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {

    String TAG = AboutFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(TAG, "--------> onCreateView ");

        // ----- inflate the layout
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        return view;
    }
}
