/*
 * Opens the quick post creation screen for the chosen template, passing the fragment's party ID
 * and the template's ID and name.
 */
package com.sylabex.party.activity

import android.content.Intent
import com.sylabex.party.ranking.ToastUtils

internal class QuickCreateTemplateClickHandler(
    private val fragment: QuickCreateActivityFragment,
    private val template: ActivityTemplate
) : Function1<Any?, Unit> {
    /**
     * The precheck's answer (often null) is ignored; only the fragment and template matter.
     */
    override fun invoke(t: Any?) {
        val context = fragment.requireActivity()
        val party = fragment.partyId
        val templateId = template.id
        val templateName = template.name
        // Checks run in order and only the first failure is shown. For example, with the party ID
        // present and the template ID blank, the user sees the template ID toast even if the name
        // is also blank, and nothing is opened.
        when {
            party.isNullOrBlank() -> {
                ToastUtils.toast(0, "error, party id is empty", false)
            }
            templateId.isNullOrBlank() -> {
                ToastUtils.toast(0, "error, template id is empty", false)
            }
            templateName.isNullOrBlank() -> {
                ToastUtils.toast(0, "error, template name is empty", false)
            }
            else -> {

                // 新建Activity
                val intent = Intent(context, CreateQuickPostActivity::class.java)
                intent.putExtra("partyId", party)
                intent.putExtra("id", templateId)
                intent.putExtra("name", templateName)
                context.startActivity(intent)

            }
        }
    }
}
