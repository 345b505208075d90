package com.tools.app.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tools.app.App

@Database(entities = [Document::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun documentDao(): DocumentDao

    companion object {
        private val instance: Lazy<AppDatabase> = lazy {
            Room.databaseBuilder(
                App.getContext(),
                AppDatabase::class.java,
                "Document_xxxxxxx.db"
            ).a().fallbackToDestructiveMigration().build()
        }
        val database: AppDatabase
            get () = instance.value
    }

}
