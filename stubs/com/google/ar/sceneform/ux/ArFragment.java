// Stand-in for Sceneform UX's ArFragment (com.google.ar.sceneform.ux, not served). Its view is an
// ArSceneView (see there: no camera, a stand-in floor plane) plus the hand/instruction layout
// (id sceneform_hand_layout). On resume it checks ARCore availability like the real fragment's
// session start (ArCoreApk stand-in) and hands a failure to handleSessionException; otherwise the
// scene runs its frames until pause.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.ArSceneView;
import com.hnmg.scanner.go.R;

public class ArFragment extends Fragment {
  private ArSceneView arSceneView;
  private PlaneDiscoveryController planeDiscoveryController;
  private boolean sessionFailed;

  public ArSceneView getArSceneView() { return arSceneView; }

  public PlaneDiscoveryController getPlaneDiscoveryController() { return planeDiscoveryController; }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // created here (not only in onCreateView) so the host can reach the scene right after the
    // fragment is added, whether the layout holds a <fragment> or a FragmentContainerView
    arSceneView = new ArSceneView(requireContext());
    planeDiscoveryController = new PlaneDiscoveryController();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    FrameLayout root = new FrameLayout(inflater.getContext());
    root.addView(arSceneView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    FrameLayout handLayout = new FrameLayout(inflater.getContext());
    handLayout.setId(R.id.sceneform_hand_layout);
    root.addView(handLayout, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (sessionFailed) return;
    ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(requireContext());
    if (availability != ArCoreApk.Availability.SUPPORTED_INSTALLED) {
      sessionFailed = true;
      handleSessionException(availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED
          ? new UnavailableArcoreNotInstalledException()
          : new UnavailableDeviceNotCompatibleException());
      return;
    }
    arSceneView.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    arSceneView.pause();
  }

  /** The app's fragment overrides this to tell the user. */
  protected void handleSessionException(UnavailableException sessionException) {}
}
