/*
 * Renders a count string as a row of images by laying one image span over each character. The
 * constructor reads a scale and two style flags from the view's attributes, then sets the text
 * again so the spans use them. Every later setText call goes through the same per-character
 * mapping.
 */
package com.sylabex.party.gift

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import attrs.Styleables

open class CountTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    
    @JvmField
    var useAltStyle = false


	@JvmField
	var useCompact = false

    @JvmField
    var scale = 1.0f

    /**
     * setText already runs from the superclass constructor before these fields are assigned, while
     * scale is still 0. Setting the text again at the end rebuilds the spans with the values read
     * here.
     */
    init {
		scale = 1.0f
		useCompact = false
		useAltStyle = false
		val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.COUNT_TEXT_VIEW)
        scale = obtainStyledAttributes.getFloat(0, 1.0f)
        useCompact = obtainStyledAttributes.getBoolean(1, false)
        useAltStyle = obtainStyledAttributes.getBoolean(2, false)
        obtainStyledAttributes.recycle()
        setText(text.toString())
    }

    public final override fun onFinishInflate() {
        super.onFinishInflate()
    }


    /**
     * Each character needs an image, or the whole text is shown unstyled and any spans already
     * built are dropped. For example, "x12" gives three image spans, while "12a" falls back to
     * plain text at 'a'.
     */
    final override fun setText(charSequence: CharSequence, bufferType: TextView.BufferType) {
		val spannableString = SpannableString(charSequence)
		val iArray: IntArray
		// useCompact takes precedence: when it is set, useAltStyle is not checked for the digit
		// table or the multiplier image.
		val countImage = if (!useCompact) {
			if (useAltStyle) {
				iArray = digitDrawables
				2131232464
			} else {
				iArray = digitImagesAlt
				2131690265
			}
		} else {
			iArray = digitImages
			2131689720
		}
		for (i in charSequence.indices) {
			val charAt = charSequence[i]
			// '0' has code 48, so digit falls in 0..9 only for '0' to '9'. Every other character
			// lands outside that range and reaches the later cases.
			val digit = charAt.code - 48
			val countDrawable = when {
				charAt == 'x' -> resources.getDrawable(countImage)
				digit in 0..9 -> resources.getDrawable(iArray[digit])
				charAt == ' ' -> ColorDrawable(0)
				charAt == 'c' -> resources.getDrawable(2131690264)
				charAt == '+' -> resources.getDrawable(
					if (useAltStyle) 2131232463
					else 2131689719
				)
				else -> {
					// a character without an image shows the whole text as plain text
					super.setText(charSequence, bufferType)
					return
				}
			}
			if (countDrawable is ColorDrawable) {
				// The spacer gets a fixed width and zero height, and scale does not apply to it.
				countDrawable.setBounds(0, 0, kotlin.jvm.internal.s_2.h(5.0f), 0)
			} else {
				// With scale 1.5, a 20x30 drawable gets bounds of 30x45.
				countDrawable.setBounds(
					0,
					0,
					(countDrawable.intrinsicWidth * scale).toInt(),
					(countDrawable.intrinsicHeight * scale).toInt()
				)
			}
			spannableString.setSpan(
				ImageSpan(countDrawable, 0),
				i,
				i + 1,
				17
			)
		}
		super.setText(spannableString, bufferType)
	}

	companion object {
		@JvmField
		val digitImages = intArrayOf(
			2131689709,
			2131689710,
			2131689711,
			2131689712,
			2131689713,
			2131689714,
			2131689715,
			2131689716,
			2131689717,
			2131689718
		)
		@JvmField
		val digitImagesAlt = intArrayOf(
			2131690254,
			2131690255,
			2131690256,
			2131690257,
			2131690258,
			2131690259,
			2131690260,
			2131690261,
			2131690262,
			2131690263
		)
		@JvmField
		val digitDrawables = intArrayOf(
			2131232453,
			2131232454,
			2131232455,
			2131232456,
			2131232457,
			2131232458,
			2131232459,
			2131232460,
			2131232461,
			2131232462
		)

	}
}
