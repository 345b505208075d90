/*
 * Backs PdfDocument with plain bitmaps so that code producing PDFs runs under Robolectric. Pages
 * are kept in the order they were started, each with its own canvas over a white bitmap. writeTo
 * turns each bitmap into a JPEG that fills one PDF page of the same size. close only discards the
 * pages collected so far.
 */
package com.tools.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Stand-in for the framework's PdfDocument, whose pages draw through Skia's native PDF backend
 * (not in Robolectric): each page's canvas draws into a white bitmap of the page's size, and
 * writeTo() writes those pages with OpenPDF. Registered for every run in robolectric.properties.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Pairs of page info and bitmap in start order. getPages and writeTo both read this order, and
     * close empties it.
     */
    private val pages = ArrayList<Pair<PdfDocument.PageInfo, Bitmap>>()

    @Implementation
    protected fun __constructor__() {
    }

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        pages.add(info to bitmap)
        // The framework Page constructor is not public, so reflection builds a real Page around a
        // Canvas drawing into the stored bitmap.
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(Canvas(bitmap), info)
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        // Calls the Page's own non-public finish, which the framework expects before the next page
        // starts.
        PdfDocument.Page::class.java.getDeclaredMethod("finish").apply { isAccessible = true }.invoke(page)
    }

    @Implementation
    protected fun getPages(): List<PdfDocument.PageInfo> = pages.map { it.first }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        val document = Document()
        PdfWriter.getInstance(document, out)
        for ((info, bitmap) in pages) {
            // The page size is set before the first page opens or the next one starts, so every
            // PDF page takes its own size. With zero margins, an image scaled to the page size and
            // placed at (0, 0) covers the whole page, so a 595x842 page gets a 595x842 image.
            document.setPageSize(Rectangle(info.pageWidth.toFloat(), info.pageHeight.toFloat()))
            document.setMargins(0f, 0f, 0f, 0f)
            if (document.isOpen) document.newPage() else document.open()
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            document.add(Image.getInstance(jpeg.toByteArray()).apply {
                scaleAbsolute(info.pageWidth.toFloat(), info.pageHeight.toFloat())
                setAbsolutePosition(0f, 0f)
            })
        }
        document.close()
    }

    @Implementation
    protected fun close() {
        pages.clear()
    }
}
