// Alias: Hilt's GeneratedComponentManager under the name the code calls.
package components;


public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
}
