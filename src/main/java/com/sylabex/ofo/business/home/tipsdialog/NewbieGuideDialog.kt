/*
 * Shows a dialog that draws the caller's bitmap under a colour layer and loops a fade, tilt and
 * drop animation on it. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated then links the root layout back to this dialog, sets the layered drawable and
 * starts the animation once the image view has been laid out. It ends by tracking a page-view
 * event. The bitmap is read only in onViewCreated, so setting it later does not change the shown
 * image.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.PartyViewBinding
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.OfoConstraintLayout
import views.ViewLookup

class NewbieGuideDialog : BaseDialogFragment() {

    var bitmap: Bitmap? = null

    /**
     * Assigned only in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: PartyViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NormalDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131559185, null, false)
        // 逐个查找必需的子视图，缺失时报出对应的 ID
        var missingId = 2131361921
        val firstIcon = ViewLookup.findChildViewById(2131361921, view) as ImageView?
        if (firstIcon != null) {
            // missingId is moved forward before each lookup, so the exception names the first
            // absent view. The final cast requires the layout root to be an OfoConstraintLayout.
            missingId = 2131361922
            val secondIcon = ViewLookup.findChildViewById(2131361922, view) as ImageView?
            if (secondIcon != null) {
                missingId = 2131363260
                val image = ViewLookup.findChildViewById(2131363260, view) as LitCornerImageView?
                if (image != null) {
                    val root = view as OfoConstraintLayout
                    binding = PartyViewBinding(root, firstIcon, secondIcon, image, 17)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    var cardIndex = 0
    /**
     * Created with the dialog rather than with its view, so every onViewCreated call works on this
     * same set.
     */
    var animatorSet = AnimatorSet()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.root as OfoConstraintLayout).dialong = this
        var drawable: LayerDrawable

        drawable = LayerDrawable(
            arrayOf(
                BitmapDrawable(bitmap),
                ColorDrawable(Color.parseColor("#6619C278"))
            )
        )
        // Both layers use zero insets, so the colour layer covers the whole bitmap.
        drawable.setLayerInset(0, 0, 0, 0, 0)
        drawable.setLayerInset(1, 0, 0, 0, 0)
        (binding.labelView as ImageView).setImageDrawable(drawable)

        val imageView = binding.labelView as ImageView
        // Posting defers the setup until after layout, because width, height and padding are 0
        // before the view is measured.
        imageView.post {

        // The pivot moves from the padded bottom-right corner halfway toward the top-left on each
        // cycle. For example, a 200×100 view with no padding moves its pivot from (200,100) to
        // (100,50) while it drops by 100/3 ≈ 33.3.
        val right = (imageView.width - imageView.paddingRight).toFloat()
        val bottom = (imageView.height - imageView.paddingBottom).toFloat()
        // 淡出动画
        val fadeOut: ObjectAnimator =
            ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f)
        fadeOut.repeatCount = 10000
        // 图标旋转
        val rotation: ObjectAnimator =
            ObjectAnimator.ofFloat(imageView, "rotation", 0f, -30f)
        rotation.repeatCount = 10000
        // 图标向下移动
        val translateDown: ObjectAnimator =
            ObjectAnimator.ofFloat(imageView, "translationY", 0f, imageView.height / 3f)
        translateDown.repeatCount = 10000
        // 设置旋转轴点
        val rotationX: ObjectAnimator = ObjectAnimator.ofFloat(imageView, "pivotX", right, right / 2)
        rotationX.repeatCount = 10000
        val rotationY: ObjectAnimator =
            ObjectAnimator.ofFloat(imageView, "pivotY", bottom, bottom / 2)
        rotationY.repeatCount = 10000
        // 组合所有动画
        animatorSet.playTogether(fadeOut, rotation, translateDown, rotationX, rotationY)
        // The 1500 ms duration is applied to all five children, so each cycle of fade, tilt, drop
        // and pivot shift runs in step.
        animatorSet.duration = 1500
        animatorSet.start()
        }

        // Tracked once per view creation, separately from the posted animation setup.
        val gaEvent = GAEvent("pv")
        // 页面名称
        gaEvent.putString("page_name", "newbie_guide")
        gaEvent.putString("campaign", "social")
        gaEvent.track()
    }
}
