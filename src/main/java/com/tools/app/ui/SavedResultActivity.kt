/*
 * Shows a saved document's result screen: the companion start puts the Document into the "doc"
 * extra, onCreate reads it back and previews its first image, and each button opens a main tab
 * before finishing this screen. Complete and back choose the tab from the document type, while the
 * documents button always opens "DOC".
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.AppFeatures
import com.tools.app.db.Document
import app.binding.SavedActivityBinding

class SavedResultActivity : BaseActivity() {
    // the binding's static inflater is looked up by name
    private val binding by lazy {
        // Reflection calls the static inflate with a null receiver; the lazy value is first built
        // when onCreate calls setContentView.
        SavedActivityBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as SavedActivityBinding
    }
    private var document: Document? = null

    private fun openMainByType() {
        // A missing document gives an empty type, which goes to the tab check unchanged.
        val type = document?.type ?: ""
        if (AppFeatures.isInTab2Config(this, type)) {
            // 跳到图片tab
            MainActivity.start(baseContext,"IMAGE")
        } else MainActivity.start(baseContext, "OCR")
        finish()
    }

    companion object Launcher {
        fun start(
            context: Context,
            doc: Document
        ) {
            val intent = Intent(context, SavedResultActivity::class.java)
            intent.putExtra("doc", doc)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra yields null, so title and image setup are skipped.
        document = intent.getSerializableExtra("doc") as Document?
        document?.let { doc ->
            if (TextUtils.equals(doc.type, "zjsm"))
                // Only the "zjsm" type gets this title; other types keep the default.
                binding.titleBar.setTitle(R.string.scan_saved_title)
            Glide.with(baseContext)
                .load(doc.firstImagePath)
                .into(binding.image)
        }
        binding.complete.setOnClickListener {
            openMainByType()
        }
        binding.toDocuments.setOnClickListener {
            openDocMain()
        }
        // The back icon leads to the same place as the complete button.
        binding.titleBar.setLeftIconClick {
            openMainByType()
        }
    }

    private fun openDocMain() {
        MainActivity.start(baseContext, "DOC")
        finish()
    }
}
