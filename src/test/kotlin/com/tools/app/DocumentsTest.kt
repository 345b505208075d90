/*
 * Exercises the DOC tab of MainActivity over documents saved through the capture and result pages,
 * folders made under the documents directory, and the document DAO. main stores the guide setting,
 * starts the app and builds MainActivity from the intent the splash starts. save recognises a
 * drawn image, sets its title through the edit dialog and saves it. Rows are read from the tab's
 * RecyclerView after a short idle, and each dialog is driven through ShadowDialog's latest one.
 * The 1500 dp height qualifier leaves room for the rows, since only laid-out RecyclerView children
 * are read.
 */
package com.tools.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hnmg.scanner.go.R
import com.tools.app.base.AppSettings
import com.tools.app.common.DocumentFiles
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import app.files.LocalFileMover
import org.apache.poi.xwpf.usermodel.XWPFDocument
import sort.DocumentDateComparator
import sort.DocumentDateDescComparator
import sort.FileSizeComparator
import sort.FileNameComparator
import sort.FileNameDescComparator
import sort.FileSizeDescComparator
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.DocMoveActivity
import com.tools.app.ui.GeneralResultActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.SavedResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J11: the DOC tab over the documents the app saves, the folders under the documents root and the database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1500dp")
class DocumentsTest {

    /**
     * Started intents are popped until one targets MainActivity; any other intent found first is
     * discarded.
     */
    private fun startedMain(): Intent =
        AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }

    private fun main(): ActivityController<MainActivity> {
        // The guide setting is stored as 1 before start. MainActivity is then built with its own
        // controller, so a test can later hand it a new intent.
        AppSettings.putInt("guide", 1)
        AppRun.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Robolectric.buildActivity(MainActivity::class.java, startedMain()).setup()
    }

    private fun save(main: MainActivity, type: String, title: String, text: String): SavedResultActivity {
        CaptureResultActivity.launch(main, arrayListOf(AppRun.drawText(text, "$title.jpg")), type)
        AppRun.next(CaptureResultActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        val result = AppRun.next(GeneralResultActivity::class.java)
        // The edit button must be laid out with a real size. The title typed into its dialog
        // becomes the document's name and file name in the documents directory.
        assertTrue(result.findViewById<View>(R.id.edit_button).run { width > 0 && height > 0 })
        result.findViewById<View>(R.id.edit_button).performClick()
        typeInDialog(title)
        result.findViewById<View>(R.id.action_save).performClick()
        return AppRun.next(SavedResultActivity::class.java)
    }

    private fun typeInDialog(text: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit).setText(text)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_right).performClick()
        AppRun.idle()
    }

    private fun rows(screen: View): List<View> {
        // After a 100 ms idle, only children holding a name view count as rows; any other child of
        // the list is left out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.name) != null }
    }

    private fun names(screen: View) = rows(screen).map { it.findViewById<TextView>(R.id.name).text.toString() }

    private fun click(screen: View, id: Int) {
        // Only image views must be laid out with a size; other views, such as the sort choices,
        // are clicked without that check.
        assertTrue(screen.findViewById<View>(id).run { this !is ImageView || width > 0 && height > 0 })
        screen.findViewById<View>(id).performClick()
        AppRun.idle()
    }

    /**
     * startsWith matches a folder whose shown name has its document count appended.
     */
    private fun row(screen: View, name: String) = rows(screen).first { it.findViewById<TextView>(R.id.name).text.startsWith(name) }

    private fun docTab(controller: ActivityController<MainActivity>): View {
        // Tabs are found by tag, and the DOC fragment is looked up by the same tag.
        controller.get().findViewById<View>(R.id.tab_layout).findViewWithTag<View>("DOC").performClick()
        AppRun.idle()
        return controller.get().supportFragmentManager.findFragmentByTag("DOC")!!.requireView()
    }

    private fun check(tab: View, name: String) {
        row(tab, name).findViewById<View>(R.id.checker).performClick()
        AppRun.idle()
    }

    private fun sharedStreams(): List<Uri> {
        val chooser = AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity }
        // The started intent is a chooser wrapping the send intent; the number of stream URIs it
        // carries is the number of files shared.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
    }

    private fun tabWithAlphaAndBeta(): View {
        val controller = main()
        val tab = docTab(controller)
        save(controller.get(), "GENERAL_TEXT", "alpha", "HELLO")
        save(controller.get(), "wltp", "beta", "HI")
        return tab
    }

    private fun documents(): File = File(DocumentFiles.getDocumentsDir(AppRun.app))

    @Test
    fun savedDocumentsAreListedSortedSearchedAndMovedIntoANewFolder() {
        val controller = main()
        val main = controller.get()
        save(main, "GENERAL_TEXT", "beta", "ABCDEFGHIJKLMNOP")
        save(main, "wltp", "alpha", "HI")
        save(main, "sxsb", "gamma", "HELLO WORLD").findViewById<View>(R.id.to_documents).performClick()
        // to_documents starts MainActivity. Handing that intent to the existing controller must
        // bring the DOC fragment up, visible.
        controller.newIntent(startedMain())
        AppRun.idle()
        val fragment = main.supportFragmentManager.findFragmentByTag("DOC")!!
        assertTrue(fragment.isVisible)
        val tab = fragment.requireView()
        // The first listing is in save order: beta, alpha, then gamma.
        assertEquals(listOf("beta", "alpha", "gamma"), names(tab))

        click(tab, R.id.sort)
        click(tab, R.id.sort_name_desc)
        assertEquals(listOf("gamma", "beta", "alpha"), names(tab))
        click(tab, R.id.sort)
        click(tab, R.id.sort_size_asc)
        // Ascending size orders alpha, gamma, beta, the same order as the lengths of their drawn
        // texts.
        assertEquals(listOf("alpha", "gamma", "beta"), names(tab))

        // The search text mm occurs only in gamma; clearing the field brings the full list back.
        tab.findViewById<EditText>(R.id.search).setText("mm")
        assertEquals(listOf("gamma"), names(tab))
        tab.findViewById<EditText>(R.id.search).setText("")

        click(tab, R.id.add_folder)
        typeInDialog("box")
        check(tab, "alpha")
        // Checking a row enters selection mode, which hides the tab bar until the move finishes.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tab_layout).visibility)
        click(tab, R.id.doc_move)
        val move = AppRun.next(DocMoveActivity::class.java)
        // The move page's single row is the new folder box, chosen as the target.
        rows(move.window.decorView).single().performClick()
        click(move.window.decorView, R.id.move_btn)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tab_layout).visibility)

        // The folder is listed first with a count of 1, and alpha's row is now stored under
        // box/alpha.
        assertEquals(listOf("box" + main.getString(R.string.count, 1), "gamma", "beta"), names(tab))
        assertNotNull(AppDatabase.database.documentDao().get(File(documents(), "box/alpha").path))
    }

    @Test
    fun foldersKeepTheChosenSortWhenASearchIsCleared() {
        val tab = docTab(main())
        // Two folders are made, then for each name sort a search for x is typed and cleared. The
        // list must come back in the chosen order, compared with the zero count suffix cut off.
        for (name in listOf("box", "crate")) { click(tab, R.id.add_folder); typeInDialog(name) }
        for ((sort, order) in listOf(R.id.sort_name_asc to listOf("box", "crate"), R.id.sort_name_desc to listOf("crate", "box"))) {
            click(tab, R.id.sort)
            click(tab, sort)
            tab.findViewById<EditText>(R.id.search).setText("x")
            tab.findViewById<EditText>(R.id.search).setText("")
            assertEquals(order, names(tab).map { it.substringBefore(tab.context.getString(R.string.count, 0)) })
        }
    }

    @Test
    fun comparatorsTieOnEqualValuesAndOrderFoldersWithoutDocumentsByTheirFiles() {
        // Two empty folders are made, wrapped without a Document: b modified at 1,000,000 ms and a
        // at 2,000,000. Date order must follow the folders' modification times, older first when
        // ascending.
        val older = LocalFileMover(File(AppRun.app.filesDir, "b").apply { mkdir(); setLastModified(1_000_000) })
        val newer = LocalFileMover(File(AppRun.app.filesDir, "a").apply { mkdir(); setLastModified(2_000_000) })
        assertEquals(listOf(older, newer), listOf(newer, older).sortedWith(DocumentDateComparator()))
        assertEquals(listOf(newer, older), listOf(older, newer).sortedWith(DocumentDateDescComparator()))
        // Both empty folders have the same size, so both size comparators must tie at 0.
        assertEquals(0, FileSizeComparator().compare(older, newer))
        assertEquals(0, FileSizeDescComparator().compare(older, newer))

        // same builds entries with size 5 and editTime 7 but different names. Every date and size
        // comparator must return 0, and only the name comparators set x and y apart.
        val same = { name: String -> LocalFileMover(File(name), Document().apply { size = 5; editTime = 7 }) }
        for (comparator in listOf(DocumentDateComparator(), DocumentDateDescComparator(), FileSizeComparator(), FileSizeDescComparator())) {
            assertEquals(0, comparator.compare(same("x"), same("y")))
        }
        assertEquals(listOf("x", "y"), listOf(same("y"), same("x")).sortedWith(FileNameComparator()).map { it.file.name })
        assertEquals(listOf("y", "x"), listOf(same("x"), same("y")).sortedWith(FileNameDescComparator()).map { it.file.name })
    }

    @Test
    fun deletingAFolderDeletesItsDocumentsFilesAndRows() {
        val controller = main()
        val tab = docTab(controller)
        save(controller.get(), "GENERAL_TEXT", "alpha", "HELLO")
        click(tab, R.id.add_folder)
        typeInDialog("box")
        check(tab, "alpha")
        click(tab, R.id.doc_move)
        val move = AppRun.next(DocMoveActivity::class.java)
        row(move.window.decorView, "box").performClick()
        click(move.window.decorView, R.id.move_btn)
        val moved = File(documents(), "box/alpha").path
        assertNotNull(AppDatabase.database.documentDao().get(moved))
        row(tab, "box").performClick()
        AppRun.idle()
        assertEquals(listOf("alpha"), names(tab))
        // The first view in path_container leads back from box to the documents root.
        tab.findViewById<ViewGroup>(R.id.path_container).getChildAt(0).performClick()
        AppRun.idle()

        assertTrue(row(tab, "box").findViewById<View>(R.id.folder_more).run { width > 0 && height > 0 })
        row(tab, "box").findViewById<View>(R.id.folder_more).performClick()
        click(tab, R.id.folder_delete)
        // The left button confirms the deletion. The folder directory, the moved document's row
        // and its list entry must all be gone, and the count text reads 0.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_left).performClick()
        AppRun.idle()
        assertEquals(emptyList<String>(), names(tab))
        assertFalse(File(documents(), "box").exists())
        assertNull(AppDatabase.database.documentDao().get(moved))
        assertEquals(controller.get().getString(R.string.doc_amount, 0), tab.findViewById<TextView>(R.id.doc_amount).text)
    }

    @Test
    fun renamingOntoAnotherDocumentKeepsTheDialogOpenAndBothFiles() {
        val tab = tabWithAlphaAndBeta()
        check(tab, "alpha")
        click(tab, R.id.doc_rename)
        // beta is already taken, so the rename is refused: the dialog stays open and both rows
        // keep their titles.
        typeInDialog("beta")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("alpha", AppDatabase.database.documentDao().get(File(documents(), "alpha").path)!!.title)
        assertEquals("beta", AppDatabase.database.documentDao().get(File(documents(), "beta").path)!!.title)

        // A free name, delta, succeeds and the list shows beta and delta.
        typeInDialog("delta")
        assertEquals(listOf("beta", "delta"), names(tab))
        row(tab, "delta").performClick()
        val opened = AppRun.waitFor { shadowOf(AppRun.app).nextStartedActivity }
        assertEquals(GeneralResultActivity::class.java.name, opened.component!!.className)
        // Opening the renamed row passes a Document whose path follows the new title.
        assertEquals(File(documents(), "delta").path, (opened.getSerializableExtra("recognized_doc") as Document).path)
    }

    @Test
    fun selectAllUnderASearchSelectsOnlyTheDocumentsShown() {
        val tab = tabWithAlphaAndBeta()
        click(tab, R.id.style)
        // With alp typed only alpha is shown, so select all must pick alpha alone. Deleting it
        // must leave beta both in the list and in the database.
        tab.findViewById<EditText>(R.id.search).setText("alp")
        check(tab, "alpha")
        click(tab, R.id.select_all)
        click(tab, R.id.doc_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_left).performClick()
        tab.findViewById<EditText>(R.id.search).setText("")
        assertEquals(listOf("beta"), names(tab))
        assertNotNull(AppDatabase.database.documentDao().get(File(documents(), "beta").path))
    }

    @Test
    fun sharingSendsTheImagesAPdfAndAWordFileOfTheSelectedDocuments() {
        val controller = main()
        val tab = docTab(controller)
        save(controller.get(), "GENERAL_TEXT", "alpha", "HELLO SCANNER")
        save(controller.get(), "wz", "office", "OFFICE WORDS")
        check(tab, "alpha")
        click(tab, R.id.doc_share)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_in_pdf).performClick()
        // Sharing alpha as PDF sends one stream and writes a single file into filesDir/pdf that
        // starts with the %PDF header.
        assertEquals(1, sharedStreams().size)
        val pdf = File(controller.get().filesDir, "pdf").listFiles()!!.single()
        assertTrue(String(pdf.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))

        click(tab, R.id.doc_share)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_in_image).performClick()
        // Sharing as images sends one stream, one for alpha's single picture.
        assertEquals(1, sharedStreams().size)

        check(tab, "office")
        click(tab, R.id.doc_share)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_in_word).performClick()
        // With office checked too, Word sharing sends two streams, one per selected document.
        assertEquals(2, sharedStreams().size)
        // Each Word file in filesDir/doc must hold one document's recognised text, compared as a
        // set because the file order is not fixed.
        val words = File(controller.get().filesDir, "doc").listFiles()!!.map { XWPFDocument(it.inputStream()).paragraphs.joinToString { p -> p.text } }
        assertEquals(setOf("HELLO SCANNER", "OFFICE WORDS"), words.toSet())
    }
}
