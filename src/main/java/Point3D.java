/**
 * A point or vector in 3D space. setPoint changes it in place; the static operations return new
 * points.
 */
public class Point3D {
  private double x;
  private double y;
  private double z;

  public Point3D(double x, double y, double z) {
    setPoint(x, y, z);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public void setPoint(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  // a + b
  public static Point3D add(Point3D a, Point3D b) {
    return new Point3D(a.x + b.x, a.y + b.y, a.z + b.z);
  }

  // a - b
  public static Point3D sub(Point3D a, Point3D b) {
    return new Point3D(a.x - b.x, a.y - b.y, a.z - b.z);
  }

  // p × s
  public static Point3D scalarMulti(Point3D p, double s) {
    return new Point3D(p.x * s, p.y * s, p.z * s);
  }

  public static Point3D copy(Point3D p) {
    return new Point3D(p.x, p.y, p.z);
  }

}
