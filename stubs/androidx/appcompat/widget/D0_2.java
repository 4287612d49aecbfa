// A search box's query listener: b gets the submitted query, e each change of the typed query.
package androidx.appcompat.widget;

public interface D0_2 {
    void b(String query);

    void e(String query);
}
