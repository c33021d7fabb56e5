/**
 * Holds a drawing cursor called the tombow: its world position worldTombowPoint and its own axes
 * ex, ey, ez, which move, turn, up and spin change. It also holds a fixed eye point and the view
 * angles alpha and beta. A point reaches the screen in three steps: translateToEye rotates a world
 * point into the viewer's frame, translateToPerspect divides by depth, and translateToScreen
 * scales and centres the result. Each rotation rebuilds two axes from copies of their old values,
 * so the axes stay perpendicular and unit length.
 */
public class T3 {
  private static final double toRadian = Math.PI / 180.0;

  /**
   * Current tombow position. move changes it in place rather than replacing the object.
   */
  protected Point3D worldTombowPoint;
  protected Point3D eyePoint;
  /**
   * Tombow's own axes. They start as (1,0,0), (0,0,1) and (0,-1,0), and the getters hand out these
   * same objects, so callers see later rotations.
   */
  protected Point3D ex;
  protected Point3D ey;
  protected Point3D ez;
  /**
   * h and k enter the projection only as the ratio h/k (128/80 = 1.6); h also sets the depth where
   * the perspective z is zero.
   */
  protected double h;
  protected double k;

  private double alpha;
  private double beta;
  private double f;
  /**
   * Used as half the screen width and height, so a perspective x or y of 0 maps to this centre.
   */
  private double screenCenterX = 300.0;
  private double screenCenterY = 275.0;

  public T3() {
    worldTombowPoint = new Point3D(0.0, 0.0, 0.0);
    eyePoint = new Point3D(300.0, 200.0, 400.0);
    alpha = -36.86;
    beta = 21.8;
    f = 600.0;
    h = 160.0 * 0.80;
    k = 100.0 * 0.80;
    ex = new Point3D(1.0, 0.0, 0.0);
    ey = new Point3D(0.0, 0.0, 1.0);
    ez = new Point3D(0.0, -1.0, 0.0);
  }

  public Point3D getEx() {
    return ex;
  }

  public Point3D getEy() {
    return ey;
  }

  public Point3D getEz() {
    return ez;
  }

  public double getAlpha() {
    return alpha;
  }

  public double getBeta() {
    return beta;
  }

  /**
   * New angles affect only later translateToEye calls; points already converted are not
   * recomputed.
   */
  public void setAlpha(double alpha) {
    this.alpha = alpha;
  }

  public void setBeta(double beta) {
    this.beta = beta;
  }

  // moves the tombow along its own x-axis
  public void move(double amount) {
    // Steps along ex scaled by amount, so a negative amount goes backward. With ex = (1,0,0),
    // move(10) takes (0,0,0) to (10,0,0).
    double x = worldTombowPoint.getX() + amount * ex.getX();
    double y = worldTombowPoint.getY() + amount * ex.getY();
    double z = worldTombowPoint.getZ() + amount * ex.getZ();
    worldTombowPoint.setPoint(x, y, z);
    return ;
  }

  // rotates ey and ez around ex by the given angle in degrees
  public void spin(double angle) {
    // Copies are needed because ey is overwritten before ez is computed; without them the new ez
    // would be built from the already rotated ey.
    Point3D temporaryEy = new Point3D(ey.getX(), ey.getY(), ey.getZ());
    Point3D temporaryEz = new Point3D(ez.getX(), ez.getY(), ez.getZ());

    double x = temporaryEy.getX() * Math.cos(angle * toRadian) + temporaryEz.getX() * Math.sin(angle * toRadian);
    double y = temporaryEy.getY() * Math.cos(angle * toRadian) + temporaryEz.getY() * Math.sin(angle * toRadian);
    double z = temporaryEy.getZ() * Math.cos(angle * toRadian) + temporaryEz.getZ() * Math.sin(angle * toRadian);
    ey.setPoint(x, y, z);

    // For spin(90), ey becomes the old ez and ez becomes minus the old ey. From the start values,
    // ey goes to (0,-1,0) and ez to (0,0,-1).
    x = - temporaryEy.getX() * Math.sin(angle * toRadian) + temporaryEz.getX() * Math.cos(angle * toRadian);
    y = - temporaryEy.getY() * Math.sin(angle * toRadian) + temporaryEz.getY() * Math.cos(angle * toRadian);
    z = - temporaryEy.getZ() * Math.sin(angle * toRadian) + temporaryEz.getZ() * Math.cos(angle * toRadian);
    ez.setPoint(x, y, z);
    return ;
  }

  // converts a world point into eye coordinates using the view angles alpha and beta
  public Point3D translateToEye(Point3D pt) {
    // Subtracts the eye position, then rotates by alpha and beta. A point equal to eyePoint comes
    // out as (0,0,0).
    double x = Math.cos(alpha * toRadian) * pt.getX() + Math.sin(alpha * toRadian) * pt.getZ()
             - Math.cos(alpha * toRadian) * eyePoint.getX() - Math.sin(alpha * toRadian) * eyePoint.getZ();
    double y = Math.sin(alpha * toRadian) * Math.sin(beta * toRadian) * pt.getX() + Math.cos(beta * toRadian) * pt.getY()
             - Math.cos(alpha * toRadian) * Math.sin(beta * toRadian) * pt.getZ()
             - Math.sin(alpha * toRadian) * Math.sin(beta * toRadian) * eyePoint.getX() - Math.cos(beta * toRadian) * eyePoint.getY()
             + Math.cos(alpha * toRadian) * Math.sin(beta * toRadian) * eyePoint.getZ();
    double z = Math.sin(alpha * toRadian) * Math.cos(beta * toRadian) * pt.getX() - Math.sin(beta * toRadian) * pt.getY()
             - Math.cos(alpha * toRadian) * Math.cos(beta * toRadian) * pt.getZ()
             - Math.sin(alpha * toRadian) * Math.cos(beta * toRadian) * eyePoint.getX() + Math.sin(beta * toRadian) * eyePoint.getY()
             + Math.cos(alpha * toRadian) * Math.cos(beta * toRadian) * eyePoint.getZ();
    return new Point3D(x, y, z);
  }

  // perspective projection of an eye-coordinate point
  public Point3D translateToPerspect(Point3D pt) {
    // The point's z must be nonzero. For (80,40,160): x = 1.6*80/160 = 0.8, y = 0.4, z =
    // 600/472*(1-128/160) ≈ 0.254.
    double x = h / k * pt.getX() / pt.getZ();
    double y = h / k * pt.getY() / pt.getZ();
    double z = f / (f - h) * (1.0 - h / pt.getZ());
    return new Point3D(x, y, z);
  }

  public Point2D translateToScreen(Point3D pt) {
    // Screen y is negated so that up in eye space is up on screen. For (0.8,0.4): x =
    // 300*0.8*1.5+300 = 660, y = -275*0.4*1.5+275 = 110.
    double x = screenCenterX * pt.getX() * 1.5 + screenCenterX;
    double y = -screenCenterY * pt.getY() * 1.5 + screenCenterY;
    return new Point2D(x, y);
  }

  // rotates ex and ez around ey by the given angle in degrees
  public void turn(double angle) {
    Point3D temporaryEx = new Point3D(ex.getX(), ex.getY(), ex.getZ());
    Point3D temporaryEz = new Point3D(ez.getX(), ez.getY(), ez.getZ());

    // For turn(90), ex becomes minus the old ez and ez becomes the old ex. From the start values,
    // ex goes to (0,1,0) and ez to (1,0,0).
    double x = temporaryEx.getX() * Math.cos(angle * toRadian) - temporaryEz.getX() * Math.sin(angle * toRadian);
    double y = temporaryEx.getY() * Math.cos(angle * toRadian) - temporaryEz.getY() * Math.sin(angle * toRadian);
    double z = temporaryEx.getZ() * Math.cos(angle * toRadian) - temporaryEz.getZ() * Math.sin(angle * toRadian);
    ex.setPoint(x, y, z);

    x = temporaryEx.getX() * Math.sin(angle * toRadian) + temporaryEz.getX() * Math.cos(angle * toRadian);
    y = temporaryEx.getY() * Math.sin(angle * toRadian) + temporaryEz.getY() * Math.cos(angle * toRadian);
    z = temporaryEx.getZ() * Math.sin(angle * toRadian) + temporaryEz.getZ() * Math.cos(angle * toRadian);
    ez.setPoint(x, y, z);
    return;
  }

  // rotates ex and ey around ez by the given angle in degrees
  public void up(double angle) {
    Point3D temporaryEx = new Point3D(ex.getX(), ex.getY(), ex.getZ());
    Point3D temporaryEy = new Point3D(ey.getX(), ey.getY(), ey.getZ());

    // For up(90), ex becomes the old ey and ey becomes minus the old ex. From the start values, ex
    // goes to (0,0,1) and ey to (-1,0,0).
    double x = temporaryEx.getX() * Math.cos(angle * toRadian) + temporaryEy.getX() * Math.sin(angle * toRadian);
    double y = temporaryEx.getY() * Math.cos(angle * toRadian) + temporaryEy.getY() * Math.sin(angle * toRadian);
    double z = temporaryEx.getZ() * Math.cos(angle * toRadian) + temporaryEy.getZ() * Math.sin(angle * toRadian);
    ex.setPoint(x, y, z);

    x = - temporaryEx.getX() * Math.sin(angle * toRadian) + temporaryEy.getX() * Math.cos(angle * toRadian);
    y = - temporaryEx.getY() * Math.sin(angle * toRadian) + temporaryEy.getY() * Math.cos(angle * toRadian);
    z = - temporaryEx.getZ() * Math.sin(angle * toRadian) + temporaryEy.getZ() * Math.cos(angle * toRadian);
    ey.setPoint(x, y, z);

    return;
  }

}
