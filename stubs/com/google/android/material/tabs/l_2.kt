// Alias: Material's TabLayoutMediator under the short name the code builds.
package com.google.android.material.tabs

typealias l_2 = TabLayoutMediator
