package com.tools.app.ui

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.binding.DocumentFragmentBinding

class DocumentFragmentBindingInflater(
    private val fragment: Fragment
) : Function0<DocumentFragmentBinding> {
    // Inflates the binding through its static inflate method, looked up by name.
    override fun invoke(): DocumentFragmentBinding {
        // fragment.layoutInflater throws before the fragment is attached, so invoke only after
        // attach.
        val layoutInflater = fragment.layoutInflater
        return DocumentFragmentBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DocumentFragmentBinding
    }
}
