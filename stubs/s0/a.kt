// Alias: androidx ViewBinding under the name the code calls (a type alias: the binding classes and their hosts must share one type).
package s0

typealias a = androidx.viewbinding.ViewBinding
