package com.tools.app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import com.tools.app.utils.Logger
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.util.Units
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.Document as WordPictureType
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFTable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Writes the app's documents: PDF (OpenPDF, the iText API under com.lowagie.text), Word .docx and
 * reading .xlsx (Apache POI), and renders views into PDF pages or JPEG images.
 */
class DocumentExporter {

    // ---------------- PDF

    /** The Simplified-Chinese font of the PDF writer (STSong-Light, UniGB-UCS2-H). */
    fun createChineseFont(size: Float = 12f): Font {
        return try {
            Font(BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED), size, Font.NORMAL)
        } catch (e: Exception) {
            Logger.e("chinese font unavailable: $e")
            Font(Font.HELVETICA, size, Font.NORMAL)
        }
    }

    /** An A4 document; the caller attaches a PdfWriter and opens it. */
    fun createDocument(): Document = Document(PageSize.A4, 36f, 36f, 36f, 36f)

    fun addTextParagraph(document: Document, text: String?, font: Font) {
        document.add(Paragraph(text ?: "", font))
    }

    /** Adds the image at [path] scaled to [width] points (height in proportion). */
    fun addImage(document: Document, path: String?, width: Float) {
        if (path.isNullOrEmpty() || !File(path).exists()) return
        try {
            val image = Image.getInstance(path)
            val maxHeight = document.pageSize.height - document.topMargin() - document.bottomMargin()
            image.scaleToFit(width, maxHeight)
            image.alignment = Element.ALIGN_CENTER
            document.add(image)
        } catch (e: Exception) {
            Logger.e("addImage failed: $path $e")
        }
    }

    /** Writes the given lines as a PDF at a new path under files/pdf and returns it. */
    fun listToPdf(context: Context, lines: List<String>): String {
        val path = DocumentFiles.generatePdfPath(context, "")
        writePdf(path) { document ->
            val font = createChineseFont()
            lines.forEach { addTextParagraph(document, it, font) }
        }
        return path
    }

    /** Draws [view] into a PDF at [path]: A4 pages when [paged], else one page the size of the view. */
    fun saveViewPdf(view: View, path: String, paged: Boolean = true) {
        val bitmap = renderView(view, 1f) ?: return
        if (!paged) {
            val pageSize = com.lowagie.text.Rectangle(bitmap.width.toFloat(), bitmap.height.toFloat())
            val document = Document(pageSize, 0f, 0f, 0f, 0f)
            writePdf(path, document) { addBitmap(it, bitmap, pageSize.width, pageSize.height) }
            return
        }
        val pageWidth = PageSize.A4.width
        val pageHeight = PageSize.A4.height
        // slices of the view, each as tall as an A4 page at the view's width
        val sliceHeight = (bitmap.width * pageHeight / pageWidth).toInt().coerceAtLeast(1)
        writePdf(path, Document(PageSize.A4, 0f, 0f, 0f, 0f)) { document ->
            var top = 0
            while (top < bitmap.height) {
                val h = minOf(sliceHeight, bitmap.height - top)
                val slice = Bitmap.createBitmap(bitmap, 0, top, bitmap.width, h)
                if (top > 0) document.newPage()
                addBitmap(document, slice, pageWidth, pageWidth * h / bitmap.width)
                top += h
            }
        }
    }

    /** Saves the portrait A4 preview [view] (shown [width] px wide) as a one-page A4 PDF at [path]. */
    fun exportPortrait(view: View, path: String, width: Int) = exportView(view, path, width, A4_PORTRAIT_WIDTH_PX, PageSize.A4)

    /** Saves the landscape A4 preview [view] (shown [width] px wide) as a one-page landscape A4 PDF at [path]. */
    fun exportLandscape(view: View, path: String, width: Int) = exportView(view, path, width, A4_LANDSCAPE_WIDTH_PX, com.lowagie.text.Rectangle(PageSize.A4.height, PageSize.A4.width))

    /** Converts a .docx into a PDF (paragraph text and tables) and returns the PDF path, "" on failure. */
    fun wordToPdf(context: Context, path: String): String {
        if (path.isEmpty() || !File(path).exists()) return ""
        val pdfPath = DocumentFiles.generatePdfPath(context, File(path).nameWithoutExtension)
        return try {
            FileInputStream(path).use { input ->
                val word = XWPFDocument(input)
                word.use { writePdf(pdfPath) { document ->
                    val font = createChineseFont()
                    word.bodyElements.forEach { element ->
                        when (element) {
                            is org.apache.poi.xwpf.usermodel.XWPFParagraph -> addTextParagraph(document, element.text, font)
                            is XWPFTable -> {
                                val rows = element.rows.map { row -> row.tableCells.map { it.text } }
                                addTable(document, rows, font)
                            }
                        }
                    }
                } }
            }
            pdfPath
        } catch (e: Exception) {
            Logger.e("wordToPdf failed: $e")
            ""
        }
    }

    /** Converts an .xlsx into a PDF (one table per sheet) and returns the PDF path, "" on failure. */
    fun excelToPdf(context: Context, path: String): String {
        if (path.isEmpty() || !File(path).exists()) return ""
        val pdfPath = DocumentFiles.generatePdfPath(context, File(path).nameWithoutExtension)
        return try {
            FileInputStream(path).use { input ->
                val workbook = XSSFWorkbook(input)
                val formatter = DataFormatter()
                workbook.use { writePdf(pdfPath) { document ->
                    val font = createChineseFont(10f)
                    for (i in 0 until workbook.numberOfSheets) {
                        val sheet = workbook.getSheetAt(i)
                        val rows = ArrayList<List<String>>()
                        for (row in sheet) {
                            val cells = ArrayList<String>()
                            for (c in 0 until maxOf(row.lastCellNum.toInt(), 0)) {
                                cells.add(row.getCell(c)?.let { formatter.formatCellValue(it) } ?: "")
                            }
                            rows.add(cells)
                        }
                        if (i > 0) document.newPage()
                        addTextParagraph(document, sheet.sheetName, font)
                        addTable(document, rows, font)
                    }
                } }
            }
            pdfPath
        } catch (e: Exception) {
            Logger.e("excelToPdf failed: $e")
            ""
        }
    }

    // ---------------- Word

    fun createWordDocument(): XWPFDocument = XWPFDocument()

    /** Appends [text] as a paragraph; line breaks in it become breaks in the run. */
    fun appendWordText(document: XWPFDocument, text: String?) {
        val run = document.createParagraph().createRun()
        (text ?: "").split("\n").forEachIndexed { i, line ->
            if (i > 0) run.addBreak()
            run.setText(line, i)
        }
    }

    /** Appends the picture at [path] in its own paragraph, at most 400 pt wide. */
    fun addPicture(document: XWPFDocument, path: String?) {
        if (path.isNullOrEmpty() || !File(path).exists()) return
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var w = if (options.outWidth > 0) options.outWidth else 400
        var h = if (options.outHeight > 0) options.outHeight else 300
        if (w > 400) {
            h = h * 400 / w
            w = 400
        }
        val type = if (path.endsWith(".png", true)) WordPictureType.PICTURE_TYPE_PNG else WordPictureType.PICTURE_TYPE_JPEG
        try {
            FileInputStream(path).use {
                document.createParagraph().createRun().addPicture(it, type, File(path).name, Units.toEMU(w.toDouble()), Units.toEMU(h.toDouble()))
            }
        } catch (e: Exception) {
            Logger.e("addPicture failed: $path $e")
        }
    }

    /** Saves the Word document at a new path under files/doc and returns it. */
    fun saveWordDocument(context: Context, document: XWPFDocument): String {
        val path = DocumentFiles.generateDocPath(context, "")
        FileOutputStream(path).use { document.write(it) }
        document.close()
        return path
    }

    /** Writes the lines as paragraphs of a .docx at [path]. */
    fun writeWordFile(path: String, lines: List<String>) {
        val document = createWordDocument()
        lines.forEach { appendWordText(document, it) }
        FileOutputStream(path).use { document.write(it) }
        document.close()
    }

    /** Writes the lines as a .docx at a new path under files/doc and returns it. */
    fun listToWord(context: Context, lines: List<String>): String {
        val path = DocumentFiles.generateDocPath(context, "")
        writeWordFile(path, lines)
        return path
    }

    // ---------------- helpers

    private fun writePdf(path: String, document: Document = createDocument(), content: (Document) -> Unit) {
        FileOutputStream(path).use { out ->
            val writer = PdfWriter.getInstance(document, out)
            document.open()
            content(document)
            if (writer.isPageEmpty) {
                // an empty document still needs one page to be a valid PDF
                document.add(Paragraph(" "))
            }
            document.close()
            writer.close()
        }
    }

    private fun addTable(document: Document, rows: List<List<String>>, font: Font) {
        val columns = rows.maxOfOrNull { it.size } ?: 0
        if (columns == 0) return
        val table = PdfPTable(columns)
        table.widthPercentage = 100f
        rows.forEach { row ->
            for (c in 0 until columns) {
                table.addCell(PdfPCell(Phrase(row.getOrElse(c) { "" }, font)))
            }
        }
        document.add(table)
    }

    private fun addBitmap(document: Document, bitmap: Bitmap, width: Float, height: Float) {
        try {
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
            val image = Image.getInstance(bytes.toByteArray())
            image.scaleAbsolute(width, height)
            image.setAbsolutePosition(0f, document.pageSize.height - height)
            document.add(image)
        } catch (e: Exception) {
            Logger.e("addBitmap failed: $e")
        }
    }

    private fun renderView(view: View, scale: Float): Bitmap? {
        val w = (view.width * scale).toInt()
        val h = (view.height * scale).toInt()
        if (w <= 0 || h <= 0) return null
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.scale(scale, scale)
        view.draw(canvas)
        return bitmap
    }

    private fun exportView(view: View, path: String, width: Int, targetWidth: Int, pageSize: com.lowagie.text.Rectangle) {
        val scale = if (width > 0) targetWidth.toFloat() / width else 1f
        val bitmap = renderView(view, scale) ?: return
        writePdf(path, Document(pageSize, 0f, 0f, 0f, 0f)) { addBitmap(it, bitmap, pageSize.width, pageSize.height) }
    }

    companion object {
        /** A4 at 150 dpi. */
        private const val A4_PORTRAIT_WIDTH_PX = 1240
        private const val A4_LANDSCAPE_WIDTH_PX = 1754
    }
}
