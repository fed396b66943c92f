package viewmodel

import android.app.Application
import com.ixvivan.common.base.BaseViewModel

/** View model of the home tab; the tab keeps no state of its own. */
class Tab1ViewModel(app: Application) : BaseViewModel(app)
