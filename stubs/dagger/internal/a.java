// Alias: Dagger's DoubleCheck.provider (a provider that builds its value once) under the name the code calls.
package dagger.internal;

public final class a {
    private a() {
    }

    public static <T> m7.a<T> a(m7.a<T> delegate) {
        Provider<T> once = DoubleCheck.provider((Provider<T>) delegate);
        return once::get;
    }
}
