/*
 * A TextField that holds a double. The value is cached in a field and shown either at full
 * precision through String.valueOf or, when precision is between 0 and 10, through Format.justify.
 * getNumber parses the user's text again on every call and replaces the cached value; text that
 * does not parse resets it to 0 and redraws the field.
 */
package PriveLix;

import java.awt.TextField;

public class DoubleField extends TextField {

    private int precision;
    private double number;


    public DoubleField(double number) {

        this.number = number;
        this.precision = -1;       // -1 is flag for full precision
        displayNumber();
    }


    // private helper method
    private void displayNumber() {

        if (precision == -1) {
            setText(String.valueOf(this.number));
        }
        else {
            setText(Format.justify('l', this.number, 0, this.precision));
        }
    }


    // observers    

    public double getNumber() {

        try {
            // Trimming lets input with surrounding spaces, such as " 2.5 ", still parse.
            number = Double.parseDouble(getText().trim());
        }
        catch(NumberFormatException err) {
            // Resetting to 0 also rewrites the bad text on screen, so the caller and the field
            // agree.
            this.number = 0;
            displayNumber();
        }

        return number;
    }


    public int getPrecision() {
        return this.precision;
    }


    /**
     * Only tests the text and leaves the number and display untouched, unlike getNumber.
     */
    public boolean isValid() {
        try {
            Double.parseDouble(getText().trim());
            return true;
        }
        catch(NumberFormatException err) {
            return false;
        }
    }


    // mutators 

    public void setNumber(double number) {
        this.number = number;
        displayNumber();
    }


    public void setPrecision(int precision) {

        // Clamped to -1..10: setPrecision(15) stores 10, and setPrecision(-3) stores -1, which
        // means full precision.
        if (precision > 10) {
            this.precision = 10;
        }
        else if (precision < 0) {
            this.precision = -1;
        }
        else {
            this.precision = precision;
        }
        displayNumber();
    }



}
