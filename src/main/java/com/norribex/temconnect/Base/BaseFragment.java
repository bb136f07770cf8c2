/*
 * Gives fragments a two-hook setup: the subclass names a layout in setContentView and binds its
 * views in onInitView. The findViewById, toast and start-activity helpers then work against that
 * root and the host activity.
 */
package com.norribex.temconnect.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Inflates setContentView() and calls onInitView() from onCreateView, so the views are bound
 * before onViewCreated. findViewById searches that inflated root.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(setContentView(), container, false);
        onInitView();
        return rootView;
    }

    public abstract int setContentView();

    public abstract void onInitView();

    public <T extends View> T findViewById(int id) {
        // Calling this before onCreateView throws NullPointerException, since rootView is still
        // null.
        return rootView.findViewById(id);
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
