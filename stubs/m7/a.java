// Alias: javax.inject.Provider (as Dagger's dagger.internal.Provider) under the name the code calls.
package m7;

public interface a<T> extends dagger.internal.Provider<T> {
}
