package com.tools.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.files.FoodItem
import app.files.ItemResult
import com.google.gson.Gson
import com.hnmg.scanner.go.R
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.initBaiduApi
import com.tools.app.db.AppDatabase
import com.tools.app.db.Document
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.GeneralResultActivity
import com.tools.app.ui.SavedResultActivity
import com.tools.app.ui.adapter.DishResultAdapter
import com.tools.app.ui.adapter.RecogResultAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J6: image recognition from the capture result to the result list, and the rows of its list adapters. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2000dp")
class ImageRecognitionTest {

    private fun drawStripes(name: String, vararg colours: Int): String {
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val width = 300f / colours.size
        colours.forEachIndexed { i, colour ->
            canvas.drawRect(i * width, 0f, (i + 1) * width, 200f, Paint().apply { color = colour })
        }
        val file = File(AppRun.app.cacheDir, "$name.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun recognise(splash: Activity, type: String, image: String): GeneralResultActivity {
        CaptureResultActivity.launch(splash, arrayListOf(image), type)
        AppRun.next(CaptureResultActivity::class.java).findViewById<View>(R.id.operation_recog).performClick()
        return AppRun.next(GeneralResultActivity::class.java)
    }

    @Test
    fun generalRecognitionListsTheColoursWithScoresAndDescriptionAndSaves() {
        val result = recognise(AppRun.start(), "tysb", drawStripes("stripes", Color.BLUE, Color.BLUE, Color.RED))
        val shown = visibleTexts(result.findViewById(R.id.result_content))
        assertEquals(listOf("名称", "置信度", "蓝色图像"), shown.take(3))
        assertTrue(shown.toString(), shown[3].startsWith("0.6") && shown[4] == "红色图像" && shown[5].startsWith("0.3"))
        assertTrue(shown.last(), shown.last().startsWith("\n一张300×200像素的图片，蓝色约占6"))

        result.findViewById<View>(R.id.action_save).performClick()
        val doc = AppRun.next(SavedResultActivity::class.java).intent.getSerializableExtra("doc") as Document
        val saved = AppDatabase.database.documentDao().get(doc.path)!!
        assertEquals("tysb", saved.type)
        assertTrue(saved.content, "蓝色图像" in saved.content)
    }

    @Test
    fun everyRecognitionModeReachesItsResultPage() {
        val splash = AppRun.start()
        val names = mapOf("dwsb" to "红色动物", "zwsb" to "红色植物", "gssb" to "红色果蔬", "cpsb" to "红色菜品",
            "hjsb" to "红色葡萄酒", "hbsb" to "红色纸币", "dbsb" to "红色建筑")
        for ((type, name) in names) {
            val shown = visibleTexts(recognise(splash, type, drawStripes(type, Color.RED)).findViewById(R.id.result_content))
            assertTrue("$type: $shown", name in shown)
        }
    }

    @Test
    fun aServerErrorReplyEndsInTheFailureToast() {
        CaptureResultActivity.launch(AppRun.start(), arrayListOf(drawStripes("dish", Color.RED)), "cpsb")
        val capture = AppRun.next(CaptureResultActivity::class.java)
        initBaiduApi("expired")
        capture.findViewById<View>(R.id.operation_recog).performClick()
        AppRun.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(capture.getString(R.string.recog_error_toast_common), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPictureThatDoesNotDecodeEndsInTheFailureToastInEveryMode() {
        val splash = AppRun.start()
        val broken = File(AppRun.app.cacheDir, "broken.jpg").apply { writeText("not a picture") }.path
        for (type in listOf("tysb", "dwsb", "zwsb", "gssb", "cpsb", "hjsb", "hbsb", "dbsb")) {
            val toasts = ShadowToast.shownToastCount()
            CaptureResultActivity.launch(splash, arrayListOf(broken), type)
            val capture = AppRun.next(CaptureResultActivity::class.java)
            capture.findViewById<View>(R.id.operation_recog).performClick()
            AppRun.waitFor { ShadowToast.shownToastCount().takeIf { it > toasts } }
            assertEquals(type, capture.getString(R.string.recog_error_toast_common), ShadowToast.getTextOfLatestToast())
        }
    }

    private fun <T> parse(json: String, type: Class<T>): List<T> = Gson().fromJson(json, ParameterizedTypeImpl(type))

    @Test
    fun recogRowsAreHeaderItemsByKeywordOrNameAndTheFirstDescriptionAlsoOnARecycledRow() {
        val adapter = RecogResultAdapter()
        adapter.setResults(parse("""[{"keyword":"蓝色图像","score":0.667,"baike_info":{"description":"百科"}},
            {"name":"红色动物","keyword":"","score":0.333}]""", ItemResult::class.java))
        assertEquals(4, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(FrameLayout(AppRun.app), 0)
        fun row(position: Int) = adapter.onBindViewHolder(holder, position).let { visibleTexts(holder.itemView) }
        assertEquals(listOf("\n百科"), row(3))
        assertEquals(listOf("名称", "置信度"), row(0))
        assertEquals(listOf("蓝色图像", "0.667"), row(1))
        assertEquals(listOf("红色动物", "0.333"), row(2))
    }

    @Test
    fun dishRowsCarryTheCaloriesPerHundredGramsAlsoOnARecycledRow() {
        val adapter = DishResultAdapter()
        adapter.setItems(parse("""[{"name":"红色菜品","probability":0.5,"calorie":250,"baike_info":{"description":"百科"}}]""",
            FoodItem::class.java))
        val holder = adapter.onCreateViewHolder(FrameLayout(AppRun.app), 0)
        fun row(position: Int) = adapter.onBindViewHolder(holder, position).let { visibleTexts(holder.itemView) }
        assertEquals(listOf("\n百科"), row(2))
        assertEquals(listOf("卡路里", "名称", "置信度"), row(0))
        assertEquals(listOf("250大卡/100g", "红色菜品", "0.500"), row(1))
    }

    @Test
    fun anEmptyResultHasNoRowsNotEvenTheHeader() {
        assertEquals(0, RecogResultAdapter().apply { setResults(emptyList()) }.itemCount)
        assertEquals(0, DishResultAdapter().apply { setItems(emptyList()) }.itemCount)
    }
}
