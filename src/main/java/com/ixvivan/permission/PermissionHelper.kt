/*
 * Resolves the permission list, runs the action at once when everything is already granted, and
 * otherwise shows a top-anchored rationale dialog. Its confirm button launches the system request
 * through a one-off keyed registration on the activity's ActivityResultRegistry. The Fragment
 * overload only forwards to the activity form.
 */
package com.ixvivan.permission

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.CommonUtils
import com.ixvivan.permission.databinding.DialogPermissionAboveBinding

/**
 * Runs an action once its permissions are granted. Missing ones are first explained in a dialog at
 * the top of the screen ([rationale]), then asked for; a refusal shows [deniedMessage].
 */
object PermissionHelper {
    /**
     * Numbers the registration keys, so each request gets its own key and two pending requests
     * never share one.
     */
    private var requests = 0

    fun requestPermissions(fragment: Fragment, permissions: List<String>, rationale: String, deniedMessage: String, onGranted: () -> Unit) {
        requestPermissions(fragment.requireActivity(), permissions, rationale, deniedMessage, onGranted)
    }

    fun requestPermissions(activity: FragmentActivity, permissions: List<String>, rationale: String, deniedMessage: String, onGranted: () -> Unit) {
        // Media permissions exist from Android 13; before it, storage reading covers them.
        val perms = permissions.map {
            // Example: below Android 13, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO both become
            // READ_EXTERNAL_STORAGE, and distinct then leaves a single entry.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && it.startsWith("android.permission.READ_MEDIA_")) Manifest.permission.READ_EXTERNAL_STORAGE else it
        }.distinct()
        // An empty list passes all, so onGranted runs at once with no dialog.
        if (perms.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        val binding = DialogPermissionAboveBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.tvPermissionInfo.text = rationale
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            CommonUtils.showToast(deniedMessage)
        }
        binding.tvSure.setOnClickListener {
            dialog.dismiss()
            // A keyed registration may be made at any time, unlike registerForActivityResult.
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            // Through lateinit the callback can unregister its own launcher, so the registration
            // serves one result only.
            launcher = activity.activityResultRegistry.register("permission#${requests++}", ActivityResultContracts.RequestMultiplePermissions()) { result ->
                launcher.unregister()
                // An empty result counts as a refusal, and a single denied permission refuses the
                // whole request.
                if (result.isNotEmpty() && result.values.all { it }) onGranted() else CommonUtils.showToast(deniedMessage)
            }
            launcher.launch(perms.toTypedArray())
        }
        dialog.show()
    }
}
