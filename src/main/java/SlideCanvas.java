/*
 * Full-screen slide viewer: each paint clears to black, centres whatever ImageLoader returns, then
 * overlays key hints and, when the last four digits typed were 1397, the screen size. Arrow, fire
 * and number keys move the loader and request a repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideCanvas extends Canvas {

  private ImageLoader loader;
  
  // Last four digits typed; 1397 shows the screen size
  private int codeInput = 0;

  public SlideCanvas() {
    loader = new ImageLoader();
  }

  public final void paint(Graphics g) {
    g.setColor(0, 0, 0);
    g.fillRect(0, 0, getWidth(), getHeight());

    Image img = loader.loadImage();
    g.drawImage(img, (this.getWidth() - img.getWidth()) / 2, (this.getHeight() - img.getHeight()) / 2, 0);

    drawNavHints(g);
    drawDebugInfo(g);
  }

  public final void keyPressed(int key) {
    // Number keys keep their key code so the switch can match the KEY_NUM cases; other keys are
    // mapped to game actions.
    int action = (key >= KEY_NUM0 && key <= KEY_NUM9) ? key : getGameAction(key);
    if (key >= KEY_NUM0 && key <= KEY_NUM9) {
      // The digit finishing the 1397 code only repaints and does not also navigate.
      if (handleDigit(key)) return;
    }

    switch(action) {
    case UP:
    case LEFT:
    case KEY_NUM2:
    case KEY_NUM4:
      loader.previous();
      repaint();
      break;
    case RIGHT:
    case DOWN:
    case FIRE:
    case KEY_NUM5:
    case KEY_NUM6:
    case KEY_NUM8:
      loader.next();
      repaint();
      break;
    }
  }
  
  private boolean handleDigit(int key) {
    // Keeps the last four digits: 1, 3, 9, 7 give 1, 13, 139, 1397, and a further 2 gives 3972.
    // KEY_NUM0 equals '0', so the subtraction yields the digit.
    codeInput = codeInput % 1000 * 10 + (key - '0');
    
    switch (codeInput) {
      case 1397:
        repaint();
        return true;
      default:
        return false;
    }
  }
  
  private void drawDebugInfo(Graphics g) {
    switch (codeInput) {
      case 1397:
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.setColor(0, 255, 255);
        String text = String.valueOf(this.getWidth()) + " x " + String.valueOf(this.getHeight());
        g.drawString(text, 10, 10, 20);
        break;
    }
  }

  private void drawNavHints(Graphics g) {
    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    // Anchor 36 is BOTTOM|LEFT and 40 is BOTTOM|RIGHT, pinning the hints to the lower corners.
    drawOutlinedText("<< 4", g, 5, this.getHeight() - 5, 36);
    drawOutlinedText("6 >>", g, this.getWidth() - 5, this.getHeight() - 5, 40);
  }

  private static void drawOutlinedText(String text, Graphics g, int x, int y, int anchor) {
    g.setColor(0, 0, 0);
    g.drawString(text, x - 1, y, anchor);
    g.drawString(text, x + 1, y, anchor);
    g.drawString(text, x, y - 1, anchor);
    g.drawString(text, x, y + 1, anchor);
    g.setColor(255, 255, 255);
    g.drawString(text, x, y, anchor);
  }
}
