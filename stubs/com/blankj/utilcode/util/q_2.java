// Alias: utilcode's PermissionUtils.SimpleCallback (onGranted / onDenied) under the name the code implements.
package com.blankj.utilcode.util;

public interface q_2 extends PermissionUtils.SimpleCallback {
}
