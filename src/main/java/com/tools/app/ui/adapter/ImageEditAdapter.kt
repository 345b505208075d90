/*
 * Holds a list of page images for a RecyclerView pager and lets the user crop, rotate and save
 * each page. Four parallel lists keep per-page state: `prepareBitmaps` decodes the paths, and for
 * each decoded page it adds a bitmap, a crop flag and optional detected corner points.
 * `onBindViewHolder` pushes that state into an image view and a `CropView`. The toggle and rotate
 * calls act on `currentPosition` and rebind every page. `saveEditedImages` writes each page out as
 * a JPEG. The `context` must be a `LifecycleOwner`, because coroutines are launched on its
 * `lifecycleScope`.
 */
package com.tools.app.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutImageEditBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.BlurBitmapHelper
import com.tools.app.common.DocumentFiles
import com.tools.app.ui.view.CropView
import com.tools.app.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.SmartCropper

class ImageEditAdapter(val context: Context) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutImageEditBinding>>() {

    /**
     * Paths of undecodable images are kept here but get no bitmap, so this list can be longer than
     * `bitmaps` and its indices need not match.
     */
    val paths = ArrayList<String>()
    val bitmaps = ArrayList<Bitmap>()
    val cropStates = ArrayList<Boolean>()
    /**
     * Corner points per page, as returned by `SmartCropper.scan`; null means no crop region is
     * known for that page.
     */
    val cropPoints = ArrayList<Array<Point>?>()
    private var cropStateListener: OnCropStateListener? = null
    var loadFinishedListener: OnLoadFinishedListener? = null
        private set
    private var zoomable = false
    var canvasWidth = 0
        private set
    var canvasHeight = 0
        private set
    var currentPosition = 0
        private set
    private var currentHolder: BaseViewHolderWithBinding<LayoutImageEditBinding>? = null

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<LayoutImageEditBinding>,
        position: Int
    ) {
        // Nothing from a recycled holder is reused: each bind sets the bitmap, crop state and crop
        // callback again.
        holder.setIsRecyclable(false)
        val binding = holder.binding
        val bitmap = bitmaps[position]

        binding.image.setImageBitmap(bitmap)
        binding.image.setZoomable(zoomable)
        if (zoomable) {
            binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        with(binding.crop) {
            setCropState(cropStates[position])
        }
        binding.crop.setBitmap(bitmap)
        binding.crop.setBitmapSize(bitmap.width, bitmap.height)

        if (cropStates[position]) {
            (context as LifecycleOwner).lifecycleScope.launch {
                // The display matrix and canvas size are read only after this 200 ms delay, not at
                // bind time.
                delay(200)
                // The canvas size is forwarded only when both dimensions are nonzero, for example
                // 1080×1920 but not 1080×0.
                if (canvasWidth * canvasHeight != 0) {
                    binding.crop.setCanvasSize(canvasWidth, canvasHeight)
                }
                binding.crop.setCropPoints(cropPoints[position])
                val matrix = Matrix()
                binding.image.getDisplayMatrix(matrix)
                binding.crop.setBitmapMatrix(matrix)
                Logger.e("${currentPosition + 1} img matrix=>$matrix")

                // The callback captured `position` at bind time, so finished crops are stored
                // against the page that was bound.
                binding.crop.setCropCallback(object : CropView.CropCallback {
                    override fun onCropFinished(rect: Rect, points: Array<Point>) {
                        cropPoints[position] = points
                    }
                })
            }
        } else {
            // Turning cropping off for a page discards its corner points. Turning it back on binds
            // with null points until the crop view reports new ones.
            cropPoints[position] = null
            binding.crop.setCropCallback(null)
        }
        // Only the holder bound for the current page is remembered.
        if (position == currentPosition) {
            currentHolder = holder
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<LayoutImageEditBinding> {
        val binding =
            LayoutImageEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding)
    }

    override fun getItemCount(): Int = bitmaps.size

    fun toggleCrop() {
        // The new state is rebound into every page and then reported to the listener, which
        // receives the state after the flip.
        val current = cropStates[currentPosition]
        cropStates[currentPosition] = !current
        notifyDataSetChanged()
        cropStateListener?.onCropStateChanged(!current)
    }

    fun rotateLeft() {
        val oldBitmap = bitmaps[currentPosition]
        // A -90 value rotates the page a quarter turn left. If rotation returns null, the page and
        // its points stay unchanged.
        val newBitmap = DocumentFiles.rotateBitmap(oldBitmap, -90)
        if (newBitmap == null) {
            return
        }
        bitmaps[currentPosition] = newBitmap
        // Corner points belong to the old orientation, so they are dropped after rotation.
        cropPoints[currentPosition] = null
        notifyDataSetChanged()
    }

    fun rotateRight() {
        val oldBitmap = bitmaps[currentPosition]
        val newBitmap = DocumentFiles.rotateBitmap(oldBitmap, 90)
        if (newBitmap == null) {
            return
        }
        bitmaps[currentPosition] = newBitmap
        cropPoints[currentPosition] = null
        notifyDataSetChanged()
    }

    interface OnCropStateListener {
        fun onCropStateChanged(isCrop: Boolean)
    }

    fun setCropStateListener(callback: OnCropStateListener) {
        cropStateListener = callback
    }

    interface OnLoadFinishedListener {
        fun onLoadFinished()
    }

    /**
     * Returns one saved path per bitmap, in page order. A page is cropped only when its crop flag
     * is on and it has points; otherwise the whole bitmap is saved. Either way the image passes
     * through `ensureMinSize` first.
     */
    fun saveEditedImages(): ArrayList<String> {
        val savedPaths = ArrayList<String>()
        val count = bitmaps.size
        for (i in 0 until count) {
            val crop = cropPoints[i]
            if (cropStates[i] && crop != null) {
                val cropped = SmartCropper.crop(bitmaps[i], crop)
                val newBitmap = BlurBitmapHelper().ensureMinSize(cropped)
                val path = DocumentFiles.saveBitmapAsJpeg(context, newBitmap)
                savedPaths.add(path)
            } else {
                val newBitmap = BlurBitmapHelper().ensureMinSize(bitmaps[i])
                val path = DocumentFiles.saveBitmapAsJpeg(context, newBitmap)
                savedPaths.add(path)
            }
        }
        return savedPaths
    }

    fun setCurrentPosition(currentImagePosition: Int) {
        currentPosition = currentImagePosition
        // Only the upper bound is clamped: with 3 pages, a request for 5 becomes 2.
        if (currentImagePosition >= itemCount) {
            currentPosition = itemCount - 1
        }
        cropStateListener?.onCropStateChanged(cropStates[currentPosition])
    }

    fun setImages(
        value: ArrayList<String>,
        crop: Boolean = true,
        zoom: Boolean = false,
        callback: OnLoadFinishedListener? = null
    ) {
        // The listener must be set before `prepareBitmaps`, because its presence decides whether
        // corners are scanned.
        loadFinishedListener = callback
        zoomable = zoom
        paths.clear()
        paths.addAll(value)
        prepareBitmaps(crop)
    }

    fun setCanvasSize(w: Int, h: Int) {
        canvasWidth = w
        canvasHeight = h
    }

    /**
     * The lists are emptied at once, but they are refilled inside a coroutine, so they stay partly
     * filled until the final notify.
     */
    fun prepareBitmaps(crop: Boolean) {
        bitmaps.clear()
        cropStates.clear()
        cropPoints.clear()
        (context as LifecycleOwner).lifecycleScope.launch {
            for (path in paths) {
                Logger.e("prepare:$path")
                val bitmap = DocumentFiles.decodeSampledBitmap(path)
                // Undecodable paths are skipped, which keeps `bitmaps`, `cropStates` and
                // `cropPoints` the same length.
                if (bitmap != null) {
                    bitmaps.add(bitmap)
                    cropStates.add(crop)
                    // Edge detection with `SmartCropper.scan` runs only when a load listener was
                    // supplied; otherwise the page starts with null points.
                    if (loadFinishedListener != null) {
                        val points = SmartCropper.scan(bitmap)
                        cropPoints.add(points)
                    } else {
                        cropPoints.add(null)
                    }
                }
            }
            (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
                notifyDataSetChanged()
                loadFinishedListener?.onLoadFinished()
            }
        }
    }
}
