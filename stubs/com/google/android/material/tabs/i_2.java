// Alias: Material's TabLayoutMediator.TabConfigurationStrategy under the short name the code
// implements; its one method is b(tab, position), and onConfigureTab hands each call on to it.
package com.google.android.material.tabs;

public interface i_2 extends TabLayoutMediator.TabConfigurationStrategy {
    void b(TabLayout.Tab tab, int position);

    @Override
    default void onConfigureTab(TabLayout.Tab tab, int position) {
        b(tab, position);
    }
}
