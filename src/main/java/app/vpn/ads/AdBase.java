/*
 * Declares an empty class with no fields or methods.
 */
package app.vpn.ads;

public class AdBase {
}
