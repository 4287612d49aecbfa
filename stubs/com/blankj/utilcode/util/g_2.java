// Alias: utilcode's KeyboardUtils.OnSoftInputChangedListener under the short name the code implements.
package com.blankj.utilcode.util;

public interface g_2 extends KeyboardUtils.OnSoftInputChangedListener {
}
