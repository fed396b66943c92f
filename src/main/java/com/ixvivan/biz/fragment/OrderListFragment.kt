package com.ixvivan.biz.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.OrderListAdapter
import com.ixvivan.biz.databinding.ItemOrderListBinding
import com.ixvivan.biz.pay.PayService
import com.solleren.xiaotu.R

/** Order page: the user's orders from the billing service. */
class OrderListFragment : Fragment(R.layout.fragment_order_list) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val orders = PayService.orders
        view.findViewById<View>(R.id.tv_empty)!!.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.rv_order)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OrderListAdapter(ItemOrderListBinding::inflate).apply { submitList(orders) }
        }
    }
}
