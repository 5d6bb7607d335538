/*
 * Passes a List's action events, which AWT fires on double-click, to listDoubleClicked along with
 * the action command, which is the chosen item's text.
 */
package PriveLix;

import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GBAppletListListener implements ActionListener {
    
    GBApplet myApplet; 
    
    public GBAppletListListener(GBApplet applet) {
        myApplet = applet;
    }
    
    public void actionPerformed(ActionEvent event) {
        
        myApplet.listDoubleClicked((List)event.getSource(), event.getActionCommand());
    }   
}
