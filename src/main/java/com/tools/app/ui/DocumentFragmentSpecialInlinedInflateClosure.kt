package com.tools.app.ui

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import databinding.FragmentDocumentBinding

class DocumentFragmentSpecialInlinedInflateClosure(
    private val fragment: Fragment
) : Function0<ViewBinding> {
    // Inflates the binding through its static inflate method, looked up by name.
    override fun invoke(): ViewBinding {
        val layoutInflater = fragment.layoutInflater
        return FragmentDocumentBinding::class.java
            .getMethod("d", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentDocumentBinding
    }
}
