// Alias: the media picker contract under the short name the code registers; the androidx.activity
// in use (1.2.x) has no PickVisualMedia, so this is its content picker, GetContent.
package f

typealias g_2 = androidx.activity.result.contract.ActivityResultContracts.GetContent
