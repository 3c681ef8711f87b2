/*
 * Callback for a permission request, reporting either success or the list of denied permissions.
 */
package com.galdeza.movie.ui.homePage;

import java.util.List;

public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
