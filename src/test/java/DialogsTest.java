/*
 * Tests the plot, file and About dialogs by showing each one modally on a background thread
 * through Gui.showModal. Each test then clicks buttons or dispatches key and window events, and
 * joins the thread to see whether the dialog closed. The tests read the dialog's close indicator
 * to learn which way it closed. One owner Frame serves every dialog in a test and is disposed
 * after each test.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

public class DialogsTest {

   private final Frame frame = new Frame();

   @After
   public void closeFrame() {
      frame.dispose();
   }

   @Test
   public void plotDialogRefusesMinimumNotBelowMaximum() throws Exception {
      SmoothPlotDialog dialog = new SmoothPlotDialog(frame);
      dialog.xAxisLabelMin.setNumber(1.0);
      dialog.xAxisLabelMax.setNumber(5.0);
      dialog.yAxisLabelMin.setNumber(2.0);
      dialog.yAxisLabelMax.setNumber(2.0);
      // The OK button must sit at grid row 5, column 4 of the dialog's GridBagLayout.
      Button ok = Gui.button(dialog, "OK");
      GridBagConstraints placed = ((GridBagLayout) dialog.getLayout()).getConstraints(ok);
      assertEquals(Arrays.asList(5, 4), Arrays.asList(placed.gridy, placed.gridx));

      Thread shown = Gui.showModal(dialog);
      // The y range has min 2 and max 2, so OK is refused with this single-line message. The
      // dialog stays up and the indicator still reads Cancel, so a refused OK must not set it.
      assertEquals(Arrays.asList("Minimum equals or exceeds maximum."),
                   Gui.answerMessage(() -> Gui.click(ok)));
      assertTrue(dialog.isShowing());
      assertEquals("Cancel", dialog.getDlgCloseIndicator());

      // Once the y max is 9, above the min of 2, the same OK closes the dialog and the background
      // setVisible call returns.
      dialog.yAxisLabelMax.setNumber(9.0);
      Gui.click(ok);
      // The bounded join makes a dialog that never closes fail the isAlive check instead of
      // hanging the test.
      shown.join(10000);
      assertFalse(shown.isAlive());
      assertEquals("OK", dialog.getDlgCloseIndicator());
   }

   @Test
   public void fileDialogReportsOkOrCancel() throws Exception {
      SmoothFileDialog dialog = new SmoothFileDialog(frame);
      Thread shown = Gui.showModal(dialog);
      Gui.click(Gui.button(dialog, "Cancel"));
      shown.join(10000);
      assertEquals("Cancel", dialog.getDlgCloseIndicator());

      dialog = new SmoothFileDialog(frame);
      shown = Gui.showModal(dialog);
      Gui.click(Gui.button(dialog, "OK"));
      shown.join(10000);
      assertEquals("OK", dialog.getDlgCloseIndicator());
   }

   @Test
   public void aboutDialogClosesOnEnterAndCloseBox() throws Exception {
      AboutDialog dialog = new AboutDialog(frame);
      Thread shown = Gui.showModal(dialog);
      Button ok = Gui.button(dialog, "OK");
      // Pressing Enter on the OK button, with no action event dispatched, must close the About
      // dialog.
      ok.dispatchEvent(new KeyEvent(ok, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      shown.join(10000);
      assertFalse(dialog.isShowing());

      dialog = new AboutDialog(frame);
      shown = Gui.showModal(dialog);
      // GBDialog's close-box listener only disposes, yet the indicator must still read OK
      // afterwards.
      dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
      shown.join(10000);
      assertFalse(dialog.isShowing());
      assertEquals("OK", dialog.getDlgCloseIndicator());
   }
}
