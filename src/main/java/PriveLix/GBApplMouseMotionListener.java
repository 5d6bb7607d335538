package PriveLix;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Passes drag and move events on as bare x, y coordinates; the rest of the MouseEvent is dropped.
 */
class GBApplMouseMotionListener extends MouseMotionAdapter {
    
    GBApplet myFrame; 
    
    public GBApplMouseMotionListener(GBApplet frame) {
        myFrame = frame;
    } 
    
    public void mouseDragged(MouseEvent event) {        

        myFrame.mouseDragged(event.getX(), event.getY());           
    }

    public void mouseMoved(MouseEvent event) {
        
        myFrame.mouseMoved(event.getX(), event.getY());       
    }     
}
