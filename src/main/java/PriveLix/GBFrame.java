package PriveLix;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A Frame whose close box ends the program, with a modal message box.
 */
public class GBFrame extends Frame {

    public GBFrame() {
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                // Ends the whole JVM, closing every other window too.
                System.exit(0);
            }
        });
    }


    public void messageBox(String message) {
        GBDialog.messageBox(this, message);
    }
}
