// Replacement for BaseRecyclerViewAdapterHelper's BaseItemProvider: the code names it both ways; the class is provider.a.
package com.chad.library.adapter.base.provider

typealias BaseItemProvider<T> = a<T>
