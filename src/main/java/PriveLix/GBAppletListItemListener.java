/*
 * Passes item-state changes to the applet's listItemSelected, casting the item selectable to an
 * AWT List, so it works only on List components.
 */
package PriveLix;

import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GBAppletListItemListener implements ItemListener {
    
    GBApplet myApplet; 
    
    public GBAppletListItemListener(GBApplet applet) {
        myApplet = applet;
    }
    
    public void itemStateChanged(ItemEvent event) {
        
        myApplet.listItemSelected((List)event.getItemSelectable());
    }   
}
