package com.galdeza.movie.ui.widget.emoj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.emoj.modio.Emojicon;
import com.galdeza.movie.ui.widget.emoj.modio.People;

/**
 * The emoji board under a chat's input box: the emoji table in a grid, a tap handed to the screen.
 */
public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean("useSystemDefault", useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    /** Puts the emoji into the box in place of its selection. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView board = (RecyclerView) inflater.inflate(R.layout.fragment_emojicons, container, false);
        board.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        board.setAdapter(new EmojiAdapter(getActivity(), People.DATA, getArguments().getBoolean("useSystemDefault")));
        return board;
    }
}
