/*
 * Room database over the document table, built once on first use from the app context, allowing
 * main-thread queries and dropping stored data when the schema version changes without a
 * migration. Every companion getter and DAO shortcut reads that same lazily built instance.
 */
package com.tools.app.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tools.app.AppGlobals

@Database(entities = [Document::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun documentDao(): DocumentDao

    companion object {
        private val instanceLazy: Lazy<AppDatabase> = lazy {
            Room.databaseBuilder(
                AppGlobals.appContext,
                AppDatabase::class.java,
                "Document_xxxxxxx.db"
            ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }
        val database: AppDatabase
            get () = instanceLazy.value

        // the accessor names callers use
        val instance
            /**
             * Returns the companion object itself, not the database.
             */
            @JvmName("instanceAccessor") get() = this

        fun getInstance(): AppDatabase = database

        @JvmName("databaseAccessor")
        fun getDatabase(): AppDatabase = database

        fun documentDao(): DocumentDao = database.documentDao()

        fun getDocumentDao(): DocumentDao = database.documentDao()
    }

}
