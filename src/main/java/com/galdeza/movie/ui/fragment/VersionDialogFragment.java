/*
 * Shows release notes for a new version in a dialog: the NewVersion's version message is split on
 * "&" and each piece becomes a row of a simple text list. onCreateDialog restores mData from the
 * arguments, inflates the layout and binds its views with ButterKnife. onActivityCreated then
 * fills the list, which relies on that binding having run first. Tapping the close image dismisses
 * the dialog, and the views are unbound in onDestroy.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.model.NewVersion;

import java.util.ArrayList;
import java.util.List;

public class VersionDialogFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.list_version)
    ListView list_version;

    private NewVersion mData;

    /**
     * Rows for the list adapter; initData appends to it.
     */
    List<String> list = new ArrayList<String>();

    /**
     * mData is kept in the field and in the arguments, and initData dereferences it, so the dialog
     * must be created through this factory.
     */
    public static VersionDialogFragment getInstance(NewVersion data) {
        VersionDialogFragment dialog = new VersionDialogFragment();
        dialog.mData = data;
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After the dialog is recreated, the data comes back from the arguments instead of the
        // field.
        if (getArguments() != null) {
            mData = (NewVersion) getArguments().getSerializable("data");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout from getLayoutRes must contain list_version and iv_version_close, because the
        // binder requires both.
        View view = inflater.inflate(getLayoutRes(), null);
        // This must run before initData, which uses list_version.
        ButterKnife.bind(this, view);
        builder.setView(view);
        return builder.create();
    }

    @OnClick(R.id.iv_version_close)
    void onConfirm() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Subclasses may override this; the layout they return needs the same two ids.
     */
    protected int getLayoutRes() {
        return R.layout.activity_version_popup;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A transparent window background lets only the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        String str = mData.getRet().getVersionmessage();
        // "a&b&c" gives three rows. String.split drops trailing empty strings, so "a&" gives one
        // row.
        String[] s = str.split("&");
        for (int i = 0; i < s.length; i++) {
            list.add(s[i]);
        }
        list_version.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
