// Alias: androidx.lifecycle's CreationExtras under the name the view-model providers return.
package b0

typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras
