/*
 * Plain stand-in for Vitamio's LibsChecker (vendor media player with native decoders, not served):
 * there are no native libraries to unpack here, so the check passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
