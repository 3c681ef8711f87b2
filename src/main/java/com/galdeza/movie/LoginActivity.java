package com.galdeza.movie;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdeza.movie.fragment.LoginFragment;

/**
 * The old generation's login screen, started by the ticket screens (extra "fromCommTicket") and
 * the old user center. It shows the login fragment, which swaps in the register fragment.
 */
public class LoginActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_login);
		addFragment(R.id.login, LoginFragment.newInstance(getIntent().getStringExtra("fromCommTicket")));
	}

	public void addFragment(int containerId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
	}
}
