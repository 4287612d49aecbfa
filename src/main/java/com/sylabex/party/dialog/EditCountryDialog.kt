/*
 * Shows a country list and saves the picked country to the user profile. onCreateView inflates the
 * layout and checks for the needed views; onViewCreated reads the starting country from the
 * arguments, sets up the observers and the adapter, then starts the load. Tapping a row toggles
 * the selection, and the title acts as the confirm button. The mutable country and countryEmoji
 * fields are shared: the click handler writes them, while onSaveClick and the success observer
 * read them.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.entity.VCountryInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel
import app.ui.binding.ListBinding

class EditCountryDialog: EditCountryDialogBase() {
    lateinit var binding: ListBinding
    private lateinit var adapter: MultiItemAdapter
    val viewModel by viewModels<PartyUserDetailModel>()
    /**
     * Current pick; written by row clicks and read when saving and when the update succeeds.
     */
    var country = "World"
    var countryEmoji = "🌏"

    /**
     * Value restored when the checked row is tapped again; set from the "v_country" argument.
     */
    var defaultCountry = "World"

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.party_dialog_list, null, false)
        // Tracks the view being checked, so the exception names the first missing one; e.g. list
        // found but title absent reports party_list_title.
        var missingId = R.id.list
        val list = view.findViewById<OfoListView>(R.id.list)
        if (list != null) {
            missingId = R.id.party_list_title
            val title = view.findViewById<TextView>(R.id.party_list_title)
            if (title != null) {
                missingId = R.id.close
                if (view.findViewById<TextView>(R.id.close) != null) {
                    // The close view is only checked for presence; the binding keeps just the list
                    // and the title.
                    binding = ListBinding(view as ConstraintLayout, list, title, 1)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to "World" both when there are no arguments and when the key is missing.
        country = arguments?.getString("v_country", "World") ?: "World"
        defaultCountry = country
        countryEmoji = arguments?.getString("v_country_emoji", "🌏") ?: "🌏"
        // Confirm stays disabled until a row other than the checked one is picked.
        binding.title.isEnabled = false

        LiveDataUtils.observe(this, viewModel.vCountriesLiveData) { list ->
            binding.list.setData(list!!, false, false)
            // The save listener is attached only once data has arrived, and again on each later
            // list emission.
            binding.title.setOnClickListener { onSaveClick(this, it) }
        }
        // On success, the host activity's user info is updated before the global current user, and
        // the dialog closes last.
        LiveDataUtils.observe(this, viewModel.updateVCountryLiveData) {
            hideLoading()

            (requireActivity() as PartyProfileEditActivity).let {
                val vCountry = country
                val vCountryEmoji = countryEmoji
                // With no userInfo on the activity, only LoginModel.currentUser is changed.
                it.userInfo?.let { info ->
                    info.v_country = vCountry
                    info.v_country_emoji = vCountryEmoji
                    it.bindUserInfo(info)
                }
            }

            LoginModel.currentUser.v_country = country
            LoginModel.currentUser.v_country_emoji = countryEmoji
            dismissAllowingStateLoss()
        }
        // Errors clear the spinner; a toast appears only when the error has a message.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            hideLoading()
            it.message?.let { msg ->
                ToastUtils.showToast(msg, 0, 3)
            }
        }

        adapter = MultiItemAdapter(this)
        binding.list.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@EditCountryDialog.adapter
        }

        // Pull-to-refresh reloads the whole list; load-more is turned off.
        binding.list.setLoadDataListener(OfoListView.LoadDataListener {
            viewModel.loadVCountries()
        })
        binding.list.setEnableLoadMore(false)

        // Tapping a new row selects it. Tapping the checked row clears the selection; e.g. with
        // default "Japan", the row index goes to -1, the country to "Japan" and the emoji to the
        // globe.
        adapter.o = OnItemClickListener { _, _, position ->
            if (adapter.lastCheckIndex != position) {
                binding.title.isEnabled = true
                binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                val countryInfo = adapter.data.getOrNull(position)
                // Rows that are not VCountryInfo leave the pick and the checked index unchanged.
                if (countryInfo is VCountryInfo){
                    country = countryInfo.v_country
                    countryEmoji = countryInfo.v_country_emoji
                    adapter.lastCheckIndex = position
                    adapter.notifyDataSetChanged()
                }
            }else{
                binding.title.isEnabled = false
                binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.W60))
                country = defaultCountry
                countryEmoji = "🌏"
                adapter.lastCheckIndex = -1
                adapter.notifyDataSetChanged()
            }

        }
        // First load; the vCountriesLiveData observer fills the list.
        viewModel.loadVCountries()
    }

    companion object{

        const val DEFAULT_ZERO = 0

        /** Confirm: sends the picked country; the answer (updateVCountryLiveData) closes the dialog. */
        fun onSaveClick(dialog: EditCountryDialog, view: View?) = with(dialog) {
            // Only the country name is sent; the emoji is applied locally after success.
            viewModel.updateVCountry(mapOf("v_country" to country))
            // The spinner is hidden by either the success or the error observer.
            showLoading()
            // Analytics event carrying the chosen country.
            val event = com.applovin.exoplayer2.e.i.A_2.g("country", "confirm", "party")
            event.putString("country", country)
            event.send()
        }
    }
}
