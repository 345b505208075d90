// Stand-in for Sceneform's Quaternion (com.google.ar.sceneform, not served): rotation maths.
package com.google.ar.sceneform.math;

public class Quaternion {
  public float x;
  public float y;
  public float z;
  public float w = 1f;

  public Quaternion() {}

  public Quaternion(float x, float y, float z, float w) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.w = w;
  }

  public Quaternion(Quaternion q) { this(q.x, q.y, q.z, q.w); }

  public static Quaternion identity() { return new Quaternion(); }

  public static Quaternion axisAngle(Vector3 axis, float degrees) {
    Vector3 n = axis.normalized();
    double half = Math.toRadians(degrees) / 2.0;
    float s = (float) Math.sin(half);
    return new Quaternion(n.x * s, n.y * s, n.z * s, (float) Math.cos(half));
  }

  public static Quaternion multiply(Quaternion a, Quaternion b) {
    return new Quaternion(
        a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
        a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
        a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
        a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
  }

  public Quaternion inverted() { return new Quaternion(-x, -y, -z, w); }

  public static Vector3 rotateVector(Quaternion q, Vector3 v) {
    Quaternion p = new Quaternion(v.x, v.y, v.z, 0f);
    Quaternion r = multiply(multiply(q, p), q.inverted());
    return new Vector3(r.x, r.y, r.z);
  }

  /** Rotation turning the forward axis (0,0,-1) toward forwardInWorld with up near desiredUpInWorld. */
  public static Quaternion lookRotation(Vector3 forwardInWorld, Vector3 desiredUpInWorld) {
    Vector3 f = forwardInWorld.normalized().negated(); // the +z axis points backwards
    Vector3 r = Vector3.cross(desiredUpInWorld, f).normalized();
    if (r.length() < 1e-6f) r = Vector3.right();
    Vector3 u = Vector3.cross(f, r);
    float m00 = r.x, m01 = u.x, m02 = f.x;
    float m10 = r.y, m11 = u.y, m12 = f.y;
    float m20 = r.z, m21 = u.z, m22 = f.z;
    float trace = m00 + m11 + m22;
    Quaternion q = new Quaternion();
    if (trace > 0f) {
      float s = (float) Math.sqrt(trace + 1f) * 2f;
      q.w = 0.25f * s;
      q.x = (m21 - m12) / s;
      q.y = (m02 - m20) / s;
      q.z = (m10 - m01) / s;
    } else if (m00 > m11 && m00 > m22) {
      float s = (float) Math.sqrt(1f + m00 - m11 - m22) * 2f;
      q.w = (m21 - m12) / s;
      q.x = 0.25f * s;
      q.y = (m01 + m10) / s;
      q.z = (m02 + m20) / s;
    } else if (m11 > m22) {
      float s = (float) Math.sqrt(1f + m11 - m00 - m22) * 2f;
      q.w = (m02 - m20) / s;
      q.x = (m01 + m10) / s;
      q.y = 0.25f * s;
      q.z = (m12 + m21) / s;
    } else {
      float s = (float) Math.sqrt(1f + m22 - m00 - m11) * 2f;
      q.w = (m10 - m01) / s;
      q.x = (m02 + m20) / s;
      q.y = (m12 + m21) / s;
      q.z = 0.25f * s;
    }
    return q;
  }
}
