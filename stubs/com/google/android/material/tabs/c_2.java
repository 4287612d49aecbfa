// Alias: Material's TabLayout.OnTabSelectedListener under the short name the code implements: a is
// onTabSelected, b onTabUnselected, c onTabReselected.
package com.google.android.material.tabs;

public interface c_2 extends TabLayout.OnTabSelectedListener {
    void a(TabLayout.Tab tab);

    void b(TabLayout.Tab tab);

    void c(TabLayout.Tab tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        a(tab);
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
        b(tab);
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
        c(tab);
    }
}
