package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The boost page's chart view, as its layout declares it. */
class PieChartView(context: Context, attrs: AttributeSet?) : View(context, attrs)
