/*
 * Callback that reports the int position of the item the user picked.
 */
package ui.callback;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
