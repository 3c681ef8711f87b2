package com.galdeza.movie.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.R;

/**
 * The old generation's list page: its empty view (android:id/empty) says "loading", and after a
 * failed connection offers to load again, which calls load_data with the same id.
 */
public abstract class BaseFragment extends Fragment {
    private TextView empty;
    private ProgressDialog progressDialog;

    protected abstract void load_data(int id);

    protected void init_empty_view(View view) {
        empty = (TextView) view.findViewById(android.R.id.empty);
        empty.setText(R.string.old_loading);
    }

    protected void showConnectionFail(final int id) {
        empty.setText(R.string.old_connection_fail);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty.setOnClickListener(null);
                empty.setText(R.string.old_loading);
                load_data(id);
            }
        });
    }

    protected void showLoadEnd(int id) {
        empty.setText(R.string.old_empty);
    }

    protected void showLoadingProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(getString(R.string.old_loading));
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
