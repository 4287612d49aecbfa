// Alias: Hilt's ViewModelComponent with the entry point HiltViewModelFactory reads (the view-model provider map),
// under the name the code calls.
package f7;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public interface e_2 extends ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
