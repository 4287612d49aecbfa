/*
 * Supplies the activity's default view-model factory, reading it from the activity each time it is
 * invoked.
 */
package com.sylabex.ofo.business.home.report

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ReportViewModelFactoryProducer(
    private val viewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = viewModels.defaultViewModelProviderFactory

}
