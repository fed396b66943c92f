package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.ActionClickListener
import com.ixvivan.biz.data.VipGoods
import com.ixvivan.biz.data.VipGoodsWrapper
import com.ixvivan.biz.pay.PayService
import com.solleren.xiaotu.R

/** VIP page: the goods on sale, one row each; a tapped row is the selected goods. */
class VipFragment : Fragment(R.layout.fragment_vip) {
    val viewModel: VipViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.ll_goods)!!
        val rows = PayService.goods.map { goods ->
            val row = LayoutInflater.from(view.context).inflate(R.layout.item_vip_goods, list, false) as TextView
            row.text = getString(R.string.vip_goods_item, goods.name, goods.price)
            row.setOnClickListener(ActionClickListener(VipGoodsWrapper(goods), 1, this))
            list.addView(row)
            row to goods
        }
        viewModel.selectedGoods.observe(viewLifecycleOwner) { selected ->
            rows.forEach { (row, goods) -> row.isSelected = goods == selected }
        }
    }

    class VipViewModel : ViewModel() {
        val selectedGoods = MutableLiveData<VipGoods?>()
    }
}
