package com.sylabex.party.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import app.ui.binding.AvatarCardBinding2
import app.ui.binding.FrameImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sylabex.ofo.business.login.entity.LocalRankInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import java.util.Locale

/**
 * Party display helpers: abbreviated counts (1.2K, 3.4M), nicknames painted in the colors of a
 * worn suit, the local-rank tag and the couple avatar pair.
 */
object CountFormatter {

    /** 999 stays "999"; 1234 gives "1.2K", 1000000 "1M", 2500000000 "2.5B". */
    @JvmStatic
    fun format(value: Long): String {
        val abs = Math.abs(value)
        val (div, unit) = when {
            abs >= 1_000_000_000L -> 1_000_000_000.0 to "B"
            abs >= 1_000_000L -> 1_000_000.0 to "M"
            abs >= 1_000L -> 1_000.0 to "K"
            else -> return value.toString()
        }
        // One decimal, cut (not rounded) so 1999 never shows as 2K.
        val scaled = Math.floor(abs / div * 10) / 10
        val text = if (scaled % 1.0 == 0.0) String.format(Locale.US, "%d", scaled.toLong())
        else String.format(Locale.US, "%.1f", scaled)
        return (if (value < 0) "-" else "") + text + unit
    }

    @JvmStatic
    fun format(value: Int): String = format(value.toLong())

    @JvmStatic
    fun formatCount(value: Int): String = format(value.toLong())

    /**
     * The nickname painted with the suit's colors: none leaves it plain, one color paints it
     * solid, two or more spread as a horizontal gradient. Unparsable colors are skipped.
     */
    @JvmStatic
    fun colorNickname(nickname: String?, colors: List<String>?): CharSequence {
        val text = nickname ?: ""
        val parsed = colors.orEmpty().mapNotNull {
            try { Color.parseColor(it.trim()) } catch (e: IllegalArgumentException) { null } catch (e: IndexOutOfBoundsException) { null }
        }
        if (text.isEmpty() || parsed.isEmpty()) return text
        val span = SpannableString(text)
        if (parsed.size == 1) {
            span.setSpan(ForegroundColorSpan(parsed[0]), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val positions = FloatArray(parsed.size) { it.toFloat() / (parsed.size - 1) }
            span.setSpan(GradientTextSpan(text, text, parsed.toIntArray(), positions), 0, text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    @JvmStatic
    fun formatNickname(nickname: String?, colors: List<String>?): CharSequence = colorNickname(nickname, colors)

    @JvmStatic
    fun gradientNickname(nickname: String?, colors: List<String>?): CharSequence = colorNickname(nickname, colors)

    @JvmStatic
    fun formatColorText(nickname: String?, colors: List<String>?): CharSequence = colorNickname(nickname, colors)

    /** The local-rank tag, as RankInfoViewHelper.bind shows it. */
    @JvmStatic
    fun bindRankInfo(binding: FrameImageBinding, info: LocalRankInfo?) = RankInfoViewHelper.bind(binding, info)

    @JvmStatic
    fun bindGroup(binding: FrameImageBinding, info: LocalRankInfo?) = RankInfoViewHelper.bind(binding, info)

    @JvmStatic
    fun setData(binding: FrameImageBinding, info: LocalRankInfo?) = RankInfoViewHelper.bind(binding, info)

    /** Loads url into view cropped to a circle. */
    @JvmStatic
    fun setCircleImage(view: ImageView, url: String?, owner: Any?) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    /**
     * The couple pair: the first avatar of the binding shows info, the second its married
     * partner; tapping either runs onClick.
     */
    @JvmStatic
    fun bindCoupleAvatar(binding: AvatarCardBinding2, info: UserInfo, source: String, onClick: () -> Unit) {
        val avatars = listOf<View?>(binding.container, binding.avatar, binding.title, binding.badge_view,
            binding.match_user_count_text).filterIsInstance<FrameAvatarView>()
        val users = listOf(info, info.lover_info?.married_user_info)
        avatars.forEachIndexed { i, view ->
            if (i < users.size) view.setUserInfo(users[i], true)
            view.setOnClickListener { onClick() }
        }
        binding.root.setOnClickListener { onClick() }
    }
}
