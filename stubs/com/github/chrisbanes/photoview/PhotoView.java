// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only): a small zoomable
// ImageView with only the members the app calls (setZoomable, getDisplayMatrix,
// setAllowParentInterceptOnEdge). The image is laid out FIT_CENTER (the only scale type the app
// uses) and can be pinch-zoomed and dragged when zoomable.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;

    // no field initialisers: setImageDrawable runs inside the super constructor
    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private boolean zoomable;
    private boolean allowParentInterceptOnEdge;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector dragDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        zoomable = true;
        allowParentInterceptOnEdge = true;
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                supp().postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Only dragging is handled: unlike PhotoView, a double tap does not zoom and a fling does
        // not carry the image on.
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (currentScale() <= 1f) return false;
                // The offset is not clamped, so the image can be dragged past its edges, where
                // PhotoView keeps it within bounds.
                supp().postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
        updateBaseMatrix();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            supp().reset();
            applyMatrix();
        }
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    /** Copies the matrix mapping drawable coordinates to the view's content area. */
    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(getDrawMatrix());
    }

    /** The image is always laid out FIT_CENTER through the view's own matrix. */
    @Override
    public void setScaleType(ScaleType scaleType) {}

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        supp().reset();
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) updateBaseMatrix();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            boolean zoomed = currentScale() > 1f;
            // Unlike PhotoView, which lets the parent take over once a drag reaches the image
            // edge, here the parent is blocked whenever the image is zoomed in, whether or not it
            // is at an edge.
            parent.requestDisallowInterceptTouchEvent(zoomed || !allowParentInterceptOnEdge
                    || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) dragDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    private Matrix base() {
        if (baseMatrix == null) baseMatrix = new Matrix();
        return baseMatrix;
    }

    private Matrix supp() {
        if (suppMatrix == null) suppMatrix = new Matrix();
        return suppMatrix;
    }

    private Matrix getDrawMatrix() {
        Matrix m = new Matrix(base());
        m.postConcat(supp());
        return m;
    }

    private float currentScale() {
        float[] v = new float[9];
        supp().getValues(v);
        return v[Matrix.MSCALE_X];
    }

    private void applyMatrix() {
        setImageMatrix(getDrawMatrix());
    }

    private void updateBaseMatrix() {
        Matrix base = base();
        base.reset();
        Drawable d = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewW, viewH);
            base.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }
}
