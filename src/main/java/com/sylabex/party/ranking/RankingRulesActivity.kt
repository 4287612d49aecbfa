/*
 * Shows a rules screen made of an app bar, twelve rule images and a back button. inflateBinding
 * builds the RankingRulesBinding by hand, looking up each required view in the inflated layout in
 * a fixed order. It throws as soon as one view is missing, naming that view's resource. onCreate
 * reads the finished binding: it pads the app bar by the status bar height and wires the back
 * button. It then has Glide load each rule image from a URL formed by appending that image's fixed
 * key to one shared base path.
 */
package com.sylabex.party.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import binding.RankingRulesBinding
import com.bumptech.glide.Glide
import com.sylabex.compat.StatusBarHelper
import com.sylabex.party.R
import dagger.hilt.android.AndroidEntryPoint
import views.ViewLookup

@AndroidEntryPoint
class RankingRulesActivity : Hilt_RankingRulesActivity<RankingRulesBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The layout fragment_party is inflated with no parent. Any required view that cannot be found
     * becomes an exception rather than a null binding field.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): RankingRulesBinding {
        val root = layoutInflater.inflate(R.layout.fragment_party, null, false)
        // Id of the view currently looked up, reported if it is missing
        var id = R.id.app_bar
        // The block is labelled so that each failed lookup can leave it with return@lookup while
        // id still holds the failing id. The return inside runs only when all fourteen views are
        // found, and it skips the throw below.
        run lookup@{
            // The cast to a nullable type turns a failed lookup into null so the ?: can bail out.
            // A view that is found but has another type still throws ClassCastException.
            val appBar = ViewLookup.findChild(id, root) as ConstraintLayout? ?: return@lookup
            id = R.id.rule_pic_8
            val rulePic8 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_9
            val rulePic9 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_7
            val rulePic7 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_2
            val rulePic2 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_1
            val rulePic1 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_3
            val rulePic3 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_11
            val rulePic11 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_12
            val rulePic12 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_10
            val rulePic10 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_5
            val rulePic5 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_6
            val rulePic6 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.rule_pic_4
            val rulePic4 = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            id = R.id.back_button
            val backButton = ViewLookup.findChild(id, root) as ImageView? ?: return@lookup
            // root is cast without a null-safe form, so a layout whose root is not a LinearLayout
            // fails here with ClassCastException.
            return RankingRulesBinding(
                root as LinearLayout,
                appBar,
                rulePic8,
                rulePic9,
                rulePic7,
                rulePic2,
                rulePic1,
                rulePic3,
                rulePic11,
                rulePic12,
                rulePic10,
                rulePic5,
                rulePic6,
                rulePic4,
                backButton,
            )
        }
        // This point is reached only after a lookup failed. For example, if rule_pic_7 is absent,
        // id still equals R.id.rule_pic_7 and the message carries that view's full resource name.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appBar = binding.appBar
        // Only the top padding changes, to the height StatusBarHelper reports; left, right and
        // bottom keep their current values.
        appBar.setPadding(appBar.paddingLeft, StatusBarHelper.getStatusBarHeight(this), appBar.paddingRight, appBar.paddingBottom)
        val clickListener = RankingClickListener(this, 0)
        // Only the back button gets a click listener; the rule images get none. The loads below
        // use Glide.with(this), which ties them to this activity's lifecycle.
        binding.backButton.setOnClickListener(clickListener)
        // Each rule picture is loaded from the server by its image id
        listOf(
            "b7173a0a-34a2-11f1-8e50-525400169968" to binding.rulePic1,
            "b7175576-34a2-11f1-8f24-525400169968" to binding.rulePic2,
            "b734159e-34a2-11f1-8e50-525400169968" to binding.rulePic3,
            "b7929da8-34a2-11f1-8f24-525400169968" to binding.rulePic4,
            "b7ecfadc-34a2-11f1-8e50-525400169968" to binding.rulePic5,
            "b78d411e-34a2-11f1-8e50-525400169968" to binding.rulePic6,
            "b74a0a66-34a2-11f1-8e50-525400169968" to binding.rulePic7,
            "b752c822-34a2-11f1-8e50-525400169968" to binding.rulePic8,
            "b74fec42-34a2-11f1-8f24-525400169968" to binding.rulePic9,
            "b756bf86-34a2-11f1-8f24-525400169968" to binding.rulePic10,
            "b74cd138-34a2-11f1-8e50-525400169968" to binding.rulePic11,
            "b74d6d00-34a2-11f1-8e50-525400169968" to binding.rulePic12,
        ).forEach { (key, view) ->
            Glide.with(this).load("https://media.example/api/sns/v1/app/simage/" + key).into(view)
        }
    }
}
