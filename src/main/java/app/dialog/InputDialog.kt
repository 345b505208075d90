/*
 * A modal text-entry dialog that confirms input only when a caller-supplied validator accepts it.
 * The constructor wires both buttons and sizes the window, showWithText fills the field and
 * focuses it, and setValidator decides whether the right button can close the dialog. Both closing
 * paths hide the soft keyboard before dismissing.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.binding.DialogInputBinding
import com.tools.app.base.CommonDialog

class InputDialog(context: Context) : CommonDialog(context) {
    private val binding = DialogInputBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until setValidator is called, and while it is null the right button never closes
     * the dialog.
     */
    private var validator: InputDialogListener? = null

    interface InputDialogListener {
        /**
         * @return true continue, false stop
         */
        fun validate(fileName: String): Boolean
    }

    init {
        setContentView(binding.root)
        binding.buttonLeft.setOnClickListener {
            // The keyboard is hidden first because hideKeyboard needs the field's window token,
            // which is only valid while the dialog is still attached.
            hideKeyboard()
            dismiss()
        }
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(contentWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        setCanceledOnTouchOutside(false)
        binding.buttonRight.setOnClickListener {
            // A null validator gives null here, which is not true, so the dialog stays open. A
            // validator that returns false also keeps it open, for example to let the user correct
            // the name.
            if (validator?.validate(binding.edit.text.toString()) == true) {
                hideKeyboard()
                dismiss()
            }
        }
    }

    private fun hideKeyboard() {
        (binding.edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as
                InputMethodManager).hideSoftInputFromWindow(binding.edit.windowToken, 0)
    }

    /**
     * The dialog is shown before its text is set. The cursor is then placed at the end, so "a.txt"
     * gets selection 5, and focus is requested so the always-visible keyboard targets the field.
     */
    fun showWithText(name: String) {
        super.show()
        binding.edit.setText(name)
        binding.edit.setSelection(name.length)
        binding.edit.setFocusable(View.FOCUSABLE_AUTO)
        binding.edit.requestFocus()
    }

    fun setValidator(listener: InputDialogListener) {
        this.validator = listener
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
