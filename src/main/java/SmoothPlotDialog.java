/*
 * Collects plot options: whether data markers are shown, normal or reversed y-axis, x and y axis
 * ranges in four DoubleFields, and a plot title. The choices and fields have package access, so
 * code in the same package can read them after the dialog closes. OK closes the dialog and records
 * "OK" only when both ranges have min below max; otherwise it shows a message and stays open.
 * Cancel only disposes, leaving the "Cancel" indicator set in the constructor.
 */
import PriveLix.DoubleField;
import PriveLix.GBDialog;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class SmoothPlotDialog extends GBDialog implements KeyListener {

   private Button btnOK     = addButton("OK", 5, 4, 1, 1);

         Choice dataMarkerType  = addChoice(1, 2, 1, 1);
         Choice yReverseType    = addChoice(1, 4, 1, 1);
         private Label dataMarkerLabel = addLabel("Data Markers:",   1, 1, 1, 1);
         private Label yReverseLabel   = addLabel("Y-Axis:",         1, 3, 1, 1);
         private Label xAxisLabel1 = addLabel("X-Axis Min:",      2, 1, 1, 1);
         private Label xAxisLabel2 = addLabel("X-Axis Max:",      2, 3, 1, 1);
         private Label yAxisLabel1 = addLabel("Y-Axis Min:",      3, 1, 1, 1);
         private Label yAxisLabel2 = addLabel("Y-Axis Max:",      3, 3, 1, 1);
         private Label plotTitleLabel = addLabel("Plot Title:",    4, 1, 1, 1);
         /**
          * All four range fields start at 0.0, so pressing OK without editing them fails the
          * min-below-max check.
          */
         DoubleField xAxisLabelMin = addDoubleField(0.0, 2, 2, 1, 1);
         DoubleField xAxisLabelMax = addDoubleField(0.0, 2, 4, 1, 1);
         DoubleField yAxisLabelMin = addDoubleField(0.0, 3, 2, 1, 1);
         DoubleField yAxisLabelMax = addDoubleField(0.0, 3, 4, 1, 1);
         /**
          * Spans three grid cells, and its text starts as a single space rather than empty.
          */
         TextField fullPlotTitle = addTextField(" ", 4, 2, 3, 1);
   private Button btnCancel = addButton("Cancel", 5, 3, 1, 1);

   public SmoothPlotDialog(Frame containingFrame) {
      super(containingFrame);

      setTitle("Plot Options");
      setDlgCloseIndicator("Cancel");
      setSize(530, 175);
      setResizable(false);

      dataMarkerType.insert("Show", 999);
      dataMarkerType.insert("Hide", 999);
      dataMarkerType.select(0);

      yReverseType.insert("Normal", 999);
      yReverseType.insert("Reverse", 999);
      yReverseType.select(0);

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
         // getNumber parses the text again and turns bad input into 0. Example: x min 5, x max 5
         // gives 5 >= 5, so the message appears. Because || short-circuits, when the x range fails
         // the y fields are not parsed, and any bad text in them is left unchanged.
         if (xAxisLabelMin.getNumber() >= xAxisLabelMax.getNumber() ||
             yAxisLabelMin.getNumber() >= yAxisLabelMax.getNumber())
         {
            // The dialog is not disposed here, so the user can correct the range and press OK
            // again.
            messageBox("Minimum equals or exceeds maximum.");
         }
         else {
            setDlgCloseIndicator("OK");
            dispose();
         }
      }
      else if (theButton == btnCancel) {
         dispose();
      }
   }


}
