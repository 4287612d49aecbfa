/*
 * Supplies images and text for a blind gift reward to a ResourceFetcher consumer, choosing what to
 * return by the string in the request's d field. fetchImage either loads the reward avatar through
 * Glide into a DrawableBitmapTarget, which receives the callback, or draws the subtitle into a
 * bitmap on the spot. fetchText only answers the coins-text key. A key that does not match, or
 * whose reward field is empty, gets no callback at all.
 */
package com.sylabex.party.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.widget.r_2
import com.bumptech.glide.Glide
import com.sylabex.party.couple.DrawableBitmapTarget
import resource.ResourceFetcher

class BlindGiftRewardLoader(
    private val reward: BlindGiftReward,
    private val dialog: BlindGiftRewardDialog
) : ResourceFetcher {

    override fun releaseResources(unknownKeys: ArrayList<r_2>) {
    }

    override fun fetchImage(
        mark: r_2,
        process: Function1<Any, Unit>
    ) {
        val text = mark.d as String
        Log.d("BlindGiftRewardDialog", "fetchImage, " + text + ", " + reward.avatar)
        // The avatar branch runs only for key avatar_a with a non-empty avatar. Every other case
        // falls to the subtitle check, which returns without a callback unless the key is text_1
        // and the subtitle is non-empty.
        if ("avatar_a" != text || reward.avatar.length <= 0) {
            if ("text_1" != text || reward.subTitle.length <= 0) {
                return
            }
            // Renders the subtitle as centered bold white text into a bitmap of at least 10x10.
            val context = dialog.requireContext()
            val text2 = reward.subTitle
            val alignment = Layout.Alignment.ALIGN_CENTER
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this is 14sp scaled by density and font
            // scale: at density 3 with font scale 1 it is 42px.
            val sizePx = TypedValue.applyDimension(2, 14.0f, context.resources.displayMetrics)
            val paint = TextPaint()
            paint.textSize = sizePx
            // -0x1 is 0xFFFFFFFF, opaque white.
            paint.color = -0x1
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL_AND_STROKE
            // Stroking the filled glyphs at a twentieth of the text size thickens them. For 42px
            // text the stroke is 2.1px.
            paint.strokeWidth = sizePx / 20.0f
            // Lines wrap at 800px, and the layout's width is that 800. The bitmap is therefore 800
            // wide whatever the text length, and the 10px floor below can only affect the height.
            val layout = StaticLayout.Builder.obtain(text2, 0, text2.length, paint, 800)
                .setAlignment(alignment)
                .setLineSpacing(0.0f, 1.0f)
                .setIncludePad(true)
                .build()
            val width2 = layout.width
            val bitmapWidth = if (width2 < 10) 10 else width2
            val height2 = layout.height
            val bitmapHeight = if (height2 < 10) 10 else height2
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            layout.draw(Canvas(bitmap))
            process.invoke(bitmap)
        } else {
            val bitmapTarget = DrawableBitmapTarget(1, process)
            // The non-null assertion throws if the dialog is not attached to a context when the
            // request arrives.
            val context = dialog.context!!
            val requestManager = Glide.with(context)
            val avatarUri = "https://prod.voiceroom.example/api/sns/v1/app/simage/${reward.avatar}"
            val requestBuilder = requestManager.load(avatarUri)
            requestBuilder.into(bitmapTarget)
            Log.d("BlindGiftRewardDialog", "fetchImage end, https://prod.voiceroom.example/api/sns/v1/app/simage/" + reward.avatar)
        }
    }

    override fun fetchText(
        mark: r_2,
        process: Function1<String, Unit>
    ) {
        val text = mark.d as String
        // Only text_2 with non-empty coins text invokes the callback, while the log line below
        // runs in every case.
        if ("text_2" == text && reward.coinsText.length > 0) {
            process.invoke(reward.coinsText)
        }
        Log.d("BlindGiftRewardDialog", "fetchText, " + text + ", " + reward)
    }
}
