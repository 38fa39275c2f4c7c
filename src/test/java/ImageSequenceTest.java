/*
 * Checks that ImageSequence file names advance through the a group into the b group, and that they
 * wrap around in both directions within b.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageSequenceTest {

  private static void advance(ImageSequence sequence, int times) {
    for (int i = 0; i < times; i++) sequence.advance();
  }

  @Test
  public void namesRunFromGroupAIntoGroupBWhichWrapsBothWays() {
    ImageSequence sequence = new ImageSequence();
    assertEquals("a01.png", sequence.getFileName());
    // Twenty advances in total carry a01 through a10 into b01.
    advance(sequence, 9);
    assertEquals("a10.png", sequence.getFileName());
    advance(sequence, 11);
    assertEquals("b01.png", sequence.getFileName());
    // Retreating from b01 wraps to b20, and the next advance then gives b19.
    sequence.retreat();
    assertEquals("b20.png", sequence.getFileName());
    sequence.advance();
    assertEquals("b19.png", sequence.getFileName());
    sequence.resetForward();
    sequence.advance();
    assertEquals("b01.png", sequence.getFileName());
  }
}
