/*
 * Lets the user pick installed non-system apps and send their APKs. On creation it wires the list,
 * search box, bottom bar and observers, then shows a loading state while an IO coroutine builds
 * the app list into the view model's allItems. Once the list is built, it switches to the main
 * thread to publish the items and restore the normal state. The items LiveData feeds the adapter,
 * and selectedCount drives the select-all icon and the export button label.
 */
package com.solleren.xiaotu.ui.activity

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.filemanage.AppSelectClickListener
import app.filemanage.AppSelectViewModel
import app.filemanage.DateGroupComparator
import app.filemanage.SearchTextWatcher
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ActivityAppSelectBinding
import com.solleren.xiaotu.databinding.ItemAppSelectBinding
import com.ixvivan.biz.util.ActivityUtil
import com.ixvivan.common.base.BaseVmActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppSelectActivity : BaseVmActivity<ActivityAppSelectBinding, AppSelectViewModel>() {

    override val mViewModel: AppSelectViewModel by viewModel()

    override fun getStatusBarInsetView(): View = mViewBinding.vStatusBar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ActivityUtil.setupStatusBar(this)
        setupViews()
        setupBottomBar()
        observeViewModel()
        val viewModel = mViewModel
        viewModel.setStateLoading("")
        // Package queries, label loading and file sizing all run on IO, so allItems is assigned
        // from this background thread before publishItems is called.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val packageManager = viewModel.getApplication<Application>().packageManager
            viewModel.allItems = packageManager.getInstalledPackages(0)
                .filter { packageInfo ->
                    // 仅保留非系统应用
                    val info = packageInfo.applicationInfo
                    // Packages whose applicationInfo is null are dropped here as well, which makes
                    // the later non-null assertions hold.
                    info != null && (info.flags and ApplicationInfo.FLAG_SYSTEM) == 0
                }
                .mapNotNull { packageInfo ->
                    runCatching {
                        AppItem(
                            packageInfo.packageName,
                            packageInfo.applicationInfo!!.loadLabel(packageManager).toString(),
                            packageInfo.applicationInfo!!.sourceDir,
                            File(packageInfo.applicationInfo!!.sourceDir).length()
                        )
                    }.getOrNull()
                }
                .sortedWith(DateGroupComparator(0))
            // Publishing and the state change go back to the main thread because they drive
            // UI-facing state.
            withContext(Dispatchers.Main) {
                viewModel.publishItems()
                viewModel.setStateNormal()
            }
        }
    }

    private fun setupViews() {
        mViewBinding.rvApps.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvApps.adapter = adapter
        mViewBinding.etSearch.addTextChangedListener(SearchTextWatcher(this, 0))
    }

    private fun setupBottomBar() {
        mViewBinding.btnBack.setOnClickListener(AppSelectClickListener(this, 0))
        mViewBinding.llSelectAll.setOnClickListener(AppSelectClickListener(this, 1))
        mViewBinding.btnExport.setOnClickListener(DebounceClickListener(this, 0))
    }

    private fun observeViewModel() {
        mViewModel.items.observe(this) { adapter.submitList(it) }
        mViewModel.selectedCount.observe(this) { count ->
            val viewModel = mViewModel
            // The all-selected check uses only the list from filteredItems, and an empty result
            // always shows the outline icon.
            val currentItems = viewModel.filteredItems()
            // 列表非空且全部选中时显示已全选图标
            val isAllSelected = currentItems.isNotEmpty() &&
                currentItems.all { it.packageName in viewModel.selectedPackages }
            mViewBinding.ivCheckAll.setImageResource(
                if (isAllSelected) R.drawable.ic_check_circle_filled
                else R.drawable.ic_check_circle_outline
            )
            // This throws if selectedCount ever emits null.
            mViewBinding.btnExport.text = if (count!! > 0) "确定传输($count)" else "确定传输"
        }
    }

    /**
     * Sizes of at least 1 MiB print with one decimal in MB, and smaller ones truncate to whole KB.
     * For example, 1,572,864 bytes gives 1.5MB and 1,500 bytes gives 1KB. The %.1f pattern follows
     * the default locale's decimal separator.
     */
    internal fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0B"
        val mb = bytes / 1024.0 / 1024.0
        return if (mb >= 1.0) "%.1fMB".format(mb) else "${bytes / 1024}KB"
    }

    /**
     * Each call returns a new action bound to this activity.
     */
    internal fun exportAction(): (Boolean) -> Unit = BottomBarExportAction(this)

    /**
     * The adapter is lazy, so it is created on first access, which is in setupViews.
     */
    private val adapter by lazy { AppSelectAdapter(this, ItemAppSelectBinding::inflate) }

}
