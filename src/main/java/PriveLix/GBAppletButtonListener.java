/*
 * Forwards each action event to the applet's buttonClicked, casting the source to Button; a source
 * that is not a Button throws ClassCastException.
 */
package PriveLix;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GBAppletButtonListener implements ActionListener {
    
    GBApplet myApplet; 
    
    public GBAppletButtonListener(GBApplet applet) {
        myApplet = applet;
    } 
    
    public void actionPerformed(ActionEvent event) {        
        myApplet.buttonClicked( (Button) event.getSource());    
    }       
}
