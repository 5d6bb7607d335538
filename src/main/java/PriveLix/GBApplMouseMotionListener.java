/*
 * Forwards mouse drag and move events to the GBApplet it was built with, passing only the event's
 * x and y coordinates to the same-named applet methods.
 */
package PriveLix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class GBApplMouseMotionListener extends MouseMotionAdapter {
    
    GBApplet myApplet; 
    
    public GBApplMouseMotionListener(GBApplet applet) {
        myApplet = applet;
    } 
    
    public void mouseDragged(MouseEvent event) {        

        myApplet.mouseDragged(event.getX(), event.getY());           
    }

    public void mouseMoved(MouseEvent event) {
        
        myApplet.mouseMoved(event.getX(), event.getY());       
    }     
}
