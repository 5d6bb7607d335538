/*
 * Builds an applet whose controls sit on a GridBagLayout and whose events end in empty hook
 * methods that a subclass overrides. The constructor registers the mouse listeners. Each add
 * method places its control through GBDialog.place and then attaches that control's own listeners.
 */
package PriveLix;

import java.applet.Applet;
import java.awt.Button;
import java.awt.GridBagLayout;
import java.awt.List;

/**
 * An applet on a GridBagLayout; its listeners hand button, list and mouse events to the methods
 * below, which a subclass overrides.
 */
public class GBApplet extends Applet {

    public GBApplet() {
        setLayout(new GridBagLayout());
        addMouseListener(new GBAppletMouseListener(this));
        addMouseMotionListener(new GBApplMouseMotionListener(this));
    }


    /**
     * GBDialog.place gives the button weight 1 in both axes and fills it horizontally. The
     * returned Button lets a subclass compare identity in buttonClicked, as PriveLixTest does.
     */
    public Button addButton(String text, int row, int col, int width, int height) {
        Button button = GBDialog.place(this, new Button(text), row, col, width, height);
        button.addActionListener(new GBAppletButtonListener(this));
        return button;
    }

    /**
     * Two listeners are attached: the action listener ends in listDoubleClicked with the item
     * text, and the item listener ends in listItemSelected.
     */
    public List addList(int row, int col, int width, int height) {
        List list = GBDialog.place(this, new List(), row, col, width, height);
        list.addActionListener(new GBAppletListListener(this));
        list.addItemListener(new GBAppletListItemListener(this));
        return list;
    }


    // overridden by a subclass

    public void buttonClicked(Button theButton) {
    }

    public void listItemSelected(List theList) {
    }

    public void listDoubleClicked(List theList, String listItem) {
    }

    public void mouseClicked(int x, int y) {
    }

    public void mousePressed(int x, int y) {
    }

    public void mouseReleased(int x, int y) {
    }

    public void mouseDragged(int x, int y) {
    }

    public void mouseMoved(int x, int y) {
    }
}
