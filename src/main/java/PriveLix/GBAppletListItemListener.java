package PriveLix;

import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GBAppletListItemListener implements ItemListener {
    
    GBApplet myFrame; 
    
    public GBAppletListItemListener(GBApplet frame) {
        myFrame = frame;
    }
    
    public void itemStateChanged(ItemEvent event) {
        
        // Item events from a source that is not a List would throw ClassCastException here.
        List throughput = (List)event.getItemSelectable();
        myFrame.listItemSelected(throughput);
    }   
}
