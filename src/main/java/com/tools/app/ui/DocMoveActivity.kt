/*
 * Lets the user pick a folder under the documents directory and move the files or folders whose
 * paths came in the "file" extra into it. onCreate reads the paths and lists the root. loadFolder
 * shows only subfolders in FolderAdapter and rebuilds the path bar. Folder clicks, breadcrumb taps
 * and the back arrow change currentFolder and reload. loadFolder never sets currentFolder itself,
 * so each caller assigns it first, because updatePathBar reads it. The move button moves every
 * path into currentFolder, posts RefreshDocumentsEvent and closes the screen.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityDocumentMoveBinding
import app.binding.ItemPathBinding
import app.dialog.InputDialog
import app.files.LocalFileMover
import app.listener.FileCheckListener
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.DocumentFiles
import com.tools.app.common.RefreshDocumentsEvent
import com.tools.app.common.moveFolder
import com.tools.app.db.AppDatabase
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.adapter.FolderAdapter
import sort.DocumentDateDescComparator
import java.io.File

class DocMoveActivity : BaseActivity(), FileCheckListener {
    /**
     * 要移动的文件或文件夹路径
     */
    private var filePaths: ArrayList<String>? = null
    /**
     * The folder being browsed, which is also the destination used by moveFiles.
     */
    private lateinit var currentFolder: File
    /**
     * Set only when the first path is a directory; loadFolder leaves out any listed entry with
     * exactly this path.
     */
    private var startFolder: File? = null
    private lateinit var rootFolder: File
    private var openedAsFolder: Boolean = false
    private lateinit var linearLayoutManager: LinearLayoutManager
    // The binding's static inflate method is looked up by name
    private val binding by lazy {
        ActivityDocumentMoveBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDocumentMoveBinding
    }
    /**
     * Applied once, in onCreate, through adapter.sort.
     */
    private var comparator: Comparator<LocalFileMover> = DocumentDateDescComparator()

    private val adapter = FolderAdapter()

    /**
     * The validator rejects a name that already exists as a directory. Otherwise it creates the
     * folder inside currentFolder, then reloads the listing and accepts. Because mkdirs is used, a
     * name such as "a/b" creates both levels.
     */
    private fun showCreateFolderDialog() {
        InputDialog(this).apply {
            setTitle(getString(R.string.create_folder))
            setValidator(object : InputDialog.InputDialogListener {
                override fun validate(fileName: String): Boolean {
                    val file = File("${currentFolder.path}/$fileName")
                    if (file.exists() && file.isDirectory) {
                        return false
                    }
                    file.mkdirs()
                    loadFolder(currentFolder)
                    return true
                }
            })
            showWithText("")
        }
    }

    /**
     * A plain file is paired with the documentDao record stored under its path before
     * LocalFileMover moves it. A directory goes through moveFolder instead. The refresh event is
     * posted and the screen finishes even when filePaths is null.
     */
    private fun moveFiles() {
        filePaths?.let {
            for (path in it) {
                val file = File(path)
                if (file.isFile) {
                    val document = AppDatabase.database.documentDao().get(path)
                    LocalFileMover(file, document).moveToFolder(currentFolder.path)
                } else {
                    file.moveFolder(currentFolder)
                }
            }
        }
        postEvent(RefreshDocumentsEvent)
        finish()
    }

    /**
     * Lists only the direct entries of folder. Only directories reach the adapter, minus the one
     * matching startFolder. The path bar is rebuilt first, from currentFolder rather than from
     * folder.
     */
    private fun loadFolder(folder: File) {
        updatePathBar()
        val entries =  folder.listFiles()!!
        val files = mutableListOf<LocalFileMover>()
        val directFolders = mutableListOf<LocalFileMover>()
        entries.forEach {
            if (it.isDirectory) {
                if (startFolder == null || !TextUtils.equals(it.path, startFolder!!.path)) {
                    directFolders.add(LocalFileMover(it))
                }
            } else if (it.isFile) {
                val document = AppDatabase.database.documentDao().get(it.path)
                files.add(LocalFileMover(it, document))
            }
        }
        adapter.setData(directFolders)
    }

    /**
     * Walks parentFile from currentFolder up to rootFolder, so currentFolder must lie under
     * rootFolder. The result is pathList, deepest first, whose crumbs are added in reverse. For a
     * root of /docs and a current folder of /docs/a/b, pathList is [b, a, docs], and the crumbs
     * read root label, a, b.
     */
    private fun updatePathBar() {
        if (!isAtRootFolder()) {
            binding.pathLayout.visibility = View.VISIBLE
            binding.pathContainer.removeAllViews()
            val pathList = mutableListOf<File>()
            var currentFolder = this.currentFolder
            while (!TextUtils.equals(rootFolder.path, currentFolder.path)) {
                pathList.add(currentFolder)
                currentFolder = currentFolder.parentFile as File
            }
            pathList.add(rootFolder)
            for (index in pathList.size - 1 downTo 0) {
                val pathBinding = ItemPathBinding.inflate(LayoutInflater.from(this), null, false)
                // Index 0 is currentFolder, the last crumb, shown selected. Its back arrow opens
                // the parent, for example a when the current folder is b.
                if (index == 0) {
                    pathBinding.arrow.setImageResource(R.drawable.ic_doc_path_back)
                    pathBinding.name.isSelected = true
                    pathBinding.arrow.setOnClickListener {
                        val parentFile = pathList[index].parentFile
                        this.currentFolder = parentFile!!
                        loadFolder(parentFile)
                    }
                } else {
                    pathBinding.name.isSelected = false
                    pathBinding.arrow.setImageResource(R.drawable.ic_arrow_right)
                    pathBinding.arrow.setOnClickListener {
                        // do nothing
                    }
                }
                // The last index is rootFolder, which shows a fixed label instead of its directory
                // name.
                if (index == pathList.size - 1) {
                    pathBinding.name.text =  "全部文档"
                } else {
                    pathBinding.name.text = pathList[index].name
                }
                // Tapping a crumb jumps to that folder; tapping the current one just reloads it.
                pathBinding.root.setOnClickListener {
                    val file = pathList[index]
                    this.currentFolder = file
                    loadFolder(file)
                }
                binding.pathContainer.addView(pathBinding.root)
            }
        } else {
            binding.pathLayout.visibility = View.GONE
        }
    }

    private fun isAtRootFolder(): Boolean {
        return TextUtils.equals(rootFolder.path, currentFolder.path)
    }

    override fun onFileChecked(item: LocalFileMover, checked: Boolean, position: IntArray) {
    }

    /**
     * Only directories are opened; clicks on any other item change nothing.
     */
    override fun onFileClicked(item: LocalFileMover) {
        if (item.file.isDirectory) {
            currentFolder = item.file
            loadFolder(item.file)
        }
    }

    companion object {
        /**
         * Only the paths are sent, as a string ArrayList under the "file" key that onCreate reads
         * back.
         */
        fun start(context: Context, files: List<LocalFileMover>) {
            val intent = Intent(context, DocMoveActivity::class.java)
            val paths = arrayListOf<String>().also { list ->
                files.forEach {
                    list.add(it.file.path)
                }
            }
            intent.putExtra("file", paths)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        rootFolder = File(DocumentFiles.getDocumentsDir(this))
        currentFolder = rootFolder
        linearLayoutManager = LinearLayoutManager(this)
        adapter.setListener(this)
        val files =  intent.getStringArrayListExtra("file")
        this.filePaths = files
        // With no paths there is nothing to move, so the screen closes. The return stops the rest
        // of setup from running after finish.
        if (files == null || files.size == 0) {
            finish()
            return
        }
        // Only the first path decides whether startFolder is set.
        val file = File(files[0])
        if (file.isDirectory) {
            openedAsFolder = true
            startFolder = file
        }
        // Browsing always starts at the root, even when startFolder lies deeper.
        loadFolder(rootFolder)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.sort(comparator)
        binding.createFolderBtn.setOnClickListener {
            showCreateFolderDialog()
        }
        binding.moveBtn.setOnClickListener {
            moveFiles()
        }
    }
}
