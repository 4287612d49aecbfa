// Alias: androidx.activity's StartActivityForResult contract under the short name the code registers.
package f

typealias j_2 = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
