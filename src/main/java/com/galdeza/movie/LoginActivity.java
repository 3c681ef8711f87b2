package com.galdeza.movie;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The old generation's login screen, started by the ticket screens (extra "fromCommTicket") and
 * the old user center. It hosts the login fragment that its callers add.
 */
public class LoginActivity extends FragmentActivity {

	public void addFragment(int containerId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
	}
}
