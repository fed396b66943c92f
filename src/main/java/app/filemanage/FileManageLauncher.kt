package app.filemanage

import android.os.Bundle
import app.navigation.ActivityIntentBuilder
import com.solleren.xiaotu.ui.activity.FileManageActivity

object FileManageLauncher {

    fun startFileManage(type: Int, any: Any) {
        val builder = ActivityIntentBuilder(any)
        builder.putInt("type", type)
        // Only "type" is added here. The cast throws if extras is null or not a Bundle.
        builder.start(FileManageActivity::class.java, builder.extras as Bundle)
    }
}
