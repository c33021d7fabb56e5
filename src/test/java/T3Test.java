/*
 * Checks T3 on its own: that rotations keep the three axes a right-handed orthonormal set, and
 * that the eye, perspective and screen steps map known points where expected.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class T3Test {
  static double dot(Point3D a, Point3D b) {
    return a.getX() * b.getX() + a.getY() * b.getY() + a.getZ() * b.getZ();
  }

  @Test
  public void rotationsKeepTheAxesRightHandedOrthonormal() {
    T3 t3 = new T3();
    // Uneven angles about all three axes, so that no single rotation can hide an error.
    t3.turn(30);
    t3.up(-50);
    t3.spin(70);
    Point3D ex = t3.getEx(), ey = t3.getEy(), ez = t3.getEz();
    // Unit lengths first, then pairwise zero dot products.
    assertEquals(1, dot(ex, ex), 1e-12);
    assertEquals(1, dot(ey, ey), 1e-12);
    assertEquals(1, dot(ez, ez), 1e-12);
    assertEquals(0, dot(ex, ey), 1e-12);
    assertEquals(0, dot(ey, ez), 1e-12);
    assertEquals(0, dot(ez, ex), 1e-12);
    // ex × ey = ez
    assertEquals(ez.getX(), ex.getY() * ey.getZ() - ex.getZ() * ey.getY(), 1e-12);
    assertEquals(ez.getY(), ex.getZ() * ey.getX() - ex.getX() * ey.getZ(), 1e-12);
    assertEquals(ez.getZ(), ex.getX() * ey.getY() - ex.getY() * ey.getX(), 1e-12);
  }

  // The initial eye at (300, 200, 400) looks at the origin, which lies at its distance in eye
  // space and lands at the screen center.
  @Test
  public void projectsKnownPoints() {
    T3 t3 = new T3();
    Point3D eye = t3.translateToEye(new Point3D(0, 0, 0));
    // That distance is √290000 ≈ 538.52.
    assertEquals(Math.sqrt(300 * 300 + 200 * 200 + 400 * 400), eye.getZ(), 0.01);
    Point2D screen = t3.translateToScreen(t3.translateToPerspect(eye));
    // The screen centre is (300, 275).
    assertEquals(300, screen.getX(), 0.5);
    assertEquals(275, screen.getY(), 0.5);
    // x = 300 + 450 × 1.6 × 100 / 400, y = 275 − 412.5 × 1.6 × 50 / 400
    screen = t3.translateToScreen(t3.translateToPerspect(new Point3D(100, 50, 400)));
    assertEquals(480, screen.getX(), 1e-9);
    assertEquals(192.5, screen.getY(), 1e-9);
  }
}
