// Stand-in for SmartCropper (com.github.pqpo:SmartCropper, JitPack only; native OpenCV edge
// detection): only the members the app calls. scan() has no edge detector and answers the
// whole image's corners; crop() does the real perspective crop of the quadrilateral with
// android.graphics (Matrix.setPolyToPoly), as the library's native crop does.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public final class SmartCropper {
    private SmartCropper() {
    }

    /** Corners of the detected document, in the order left-top, right-top, right-bottom, left-bottom. */
    public static Point[] scan(Bitmap srcBmp) {
        int w = srcBmp.getWidth();
        int h = srcBmp.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /** Cuts the quadrilateral (left-top, right-top, right-bottom, left-bottom) out and straightens it. */
    public static Bitmap crop(Bitmap srcBmp, Point[] cropPoints) {
        Point lt = cropPoints[0];
        Point rt = cropPoints[1];
        Point rb = cropPoints[2];
        Point lb = cropPoints[3];
        int width = (int) Math.max(distance(lt, rt), distance(lb, rb));
        int height = (int) Math.max(distance(lt, lb), distance(rt, rb));
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap.Config config = srcBmp.getConfig() != null ? srcBmp.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap cropped = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(srcBmp, matrix, paint);
        return cropped;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
