/*
 * Adjusts an ARCore Sceneform ArFragment: its hand-motion instruction is replaced with a custom
 * layout, plane rendering is turned off, and an unavailable AR session shows an unsupported-model
 * dialog naming Build.MODEL.
 */
package com.tools.app.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.sceneform.ux.ArFragment
import com.hnmg.scanner.go.R
import com.tools.app.common.showToast
import com.tools.app.ui.dialog.UnsupportedModelDialog

class ScannerArFragment : ArFragment() {

  override fun handleSessionException(sessionException: UnavailableException) {
    // Every branch yields an empty string, so every exception type leads to the dialog and the
    // toast branch is never reached.
    val message =
        when (sessionException) {
          is UnavailableArcoreNotInstalledException,
          is UnavailableApkTooOldException,
          is UnavailableSdkTooOldException -> ""
          is UnavailableDeviceNotCompatibleException -> ""
          else -> {
            sessionException.toString()
            ""
          }
        }

    if (message == "") {
      UnsupportedModelDialog(requireContext()).showUnsupportedModel(Build.MODEL)
    } else {
      showToast(message)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    val view = super.onCreateView(inflater, container, savedInstanceState)

    // The default hand animation is cleared first; with attachToRoot true, inflate returns
    // handLayout itself, so handLayout becomes the instruction view.
    val handLayout = view!!.findViewById<ViewGroup>(R.id.sceneform_hand_layout)
    handLayout.removeAllViews()
    val frameLayout =
        layoutInflater.inflate(R.layout.framelayout_ar_detecting, handLayout, true)
    planeDiscoveryController.setInstructionView(frameLayout)

    // Detected planes are not drawn.
    arSceneView.planeRenderer?.setEnabled(false)
    return view
  }
}
