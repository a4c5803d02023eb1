/*
 * Wraps one mutable int so a value can be changed through a shared reference.
 */
package app.vpn.model;

public class IntHolder {

    public int value = 0;

    public IntHolder(int val) {
        value = val;
    }
}
