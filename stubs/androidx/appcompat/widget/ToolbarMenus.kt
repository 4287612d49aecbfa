// Toolbar.invalidateMenu() (appcompat 1.4+) for the appcompat 1.3.1 the build has: it re-creates the
// menu items that MenuProviders added to the toolbar; 1.3.1's Toolbar takes no MenuProviders, so
// there are none to re-create. A newer appcompat's member takes precedence over this extension.
package androidx.appcompat.widget

fun Toolbar.invalidateMenu() {
}
