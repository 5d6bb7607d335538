/*
 * Lets the user choose the input data file source from a two-item Choice, with the second item
 * preselected. The close indicator starts as "Cancel" and becomes "OK" only when OK is clicked, or
 * when Enter is pressed while OK has focus. Both buttons dispose the dialog. popInputType and
 * inputTypeLabel have package access, so code in the same package can read the selection after the
 * dialog closes.
 */
import PriveLix.GBDialog;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class SmoothFileDialog extends GBDialog implements KeyListener {

   private Button btnOK     = addButton("OK", 2, 2, 1, 1);
         Label inputTypeLabel = addLabel("Input data file source:", 1, 1, 1, 1);
         Choice popInputType  = addChoice(1, 2, 1, 1);
   private Button btnCancel = addButton("Cancel", 2, 1, 1, 1);


   public SmoothFileDialog(Frame containingFrame) {
      super(containingFrame);

      setTitle("Input Data File");
      // Any close that does not go through OK leaves this "Cancel" value in place.
      setDlgCloseIndicator("Cancel");

      setSize(350, 100);
      setLocation(5, 45);
      setResizable(false);


      //  --------------------------------   Input Types   ---------------------------------------
      popInputType.insert("Text - Column Titles", 999);
      popInputType.insert("Text - No Column Titles", 999);
      // Index 1 preselects "Text - No Column Titles".
      popInputType.select(1);


      btnOK.addKeyListener(this);
   }


   //============================================
   public void keyPressed(KeyEvent e) {
      //============================================
      // Enter on the OK button acts like a click
      if (e.getSource() == btnOK) if (e.getKeyCode() == KeyEvent.VK_ENTER) buttonClicked(btnOK);
   }


   //============================================
   public void keyReleased(KeyEvent e) {}


   //============================================
   public void keyTyped(KeyEvent e) {}


   //============================================
   public void buttonClicked(Button theButton) {
      //============================================
      if (theButton == btnOK) {
         setDlgCloseIndicator("OK");
         dispose();
      }
      else if (theButton == btnCancel) {
         // Cancel disposes without touching the indicator, so it still reads "Cancel" from the
         // constructor.
         dispose();
      }
   }


}
