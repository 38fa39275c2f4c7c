/**
 * Tracks which slide file is current: the index cycles 1 to 20, group a rolls into b once on a
 * forward wrap, and the last move's direction steers advance.
 */
public final class ImageSequence {

  private char group = 'a';
  private int index = 1;
  private int direction = 1;

  public final String getFileName() {
    // Group a, index 3 gives a03.png.
    return group + (index < 10 ? "0" : "") + String.valueOf(index) + ".png";
  }

  public final void advance() {
    if (direction == 1)
      increment();
    else
      decrement();
  }

  public final void resetForward() {
    direction = 1;
    increment();
  }

  private void increment() {
    index++;
    if (index > 20) {
      index = 1;
      if (group == 'a') group = 'b';
    }
  }

  public final void retreat() {
    if (group == 'a') {
      resetForward();
    } else {
      direction = -1;
      decrement();
    }
  }

  private void decrement() {
    index--;
    // Wraps to 20 but never changes group.
    if (index < 1) index = 20;
  }
}
