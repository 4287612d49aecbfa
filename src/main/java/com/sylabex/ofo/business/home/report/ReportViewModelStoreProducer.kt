/*
 * Returns the activity's view-model store, so created view models are scoped to that activity.
 */
package com.sylabex.ofo.business.home.report

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ReportViewModelStoreProducer(
    private val viewModels: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = viewModels.viewModelStore

}
