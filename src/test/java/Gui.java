/*
 * Drives AWT windows from tests by polling instead of waiting on events. Each wait checks every 20
 * ms and gives up after about 10 seconds. Because a modal dialog blocks the thread that shows it,
 * showing a dialog and any work that opens a message box both run on background threads, while the
 * test thread finds the resulting window by title, reads its labels and clicks its buttons.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives AWT windows from the tests; a modal window blocks the thread that shows it. */
class Gui {

   /**
    * The check runs at least once before any sleep, so a condition that is already true returns at
    * once. An interrupt during the sleep becomes an AssertionError as well.
    */
   static void waitFor(BooleanSupplier condition) {
      long end = System.currentTimeMillis() + 10000;
      while (!condition.getAsBoolean()) {
         if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
         try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
      }
   }

   static Thread inBackground(Runnable work) {
      Thread thread = new Thread(work);
      thread.start();
      return thread;
   }

   /**
    * Returns only after the dialog is on screen; the returned thread ends when setVisible returns,
    * that is when the dialog is hidden or disposed.
    */
   static Thread showModal(Dialog dialog) {
      Thread thread = inBackground(() -> dialog.setVisible(true));
      waitFor(dialog::isShowing);
      return thread;
   }

   /**
    * The one-element array lets the lambda record the dialog. If several showing dialogs share the
    * title, the last one in getWindows order wins.
    */
   static Dialog awaitDialog(String title) {
      Dialog[] found = new Dialog[1];
      waitFor(() -> {
         for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) found[0] = (Dialog) w;
         return found[0] != null;
      });
      return found[0];
   }

   /**
    * Only direct children are searched, and the first button whose label matches exactly is
    * returned.
    */
   static Button button(Container container, String label) {
      for (Component c : container.getComponents())
         if (c instanceof Button && ((Button) c).getLabel().equals(label)) return (Button) c;
      throw new AssertionError("no button " + label);
   }

   /**
    * dispatchEvent delivers the action event on the calling thread, without a mouse press, so the
    * listeners have run when this returns.
    */
   static void click(Button button) {
      button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
   }

   /**
    * Labels come back in component order, which for GBDialog.messageBox is the order of the
    * message's lines.
    */
   static List<String> labels(Container container) {
      List<String> texts = new ArrayList<>();
      for (Component c : container.getComponents())
         if (c instanceof Label) texts.add(((Label) c).getText());
      return texts;
   }

   // closes the message box that the work opens, and returns its lines
   static List<String> answerMessage(Runnable work) throws InterruptedException {
      Thread thread = inBackground(work);
      Dialog box = awaitDialog("Message");
      List<String> lines = labels(box);
      click(button(box, "OK"));
      // The join is bounded, so the lines are returned even if the work is still running after 10
      // seconds.
      thread.join(10000);
      return lines;
   }
}
