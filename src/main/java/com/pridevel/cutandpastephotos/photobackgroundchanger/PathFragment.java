/*
 * Inflates the bottom bar for choosing the cut path and hands its item selections to the host
 * activity's navigation listener.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom bar that switches the cut path between a rectangle and a manual path.
 */
public class PathFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.path_fragment, container, false);
        BottomNavigationView navigation = view.findViewById(R.id.pathNavigation);
        // The cast requires the fragment to be hosted by CreateCutPathAct. Any other host throws
        // ClassCastException here.
        navigation.setOnNavigationItemSelectedListener(((CreateCutPathAct) getActivity()).getNavigationListener());
        return view;
    }
}
