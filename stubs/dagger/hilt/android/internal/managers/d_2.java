// Alias: Hilt's entry point for the activity-retained component builder under the name the code calls.
package dagger.hilt.android.internal.managers;

public interface d_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
}
