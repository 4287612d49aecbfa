/*
 * Shows a bottom sheet with a country list built from the CountryListInfo passed in the arguments
 * under "countryListInfo". onCreateView inflates the layout and builds the binding. onViewCreated
 * then reads that binding and fills CountryPickerAdapter with one flat list of title rows (type
 * 101) and country rows (type 102). Clicks go through ItemClickDispatcher along with this dialog.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.CountryListInfo
import com.sylabex.family.ItemClickDispatcher
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import app.ui.binding.RecyclerListBinding
import views.ViewLookup

/** Dialog showing a list of countries. */
class CountryListFragment : BaseBottomSheetDialog() {

  var binding: RecyclerListBinding? = null

  /**
   * 选择国家回调
   */
  var selectionCallback: Function2<Any?, Any?, Unit>? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_layout_general_list, null, false)

    // If rv or tv_flag is missing from the layout, this fails at once with the resource name in
    // the message, not with a later null dereference.
    val listView: RecyclerView = ViewLookup.findChildViewById(R.id.rv, view) as RecyclerView? ?: let {
      val missingId = view.resources.getResourceName(R.id.rv)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
    val errorView: TextView = ViewLookup.findChildViewById(R.id.tv_flag, view) as TextView? ?: let {
      val missingId = view.resources.getResourceName(R.id.tv_flag)
      throw NullPointerException("Missing required view with ID: $missingId")
    }

    val newBinding = RecyclerListBinding(view as ConstraintLayout, listView, errorView, 2)
    binding = newBinding

    return newBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Missing arguments and a value of another type both close the sheet; dismissAllowingStateLoss
    // avoids an exception if state was already saved.
    val countryListInfo = arguments?.getSerializable("countryListInfo") as? CountryListInfo
    if (countryListInfo == null) {
      dismissAllowingStateLoss()
      return
    }

    // binding is set in onCreateView, which returns before this callback runs.
    val recyclerView = binding!!.listView

    // A section gets a title row only when it has countries; e.g. 2 pinned and 3 total give 7
    // rows: Popular, 2 countries, All, 3 countries.
    val list: MutableList<CountryItem> = mutableListOf()
    // 添加热门列表
    if (!countryListInfo.pinCountries.isNullOrEmpty()) {
      list.add(
        CountryItem(null, "Popular", 101)
      )
      countryListInfo.pinCountries.forEach {
        list.add(CountryItem(it, "", 102))
      }
    }

    // 添加所有列表
    if (!countryListInfo.allCountries.isNullOrEmpty()) {
      list.add(
        CountryItem(null, "All", 101)
      )
      countryListInfo.allCountries.forEach {
        list.add(CountryItem(it, "", 102))
      }
    }

    val adapter = CountryPickerAdapter()
    // These type numbers must match the ones given to CountryItem above.
    adapter.registerItemType(
      101,
      R.layout.item_country_title
    )
    adapter.registerItemType(
      102,
      R.layout.item_country_picker
    )
    adapter.setList(list)
    adapter.onItemClickListener = ItemClickDispatcher(4, adapter, this)
    recyclerView.adapter = adapter

    val llManager = LinearLayoutManager(requireContext())
    recyclerView.layoutManager = llManager

  }

  companion object {

    const val INITIAL_VALUE = 0
  }

}
