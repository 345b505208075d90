/*
 * Tests text translation and photo translation against the local server, whose translation puts a
 * language tag such as "[zh] " before each line. Text translation starts TranslateActivity with
 * source text. Photo translation launches the capture screen with type "pzfy" from "en" to "zh"
 * and presses recognise to reach PicTranslateResultActivity. The tests cover the shown results,
 * the language swap, the page tips, and the PDF and Word exports, including a run where one page
 * fails. AppRun supplies the drawn images, the navigation and waitFor.
 */
package com.tools.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hnmg.scanner.go.R
import com.lowagie.text.pdf.PdfReader
import com.tools.app.common.getLanguageName
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.PicTranslateResultActivity
import com.tools.app.ui.TranslateActivity
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** J7: text translation and photo translation through the stand-in's translation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslationTest {

    /**
     * Advances the main looper by the given seconds, one by default, so delayed UI work runs.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Waits until the translation view has any text and returns it.
     */
    private fun translated(page: TranslateActivity): String =
        AppRun.waitFor { page.findViewById<TextView>(R.id.text_translation).text.toString().takeIf { it.isNotEmpty() } }

    private fun photoTranslation(vararg pages: String): PicTranslateResultActivity {
        val splash = AppRun.start()
        CaptureResultActivity.launch(splash, arrayListOf(*pages), "pzfy", false, "en", "zh")
        AppRun.next(CaptureResultActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        return AppRun.next(PicTranslateResultActivity::class.java).also { idle() }
    }

    @Test
    fun textTranslationShowsEachLineTranslated() {
        TranslateActivity.start(AppRun.start(), "GOOD MORNING\nTHANK YOU")
        // Each source line is translated and tagged on its own, and the result ends with a
        // newline.
        assertEquals("[zh] GOOD MORNING\n[zh] THANK YOU\n", translated(AppRun.next(TranslateActivity::class.java)))
    }

    @Test
    fun photoTranslationShowsTheTranslatedTextOfThePhoto() {
        val result = photoTranslation(AppRun.drawText("GOOD MORNING", "morning.jpg"))
        result.findViewById<View>(R.id.action_convert).performClick()
        idle()
        assertTrue(result.findViewById<TextView>(R.id.text_result).text.startsWith("[zh] GOOD MORNING"))
    }

    @Test
    fun theTipTogglesThePageSwipedTo() {
        val result = photoTranslation(AppRun.drawText("GOOD MORNING", "morning.jpg"), AppRun.drawText("THANK YOU", "thanks.jpg"))
        val pager = result.findViewById<ViewPager2>(R.id.image_pager)
        pager.beginFakeDrag()
        // Dragging left by 70% of the pager's width settles on page 1.
        pager.fakeDragBy(-0.7f * pager.width)
        pager.endFakeDrag()
        idle()
        assertEquals(1, pager.currentItem)
        result.findViewById<View>(R.id.operation_tips).performClick()
        // The first child of a ViewPager2 is its internal RecyclerView. The holder at position 1
        // is the page swiped to, and the tip must hide that page's image.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.GONE, page.findViewById<View>(R.id.image).visibility)
    }

    @Test
    fun swappingTheLanguagesTranslatesTheOtherWay() {
        TranslateActivity.start(AppRun.start(), "HELLO")
        val page = AppRun.next(TranslateActivity::class.java)
        translated(page)
        page.findViewById<View>(R.id.lang_from).performClick()
        idle()
        // The source language is changed from the list before the swap. The wait ends on an
        // English-tagged translation, and the source label then names "zh".
        page.findViewById<RecyclerView>(R.id.lang_recyclerview).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(page.findViewById<View>(R.id.exchange).run { width > 0 && height > 0 })
        page.findViewById<View>(R.id.exchange).performClick()
        AppRun.waitFor { page.findViewById<TextView>(R.id.text_translation).text.toString().takeIf { it.startsWith("[en]") } }
        assertEquals(getLanguageName("zh"), page.findViewById<TextView>(R.id.lang_from).text)
    }

    /** The file the app opens for the user to view, once it is written. */
    private fun opened(): Intent = AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }

    @Test
    fun theExportsAreWrittenAwayFromTheScreenThatStaysFreeUntilTheFileOpens() {
        val result = photoTranslation(AppRun.drawText("GOOD MORNING", "morning.jpg"))
        // Drains the intents already started, so the checks below see only those the exports
        // start.
        while (shadowOf(AppRun.app).nextStartedActivity != null) continue
        for ((action, folder) in listOf(R.id.action_pdf to "pdf", R.id.action_word to "doc")) {
            result.findViewById<View>(action).performClick()
            // Right after the click nothing has been opened yet, so the file is still being
            // written. The view intent that follows must point into the export's own folder.
            assertNull(folder, shadowOf(AppRun.app).nextStartedActivity)
            assertTrue(folder, opened().data.toString().contains("/$folder/"))
        }
    }

    @Test
    fun aFailedPageKeepsEachPageWithItsOwnTranslationInTheExports() {
        val first = AppRun.drawText("GOOD MORNING", "morning.jpg")
        val result = photoTranslation(first, AppRun.drawText("THANK YOU", "thanks.jpg"))
        // Deleting the first page's image makes that page fail when the new target language is
        // applied. The wait ends once any page carries a "[jp]" result.
        result.module.imageList!!.first().let { File(it).delete() }
        result.findViewById<View>(R.id.lang_to).performClick()
        idle()
        result.findViewById<RecyclerView>(R.id.lang_recyclerview).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppRun.waitFor { result.module.resultList.takeIf { list -> list.any { it.sumDst.startsWith("[jp]") } } }

        result.findViewById<View>(R.id.action_pdf).performClick()
        opened()
        val pdf = File(AppRun.app.filesDir, "pdf").listFiles()!!.single()
        val reader = PdfReader(pdf.path)
        // the PDF's Chinese font writes its text as UCS-2
        fun page(n: Int) = String(reader.getPageContent(n), Charsets.UTF_16BE)
        // Page 1 must not take on the second page's text, and page 2 must show its own
        // translation.
        assertFalse(page(1).contains("THANK YOU"))
        assertTrue(page(2).contains("[jp] THANK YOU"))

        result.findViewById<View>(R.id.action_word).performClick()
        opened()
        val word = File(AppRun.app.filesDir, "doc").listFiles()!!.single().inputStream().use { XWPFDocument(it) }
        val text = word.paragraphs.joinToString("\n") { it.text }
        // Each page's section in the Word file begins with this marker, so splitting and dropping
        // the text before the first marker leaves one entry per page.
        val pages = text.split("原文").drop(1)
        assertEquals(text, 2, pages.size)
        assertTrue(text, "[jp] THANK YOU" in pages[1])
    }
}
