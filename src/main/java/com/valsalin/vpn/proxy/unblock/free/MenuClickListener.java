/*
 * Handles the server-list buttons that are not wired to SocialAppClickListener, and picks its
 * action from the integer code given at construction. Codes 0, 1, 5 and 6 check with
 * ActivityServerList_dice.isPackageInstalled that a fixed package exists, then try to open it,
 * showing a toast if it is absent or fails to start. Code 2 closes the owner. Codes 3 and 4 switch
 * the tab views through the owner's binding. The owner must have finished onCreate before a click
 * arrives, since the tab cases use its binding directly.
 */
package com.valsalin.vpn.proxy.unblock.free;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Set once per button in ActivityServerList_dice.onCreate; codes 0 to 6 are handled, and any
     * other throws when clicked.
     */
    public final int clickAction;
    public final ActivityServerList_dice owner;

    @Override
    public final void onClick(View view) {
        Context context;
        LinearLayout layout;
        switch (clickAction) {
            // The two toasts mean different things: the one starting with Error means the package
            // was found but starting it threw, while the plain one means the package was not
            // found.
            case 0:
                if (ActivityServerList_dice.isPackageInstalled(owner, "com.whatsapp")) {
                    try {
                        // getLaunchIntentForPackage returns null when a package has no launch
                        // activity; any exception from starting the result is caught, and control
                        // falls through to the error toast.
                        owner.startActivity(owner.getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
                        // Returning on success skips both toasts after the switch.
                        return;
                    } catch (Exception e) {
                    }

                    context = owner.getApplicationContext();

                    Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
                } else {
                    context = owner.getApplicationContext();

                    Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (ActivityServerList_dice.isPackageInstalled(owner, "com.snapchat.android")) {
                    try {
                        owner.startActivity(owner.getPackageManager().getLaunchIntentForPackage("com.snapchat.android"));
                        return;
                    } catch (Exception e) {
                    }

                    context = owner.getApplicationContext();

                    Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
                } else {
                    context = owner.getApplicationContext();

                    Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Back arrow: it only finishes the owner and touches no views.
                owner.finish();
                break;
            case 3:
                // Shows the VIP panel and underline, hides the free ones and swaps the two text
                // colors. Case 4 is its exact mirror, so a change to one tab's state has to be
                // matched in the other.
                layout = ActivityServerList_dice.getBinding(owner).layoutFree;
                layout.setVisibility(View.GONE);
                layout = ActivityServerList_dice.getBinding(owner).layoutVip;
                layout.setVisibility(View.VISIBLE);
                ActivityServerList_dice.getBinding(owner).txtFree.setTextColor(ContextCompat.getColor(owner, R.color.txt_unselected));
                ActivityServerList_dice.getBinding(owner).txtVip.setTextColor(ContextCompat.getColor(owner, R.color.primaryColor));
                layout = ActivityServerList_dice.getBinding(owner).underlineFree;
                layout.setVisibility(View.GONE);
                layout = ActivityServerList_dice.getBinding(owner).underlineVip;
                layout.setVisibility(View.VISIBLE);
                break;
            case 4:
                layout = ActivityServerList_dice.getBinding(owner).layoutFree;
                layout.setVisibility(View.VISIBLE);
                layout = ActivityServerList_dice.getBinding(owner).layoutVip;
                layout.setVisibility(View.GONE);
                ActivityServerList_dice.getBinding(owner).txtFree.setTextColor(ContextCompat.getColor(owner, R.color.primaryColor));
                ActivityServerList_dice.getBinding(owner).txtVip.setTextColor(ContextCompat.getColor(owner, R.color.txt_unselected));
                layout = ActivityServerList_dice.getBinding(owner).underlineFree;
                layout.setVisibility(View.VISIBLE);
                layout = ActivityServerList_dice.getBinding(owner).underlineVip;
                layout.setVisibility(View.GONE);
                break;
            case 5:
                // Unlike the other launch cases, this one catches only ActivityNotFoundException,
                // and FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                if (ActivityServerList_dice.isPackageInstalled(owner, "com.android.chrome")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.google.com.pk"));
                        // Because of setPackage, the URL opens only in that package. If that
                        // package cannot handle it, ActivityNotFoundException leads to the error
                        // toast.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.android.chrome");
                        owner.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                    }

                    context = owner.getApplicationContext();

                    Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
                } else {
                    context = owner.getApplicationContext();

                    Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                if (ActivityServerList_dice.isPackageInstalled(owner, "com.twitter.android")) {
                    try {
                        owner.startActivity(owner.getPackageManager().getLaunchIntentForPackage("com.twitter.android"));
                        return;
                    } catch (Exception e) {
                    }

                    context = owner.getApplicationContext();

                    Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
                } else {
                    context = owner.getApplicationContext();

                    Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // For a code outside 0 to 6, throw null raises a NullPointerException.
                throw null;
        }

    }

    /**
     * Keeps a reference to the owner activity for as long as the button holds this listener.
     */
    public MenuClickListener(int clickAction, ActivityServerList_dice owner) {
        this.clickAction = clickAction;
        this.owner = owner;
    }
}
