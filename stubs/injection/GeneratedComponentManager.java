// Alias: Hilt's GeneratedComponentManager under the name the code calls.
package injection;


public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
}
