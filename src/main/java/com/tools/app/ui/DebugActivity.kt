/*
 * Shows a debug screen where tapping the choose button opens an image picker and shows the first
 * picked image. The picker launcher is registered when the activity is constructed, while the view
 * binding is inflated only when onCreate first reads it.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import app.binding.ActivityDebugBinding
import com.tools.app.base.BaseActivity
import com.tools.app.common.registerPickImages

class DebugActivity: BaseActivity() {
    // The binding's static inflate method is looked up by name
    private val binding: ActivityDebugBinding by lazy {
        // invoke gets null as its receiver because inflate is static.
        ActivityDebugBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDebugBinding
    }
    /**
     * Registering as a field initializer happens before the activity starts, which AndroidX result
     * launchers require.
     */
    private val pickLauncher: ActivityResultLauncher<Boolean> = registerPickImages(this) { list ->
        if (list.isEmpty()) return@registerPickImages
        binding.image0.setImageURI(list[0])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding triggers the lazy inflation.
        setContentView(binding.root)
        binding.choose.setOnClickListener { pickLauncher.launch(false) }
    }
}
