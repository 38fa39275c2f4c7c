/*
 * Starts the SlideShow MIDlet in a headless MicroEmulator, then checks the canvas it shows by
 * painting it into off-screen images and reading pixel colours. The emulator start-up stores the
 * MIDlet and its canvas in shared static fields, which the first-slide test and the Exit test then
 * use. The key tests build fresh canvases so that they do not share slide state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

public class SlideShowTest {

  /**
   * Expected RGB colours of slides a01, a02, b01 and b03. The tests compare them with masked
   * pixels.
   */
  private static final int A01 = 0x808080, A02 = 0xFF0000, B01 = 0x404040, B03 = 0x0000FF;

  private static MIDlet midlet;
  private static SlideCanvas shown;

  @BeforeClass
  public static void startInEmulator() throws Exception {
    // Loading through the system class loader makes the displayed canvas the same SlideCanvas
    // class as the test's, so the cast below succeeds.
    Headless.main(new String[] {"--usesystemclassloader", "SlideShow"});
    // Polls up to 100 times at 100 ms, about ten seconds. If nothing is shown, shown stays null.
    for (int i = 0; i < 100 && shown == null; i++) {
      Thread.sleep(100);
      midlet = MIDletBridge.getCurrentMIDlet();
      shown = (SlideCanvas) Display.getDisplay(midlet).getCurrent();
    }
  }

  private static Image paint(SlideCanvas canvas) {
    Image img = Image.createImage(canvas.getWidth(), canvas.getHeight());
    canvas.paint(img.getGraphics());
    return img;
  }

  private static int pixel(Image img, int x, int y) {
    int[] rgb = new int[1];
    img.getRGB(rgb, 0, 1, x, y, 1, 1);
    // getRGB returns ARGB, so the mask drops alpha: opaque red 0xFFFF0000 becomes 0xFF0000.
    return rgb[0] & 0xFFFFFF;
  }

  private static int press(SlideCanvas canvas, int key) {
    canvas.keyPressed(key);
    return pixel(paint(canvas), canvas.getWidth() / 2, canvas.getHeight() / 2);
  }

  @Test
  public void startShowsFirstSlideCentredOnBlack() {
    Image img = paint(shown);
    // Assumes a centred 120-pixel slide; a 240-wide screen gives left 60. Pixels just outside must
    // be black.
    int left = (shown.getWidth() - 120) / 2, top = (shown.getHeight() - 120) / 2;
    assertEquals(A01, pixel(img, left, top));
    assertEquals(0, pixel(img, left - 1, top));
    assertEquals(0, pixel(img, left, top - 1));
  }

  @Test
  public void nextSkipsMissingSlidesIntoGroupB() {
    SlideCanvas canvas = new SlideCanvas();
    assertEquals(A02, press(canvas, '6'));
    // From a02, the next slide is b01 and then b03, so the missing slides are skipped.
    assertEquals(B01, press(canvas, canvas.getKeyCode(Canvas.RIGHT)));
    assertEquals(B03, press(canvas, '6'));
  }

  @Test
  public void previousStepsBackInGroupBAndMovesOnInGroupA() {
    SlideCanvas canvas = new SlideCanvas();
    // '4' moves forward in group A but steps back in group B.
    assertEquals(A02, press(canvas, '4'));
    assertEquals(B01, press(canvas, '6'));
    assertEquals(B03, press(canvas, '4'));
    assertEquals(B01, press(canvas, canvas.getKeyCode(Canvas.LEFT)));
  }

  @Test
  public void code1397ShowsScreenSizeUntilAnotherDigit() {
    SlideCanvas canvas = new SlideCanvas();
    assertFalse(hasCyanTopLeft(paint(canvas)));
    // The char values equal MIDP numeric key codes, so '1' is KEY_NUM1, which is 49.
    for (char key : "1397".toCharArray()) canvas.keyPressed(key);
    assertTrue(hasCyanTopLeft(paint(canvas)));
    canvas.keyPressed('0');
    assertFalse(hasCyanTopLeft(paint(canvas)));
  }

  private static boolean hasCyanTopLeft(Image img) {
    // Searches a 50 by 20 area near the top-left for cyan pixels from the size readout.
    for (int x = 10; x < 60; x++)
      for (int y = 10; y < 30; y++)
        if (pixel(img, x, y) == 0x00FFFF) return true;
    return false;
  }

  @Test
  public void exitCommandEndsTheMidlet() throws Exception {
    DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    Enumeration commands = display.getCurrentUI().getCommandsUI().elements();
    // Takes the first command attached to the current screen, which must be Exit.
    Command exit = ((CommandUI) commands.nextElement()).getCommand();
    assertEquals("Exit", exit.getLabel());
    display.commandAction(exit, shown);
    // Waits up to ten seconds for the emulator to replace the ended MIDlet.
    for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) Thread.sleep(100);
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }
}
