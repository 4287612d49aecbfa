// Alias: the Toolbar's menu-item click listener under the name the code implements.
package androidx.appcompat.widget;

public interface W0_2 extends Toolbar.OnMenuItemClickListener {
}
