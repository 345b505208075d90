// Stand-in for Sceneform's ViewRenderable (com.google.ar.sceneform, not served): holds an Android
// View shown in the scene. build() completes on the main thread's next turn, like the real async
// loader; the view is not drawn (no renderer), but stays a real View (text, click listeners).
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
  public enum VerticalAlignment { BOTTOM, CENTER }

  private final View view;
  private ViewSizer sizer;
  private VerticalAlignment verticalAlignment = VerticalAlignment.BOTTOM;

  private ViewRenderable(View view) { this.view = view; }

  public View getView() { return view; }

  public ViewSizer getSizer() { return sizer; }

  public void setSizer(ViewSizer sizer) { this.sizer = sizer; }

  public VerticalAlignment getVerticalAlignment() { return verticalAlignment; }

  public void setVerticalAlignment(VerticalAlignment alignment) { verticalAlignment = alignment; }

  public static Builder builder() { return new Builder(); }

  public static final class Builder {
    private Context context;
    private View view;
    private int layoutRes;

    public Builder setView(Context context, View view) {
      this.context = context;
      this.view = view;
      return this;
    }

    public Builder setView(Context context, int layoutRes) {
      this.context = context;
      this.layoutRes = layoutRes;
      return this;
    }

    public CompletableFuture<ViewRenderable> build() {
      CompletableFuture<ViewRenderable> future = new CompletableFuture<>();
      new Handler(Looper.getMainLooper()).post(() -> future.complete(new ViewRenderable(
          view != null ? view : LayoutInflater.from(context).inflate(layoutRes, null, false))));
      return future;
    }
  }
}
