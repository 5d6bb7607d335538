/*
 * Tests DoubleField, Format.justify and GBApplet's event routing without opening a window. The
 * applet test dispatches events straight to the components, so the listeners run synchronously and
 * their effects can be asserted right after dispatch.
 */
import static org.junit.Assert.*;

import PriveLix.DoubleField;
import PriveLix.Format;
import PriveLix.GBApplet;
import java.awt.Button;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class PriveLixTest {

   @Test
   public void doubleFieldShowsItsPrecisionAndReadsTextThatIsNoNumberAsZero() {
      // At precision 2 the field shows 3.14159 as 3.14. Text that is no number reads as 0, and the
      // field then rewrites its text as 0.00.
      DoubleField field = new DoubleField(3.14159);
      field.setPrecision(2);
      assertEquals("3.14", field.getText());
      field.setText("abc");
      assertEquals(0.0, field.getNumber(), 0.0);
      assertEquals("0.00", field.getText());
   }

   @Test
   public void justifyPadsToTheWidthOnTheAskedSide() {
      // Width 6 minus "2.50" (4 chars) leaves 2 pad spaces: 'l' puts both on the right, 'r' puts
      // both on the left.
      assertEquals("2.50  ", Format.justify('l', 2.5, 6, 2));
      assertEquals("  2.50", Format.justify('r', 2.5, 6, 2));
      // For 'c', "2.5" leaves pad 3, so left = 3 / 2 = 1 and right = 2, giving one space before
      // and two after.
      assertEquals(" 2.5  ", Format.justify('c', 2.5, 6, 1));
      // Width 0 makes the pad max(0, 0 - 2) = 0, and precision 0 rounds -2.6 to "-3", so the text
      // comes back unpadded.
      assertEquals("-3", Format.justify('r', -2.6, 0, 0));
   }

   /**
    * Each overridden hook appends a line to seen. The button and list fields are created by field
    * initialisers, which run after GBApplet's constructor has set the layout and mouse listeners.
    */
   static class Recorder extends GBApplet {
      final java.util.List<String> seen = new ArrayList<>();
      final Button button = addButton("Go", 1, 1, 1, 1);
      final List list = addList(2, 1, 1, 1);

      public void buttonClicked(Button b) { seen.add("button " + (b == button)); }
      public void listItemSelected(List l) { seen.add("selected " + l.getSelectedItem()); }
      public void listDoubleClicked(List l, String item) { seen.add("double " + item); }
      public void mousePressed(int x, int y) { seen.add("pressed " + x + "," + y); }
      public void mouseDragged(int x, int y) { seen.add("dragged " + x + "," + y); }
   }

   @Test
   public void appletListenersHandEventsToTheSubclass() {
      Recorder applet = new Recorder();
      applet.list.add("first");
      applet.list.add("second");
      applet.list.select(1);

      applet.button.dispatchEvent(new ActionEvent(applet.button, ActionEvent.ACTION_PERFORMED, "Go"));
      applet.list.dispatchEvent(new ItemEvent(applet.list, ItemEvent.ITEM_STATE_CHANGED, 1, ItemEvent.SELECTED));
      applet.list.dispatchEvent(new ActionEvent(applet.list, ActionEvent.ACTION_PERFORMED, "second"));
      // In this MouseEvent constructor the arguments after id are when, modifiers, x, y, click
      // count and popup flag, so the hook must receive 5,7.
      applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 7, 1, false));
      applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_DRAGGED, 0, 0, 9, 11, 0, false));

      assertEquals(Arrays.asList("button true", "selected second", "double second",
                                 "pressed 5,7", "dragged 9,11"), applet.seen);
   }
}
