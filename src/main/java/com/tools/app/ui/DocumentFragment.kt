/*
 * Shows the document folder tree under a fixed root directory, either as a list or as a
 * three-column grid. It supports breadcrumb navigation, keyword filtering, sorting, and a
 * selection mode for moving, deleting, renaming and sharing documents. loadFolder is the central
 * refresh: it lists currentFolder, keeps only files that have a database record, and feeds the
 * same items to three adapters. In list mode the folder and document adapters are joined through a
 * ConcatAdapter; grid mode uses one grid adapter. Every sort and filter is applied to all three
 * adapters. Renames and folder deletes post RefreshDocumentsEvent, whose observer recounts
 * documents and reloads, and PDF and Word sharing run in lifecycleScope, turning each document
 * into text lines through an OCR module before export.
 */
package com.tools.app.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hnmg.scanner.go.R
import com.tools.app.base.BaseActivity
import com.tools.app.base.BaseFragment
import com.tools.app.common.DocumentExporter
import com.tools.app.common.EnterSelectEvent
import com.tools.app.common.ExitSelectEvent
import com.tools.app.common.DocumentFiles
import com.tools.app.common.RefreshDocumentsEvent
import com.tools.app.common.deleteFolder
import com.tools.app.common.docConvertType
import com.tools.app.common.dpToPx
import com.tools.app.common.isAdapterEmpty
import com.tools.app.common.ocrTableType
import com.tools.app.common.positionFloatingView
import com.tools.app.common.renameFolder
import com.tools.app.common.shareFiles
import com.tools.app.db.AppDatabase
import com.tools.app.factory.ModuleCallbackAdapter
import com.tools.app.factory.OcrModule
import com.tools.app.factory.OcrModuleFactory
import com.tools.app.factory.ResultLinesResumer
import com.tools.app.factory.getCountTags
import com.tools.app.flowbus.observeEvent
import com.tools.app.flowbus.postEvent
import com.tools.app.ui.adapter.DocumentFileAdapter
import com.tools.app.ui.adapter.DocumentGridAdapter
import com.tools.app.ui.adapter.FolderAdapter
import com.tools.app.ui.adapter.PlaceholderAdapter
import com.tools.app.utils.Logger
import app.binding.DocumentFragmentBinding
import app.binding.ItemPathBinding
import app.dialog.ActionDialog
import app.dialog.InputDialog
import app.dialog.MessageDialog
import app.files.LocalFileMover
import java.io.File
import java.util.Comparator
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.listener.FileCheckListener
import sort.DocumentDateComparator
import sort.DocumentDateDescComparator
import sort.FileNameComparator
import sort.FileNameDescComparator
import sort.FileSizeComparator
import sort.FileSizeDescComparator
import app.recycler.SpacingItemDecoration

class DocumentFragment : BaseFragment(),FileCheckListener {

    /**
     * Created on first access; onCreateView returns its root, and every later access reads the
     * same view objects.
     */
    private val mBinding: DocumentFragmentBinding by lazy(DocumentFragmentBindingInflater(this))
    /**
     * Set once in onViewCreated; the breadcrumb walk and isAtRootFolder compare paths against it,
     * so currentFolder must always lie at or below it.
     */
    private lateinit var rootFolder: File
    /**
     * One input dialog shared by document and folder renames; each use installs a fresh validator
     * bound to the item being renamed.
     */
    private var renameDialog: InputDialog? = null
    /**
     * False at start, so the first layout shown is the list; the style button flips it.
     */
    private var isGridMode = false
    private lateinit var imm: InputMethodManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var itemDecoration: SpacingItemDecoration
    private lateinit var currentFolder: File
    /**
     * Checked documents in selection mode; onFileChecked adds only items whose file is a regular
     * file, and exitSelectionMode empties it.
     */
    private val selectedItems = arrayListOf<LocalFileMover>()
    /**
     * Documents of the current folder that have a database record; selectAll rebuilds
     * selectedItems from the ones the adapters marked checked, so it must hold the same instances
     * the adapters show.
     */
    private val allDocuments = arrayListOf<LocalFileMover>()
    private val folders = arrayListOf<File>()
    /**
     * Order used by every load and replaced by every sort choice; it starts as the comparator the
     * sort panel marks as time ascending.
     */
    private var sortComparator: Comparator<LocalFileMover> = DocumentDateComparator()
    private val gridAdapter = DocumentGridAdapter()
    private val folderAdapter = FolderAdapter()
    private val documentAdapter = DocumentFileAdapter()
    /**
     * List mode shows folders, then the placeholder row, then documents, as one scrolling list.
     */
    private val concatAdapter = ConcatAdapter(folderAdapter, PlaceholderAdapter(), documentAdapter)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootFolder = File(DocumentFiles.getDocumentsDir(requireContext()))
        currentFolder = rootFolder
        // Resets selection state and the header views before any data loads, so the footer starts
        // invisible and isInSelectionMode reports false.
        exitSelectionMode()
        initListeners()
        linearLayoutManager = LinearLayoutManager(requireContext())
        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        // Built before initViews, because showListLayout and showGridLayout add or remove this
        // decoration.
        itemDecoration = SpacingItemDecoration.Builder(requireContext())
            .setEdgeSpace(dpToPx(15))
            .setInnerSpace(
                dpToPx(15),
                dpToPx(15)
            ).build()
        // All three adapters report checks and taps back to onFileChecked and onFileClicked.
        gridAdapter.setListener(this)
        folderAdapter.setListener(this)
        documentAdapter.setListener(this)
        initViews()
        // Recounts across the whole root and reloads whatever folder is current; the reload also
        // leaves selection mode.
        observeEvent(RefreshDocumentsEvent) {
            updateDocCount()
            loadFolder(currentFolder)
        }
        // hideKeyboard reads this field, so it must be set before any hideKeyboard call runs.
        imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mBinding.search.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit refilters all three adapters with the full current text; clearing the box
            // passes an empty keyword.
            override fun afterTextChanged(s: Editable?) {
                Logger.e("filter:"+s.toString())
                filterByKeyword(s.toString())
            }
        })
        mBinding.search.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus){
                hideKeyboard()
            }
        }
    }

    private fun initViews(){
        updateDocCount()
        loadFolder(rootFolder)
        // On first creation isGridMode is false here, so this attaches the linear layout and the
        // ConcatAdapter.
        if (isGridMode) showGridLayout() else showListLayout()
        // Any scroll state change, including the start of a drag, hides the soft keyboard.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                hideKeyboard()
            }
        })
    }

    private fun initListeners() {
        // The sort button opens the panel; the backdrop, the close button or choosing an option
        // closes it.
        mBinding.sortLayout.isVisible = false
        mBinding.addFolder.setOnClickListener {
            showCreateFolderDialog()
        }
        mBinding.style.setOnClickListener {
            hideKeyboard()
            isGridMode = !isGridMode
            if (isGridMode) showGridLayout() else showListLayout()
        }
        mBinding.back.setOnClickListener {
            exitSelectionMode()
        }
        mBinding.sort.setOnClickListener {
            hideKeyboard()
            mBinding.sortLayout.isVisible = true
            // Marks the option whose comparator class matches the active one, so reopening the
            // panel shows the current order.
            when (sortComparator) {
                is DocumentDateComparator -> selectSortOption(mBinding.sortTimeAsc)
                is DocumentDateDescComparator -> selectSortOption(mBinding.sortTimeDesc)
                is FileSizeComparator -> selectSortOption(mBinding.sortSizeAsc)
                is FileSizeDescComparator -> selectSortOption(mBinding.sortSizeDesc)
                is FileNameDescComparator -> selectSortOption(mBinding.sortNameDesc)
                is FileNameComparator -> selectSortOption(mBinding.sortNameAsc)
            }
        }
        mBinding.sortLayout.setOnClickListener {
            mBinding.sortLayout.isVisible = false
        }
        mBinding.sortClose.setOnClickListener {
            mBinding.sortLayout.isVisible = false
        }
        // A no-op listener makes this view clickable, so taps on it are consumed here instead of
        // falling through to a view behind it.
        mBinding.sortItems.setOnClickListener {  }
        mBinding.sortTimeAsc.setOnClickListener {
            selectSortOption(mBinding.sortTimeAsc)
            applySortOrder(DocumentDateComparator())
        }
        mBinding.sortTimeDesc.setOnClickListener {
            selectSortOption(mBinding.sortTimeDesc)
            applySortOrder(DocumentDateDescComparator())
        }
        mBinding.sortSizeAsc.setOnClickListener {
            selectSortOption(mBinding.sortSizeAsc)
            applySortOrder(FileSizeComparator())
        }
        mBinding.sortSizeDesc.setOnClickListener {
            selectSortOption(mBinding.sortSizeDesc)
            applySortOrder(FileSizeDescComparator())
        }
        mBinding.sortNameAsc.setOnClickListener {
            selectSortOption(mBinding.sortNameAsc)
            applySortOrder(FileNameComparator())
        }
        mBinding.sortNameDesc.setOnClickListener {
            selectSortOption(mBinding.sortNameDesc)
            applySortOrder(FileNameDescComparator())
        }
        // The adapters mark their items checked, then selectedItems is rebuilt from allDocuments,
        // so folders never join it. Rename stays enabled only for zero or one item; for example,
        // three checked documents disable it.
        mBinding.selectAll.setOnClickListener {
            documentAdapter.selectAll()
            gridAdapter.selectAll()
            selectedItems.clear()
            selectedItems.addAll(allDocuments.filter { it.checked })
            mBinding.docRename.isEnabled = selectedItems.size <= 1
        }
        mBinding.docMove.setOnClickListener {
            DocMoveActivity.start(requireContext(), selectedItems)
        }
        mBinding.docDelete.setOnClickListener {
            //确定是否删除？
            val dialog = MessageDialog(requireContext())
            dialog.setTitle(getString(R.string.tip_title))
            dialog.setContent(getString(R.string.delete_alert))
            // Deletes each selected document, then recounts and reloads; loadFolder calls
            // exitSelectionMode, which empties the selection.
            dialog.setLeftButton(getString(R.string.delete_confirm)) {
                selectedItems.forEach {
                    it.delete()
                }
                updateDocCount()
                loadFolder(currentFolder)
            }
            dialog.setRightButton(getString(R.string.delete_cancel))
            dialog.show()

        }
        mBinding.docRename.setOnClickListener {
            // Rename acts only when exactly one document is selected.
            if(selectedItems.size == 1){
                val item = selectedItems[0]
                if (renameDialog == null){
                    renameDialog = InputDialog(requireContext())
                }
                val originalName = item.file.name
                renameDialog!!.showWithText(originalName)
                renameDialog!!.setValidator(object : InputDialog.InputDialogListener{
                    override fun validate(fileName: String): Boolean {
                        // An empty or unchanged name returns true without touching the file. A new
                        // name returns true only if item.rename succeeds, after which the refresh
                        // event reloads the folder; a failed rename returns false.
                        if(!TextUtils.isEmpty(fileName) && !TextUtils.equals(fileName,originalName)){
                            if(item.rename(fileName)){
                                postEvent(RefreshDocumentsEvent)
                                return true
                            }
                            return false
                        }
                        return true
                    }
                })
            }
        }
        mBinding.docShare.setOnClickListener {
            val dialog = ActionDialog(requireContext())
            dialog.setCallback(object : ActionDialog.ActionDialogCallback {
                override fun onShareImage() {
                    // Collects the image paths of every selected document with a record; for
                    // example, documents of 3 and 2 pages give 5 paths in selection order.
                    val shareImages = arrayListOf<String>()
                    selectedItems.forEach { item ->
                        item.document?.let { doc ->
                            shareImages.addAll(doc.imagePaths)
                        }
                    }
                    val fileUris = shareImages.map {
                        // The authority must match a FileProvider the app declares, and each file
                        // must sit in a path that provider exposes, or getUriForFile throws
                        // IllegalArgumentException.
                        FileProvider.getUriForFile(
                            requireContext(),
                            "${requireContext().packageName}.scanner.FILE_PROVIDER",
                            File(it)
                        )
                    }.toCollection(ArrayList())
                    requireContext().shareFiles(fileUris, "image/*", "图片分享中")
                }

                override fun onSharePdf() {
                    generatePdf(selectedItems.toList())  // a copy: the selection may clear while it runs
                }

                override fun onShareWord() {
                    generateWord(selectedItems.toList())
                }
            })
            dialog.show()
        }
    }

    private fun loadFolder(folder: File) {
        // Every reload leaves selection mode first, so a checked set never outlives the listing it
        // came from.
        exitSelectionMode()
        // Reads currentFolder, not the folder argument, so callers assign currentFolder before
        // calling.
        updatePathLayout()
        // The folder must be an existing, readable directory; listFiles returns null otherwise and
        // the !! throws.
        val files = folder.listFiles()!!
        val documents = arrayListOf<LocalFileMover>()
        val folders = arrayListOf<LocalFileMover>()
        allDocuments.clear()
        files.forEach { f ->
            if(f.isDirectory){
                folders.add(LocalFileMover(f))
                this.folders.add(f)
            }else if(f.isFile){
                // Directories are always shown, but a regular file appears only if the document
                // DAO has a record for its exact path.
                AppDatabase.getInstance().documentDao().get(f.path)?.let { doc ->
                    val item = LocalFileMover(f, doc)
                    documents.add(item)
                    allDocuments.add(item)
                }
            }
        }
        // For example, a folder holding only unrecorded files shows the empty view.
        setEmptyViewVisible(folders.size + documents.size == 0)
        folderAdapter.setData(folders, sortComparator)
        documentAdapter.setItems(documents, sortComparator)
        // The grid adapter gets folders and documents together; all three adapters sort with the
        // same comparator.
        gridAdapter.setData(folders, documents, sortComparator)
    }

    /**
     * Shows the host's loading indicator only when the context is a BaseActivity; otherwise
     * nothing appears.
     */
    private fun showProgress(tips: String = "") {
        if(requireContext() is BaseActivity){
            (requireContext() as BaseActivity).showLoading(tips)
        }
    }

    private fun showGridLayout() {
        mBinding.style.setImageResource(R.drawable.ic_linear_style)
        mBinding.recyclerView.layoutManager = gridLayoutManager
        // Inserted at index 0; every switch to list removes it, so toggling keeps at most one copy
        // attached.
        mBinding.recyclerView.addItemDecoration(itemDecoration, 0)
        mBinding.recyclerView.adapter = gridAdapter
    }

    private fun showListLayout() {
        mBinding.style.setImageResource(R.drawable.ic_grid_style)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        // Removing a decoration that is not attached, as on the first list show, changes nothing.
        mBinding.recyclerView.removeItemDecoration(itemDecoration)
        mBinding.recyclerView.adapter = concatAdapter
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        if(visible){
            mBinding.empty.isVisible = true
        }else{
            mBinding.empty.isVisible = false
        }
    }

    private fun updatePathLayout() {
        if (!isAtRootFolder()) {
            mBinding.pathLayout.isVisible = true
            mBinding.pathContainer.removeAllViews()
            val list = arrayListOf<File>()
            // Walks from currentFolder up to rootFolder, collecting each level; for example, root
            // /docs and current /docs/a/b give [b, a, /docs]. The loop ends only on an exact path
            // match, so currentFolder must be below rootFolder or parentFile eventually returns
            // null.
            var folder = currentFolder
            while (rootFolder.path != folder.path){
                list.add(folder)
                folder = folder.parentFile!!
            }
            list.add(rootFolder)
            // Iterates from the root down to the current folder, adding crumbs left to right:
            // /docs labelled all_document, then a, then b.
            for (i in list.size - 1 downTo 0) {
                val pathBinding = ItemPathBinding.inflate(LayoutInflater.from(requireContext()), null, false)
                // Index 0 is the current folder; it gets the back arrow, which opens its parent,
                // for example from b back to a.
                if (i == 0){
                    pathBinding.arrow.setImageResource(R.drawable.ic_doc_path_back)
                    pathBinding.name.isSelected = true
                    pathBinding.arrow.setOnClickListener {
                        // loadFolder would exit selection mode, so crumb navigation is ignored
                        // while selecting.
                        if(isInSelectionMode()) return@setOnClickListener
                        currentFolder = list[i].parentFile
                        loadFolder(currentFolder)
                    }
                }else {
                    pathBinding.name.isSelected = false
                    pathBinding.arrow.setImageResource(R.drawable.ic_arrow_right)
                    pathBinding.arrow.setOnClickListener {

                    }
                }
                if (i == list.size - 1) {
                    pathBinding.name.text = getString(R.string.all_document)
                } else {
                    pathBinding.name.text = list[i].name
                }
                mBinding.pathContainer.addView(pathBinding.root)
                // Tapping any crumb opens that level; choosing the root crumb makes isAtRootFolder
                // true, so the reload hides the bar.
                pathBinding.root.setOnClickListener {
                    if(isInSelectionMode()) return@setOnClickListener
                    currentFolder = list[i]
                    loadFolder(currentFolder)
                }
            }
        } else {
            mBinding.pathLayout.isVisible = false
        }
    }

    private fun applySortOrder(comparator: Comparator<LocalFileMover>) {
        // Stored so later loads keep this order; the adapters re-sort their current items and the
        // panel closes.
        sortComparator = comparator
        folderAdapter.sort(comparator)
        documentAdapter.sort(comparator)
        gridAdapter.sort(comparator)
        mBinding.sortLayout.isVisible = false
    }

    private fun selectSortOption(selectedView: TextView) {
        val allViews = listOf<TextView>(
            mBinding.sortTimeAsc,
            mBinding.sortTimeDesc,
            mBinding.sortSizeAsc,
            mBinding.sortSizeDesc,
            mBinding.sortNameAsc,
            mBinding.sortNameDesc
        )
        allViews.forEach {
            // Matches by view id: the chosen option gets the selected state and the radio drawable
            // on its right, and all others lose both.
            if(it.id==selectedView.id){
                it.isSelected = true
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_doc_radio_sel, 0)
            }else{
                it.isSelected = false
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    private fun updateDocCount() {
        // Counted from rootFolder rather than currentFolder, so the figure stays the same while
        // moving between folders.
        val count = DocumentFiles.countDatabaseFiles(rootFolder)
        mBinding.docAmount.text = getString(R.string.doc_amount, count)
    }

    private fun isAtRootFolder(): Boolean {
        // Compares path strings; for example, /docs against /docs/a gives false.
        return TextUtils.equals(rootFolder.path, currentFolder.path)
    }

    private fun showCreateFolderDialog() {
        val dialog = InputDialog(requireContext())
        dialog.setTitle(getString(R.string.create_folder))
        dialog.setValidator(object : InputDialog.InputDialogListener{
            override fun validate(fileName: String): Boolean {
                // Built by string concatenation under currentFolder. An empty name gives "/docs/",
                // which File normalizes to /docs itself; that already exists as a directory, so
                // the validator returns false.
                val file = File("${currentFolder.path}/${fileName}")
                // A directory with that name already existing returns false; otherwise mkdirs runs
                // and the listing reloads before returning true.
                if(file.exists()&&file.isDirectory) return false
                file.mkdirs()
                loadFolder(currentFolder)
                return true
            }
        })
        dialog.showWithText("")
    }

    private fun enterSelectionMode() {
        mBinding.back.isVisible = true
        mBinding.selectAll.isVisible = true
        mBinding.docFooter.isVisible = true
        // In list mode folders are disabled while selecting; the grid adapter switches its items
        // into selection mode itself.
        folderAdapter.setDisabled(true)
        gridAdapter.setSelectionMode(true)
        // Broadcasts on the flow bus for other observers; ExitSelectEvent is posted by
        // exitSelectionMode.
        postEvent(EnterSelectEvent)
    }

    private fun exitSelectionMode() {
        selectedItems.clear()
        folderAdapter.clearSelection()
        documentAdapter.clearSelection()
        gridAdapter.clearSelection()
        folderAdapter.setDisabled(false)
        gridAdapter.setSelectionMode(false)
        mBinding.back.isVisible = false
        mBinding.selectAll.isVisible = false
        // Invisible rather than gone, so the footer keeps its space; because isInSelectionMode
        // reads its visibility, this line is what ends selection mode for the rest of the class.
        mBinding.docFooter.isInvisible = true
        postEvent(ExitSelectEvent)
    }

    private fun isInSelectionMode(): Boolean {
        // Footer visibility is the only selection-mode flag; enterSelectionMode makes it visible.
        return mBinding.docFooter.isVisible
    }

    private fun filterByKeyword(keyword:String){
        // A non-empty keyword clears any selection before filtering; an empty keyword keeps it.
        if(keyword.isNotEmpty()&&isInSelectionMode()) exitSelectionMode()
        folderAdapter.filter(keyword)
        documentAdapter.filter(keyword)
        gridAdapter.filter(keyword)
        // Emptiness is read from gridAdapter even in list mode; all three adapters receive the
        // same keyword.
        setEmptyViewVisible(isAdapterEmpty(gridAdapter))
    }

    override fun onFileChecked(item: LocalFileMover,checked:Boolean,position:IntArray) {
        hideKeyboard()
        // Regular files enter selection mode; anything else opens the floating folder menu.
        if(item.file.isFile){
            if (!isInSelectionMode()) enterSelectionMode()
            if (checked) {
                selectedItems.add(item)
                // For example, checking a second document disables rename, and unchecking back to
                // one enables it again.
                mBinding.docRename.isEnabled = selectedItems.size <= 1
            } else {
                selectedItems.remove(item)
                mBinding.docRename.isEnabled = selectedItems.size <= 1
                // Unchecking the last document leaves selection mode.
                if (selectedItems.size == 0) {
                    exitSelectionMode()
                }
            }
        }else{
            // position holds two coordinates, used to place the floating menu next to the tapped
            // folder.
            Logger.e("show:${position[0]}:${position[1]}")
            mBinding.folderFloatingLayout.isVisible = true
            mBinding.folderFloatingLayout.positionFloatingView(position)
            val folder = item.file
            // The listeners are replaced on every call, so the menu actions target the folder
            // tapped most recently.
            mBinding.folderFloatingLayout.setOnClickListener {
                mBinding.folderFloatingLayout.isVisible = false
            }
            mBinding.folderRename.setOnClickListener {
                mBinding.folderFloatingLayout.isVisible = false
                if(renameDialog == null) renameDialog = InputDialog(requireContext())
                val originalName = folder.name
                renameDialog!!.showWithText(originalName)
                renameDialog!!.setValidator(object : InputDialog.InputDialogListener{
                    override fun validate(fileName: String): Boolean {
                        // Same rules as document rename, but through renameFolder; on success the
                        // refresh event reloads and recounts.
                        if(!TextUtils.isEmpty(fileName) && !TextUtils.equals(fileName,originalName)){
                            if(renameFolder(folder, fileName)){
                                postEvent(RefreshDocumentsEvent)
                                return true
                            }
                            return false
                        }
                        return true
                    }
                })
            }
            mBinding.folderDelete.setOnClickListener {
                mBinding.folderFloatingLayout.isVisible = false
                //确定是否删除？
                val dialog = MessageDialog(requireContext())
                dialog.setTitle(getString(R.string.tip_title))
                dialog.setContent(getString(R.string.delete_alert))
                dialog.setLeftButton(getString(R.string.delete_confirm)) {
                    // The refresh event recounts and reloads the current folder after the
                    // deletion.
                    folder.deleteFolder()
                    mBinding.folderFloatingLayout.isVisible = false
                    postEvent(RefreshDocumentsEvent)
                }
                dialog.setRightButton(getString(R.string.delete_cancel))
                dialog.show()
            }
            mBinding.folderMove.setOnClickListener {
                mBinding.folderFloatingLayout.isVisible = false
                // Wraps the folder in a LocalFileMover without a document, so the move screen
                // receives that single folder.
                DocMoveActivity.start(requireContext(), listOf(LocalFileMover(folder)))
            }
        }
    }

    override fun onFileClicked(item: LocalFileMover) {
        if(item.file.isDirectory){
            // Folder taps are ignored while selecting; otherwise currentFolder is set before
            // loadFolder, so the breadcrumb matches.
            if(isInSelectionMode()) return
            currentFolder = item.file
            loadFolder(item.file)
        }else if(item.file.isFile){
            openDocument(item)
        }
    }

    private fun openDocument(item: LocalFileMover){
        if(isInSelectionMode()) return
        // Files without a database record do nothing.
        val doc = item.document?:return
        Logger.e("$doc")
        // "zjsm" documents open by path in ScanResultActivity; every other type passes the whole
        // record to GeneralResultActivity.
        if(doc.type == "zjsm"){
            ScanResultActivity.startForPath(requireContext(), doc.path)
        }else{
            GeneralResultActivity.launch(requireContext(), doc)
        }
    }

    /**
     * Returns true when the fragment handled the back press: it first leaves selection mode, then
     * goes up one folder. At the root with nothing selected it returns false, leaving the press to
     * the host.
     */
    fun onBackPressed():Boolean{
        if(isInSelectionMode()){
            exitSelectionMode()
            return true
        }
        if(!isAtRootFolder()){
            navigateUp()
            return true
        }
        return false
    }

    private fun navigateUp() {
        // Called only away from the root, so the parent exists and lies at or below rootFolder.
        currentFolder = currentFolder.parentFile!!
        loadFolder(currentFolder)
    }

    private fun generatePdf(list: List<LocalFileMover>){
        // Runs in the fragment's lifecycleScope, so it is cancelled with that lifecycle, and
        // documents are processed one after another.
        lifecycleScope.launch {
            showProgress()
            val pdfPaths = arrayListOf<String>()
            list.forEach {
                // Entries without a database record are skipped.
                val doc = it.document?:return@forEach
                // These three types are read again from their images with the GENERAL_TEXT module;
                // other types use the module created for their own type.
                if(doc.type == "tp_pdf"||doc.type == "zjsm"||doc.type==ocrTableType){
                    val module = OcrModuleFactory.createModule(requireContext(), "GENERAL_TEXT")
                    val paths = doc.imagePaths
                    // Suspends until the module reports the recognized lines
                    val lines = suspendCancellableCoroutine<List<String>?> { continuation ->
                        val callbacks = OcrModule.OcrCallbacks()
                        // ResultLinesResumer resumes the coroutine with the module's lines; a null
                        // or empty result adds no PDF.
                        callbacks.onResult(ResultLinesResumer(continuation, module))
                        module.setListener(ModuleCallbackAdapter(callbacks))
                        module.showImages(paths)
                    }
                    if(lines!=null&&lines.isNotEmpty()){
                        pdfPaths.add(DocumentExporter().listToPdf(requireContext(), lines))
                    }
                }else{
                    val module = OcrModuleFactory.createModule(requireContext(), doc.type)
                    // Passes an empty callback and reads resultLines as soon as load returns.
                    module.load(doc) {}
                    val lines = module.resultLines
                    if(lines.isNotEmpty()){
                        pdfPaths.add(DocumentExporter().listToPdf(requireContext(), lines))
                    }
                }
            }
            // If no document produced lines, this list is empty and shareFiles is called with no
            // URIs.
            val uris = pdfPaths.map {
                FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.scanner.FILE_PROVIDER",
                    File(it)
                )
            }.toCollection(ArrayList())
            // The loading indicator is dismissed before the share sheet opens.
            hideProgress()
            requireContext().shareFiles(uris, "application/octet-stream")
        }
    }

    private fun generateWord(list: List<LocalFileMover>){
        lifecycleScope.launch {
            showProgress()
            val wordPaths = arrayListOf<String>()
            list.forEach {
                val doc = it.document?:return@forEach
                // The type list is rebuilt for each document from getCountTags plus six fixed
                // types. Matching documents go through GENERAL_TEXT OCR over their images; the
                // rest go through their own type's module.
                if(
                    doc.type in getCountTags() + listOf(
                        "zjsm",
                        ocrTableType,
                        "tp_pdf",
                        "wz",
                        "pdf",
                        docConvertType
                    )
                ){
                    val module = OcrModuleFactory.createModule(requireContext(), "GENERAL_TEXT")
                    val path = doc.imagePaths
                    // Suspends until the module reports the recognized lines
                    val lines = suspendCancellableCoroutine<List<String>?> { continuation ->
                        val callbacks = OcrModule.OcrCallbacks()
                        callbacks.onResult(ResultLinesResumer(continuation, module))
                        module.setListener(ModuleCallbackAdapter(callbacks))
                        module.showImages(path)
                    }
                    if(lines!=null&&lines.isNotEmpty()){
                        wordPaths.add(DocumentExporter().listToWord(requireContext(), lines))
                    }
                }else{
                    val module = OcrModuleFactory.createModule(requireContext(), doc.type)
                    // As in generatePdf, the empty callback is passed and resultLines is read
                    // right after load returns.
                    module.load(doc) {}
                    val lines = module.resultLines
                    if(lines.isNotEmpty()){
                        wordPaths.add(DocumentExporter().listToWord(requireContext(), lines))
                    }
                }
            }
            // Uses the same FileProvider authority as the image and PDF shares.
            val uris = wordPaths.map {
                FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.scanner.FILE_PROVIDER",
                    File(it)
                )
            }.toCollection(ArrayList())
            hideProgress()
            requireContext().shareFiles(uris, "application/octet-stream")
        }
    }

    private fun hideProgress(){
        // Counterpart of showProgress; outside a BaseActivity nothing happens.
        if(requireContext() is BaseActivity){
            (requireContext() as BaseActivity).dismissLoading()
        }
    }

    fun hideKeyboard(){
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED; the root view
        // supplies the window token.
        imm.hideSoftInputFromWindow(mBinding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
