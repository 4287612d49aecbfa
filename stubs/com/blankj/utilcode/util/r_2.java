// Alias: utilcode's PermissionUtils helpers under the short name the code calls.
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class r_2 {
    private r_2() {
    }

    /**
     * The permissions split in two: those the app's manifest declares (they can be asked for) and
     * those it doesn't (they are denied outright).
     */
    public static Pair<List<String>, List<String>> a(String... permissions) {
        List<String> declared = PermissionUtils.getPermissions();
        List<String> request = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (declared.contains(permission)) {
                request.add(permission);
            } else {
                denied.add(permission);
            }
        }
        return new Pair<>(request, denied);
    }

    /** Opens the app's details page in the system settings (launchAppDetailsSettings). */
    public static void b() {
        PermissionUtils.launchAppDetailsSettings();
    }
}
