/*
 * Drives one shared T3Frame through its buttons, text fields, lists and menus, then checks the
 * outcome through the frame's labels, its t3 state and the pixel colours of its buffer. start
 * builds the frame once and reset returns it to a known state before each test. Most tests go
 * through run, which sets the command text, fires the execute button's listener and waits for the
 * CommandExecuter threads. Menu items that open modal dialogs run on a helper thread while the
 * Robot types or clicks into the dialog. Because every test shares the static frame, each one
 * depends on reset and on awaiting executers before it reads state.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One test a job of the program, through a frame started as main starts it, then the rules that
 * the jobs rest on. Needs a display (xvfb-run).
 */
public class T3FrameTest {
  /**
   * One frame serves every test, so any state a test leaves behind is only undone by reset.
   */
  static T3Frame frame;
  static Robot robot;

  @BeforeClass
  public static void start() throws Exception {
    frame = new T3Frame();
    // init runs once, after construction and before any test reads the frame's fields.
    frame.init();
    // The Robot constructor throws in a headless environment, so the whole class fails at setup
    // without a display.
    robot = new Robot();
  }

  // Every test starts from the initial eye, the home position, black lines, cleared registers,
  // no functions and a clean canvas.
  @Before
  public void reset() throws Exception {
    press(frame.initButton);
    // Going through run makes reset wait until the clearing command has finished before the test
    // body starts.
    run("0LWRHIEC");
  }

  static void press(Button button) {
    // Only the first listener is called, directly on the calling thread, so its effect is visible
    // as soon as this returns, apart from work it hands to other threads.
    button.getActionListeners()[0].actionPerformed(
        new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
  }

  static void enter(TextField field) {
    // A KEY_TYPED '\n' goes to the field's first key listener; the tests use it to show that Enter
    // behaves like the execute button.
    field.getKeyListeners()[0].keyTyped(
        new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
  }

  static void run(String command) throws Exception {
    frame.commandTextField.setText(command);
    press(frame.executeButton);
    awaitExecuters();
  }

  // The top executor joins its children, so joining the running ones waits for the command.
  static void awaitExecuters() throws Exception {
    // getAllStackTraces is a snapshot of live threads, so executers started after it are not
    // joined; each join gives up after 10 s rather than hanging the test.
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread instanceof CommandExecuter) {
        thread.join(10000);
      }
    }
  }

  static void choose(java.awt.List list, int index) {
    // A programmatic select does not fire item events in AWT, so the listener is called by hand
    // with a SELECTED event.
    list.select(index);
    list.getItemListeners()[0].itemStateChanged(
        new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, list.getItem(index), ItemEvent.SELECTED));
  }

  // Runs a menu item's listener as a user's click does; a modal dialog blocks the returned thread.
  static Thread menu(MenuItem item) {
    // The listener runs on its own thread so that a modal dialog blocks this thread and not the
    // test thread.
    Thread user = new Thread(() -> item.getActionListeners()[0].actionPerformed(
        new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel())));
    user.start();
    return user;
  }

  static <W extends Window> W waitForWindow(Class<W> type) throws Exception {
    // Polls every 50 ms for up to 10 s; the sleep is the loop's update step.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
      for (Window window : Window.getWindows()) {
        if (type.isInstance(window) && window.isShowing()) {
          // Waiting for idle lets the window settle before the Robot acts on its screen position.
          robot.waitForIdle();
          return type.cast(window);
        }
      }
    }
    throw new AssertionError("no " + type.getName() + " shown");
  }

  static void click(Component component) {
    Point p = component.getLocationOnScreen();
    // Aims at the component's centre, taken from its top-left screen corner plus half its size.
    robot.mouseMove(p.x + component.getWidth() / 2, p.y + component.getHeight() / 2);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  static void key(int code) {
    robot.keyPress(code);
    robot.keyRelease(code);
  }

  // File > save or load: types the full path into the dialog's file name field, then Enter.
  static void chooseFile(MenuItem item, File file) throws Exception {
    Thread user = menu(item);
    FileDialog dialog = waitForWindow(FileDialog.class);
    Point p = dialog.getLocationOnScreen();
    // The pointer only moves over the dialog; typing relies on the dialog's file name field having
    // focus.
    robot.mouseMove(p.x + dialog.getWidth() / 2, p.y + dialog.getHeight() / 2);
    for (char c : file.getPath().toCharArray()) {
      key(KeyEvent.getExtendedKeyCodeForChar(c));
    }
    key(KeyEvent.VK_ENTER);
    // A finished helper thread shows the dialog closed and the save or load returned.
    user.join(20000);
    assertFalse(user.isAlive());
  }

  static File file(String... lines) throws Exception {
    // deleteOnExit removes the temp file when the JVM ends; with no lines the file stays empty,
    // which serves as a save target.
    File file = File.createTempFile("t3file", ".txt");
    file.deleteOnExit();
    Files.write(file.toPath(), Arrays.asList(lines));
    return file;
  }

  static int count(Color color) {
    BufferedImage image = (BufferedImage) frame.buffer;
    int n = 0;
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        // getRGB includes alpha, so only exact opaque matches count; for example Color.black is
        // 0xff000000.
        if (image.getRGB(x, y) == color.getRGB()) {
          n++;
        }
      }
    }
    return n;
  }

  static void assertPoint(Point3D p, double x, double y, double z) {
    assertEquals(x, p.getX(), 1e-9);
    assertEquals(y, p.getY(), 1e-9);
    assertEquals(z, p.getZ(), 1e-9);
  }

  static void assertTombow(double x, double y, double z) {
    assertPoint(frame.t3.worldTombowPoint, x, y, z);
  }

  /**
   * Run in a separate JVM so that closing the window can end that process without ending the test
   * run.
   */
  public static class CloseMain {
    public static void main(String[] args) {
      T3Frame.main(args);
      // The frame opened by main is taken as the first one in this JVM.
      Frame window = Frame.getFrames()[0];
      window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
    }
  }

  @Test
  public void startShowsAxesAndTombowAndClosingEnds() throws Exception {
    assertTrue(frame.isShowing());
    assertEquals(800, frame.getWidth());
    assertEquals(600, frame.getHeight());
    // Gray, blue and red pixels must all be on the canvas straight after start.
    assertTrue(count(Color.gray) > 0);
    assertTrue(count(Color.blue) > 0);
    assertTrue(count(Color.red) > 0);

    String java = System.getProperty("java.home") + "/bin/java";
    // The child JVM reuses this JVM's java binary and classpath.
    Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
        "T3FrameTest$CloseMain").inheritIO().start();
    boolean ended = process.waitFor(30, TimeUnit.SECONDS);
    // Kills a child that hung so it cannot outlive the test; ended is asserted before exitValue,
    // which throws while a process is still running.
    process.destroyForcibly();
    assertTrue(ended);
    assertEquals(0, process.exitValue());
  }

  @Test
  public void runCommand() throws Exception {
    int history = frame.recordChoice.getItemCount();
    // Each bad string must be refused both by the button and by Enter, add no history entry and
    // leave the tombow at the origin.
    for (String bad : new String[] {"", "XD", "5", "5D-5", "Fa", "?[10J]", "q10J", "2(10J"}) {
      frame.commandTextField.setText(bad);
      press(frame.executeButton);
      assertEquals(bad, "incorrect command", frame.messageLabel.getText());
      // Clearing the message proves that Enter sets it again on its own.
      frame.messageLabel.setText("");
      enter(frame.commandTextField);
      assertEquals(bad, "incorrect command", frame.messageLabel.getText());
    }
    assertEquals(history, frame.recordChoice.getItemCount());
    assertTombow(0, 0, 0);
    // "A-1D" passes the checks but gives D no number; the run stops and frees the button.
    run("A-1D");
    assertTrue(frame.executeButton.isEnabled());

    frame.commandTextField.setText("100D");
    enter(frame.commandTextField);
    awaitExecuters();
    // The newest command is the last history entry, and a good run clears both the message and the
    // input field.
    assertEquals("100D", frame.recordChoice.getItem(frame.recordChoice.getItemCount() - 1));
    assertEquals("", frame.messageLabel.getText());
    assertEquals("", frame.commandTextField.getText());
    assertTrue(frame.executeButton.isEnabled());
    assertTombow(100, 0, 0);
    assertTrue(count(Color.black) > 0);
  }

  @Test
  public void moveAndDraw() throws Exception {
    run("I50+AD");
    assertTombow(50, 0, 0);
    assertTrue(count(Color.black) > 0);
    // After 90T, ex is (0, 1, 0), so -20J then 1.5J leave y = -20 + 1.5 = -18.5.
    run("90T-20J1.5J");
    assertTombow(50, -18.5, 0);
    assertPoint(frame.t3.ex, 0, 1, 0);
    run("90U");
    assertPoint(frame.t3.ex, 0, 0, 1);
    run("90S");
    assertPoint(frame.t3.ey, 1, 0, 0);
    // X resets the axes to ex (1,0,0), ey (0,0,1), ez (0,-1,0) without moving the tombow.
    run("X");
    assertPoint(frame.t3.ex, 1, 0, 0);
    assertPoint(frame.t3.ey, 0, 0, 1);
    assertPoint(frame.t3.ez, 0, -1, 0);
    assertTombow(50, -18.5, 0);
    run("H");
    assertTombow(0, 0, 0);
  }

  @Test
  public void clearAndShow() throws Exception {
    run("100D");
    run("C");
    // C removes the drawn black lines but keeps the gray pixels.
    assertEquals(0, count(Color.black));
    assertTrue(count(Color.gray) > 0);
    run("O");
    assertEquals(0, count(Color.blue));
    assertEquals(0, count(Color.red));
    run("W");
    assertTrue(count(Color.blue) > 0);
    run("K");
    assertEquals(0, count(Color.gray));
    run("R");
    assertTrue(count(Color.gray) > 0);
  }

  @Test
  public void lineColor() throws Exception {
    Color[] colors = {Color.blue, Color.red, Color.magenta, Color.green, Color.cyan, Color.yellow, Color.black};
    String[] names = {"blue", "red", "magenta", "green", "cyan", "yellow", "black"};
    for (int n = 1; n <= 7; n++) {
      // O hides the blue and red axes, so any pixel of the chosen colour must come from this one
      // line; e.g. n = 3 picks magenta.
      run("OCH" + n + "L100D");
      assertTrue(names[n - 1], count(colors[n - 1]) > 0);
      assertEquals(names[n - 1], frame.functionPanel.colorString);
      assertEquals(colors[n - 1], frame.functionPanel.color);
    }
    // The colour number is not left over as part of the next argument.
    run("H2L100J");
    assertTombow(100, 0, 0);
  }

  @Test
  public void repeat() throws Exception {
    // Four sides with 90° turns bring the tombow back to the origin.
    run("4(100D90T)");
    assertTrue(count(Color.black) > 0);
    assertEquals(0, frame.t3.worldTombowPoint.getX(), 1e-9);
    assertEquals(0, frame.t3.worldTombowPoint.getY(), 1e-9);
    // The inner loop moves 20 along x, the turn points ex along y, and the second pass moves 20
    // along y, ending at (20, 20).
    run("H2(2(10J)90T)");
    assertEquals(20, frame.t3.worldTombowPoint.getX(), 1e-9);
    assertEquals(20, frame.t3.worldTombowPoint.getY(), 1e-9);
  }

  @Test
  public void loopCountForFractionalAndNegativeN() throws Exception {
    // The test expects 2.5 to run the body three times (x = 30) and a negative count to run it
    // zero times.
    run("2.5(10J)");
    assertTombow(30, 0, 0);
    run("H-1(10J)");
    assertTombow(0, 0, 0);
  }

  @Test
  public void condition() throws Exception {
    run("I5+?[10J][20J]30J");
    assertTombow(40, 0, 0);
    run("HI?[10J][20J]30J");
    assertTombow(50, 0, 0);
  }

  @Test
  public void registers() throws Exception {
    // From A = 0: +3 gives 3, ×2 gives 6, _1 gives 5, /4 gives 1.25.
    run("I3+2*1_4/");
    assertEquals("A = 1.25", frame.aRegisterLabel.getText());
    run("3<0.4>5#3&1!2%");
    assertEquals("B[3] = 7.0", frame.bRegisterLabel.getText());
    assertEquals("M = 2.6", frame.mRegisterLabel.getText());
    run("BJ");
    assertTombow(7, 0, 0);
    run("HAJMJ");
    // A then M as jump lengths: 1.25 + 2.6 = 3.85.
    assertTombow(3.85, 0, 0);
    run("I");
    assertEquals("A = 0.0", frame.aRegisterLabel.getText());
    assertEquals("B[0] = 0.0", frame.bRegisterLabel.getText());
    assertEquals("M = 0.0", frame.mRegisterLabel.getText());
  }

  @Test
  public void bIndexIsClampedToZeroToNine() throws Exception {
    // The test expects index 20 to land on B[9] and -20 on B[0].
    run("I20<1#BJ");
    assertEquals("B[9] = 1.0", frame.bRegisterLabel.getText());
    assertTombow(1, 0, 0);
    run("HI-20<1#BJ");
    assertEquals("B[0] = 1.0", frame.bRegisterLabel.getText());
    assertTombow(1, 0, 0);
  }

  @Test
  public void functions() throws Exception {
    run("Fc(10J)");
    run("Fa(20J)");
    run("Fb(30J)");
    run("Fa(5J)");
    // Names are listed in sorted order whatever the definition order, and redefining a keeps one
    // entry with the latest body, 5J.
    assertArrayEquals(new String[] {"a", "b", "c"}, frame.functionList.getItems());
    run("a");
    assertTombow(5, 0, 0);
    run("E");
    assertEquals(0, frame.functionList.getItemCount());
    frame.commandTextField.setText("a");
    press(frame.executeButton);
    // After E the name a is no longer a known command, so it fails validation.
    assertEquals("incorrect command", frame.messageLabel.getText());
  }

  @Test
  public void editFunction() throws Exception {
    run("Fa(10J)");
    choose(frame.functionList, 0);
    // Choosing a function loads its body, without the name and brackets, into the edit field.
    assertEquals("10J", frame.editTextField.getText());
    frame.editTextField.setText("XD");
    press(frame.editButton);
    assertEquals("incorrect command", frame.editMessageLabel.getText());
    frame.editMessageLabel.setText("");
    enter(frame.editTextField);
    assertEquals("incorrect command", frame.editMessageLabel.getText());
    frame.editTextField.setText("20J");
    press(frame.editButton);
    assertEquals("", frame.editMessageLabel.getText());
    run("a");
    assertTombow(20, 0, 0);
    choose(frame.functionList, 0);
    frame.editTextField.setText("30J");
    enter(frame.editTextField);
    // Enter in the edit field saves the body as the edit button does; H resets the position before
    // calling a.
    run("Ha");
    assertTombow(30, 0, 0);
  }

  @Test
  public void history() throws Exception {
    run("V");
    assertEquals(0, frame.recordChoice.getItemCount());
    for (int n = 1; n <= 22; n++) {
      run(n + "J");
    }
    // History keeps the latest 21 commands, so after 22 runs "1J" is gone and "2J" comes first.
    assertEquals(21, frame.recordChoice.getItemCount());
    assertEquals("2J", frame.recordChoice.getItem(0));
    // Enter keeps the same limit as the execute button.
    frame.commandTextField.setText("23J");
    enter(frame.commandTextField);
    awaitExecuters();
    assertEquals(21, frame.recordChoice.getItemCount());
    assertEquals("3J", frame.recordChoice.getItem(0));
    frame.recordChoice.select(0);
    // The recordChoice listener is called by hand, as with choose.
    frame.recordChoice.getItemListeners()[0].itemStateChanged(
        new ItemEvent(frame.recordChoice, ItemEvent.ITEM_STATE_CHANGED, "3J", ItemEvent.SELECTED));
    assertEquals("3J", frame.commandTextField.getText());
    // Selecting a history entry only fills the input field: the tombow stays at 1 + 2 + … + 23 =
    // 276.
    assertTombow(276, 0, 0);
    run("V");
    assertEquals(0, frame.recordChoice.getItemCount());
  }

  @Test
  public void eye() throws Exception {
    frame.xTextField.setText("0");
    frame.yTextField.setText("0");
    frame.zTextField.setText("500");
    frame.alphaTextField.setText("0");
    frame.betaTextField.setText("0");
    run("100D");
    press(frame.eyeButton);
    assertPoint(frame.t3.eyePoint, 0, 0, 500);
    assertEquals(0, frame.t3.getAlpha(), 0);
    // Setting the eye clears the drawn lines, so no black pixels remain.
    assertEquals(0, count(Color.black));

    frame.zTextField.setText("600");
    frame.xTextField.setText("");
    press(frame.eyeButton);
    frame.xTextField.setText("x");
    press(frame.eyeButton);
    // An empty or non-numeric x rejects the whole update: z stays 500 although its field holds
    // 600.
    assertPoint(frame.t3.eyePoint, 0, 0, 500);

    run("100D");
    press(frame.initButton);
    // The init button restores the eye at (300, 200, 400), writes it back into the fields and
    // clears the lines.
    assertPoint(frame.t3.eyePoint, 300, 200, 400);
    assertEquals(-36.86, frame.t3.getAlpha(), 0);
    assertEquals(21.8, frame.t3.getBeta(), 0);
    assertEquals("300.0", frame.xTextField.getText());
    assertEquals("400.0", frame.zTextField.getText());
    assertEquals("21.8", frame.betaTextField.getText());
    assertEquals(0, count(Color.black));
  }

  @Test
  public void files() throws Exception {
    run("Fa(10J)");
    run("Fb(2(5J))");
    File saved = file();
    chooseFile(frame.save, saved);
    // Save writes each function as its full definition line, in list order.
    assertEquals(Arrays.asList("Fa(10J)", "Fb(2(5J))"), Files.readAllLines(saved.toPath()));
    run("E");
    chooseFile(frame.load, saved);
    assertArrayEquals(new String[] {"a", "b"}, frame.functionList.getItems());

    chooseFile(frame.load, file("100J", "XD"));
    assertEquals("incorrect file", frame.messageLabel.getText());
    // "XD" makes the whole file fail, and the valid "100J" before it does not run, so lines are
    // checked before any runs.
    assertTombow(0, 0, 0);

    // The lines run one after another, so the second triangle starts where the jump ends.
    chooseFile(frame.load, file("C", "H", "3(80D120T)", "150J", "3(80D120T)"));
    assertEquals(150, frame.t3.worldTombowPoint.getX(), 1e-9);
    assertEquals(0, frame.t3.worldTombowPoint.getY(), 1e-9);
    // Each triangle turns 3 × 120° = 360°, so ex ends along x again.
    assertEquals(1, frame.t3.ex.getX(), 1e-9);
  }

  @Test
  public void help() throws Exception {
    frame.commandTextField.setText("^");
    // press rather than run: run would wait on the executer, which stays blocked while the help
    // dialog is open.
    press(frame.executeButton);
    HelpDialog help = waitForWindow(HelpDialog.class);
    // The execute button stays disabled while the dialog the command opened is showing.
    assertFalse(frame.executeButton.isEnabled());
    click(help.closeButton);
    awaitExecuters();
    assertFalse(help.isShowing());
    assertTrue(frame.executeButton.isEnabled());

    Thread user = menu(frame.command);
    help = waitForWindow(HelpDialog.class);
    // A window-closing event must close the help dialog and release the blocked menu thread.
    help.dispatchEvent(new WindowEvent(help, WindowEvent.WINDOW_CLOSING));
    user.join(10000);
    assertFalse(user.isAlive());

    user = menu(frame.version);
    VersionDialog version = waitForWindow(VersionDialog.class);
    click(version.exitButton);
    user.join(10000);
    assertFalse(user.isAlive());
  }

  @Test
  public void eraseFilterWhitensOneColour() throws Exception {
    BufferedImage image = new BufferedImage(3, 1, BufferedImage.TYPE_INT_ARGB);
    // Opaque blue, half-transparent blue and opaque red; the filter must turn both blues opaque
    // white whatever their alpha and leave red alone.
    image.setRGB(0, 0, 0xff0000ff);
    image.setRGB(1, 0, 0x800000ff);
    image.setRGB(2, 0, 0xffff0000);
    int[] pixels = new int[3];
    new PixelGrabber(new FilteredImageSource(image.getSource(), new EraseFilter(Color.blue)),
        0, 0, 3, 1, pixels, 0, 3).grabPixels();
    assertArrayEquals(new int[] {0xffffffff, 0xffffffff, 0xffff0000}, pixels);
  }

  @Test
  public void analyzerRules() {
    CommandAnalyzer analyzer = frame.commandAnalyzer;
    for (String good : new String[] {"100D", "-100D", "1.5D", "AD", "4(100D90T)", "?[10J][20J]", "Fa(10D)", "CHIE"}) {
      // Each good string must pass all four checks.
      assertTrue(good, analyzer.isValidCommand(good) && analyzer.isValidCondition(good)
          && analyzer.isValidFunction(good) && analyzer.isValidParenthesis(good));
    }
    // a number at the end, nothing before a with-arg command, a no-arg command after a number
    for (String bad : new String[] {"", "5", "D", "XD", "5C", "1.2.3D", "A"}) {
      assertFalse(bad, analyzer.isValidCommand(bad));
    }
    // A condition needs both brackets, and each bracket needs its partner.
    for (String bad : new String[] {"?[10J]", "?[10J]20J", "[10J", "10J]"}) {
      assertFalse(bad, analyzer.isValidCondition(bad));
    }
    // A definition after other commands is refused, and so is an unknown function name.
    for (String bad : new String[] {"10DFa(1J)", "q10J"}) {
      assertFalse(bad, analyzer.isValidFunction(bad));
    }
    // Brackets must balance and close only after they open.
    for (String bad : new String[] {"2(10J", "10J)", ")("}) {
      assertFalse(bad, analyzer.isValidParenthesis(bad));
    }
  }

  // A line along z leaves the view behind the eye; the part in front is still drawn where T3
  // projects it.
  @Test
  public void clipsLineLeavingTheView() throws Exception {
    // O hides the axes so only the drawn line is black; after 90U, ex points along z.
    run("O90U1000D");
    BufferedImage image = (BufferedImage) frame.buffer;
    T3 t3 = frame.t3;
    for (int z = 50; z <= 150; z += 50) {
      // Each sample point goes through the same eye, perspective and screen chain as the drawing.
      Point2D p = t3.translateToScreen(t3.translateToPerspect(t3.translateToEye(new Point3D(0, 0, z))));
      boolean black = false;
      // A 3 × 3 neighbourhood allows for rounding from the int casts.
      for (int dx = -1; dx <= 1; dx++) {
        for (int dy = -1; dy <= 1; dy++) {
          black |= image.getRGB((int) p.getX() + dx, (int) p.getY() + dy) == Color.black.getRGB();
        }
      }
      assertTrue("z = " + z, black);
    }
    run("W");
  }
}
