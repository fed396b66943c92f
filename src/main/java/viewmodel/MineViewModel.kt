package viewmodel

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

/** View model of the settings page. */
class MineViewModel(application: Application) : BaseViewModel(application)
