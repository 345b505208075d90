// Stand-in for Sceneform's Vector3 (com.google.ar.sceneform, not served): plain 3D vector maths.
package com.google.ar.sceneform.math;

/**
 * Holds a mutable 3D vector; every operation except equals builds and returns a new Vector3,
 * leaving the vectors it was given unchanged.
 */
public class Vector3 {
  public float x;
  public float y;
  public float z;

  public Vector3() {}

  public Vector3(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Vector3(Vector3 v) { this(v.x, v.y, v.z); }

  public float length() { return (float) Math.sqrt(x * x + y * y + z * z); }

  public Vector3 scaled(float a) { return new Vector3(x * a, y * a, z * a); }

  public Vector3 negated() { return new Vector3(-x, -y, -z); }

  public Vector3 normalized() {
    float l = length();
    return l < 1e-9f ? zero() : scaled(1f / l);
  }

  public static Vector3 add(Vector3 a, Vector3 b) { return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z); }

  public static Vector3 subtract(Vector3 a, Vector3 b) { return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z); }

  public static Vector3 cross(Vector3 a, Vector3 b) {
    return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
  }

  public static Vector3 zero() { return new Vector3(); }

  public static Vector3 one() { return new Vector3(1f, 1f, 1f); }

  public static Vector3 up() { return new Vector3(0f, 1f, 0f); }

  public static Vector3 right() { return new Vector3(1f, 0f, 0f); }

  /** Equal within 1e-5 per axis, like Sceneform's Vector3. */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Vector3)) return false;
    Vector3 v = (Vector3) o;
    return Math.abs(x - v.x) < 1e-5f && Math.abs(y - v.y) < 1e-5f && Math.abs(z - v.z) < 1e-5f;
  }
}
