/*
 * Supplies view-model creation extras from the given producer. It falls back to the activity's
 * defaults when there is no producer or the producer returns null.
 */
package com.sylabex.ofo.business.home.report

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ReportViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val viewModels: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: viewModels.defaultViewModelCreationExtras

}
