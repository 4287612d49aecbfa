// Alias: utilcode's Utils.Consumer (of any value) under the short name the code implements.
package com.blankj.utilcode.util;

public interface B_2 extends Utils.Consumer<Object> {
}
