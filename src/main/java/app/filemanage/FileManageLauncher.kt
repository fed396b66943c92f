/*
 * Opens FileManageActivity from the given owner through ActivityIntentBuilder, passing an integer
 * "type" extra.
 */
package app.filemanage

import app.navigation.ActivityIntentBuilder
import com.solleren.xiaotu.ui.activity.FileManageActivity

object FileManageLauncher {

    fun startFileManage(type: Int, owner: Any) {
        val builder = ActivityIntentBuilder(owner)
        builder.putInt("type", type)
        // Only "type" is added here.
        builder.start(FileManageActivity::class.java, builder.extras)
    }
}
