package PriveLix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only click, press and release are forwarded; enter and exit fall through to the adapter's empty
 * methods.
 */
class GBAppletMouseListener extends MouseAdapter {
    
    GBApplet myFrame; 
    
    public GBAppletMouseListener(GBApplet frame) {
        myFrame = frame;
    }
    
    public void mouseClicked(MouseEvent event) {
        
        myFrame.mouseClicked(event.getX(), event.getY());
    }

    public void mousePressed(MouseEvent event) {
        
        myFrame.mousePressed(event.getX(), event.getY());
    }	

    public void mouseReleased(MouseEvent event) {
        
        myFrame.mouseReleased(event.getX(), event.getY());
    }  
}
