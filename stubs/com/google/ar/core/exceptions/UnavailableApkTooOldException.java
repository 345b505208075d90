// Stand-in for ARCore's UnavailableApkTooOldException (com.google.ar:core, not served).
package com.google.ar.core.exceptions;

public class UnavailableApkTooOldException extends UnavailableException {
  public UnavailableApkTooOldException() { super(); }

  public UnavailableApkTooOldException(String message) { super(message); }
}
