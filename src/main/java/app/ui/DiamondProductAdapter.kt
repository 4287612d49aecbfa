/*
 * Binds DiamondProduct rows. Each row shows the product's duration in hours or whole days with a
 * singular or plural unit, its SKU price, and a selected look for the row at selectedPosition.
 */
package app.ui

import android.widget.TextView
import app.context.AppHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.R
import com.sylabex.bill.DiamondProduct

/**
 * 按小时/天展示时长及价格的商品列表适配器
 */
class DiamondProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>) :
    BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {

    /**
     * Read only in convert, so a change shows once the affected rows are rebound.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, product: DiamondProduct) {
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvUnit = holder.getView<TextView>(R.id.tv_unit)
        tvNumber.text = product.times.toString()

        if (product.times >= 24) {
            // Integer division drops the leftover hours: 36 shows 1 day and 48 shows 2 days.
            val days = product.times / 24
            tvNumber.text = days.toString()

            tvUnit.text = if (days > 1) {
                AppHelper.appContext().getString(R.string.days)
            } else {
                AppHelper.appContext().getString(R.string.day)
            }
        } else {
            tvNumber.text = product.times.toString()
            // Both 0 and 1 use the singular hour unit.
            tvUnit.text = if (product.times > 1) {
                AppHelper.appContext().getString(R.string.hrs)
            } else {
                AppHelper.appContext().getString(R.string.hr)
            }
        }

        val tvCost = holder.getView<TextView>(R.id.tv_cost)
        // With no SKU details, the cost text is left unchanged.
        product.skuDetails?.let {
            tvCost.text = it.a()
        }


        val selected = holder.absoluteAdapterPosition == selectedPosition
        holder.itemView.isSelected = selected
        tvNumber.isSelected = selected
        tvCost.isSelected = selected
    }
}
