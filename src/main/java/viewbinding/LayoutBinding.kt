package viewbinding

/** androidx ViewBinding under the name these callers import. */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
