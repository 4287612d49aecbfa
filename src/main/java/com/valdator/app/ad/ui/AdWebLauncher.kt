package com.valdator.app.ad.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.sylabex.bill.DiamondProduct
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.home.boost.BoostEndDialog
import com.sylabex.ofo.business.home.boost.BoostEndResult
import com.sylabex.ofo.business.wallet.ThirdPayWebActivity
import com.sylabex.ofo.util.LiveDataUtils

/**
 * Opens web pages over the app: the bottom-sheet web dialog (a height as a ratio of the screen
 * width, or the full screen), the third-party pay page for a product, and the boost result. An
 * instance is a plain event or marker carrying a mode.
 */
class AdWebLauncher @JvmOverloads constructor(val mode: Int, val extra: Int = 0) {

    companion object {
        /**
         * Shows url in the bottom web dialog over the activity of context. heightRatio is the
         * dialog height as a fraction of the screen width ("1.6"); empty or fullScreen takes the
         * whole screen.
         */
        @JvmStatic
        fun showWeb(context: Context?, url: String?, heightRatio: Any?, fullScreen: Boolean) {
            val activity = LiveDataUtils.getActivity(context) as? FragmentActivity
                ?: LiveDataUtils.getTopActivity() as? FragmentActivity ?: return
            if (activity.isFinishing || activity.isDestroyed || url.isNullOrEmpty()) return
            val dialog = BasicWebBottomDialog()
            dialog.arguments = Bundle().apply {
                putString("url", url)
                putString("h5_height", heightRatio?.toString() ?: "")
                putBoolean("full_screen", fullScreen)
            }
            dialog.show(activity.supportFragmentManager, "BasicWebBottomDialog")
        }

        @JvmStatic
        fun open(context: Context?, url: String?, heightRatio: Any?, fullScreen: Boolean) =
            showWeb(context, url, heightRatio, fullScreen)

        @JvmStatic
        fun openWeb(context: Context?, url: String?, heightRatio: Any?, fullScreen: Boolean) =
            showWeb(context, url, heightRatio, fullScreen)

        @JvmStatic
        fun showWebDialog(context: Context?, url: String?, heightRatio: Any?, fullScreen: Boolean) =
            showWeb(context, url, heightRatio, fullScreen)

        /** showWeb under the name the home banners' "h5_dialog" type calls (as H5DialogLauncher). */
        @JvmStatic
        fun show(context: Context?, url: String?, heightRatio: Any?, fullScreen: Boolean) =
            showWeb(context, url, heightRatio, fullScreen)

        /** newIntent under the name the coin shop's web payment calls (as PayIntentFactory). */
        @JvmStatic
        fun create(context: Context, url: String, product: DiamondProduct?): Intent = newIntent(context, url, product)

        /** The intent of the third-party pay page for the product. */
        @JvmStatic
        fun newIntent(context: Context, url: String, product: DiamondProduct?): Intent {
            val intent = Intent(context, ThirdPayWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("extra_h5_url", url)
            if (product != null) {
                intent.putExtra("extra_product_id", product.product_id)
                intent.putExtra("extra_product_price", product.price.toString())
                val sku = runCatching { product.skuDetails }.getOrNull()
                if (sku != null) {
                    intent.putExtra("extra_product_price_amount", sku.priceAmountMicros)
                    intent.putExtra("extra_product_currency_code", sku.priceCurrencyCode)
                }
            }
            return intent
        }

        /** Shows the boost result over the activity. */
        @JvmStatic
        fun show(activity: Activity, result: BoostEndResult) {
            val host = activity as? FragmentActivity ?: return
            if (host.isFinishing || host.isDestroyed) return
            val dialog = BoostEndDialog()
            dialog.arguments = Bundle().apply { putSerializable("data", result) }
            dialog.show(host.supportFragmentManager, "BoostEndDialog")
        }

        @JvmStatic
        fun launch(activity: Activity, result: BoostEndResult) = show(activity, result)

        /** The sign-up avatar pictures for women: the avatar guide images of the app config. */
        @JvmStatic
        fun girlAvatars(): ArrayList<String> = AppConfigManager.getAppConfig().avatar_guide.run {
            listOf(avatar_guide_female, avatar_guide_paint_female, avatar_guide_halloween_female)
        }.filterTo(ArrayList()) { it.isNotEmpty() }

        /** The sign-up avatar pictures for men. */
        @JvmStatic
        fun boyAvatars(): ArrayList<String> = AppConfigManager.getAppConfig().avatar_guide.run {
            listOf(avatar_guide_male, avatar_guide_paint_male, avatar_guide_halloween_male)
        }.filterTo(ArrayList()) { it.isNotEmpty() }

        /** The sign-up pictures preloaded before the avatar step: both genders' avatar images. */
        @JvmStatic
        fun getImageUrls(): List<String> = girlAvatars()

        @JvmStatic
        fun getIconUrls(): List<String> = boyAvatars()
    }
}
