package com.galdeza.movie.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

import butterknife.ButterKnife;

/**
 * A fragment whose view is its layout resource, with the ButterKnife fields bound.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public String getArgumentsString(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    public Serializable getArgumentsSerializable(String key) {
        return getArguments() == null ? null : getArguments().getSerializable(key);
    }

    public boolean getArgumentsBoolean(String key) {
        return getArguments() != null && getArguments().getBoolean(key);
    }
}
