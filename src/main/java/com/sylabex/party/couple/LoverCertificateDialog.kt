/*
 * Shows a couple certificate built from a `SendGiftResult` passed in the arguments under "data":
 * the sender on the left, the receiver on the right, the gift thumbnail, and the married date in
 * the title. `onCreateView` must run first, because `onViewCreated` and the delayed work in
 * `getBitmap` both read `binding`. `getBitmap` captures part of the shown view after a delay, and
 * `ApplyClickListener` calls it when a permission result is 0.
 */
package com.sylabex.party.couple

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.R
import com.sylabex.party.entity.SendGiftResult
import app.ui.binding.DialogLoverCertificateBinding
import image.captureViewBitmap
import image.loadImage
import image.loadImageSimple
import tasks.TaskExecutor
import java.text.SimpleDateFormat
import java.util.Date

class LoverCertificateDialog : BaseDialogFragment() {
    /**
     * Assigned in `onCreateView`. Reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: DialogLoverCertificateBinding
    /**
     * Stays null when the arguments or the "data" entry are missing or of another type. The views
     * then get null values and the title is not set.
     */
    var giftResult: SendGiftResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLoverCertificateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        var obj: Any? = null
        if (arguments != null) {
            obj = arguments.getSerializable("data")
        }
        giftResult = if (obj is SendGiftResult) {
            obj
        } else {
            null
        }
        binding.coverImage.setVisibility(View.VISIBLE)
        binding.contentView.setVisibility(View.VISIBLE)
        val leftImage: ImageView = binding.leftColumn
        // The left side shows `fromUser` and the right side shows `user_info`, each with its
        // avatar and nickname.
        loadImage(leftImage, giftResult?.fromUser?.avatar)
        binding.footerView.text = giftResult?.fromUser?.nickname?.toString()
        loadImageSimple(giftResult?.gift?.thumbnail, binding.bottomBar)
        val rightImage: ImageView = binding.rightColumn
        loadImage(rightImage, giftResult?.user_info?.avatar)
        binding.headerView.text = giftResult?.user_info?.nickname?.toString()
        val entity = giftResult
        if (entity != null) {
            // `marriedTime` is read as seconds and scaled to the milliseconds `Date` expects. For
            // example, 1_000_000 becomes 1_000_000_000 ms.
            val date = Date(entity.marriedTime * 1000)
            // Per-thread cache of date formats, keyed by pattern
            val map = com.blankj.utilcode.util.z_2.a.get() as MutableMap<String, SimpleDateFormat>
            // The format is created once per thread and then reused. Because the cache is
            // per-thread, a `SimpleDateFormat`, which is not thread-safe, is never shared between
            // threads.
            var simpleDateFormat = map["dd/MM/yyyy"]
            if (simpleDateFormat == null) {
                simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                map["dd/MM/yyyy"] = simpleDateFormat
            }
            val string = getString(R.string.lover_certificate_lover_text, simpleDateFormat.format(date))
            binding.titleText.setText(string)
            binding.titleText.setTextColor(Color.parseColor("#141C2F"))
        }
        // Each view gets its own listener instance, and the two differ only in their second
        // argument.
        binding.contentView.setOnClickListener(CpDialogClickListener(this, 0))
        binding.coverImage.setOnClickListener(CpDialogClickListener(this, 1))
    }

    // Captures the certificate body from the dialog window after a short delay
    fun getBitmap(callBack: (Bitmap) -> Unit) {
        // If the dialog window is gone when the delay ends, nothing is captured and `callBack`
        // never runs. A failed capture does not call `callBack` either; its message is toasted.
        TaskExecutor.postDelayed(20L) {
            val window = dialog?.window
            if (window != null) {
                // The cast throws if the binding's view is not a `ConstraintLayout`, and the view
                // must still exist when the delayed task runs.
                val body = binding.secondaryView as ConstraintLayout
                captureViewBitmap(body, window, { bitmap -> callBack(bitmap) }, ExceptionToast)
            }
        }
    }
}
