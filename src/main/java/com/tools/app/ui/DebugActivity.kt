package com.tools.app.ui

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.binding.ActivityDebugBinding
import com.tools.app.base.BaseActivity
import com.tools.app.common.registerPickImages

class DebugActivity: BaseActivity() {
    private val binding: ActivityDebugBinding by lazy {
        ActivityDebugBinding.inflate(layoutInflater)
    }
    private val pickLauncher: ActivityResultLauncher<Boolean> = registerPickImages(this) { list ->
        list.isEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
