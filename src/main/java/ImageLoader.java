/*
 * Loads the slide named by an ImageSequence from /img/, skipping names that fail to load, else
 * draws a placeholder; next and previous only move the sequence.
 */
import javax.microedition.lcdui.Image;

public final class ImageLoader {

  private ImageSequence sequence = new ImageSequence();

  public final Image loadImage() {
    // Skip missing files, giving up after 100 attempts
    for (int i = 0; i < 100; i++) {
      try {
        return Image.createImage("/img/" + sequence.getFileName());
      } catch (Exception e) {
        // Moves in the last chosen direction, so a backward search keeps going backward.
        sequence.advance();
      }
    }
    return createPlaceholder();
  }

  public final void next() {
    sequence.resetForward();
  }

  public final void previous() {
    sequence.retreat();
  }

  private Image createPlaceholder() {
    Image img = Image.createImage(100, 100);
    img.getGraphics().drawString("No image!" + sequence.getFileName(), 5, 10, 0);
    return img;
  }
}
