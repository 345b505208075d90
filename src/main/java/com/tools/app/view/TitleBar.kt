/*
 * Shows a title bar built from binding views: a left icon, a title and right-side text.
 * Construction reads the TitleBar XML attributes for colors, icon and texts. Missing attributes
 * fall back to a white background, a back icon and black text, and the icon is wired to press
 * back. The public setters later override the texts, colors and click handlers.
 */
package com.tools.app.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tools.app.base.R
import app.binding.TitleBarBinding

/**
 * 自定义View标题栏，包括左侧图标、标题、右侧文本信息，
 * @see [app.binding.TitleBarBinding]
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TitleBarBinding

    init {
        // Attaches the layout's views directly to this ConstraintLayout. It must run before init,
        // which reads binding.
        binding = TitleBarBinding.inflate(LayoutInflater.from(context), this)
        init(context, attrs, defStyleAttr)
    }

    private fun handleBackClick(context: Context, view: View) {
        // Only an Activity context gets a back press; with any other context, including a wrapper
        // around an Activity, the click does nothing.
        if (context is Activity) {
            context.onBackPressed()
        }
    }

    private fun init(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        // Attributes set in neither the XML nor the style keep the default passed to each getter,
        // and a missing title or right text becomes null.
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.TitleBar, defStyleAttr, 0)

        //背景
        var backgroundColor = ContextCompat.getColor(context, R.color.white)
        backgroundColor = typedArray.getColor(R.styleable.TitleBar_bg_color, backgroundColor)
        setBackgroundColor(backgroundColor)
        //左侧图标的图标
        var leftIcon: Int = R.drawable.common_back
        leftIcon = typedArray.getResourceId(R.styleable.TitleBar_left_icon, leftIcon)
        binding.leftIcon.setImageResource(leftIcon)
        //标题
        binding.title.text = typedArray.getString(R.styleable.TitleBar_title)
        //右侧文本
        binding.rightText.text = typedArray.getString(R.styleable.TitleBar_right_text)
        var rightTextColor = ContextCompat.getColor(context, R.color.black)
        rightTextColor = typedArray.getColor(R.styleable.TitleBar_right_text_color, rightTextColor)
        binding.rightText.setTextColor(rightTextColor)
        //标题文本颜色
        var titleTextColor = ContextCompat.getColor(context, R.color.black)
        titleTextColor = typedArray.getColor(R.styleable.TitleBar_title_text_color, titleTextColor)
        binding.title.setTextColor(titleTextColor)
        // Recycled only after every attribute has been read, because the TypedArray cannot be used
        // afterwards.
        typedArray.recycle()
        //点击事件
        binding.leftIcon.setOnClickListener { handleBackClick(context, it) }
    }

    fun setRightTextColor(color: Int) {
        // valueOf gives the same color in every state, replacing any selector.
        binding.rightText.setTextColor(ColorStateList.valueOf(color));
    }

    fun setTitle(title: Int) {
        binding.title.setText(title)
    }

    fun setTitle(string: String) {
        binding.title.text = string
    }

    fun setLeftIconClick(listener: View.OnClickListener) {
        // Replaces the default back-press handler set in init.
        binding.leftIcon.setOnClickListener(listener)
    }

    fun setRightText(string: String) {
        binding.rightText.text = string
    }

    fun setRightTextClick(listener: View.OnClickListener) {
        binding.rightText.setOnClickListener(listener)
    }
}
