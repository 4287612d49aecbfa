// Alias: Hilt's activity-level component types (ActivityComponent, and the fragment and view components that the
// code merged into it) with the entry points Hilt's managers and view-model factories read, under one name.
package f7;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public interface b_2 extends ActivityComponent, FragmentComponent, ViewComponent, ViewWithFragmentComponent,
        DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
}
