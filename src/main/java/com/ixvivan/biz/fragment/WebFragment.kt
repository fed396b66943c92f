package com.ixvivan.biz.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.host.HostActivity
import com.solleren.xiaotu.R

/** Shows the web page at the "url" argument under the "title" argument. */
class WebFragment : Fragment(R.layout.fragment_web) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tv_title)!!.text = args.getString(KEY_TITLE)
        view.findViewById<View>(R.id.iv_back)!!.setOnClickListener { requireActivity().finish() }
        view.findViewById<WebView>(R.id.web_view)!!.apply {
            settings.javaScriptEnabled = true
            // Links open in this page, not in a browser.
            webViewClient = WebViewClient()
            loadUrl(args.getString(KEY_URL).orEmpty())
        }
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"

        fun start(context: Context, url: String, title: String) {
            HostActivity.start(context, WebFragment::class.java, bundleOf(KEY_URL to url, KEY_TITLE to title))
        }
    }
}
