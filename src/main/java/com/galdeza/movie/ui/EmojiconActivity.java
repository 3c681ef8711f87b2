/*
 * Receives emoji picks from an EmojiconsFragment and inserts each one into the edit text of the
 * fragment in the R.id.minor container. This happens only when that fragment is a
 * DetailInputFragment; otherwise the pick is dropped. onCreate also reports app start to the Umeng
 * push agent.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.DetailInputFragment;
import com.galdeza.movie.ui.widget.emoj.EmojiconsFragment;
import com.galdeza.movie.ui.widget.emoj.modio.Emojicon;
import com.umeng.message.PushAgent;

public class EmojiconActivity  extends BackBaseActivity implements EmojiconsFragment.OnEmojiconClickedListener{

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The container fragment is looked up on every click, so a fragment that is swapped in
        // later still receives input.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.minor);
        if(fragment != null && fragment instanceof DetailInputFragment){
            EmojiconsFragment.input(((DetailInputFragment) fragment).getEditText(), emojicon);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }
}
