// Stand-in for utilcode's PermissionUtils under the short name the code calls: a() splits permissions by the
// manifest, and a request (a_4 the permissions, b the callback, c() asks for them; h holds the last one made).
package com.blankj.utilcode.util;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class r_2 {
    public static r_2 h;

    public String[] a_4;
    public PermissionUtils.SimpleCallback b;

    /** Asks for the permissions a_4 and reports to b (PermissionUtils.permission(...).callback(...).request()). */
    public void c() {
        PermissionUtils.permission(a_4).callback(b).request();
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
}
