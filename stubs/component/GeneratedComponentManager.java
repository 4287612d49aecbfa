// Alias: Hilt's GeneratedComponentManager under the name the code calls.
package component;


public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
}
