/*
 * Room access to the document table: insert, update and delete, a save that replaces any row with
 * the same key, and a one-row lookup by path. DaoHelper prepares a document, stamps both times,
 * inserts it, then reads the generated id back.
 */
package com.tools.app.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tools.app.common.FileHelper

@Dao
interface DocumentDao {

    @Insert
    fun insert(doc: Document)

    @Update
    fun update(doc: Document): Int

    /**
     * 保存 可以更新
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(doc: Document)

    @Delete
    fun delete(doc: Document): Int

    @Query("SELECT * FROM document WHERE path = :path LIMIT 1")
    fun get(path: String): Document?

    @Query("DELETE FROM document")
    fun deleteAll()

    object DaoHelper {
        fun insertWithTimestamps(dao: DocumentDao, doc: Document) {
            FileHelper.helper.prepareDocument(doc)
            // 更新时间
            doc.editTime = System.currentTimeMillis()
            doc.createTime = System.currentTimeMillis()
            // 插入到表中
            dao.insert(doc)
            // The id is looked up by path because insert returns nothing.
            doc.id = dao.get(doc.path)?.id
        }
    }

}
