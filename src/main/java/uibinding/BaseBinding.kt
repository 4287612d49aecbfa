package uibinding

/** androidx.viewbinding.ViewBinding under the name these callers import. */
typealias BaseBinding = androidx.viewbinding.ViewBinding
