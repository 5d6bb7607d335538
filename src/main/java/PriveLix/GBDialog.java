package PriveLix;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal dialog laid out on a GridBagLayout; button clicks reach buttonClicked.
 */
public class GBDialog extends Dialog {

    /**
     * Null until a dialog sets it. The close box leaves it as it was.
     */
    private String dlgCloseIndicator;

    public GBDialog(Frame parent) {
        // Modal: setVisible(true) does not return until the dialog is disposed.
        super(parent, true);
        setLayout(new GridBagLayout());
        // a small font keeps the About dialog's lines whole in its 380 x 380
        setFont(new Font("Dialog", Font.PLAIN, 10));
        // The close box only disposes; the indicator keeps what the dialog set.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                dispose();
            }
        });
    }


    // places a component at row, col with that span; GBApplet uses it too
    static <T extends Component> T place(Container container, T component,
                                         int row, int col, int width, int height) {
        // Each call gets fresh constraints, so no setting carries over between components.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.gridx = col;
        c.gridwidth = width;
        c.gridheight = height;
        // Equal weights share spare space evenly among the cells.
        c.weightx = 1.0;
        c.weighty = 1.0;
        // Components stretch to their cell's width but keep their own height.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 4, 0, 4);
        container.add(component, c);
        return component;
    }


    // shows the text, one line at each \n, in a modal box with OK
    static void messageBox(Frame owner, String message) {
        // OK disposes the box, which lets setVisible at the end return.
        GBDialog box = new GBDialog(owner) {
            public void buttonClicked(Button theButton) {
                dispose();
            }
        };
        box.setTitle("Message");
        // split drops trailing empty strings: "a\n" gives one label, and "" gives one empty label.
        String[] lines = message.split("\n");
        for (int i = 0; i < lines.length; i++) {
            box.addLabel(lines[i], i, 0, 1, 1);
        }
        // OK goes in the row just below the last line.
        box.addButton("OK", lines.length, 0, 1, 1);
        box.pack();
        box.setLocationRelativeTo(owner);
        // Blocks until OK or the close box disposes the box.
        box.setVisible(true);
    }


    public Label addLabel(String text, int row, int col, int width, int height) {
        return place(this, new Label(text), row, col, width, height);
    }

    public Button addButton(String text, int row, int col, int width, int height) {
        Button button = place(this, new Button(text), row, col, width, height);
        // The lambda keeps this Button, so the override can compare it with ==.
        button.addActionListener(event -> buttonClicked(button));
        return button;
    }

    public Choice addChoice(int row, int col, int width, int height) {
        return place(this, new Choice(), row, col, width, height);
    }

    public DoubleField addDoubleField(double number, int row, int col, int width, int height) {
        return place(this, new DoubleField(number), row, col, width, height);
    }

    public TextField addTextField(String text, int row, int col, int width, int height) {
        return place(this, new TextField(text), row, col, width, height);
    }


    // overridden by the dialogs
    public void buttonClicked(Button theButton) {
    }


    public void messageBox(String message) {
        // The constructor only accepts a Frame, so the owner cast holds.
        messageBox((Frame) getOwner(), message);
    }

    public String getDlgCloseIndicator() {
        return dlgCloseIndicator;
    }

    public void setDlgCloseIndicator(String indicator) {
        dlgCloseIndicator = indicator;
    }
}
