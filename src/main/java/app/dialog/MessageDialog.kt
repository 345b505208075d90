/*
 * A centered message dialog configured through chained setters that each return the dialog. By
 * default the close, left and right buttons only dismiss it. setLeftButton and setRightButton show
 * their button, hide buttonOne, and replace the default handler with one that runs the caller's
 * listener and then dismisses. setContent renders the text as HTML.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.tools.app.base.CommonDialog
import com.tools.app.common.clipRoundRectDp
import app.binding.MessageDialogBinding

class MessageDialog(context: Context) : CommonDialog(context) {
    private val binding = MessageDialogBinding.inflate(LayoutInflater.from(context))
    init {
        setContentView(binding.root)
        clipRoundRectDp(binding.root, 10f)
        // These default listeners only dismiss. The button setters below overwrite the left and
        // right ones.
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.buttonLeft.setOnClickListener {
            dismiss()
        }
        binding.buttonRight.setOnClickListener {
            dismiss()
        }
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(contentWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Newlines are turned into HTML line breaks before parsing, since HTML would otherwise
     * collapse them, so "a\nb" becomes "a<br />b". A size of 0 or less keeps the layout's text
     * size, and any positive size is applied in dp.
     */
    fun setContent(content: String, gravity: Int = Gravity.CENTER, size: Float = 0f): MessageDialog {
        binding.content.gravity = gravity
        @Suppress("DEPRECATION")
        binding.content.text = Html.fromHtml(content.replace("\n", "<br />"))
        if (size > 0f) {
            binding.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        }
        return this
    }

    fun setLeftButton(buttonText: String, clicked: View.OnClickListener? = null): MessageDialog {
        binding.buttonLeft.visibility = View.VISIBLE
        binding.buttonOne.visibility = View.GONE
        binding.buttonLeft.text = buttonText
        binding.buttonLeft.setOnClickListener {
            // The caller's listener runs before dismiss, while the dialog is still showing. A null
            // listener just closes the dialog.
            clicked?.onClick(it)
            dismiss()
        }
        return this
    }

    fun setRightButton(buttonText: String, clicked: View.OnClickListener? = null): MessageDialog {
        binding.buttonRight.visibility = View.VISIBLE
        // Setting either side button hides buttonOne, so the dialog switches to its two-button
        // layout.
        binding.buttonOne.visibility = View.GONE
        binding.buttonRight.text = buttonText
        binding.buttonRight.setOnClickListener {
            clicked?.onClick(it)
            dismiss()
        }
        return this
    }

    fun setTitle(title: String): MessageDialog {
        binding.title.text = title
        return this
    }
}
