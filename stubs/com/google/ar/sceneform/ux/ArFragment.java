// Stand-in for Sceneform UX's ArFragment (com.google.ar.sceneform.ux, not served). Its view is an
// ArSceneView (see there: no camera, a stand-in floor plane) plus the hand/instruction layout
// (id sceneform_hand_layout). On resume it checks ARCore availability like the real fragment's
// session start (ArCoreApk stand-in) and hands a failure to handleSessionException; otherwise the
// scene runs its frames until pause.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.google.ar.sceneform.ArSceneView;
import com.hnmg.scanner.go.R;

public class ArFragment extends Fragment {
  private static final String TAG = "ArFragment";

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
    planeDiscoveryController = new PlaneDiscoveryController(null);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    FrameLayout root = new FrameLayout(inflater.getContext());
    if (arSceneView.getParent() != null) ((ViewGroup) arSceneView.getParent()).removeView(arSceneView);
    root.addView(arSceneView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    FrameLayout handLayout = new FrameLayout(inflater.getContext());
    handLayout.setId(R.id.sceneform_hand_layout);
    root.addView(handLayout, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    planeDiscoveryController.setInstructionView(handLayout);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (sessionFailed || arSceneView == null) return;
    ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(requireContext());
    UnavailableException failure = null;
    switch (availability) {
      case SUPPORTED_INSTALLED:
        break;
      case SUPPORTED_NOT_INSTALLED:
        failure = new UnavailableArcoreNotInstalledException();
        break;
      case SUPPORTED_APK_TOO_OLD:
        failure = new UnavailableApkTooOldException();
        break;
      case UNSUPPORTED_DEVICE_NOT_CAPABLE:
        failure = new UnavailableDeviceNotCompatibleException();
        break;
      default:
        failure = new UnavailableException(availability.name());
    }
    if (failure != null) {
      sessionFailed = true;
      handleSessionException(failure);
      return;
    }
    try {
      arSceneView.resume();
    } catch (Exception e) {
      Log.e(TAG, "resume failed", e);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (arSceneView != null) arSceneView.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (arSceneView != null) arSceneView.destroy();
  }

  protected void handleSessionException(UnavailableException sessionException) {
    Log.e(TAG, "Failed to create AR session", sessionException);
    Toast.makeText(requireContext(), "This device does not support AR", Toast.LENGTH_LONG).show();
  }
}
