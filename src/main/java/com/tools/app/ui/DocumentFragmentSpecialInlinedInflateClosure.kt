package com.tools.app.ui

import androidx.fragment.app.Fragment
import app.binding.DocumentFragmentBinding

class DocumentFragmentSpecialInlinedInflateClosure(
    private val fragment: Fragment
) : Function0<DocumentFragmentBinding> {
    override fun invoke(): DocumentFragmentBinding {
        val layoutInflater = fragment.layoutInflater
        return DocumentFragmentBinding.inflate(layoutInflater)
    }
}
