// Stand-in for ARCore's UnavailableDeviceNotCompatibleException (com.google.ar:core, not served).
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {}
