/*
 * MIDlet entry point that builds the slide canvas with an Exit command, listens for that command
 * itself, and shows the canvas on construction and again on every startApp.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SlideShow extends MIDlet implements CommandListener {
  private SlideCanvas canvas;
  private Command exitCommand;
  
  public SlideShow() {
    super();
    canvas = new SlideCanvas();
    exitCommand = new Command("Exit", Command.EXIT, 60);
    canvas.addCommand(exitCommand);
    canvas.setCommandListener(this);
    Display.getDisplay(this).setCurrent(canvas);
  }
  public void startApp() {
    Display.getDisplay(this).setCurrent(canvas);
  }
  public void pauseApp() {
  }
  public void destroyApp(boolean unconditional) {
  }
  
  public void commandAction(Command c, Displayable s) {
    if (c == exitCommand) {
      // notifyDestroyed does not call destroyApp, so it is called here before telling the platform
      // the MIDlet has ended.
      destroyApp(true);
      notifyDestroyed();
    }
  }
}
