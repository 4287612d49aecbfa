// Whether the Facebook SDK's feature settings have been loaded (they never are here).
package features

object FeatureState {
    @JvmField
    var initialized: Boolean = false
}
