/*
 * Builds a fixed-size, non-resizable About box on the GBDialog grid, with a column of text labels
 * and a single OK button placed between them. Clicking OK, or pressing Enter while OK has focus,
 * goes through buttonClicked, which sets the close indicator to "OK" and disposes the dialog.
 */
import PriveLix.GBDialog;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class AboutDialog extends GBDialog implements KeyListener {

   /**
    * Created in a field initializer, so the button already exists when the constructor body
    * attaches the key listener to it.
    */
   private Button btnOK = addButton("OK", 16, 1, 1, 1);

   /**
    * One slot for each of the sixteen labels added in the constructor, indices 0 to 15.
    */
   private Label[] infoLine = new Label[16];

   public AboutDialog(Frame containingFrame) {
      super(containingFrame);

      setTitle("About Smooth");
      // The indicator starts as "OK" here, and buttonClicked sets the same value again before
      // disposing.
      setDlgCloseIndicator("OK");

      setSize(380, 380);
      setLocation(50, 50);
      setResizable(false);


      //  --------------------------------   Program Info   ---------------------------------------
      infoLine[0]  = addLabel("Smooth (c)2006-2011", 1, 1, 1, 1);
      infoLine[1]  = addLabel(" ", 2, 1, 1, 1);
      infoLine[2]  = addLabel("Jane Q. Sample", 3, 1, 1, 1);
      infoLine[3]  = addLabel("Example University", 4, 1, 1, 1);
      infoLine[4]  = addLabel("Department of Sciences, Box 0000", 5, 1, 1, 1);
      infoLine[5]  = addLabel("Anytown, ST, USA 00000", 6, 1, 1, 1);
      infoLine[6]  = addLabel(" ", 7, 1, 1, 1);
      infoLine[7]  = addLabel("Email: jane_sample@university.example", 8, 1, 1, 1);
      infoLine[8]  = addLabel("Phone: 555-555-0100", 9, 1, 1, 1);
      infoLine[9]  = addLabel(" ", 10, 1, 1, 1);
      infoLine[10] = addLabel("Java Smooth v1.2", 11, 1, 1, 1);
      // Read from the running JVM's java.version property when the dialog is built.
      infoLine[11] = addLabel("JDK " + System.getProperty("java.version"), 12, 1, 1, 1);
      infoLine[12] = addLabel("Smooth acknowledges PriveLix available at:", 13, 1, 1, 1);
      infoLine[13] = addLabel("http://faculty.cs.wwu.edu/martin/Software%20Packages/PriveLix", 14, 1, 1, 1);
      infoLine[14] = addLabel(" ", 15, 1, 1, 1);
      // Index 15 goes to 17, the slot after the OK button's 16, leaving a blank line below the
      // button.
      infoLine[15] = addLabel(" ", 17, 1, 1, 1);


      // Only btnOK gets this listener, so keyPressed reacts to Enter only while OK has focus.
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
   }


}
