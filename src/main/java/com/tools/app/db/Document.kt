/*
 * Room row for one document, Serializable so it can be handed around whole. imgPath stores a JSON
 * array of image paths as one string, and the two computed getters parse that string anew on each
 * read.
 */
package com.tools.app.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tools.app.common.jsonArrayToList
import org.json.JSONArray
import java.io.Serializable

/**
 * The table name must match the document table named in the DocumentDao queries.
 */
@Entity(tableName = "document")
class Document : Serializable {

    // 主键
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null
    // 创建时间
    var createTime: Long = 0L
    // 编辑时间
    var editTime: Long = 0L
    //大小
    var size: Long = 0L
    //文档标题
    var title = ""
    //文档的文件路径
    var path = ""
    //图片路径(数组json格式)
    var imgPath = ""
    //文档的正文内容
    var content = ""
    //文档的格式
    var type = ""
    //图片缩略图
    var thumbnail: String = ""
    //文档的ocr文字
    var ocrText = ""

    //取第一张图片
    val firstImagePath: String get() = JSONArray(imgPath)[0].toString()
    //取图片路径数组
    val imagePaths: ArrayList<String> get() = jsonArrayToList(JSONArray(imgPath))

    override fun toString(): String {
        // Content goes last, after a line break.
        return "Document(id=$id, title=$title," +
                "imgPath=${imgPath} size=$size, path=$path, type=$type" +
                ", createTime=$createTime, editTime=$editTime," +
                "\n content:$content)"
    }

}
