/*
 * Checks that recognising card, ticket and code pictures shows the expected texts, that a picture
 * that cannot be decoded ends in the common failure toast, and how the ID card module and the
 * Gson-parsed invoice models turn fields into lines. The helpers write each test picture as a PNG
 * in the app cache. recognise then launches CaptureResultActivity with that one image and a type,
 * presses the recognise button and waits for GeneralResultActivity. It reads the result's texts
 * only after a second of main-looper time, so posted UI work has run. The last two tests call the
 * module and the models directly, with no pages.
 */
package com.tools.app

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import app.files.InvoiceInfo
import app.files.MedicalInvoice
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.hnmg.scanner.go.R
import com.tools.app.factory.OcrIdCardModule
import com.tools.app.factory.OcrModuleFactory
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.GeneralResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** J5: cards, tickets and codes through the SDK stand-in and through Retrofit, and the rules their results rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardsTest {

    /**
     * System.nanoTime in the name keeps two pictures saved in one test from overwriting each
     * other; PNG is lossless, so every pixel is stored exactly as drawn.
     */
    private fun save(bitmap: Bitmap): String {
        val file = File(AppRun.app.cacheDir, "card${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun qrCode(text: String): String {
        // The 600 by 600 matrix is copied pixel by pixel: a set module becomes black and every
        // other pixel white, with matrix[x, y] and setPixel(x, y) both taking the column first.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600)
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        for (y in 0 until 600) for (x in 0 until 600) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return save(bitmap)
    }


    /**
     * The capture page must exist before its recognise button is clicked. The one-second idle
     * after the result page opens lets its posted updates fill the views before AppRun.texts
     * collects them.
     */
    private fun recognise(splash: android.app.Activity, type: String, image: String): List<String> {
        CaptureResultActivity.launch(splash, arrayListOf(image), type)
        AppRun.next(CaptureResultActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        val result = AppRun.next(GeneralResultActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return AppRun.texts(result.window.decorView)
    }

    @Test
    fun aQrCodeThroughTheSdkAndABankCardThroughRetrofitShowTheirValues() {
        val splash = AppRun.start()
        val code = recognise(splash, "ewm", qrCode("https://example.com/card"))
        // any rather than contains: the code's type and its content must appear together inside
        // one shown text, not merely somewhere on the page.
        assertTrue(code.toString(), code.any { "类型:QR_CODE" in it && "内容:https://example.com/card" in it })

        // The three drawn lines must each come back as a value next to its own label, and the
        // expected list also holds one fixed text that is not drawn in the picture.
        val bank = recognise(splash, "yhk", AppRun.drawLines("6222 0200 1234 5678", "09/28", "ICBC"))
        assertTrue(bank.toString(), bank.containsAll(listOf("银行卡卡号", "6222 0200 1234 5678", "有效期", "09/28", "银行名称", "ICBC", "借记卡")))
    }

    @Test
    fun aCardOrTicketPictureThatDoesNotDecodeEndsInTheFailureToast() {
        val splash = AppRun.start()
        // One 64-byte file with no image data is shared by every type below, so each type meets a
        // file that exists but does not decode.
        val notAPicture = File(AppRun.app.cacheDir, "card.png").apply { writeBytes(ByteArray(64)) }.path
        // i counts the rounds so each wait requires the (i + 1)th toast; reading only the latest
        // text would let the previous type's toast satisfy the check.
        listOf("yhk", "yz", "fymx", "ylfp", "cwpj", "ewm", "sfzsb", "xsz", "cp").forEachIndexed { i, type ->
            CaptureResultActivity.launch(splash, arrayListOf(notAPicture), type)
            val page = AppRun.next(CaptureResultActivity::class.java)
            page.findViewById<View>(R.id.operation_recog).performClick()
            // The type is the assertion message, so a failure names the type whose toast did not
            // appear.
            assertEquals(type, page.getString(R.string.recog_error_toast_common),
                AppRun.waitFor { ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() == i + 1 } })
        }
    }

    @Test
    fun aMissingFieldAndANullValueShowEmpty() {
        // ocrResult must be set before initViews, which builds resultLines from it.
        val idCard = OcrModuleFactory.createModule(AppRun.app, "sfzsb") as OcrIdCardModule
        idCard.ocrResult = """{"words_result":{"姓名":{"words":"ZHANG SAN"},"公民身份号码":{"words":"110101199001021234"}}}"""
        idCard.initViews()
        // All six labels give a line in a fixed order, each label and value joined by a tab; the
        // four labels missing from the JSON still get a line with an empty value.
        assertEquals(listOf("姓名\tZHANG SAN", "性别\t", "民族\t", "出生\t", "住址\t", "公民身份号码\t110101199001021234"), idCard.resultLines)

        // Unlike the ID card, a field whose word is null is left out of displayLines altogether,
        // so only the field holding F yields a line.
        val invoice = Gson().fromJson("""{"Name":{"word_name":"Name","word":null},"Sex":{"word_name":"Sex","word":"F"}}""", MedicalInvoice::class.java)
        assertEquals(listOf("性别: F"), invoice.displayLines)
    }

    @Test
    fun theInvoiceTypeNamesItsKindAndAnUnknownOneIsOther() {
        fun describe(json: String) = Gson().fromJson(json, InvoiceInfo::class.java).describe()
        // A known type gives a header line, then one line per result field with its label and
        // first word separated by two tabs.
        assertTrue(describe("""{"type":"train_ticket","result":{"InvoiceNum":[{"word":"5566"}]}}""").startsWith("发票类型：火车票\n发票号码\t\t5566"))
        assertTrue(describe("""{"type":"space_ticket","result":{}}""").startsWith("发票类型：其他"))
        assertEquals("发票类型：机动车销售发票\n车辆类型\t\t轿车\n",
            describe("""{"type":"motor_vehicle_invoice","result":{"car-class":[{"word":"轿车"}]}}"""))
        // With no type field, describe yields an empty text even though result holds data.
        assertEquals("", describe("""{"result":{"InvoiceNum":[{"word":"5566"}]}}"""))
    }
}
