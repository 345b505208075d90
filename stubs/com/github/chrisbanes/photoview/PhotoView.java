// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, JitPack only): a small zoomable
// ImageView with only the members the app calls (setZoomable, getDisplayMatrix,
// setAllowParentInterceptOnEdge). The image is laid out by its scale type (FIT_CENTER by
// default) and can be pinch-zoomed and dragged when zoomable.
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

    // no field initialisers: setScaleType/setImageDrawable run inside the super constructor
    private ScaleType pendingScaleType;
    private Matrix baseMatrix;
    private Matrix suppMatrix;
    private boolean zoomable;
    private boolean zoomableSet;
    private boolean allowParentInterceptOnEdge;
    private boolean allowParentSet;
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
        if (pendingScaleType == null) pendingScaleType = ScaleType.FIT_CENTER;
        if (!zoomableSet) zoomable = true;
        if (!allowParentSet) allowParentInterceptOnEdge = true;
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                supp().postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (currentScale() <= 1f) return false;
                supp().postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                supp().reset();
                applyMatrix();
                return true;
            }
        });
        updateBaseMatrix();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        zoomableSet = true;
        if (!zoomable && suppMatrix != null) {
            suppMatrix.reset();
            applyMatrix();
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
        allowParentSet = true;
    }

    /** Copies the matrix mapping drawable coordinates to the view's content area. */
    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(getDrawMatrix());
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.MATRIX) return;
        pendingScaleType = scaleType;
        if (baseMatrix != null) updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType() {
        return pendingScaleType == null ? ScaleType.FIT_CENTER : pendingScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix != null) suppMatrix.reset();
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
        if (!zoomable || getDrawable() == null || scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            boolean zoomed = currentScale() > 1f;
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
        if (d != null && viewW > 0 && viewH > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            if (dw > 0 && dh > 0) {
                float wScale = viewW / (float) dw;
                float hScale = viewH / (float) dh;
                ScaleType type = getScaleType();
                if (type == ScaleType.CENTER) {
                    base.postTranslate((viewW - dw) / 2f, (viewH - dh) / 2f);
                } else if (type == ScaleType.CENTER_CROP) {
                    float s = Math.max(wScale, hScale);
                    base.postScale(s, s);
                    base.postTranslate((viewW - dw * s) / 2f, (viewH - dh * s) / 2f);
                } else if (type == ScaleType.CENTER_INSIDE) {
                    float s = Math.min(1f, Math.min(wScale, hScale));
                    base.postScale(s, s);
                    base.postTranslate((viewW - dw * s) / 2f, (viewH - dh * s) / 2f);
                } else {
                    RectF src = new RectF(0, 0, dw, dh);
                    RectF dst = new RectF(0, 0, viewW, viewH);
                    Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
                    if (type == ScaleType.FIT_START) fit = Matrix.ScaleToFit.START;
                    else if (type == ScaleType.FIT_END) fit = Matrix.ScaleToFit.END;
                    else if (type == ScaleType.FIT_XY) fit = Matrix.ScaleToFit.FILL;
                    base.setRectToRect(src, dst, fit);
                }
            }
        }
        applyMatrix();
    }
}
