// Stand-in for a library helper interface that app.helper.AppHelper implements with its no-op
// members: input filters and the transformation method are passed through, the flags are ignored.
package androidx.viewpager.widget

import android.text.InputFilter
import android.text.method.TransformationMethod

interface g_2 {
    fun applyInputFilters(inputFilters: Array<InputFilter?>): Array<InputFilter?>

    fun isVerifyPin(): Boolean

    fun setNavigationVisible(visible: Boolean)

    fun setActive(active: Boolean)

    fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?
}
