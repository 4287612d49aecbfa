package com.sylabex.ofo.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.business.user.LocationViewModel
import com.sylabex.ofo.util.LiveDataUtils.observe
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyCardBinding

class LocationConfigBottomSheetDialog : HiltLocationConfigBottomSheetBase() {
    val viewModel: LocationViewModel by viewModels()
    lateinit var binding: PartyCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        PartyCardBinding.inflateLocationConfig(inflater, null, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
        binding.trumpetView.setOnCheckedChangeListener(MultiSwitchListener(this, 0))

        observe(this, viewModel.countryLiveData) {
            hideLoading()
            // it!! throws if the LiveData emits null. Storing the value before bindData() makes
            // the switch show the new setting.
            LoginModel.currentUser.only_country = it!!
            bindData()
            // The parent is refreshed only when this sheet is hosted by a ProfileEditFragment.
            if (this.parentFragment is ProfileEditFragment)
                (this.parentFragment as ProfileEditFragment).refreshAll()
            // The switch is re-enabled only here, after a country result arrives.
            binding.trumpetView.isEnabled = true
        }

        observe(this, viewModel.error) {
            hideLoading()
            // Errors with a null message only hide the loading state and show no toast.
            it.message?.let { msg ->
                ToastUtils.showToast(
                    msg,
                    if (it.code == -9999) 2131690911 else 2131690912,
                    2
                )
            }
        }
    }

    // Shows the logged-in user's current location settings.
    fun bindData() {
        // The switch is the inverse of only_country: checked means only_country is false.
        binding.trumpetView.isChecked = !LoginModel.currentUser.only_country
        binding.clinkView.text = LoginModel.currentUser.countryCityEditText
        // A null ip_city is shown as empty text.
        binding.micView.text = LoginModel.currentUser.ip_city.orEmpty()
    }
}
