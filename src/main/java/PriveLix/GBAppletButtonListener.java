package PriveLix;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GBAppletButtonListener implements ActionListener {
    
    GBApplet myFrame; 
    
    public GBAppletButtonListener(GBApplet frame) {
        myFrame = frame;
    } 
    
    public void actionPerformed(ActionEvent event) {        
        // The cast assumes this listener is attached only to Buttons; any other source throws
        // ClassCastException.
        myFrame.buttonClicked( (Button) event.getSource());    
    }       
}
