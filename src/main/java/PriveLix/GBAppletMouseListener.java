/*
 * Forwards click, press and release events to the same-named GBApplet methods as bare x and y
 * coordinates; enter and exit events fall through to MouseAdapter's empty defaults and are
 * dropped.
 */
package PriveLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GBAppletMouseListener extends MouseAdapter {
    
    GBApplet myApplet; 
    
    public GBAppletMouseListener(GBApplet applet) {
        myApplet = applet;
    }
    
    public void mouseClicked(MouseEvent event) {
        
        myApplet.mouseClicked(event.getX(), event.getY());
    }

    public void mousePressed(MouseEvent event) {
        
        myApplet.mousePressed(event.getX(), event.getY());
    }	

    public void mouseReleased(MouseEvent event) {
        
        myApplet.mouseReleased(event.getX(), event.getY());
    }  
}
