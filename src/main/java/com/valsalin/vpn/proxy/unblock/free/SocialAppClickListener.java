/*
 * Opens one of four external apps for a server-list button, choosing the app by the action code
 * given at construction; codes 0 to 3 are handled and any other throws on click. Each case first
 * checks through ActivityServerList_dice.isPackageFound, using the PackageManager captured at
 * construction, then tries to start the app. The result is the app opening, an error toast if
 * starting it threw, or a not-installed toast if the package is absent. The nested ifs test the
 * code in the order 0, 1, 2, 3.
 */
package com.valsalin.vpn.proxy.unblock.free;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public final  class SocialAppClickListener implements View.OnClickListener {

    public final int clickAction;

    public final ActivityServerList_dice owner;

    /**
     * Taken from the owner in onCreate and shared between instances; it is used for the existence
     * check, while launching asks the owner for its manager again.
     */
    public final PackageManager packageManager;

    @Override
    public final void onClick(View view) {
        Context context;

        // Code mapping as wired in ActivityServerList_dice.onCreate: 0 is btnYoutube, 1 is
        // btnFacebook, 2 is btnTiktok and 3 is btnInsta.
        if (clickAction !=0) {
            if (clickAction != 1) {
                if (clickAction != 2) {
                    if (clickAction != 3) {
                        // A code that is not 0 to 3 makes throw null raise a NullPointerException.
                        throw null;
                    } else {
                        if (ActivityServerList_dice.isPackageFound(owner, "com.instagram.android", packageManager)) {
                            try {
                                // Any exception from starting the launch intent, including one
                                // caused by a missing launch activity, is caught and leads to the
                                // error toast.
                                owner.startActivity(owner.getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                                return;
                            } catch (Exception e) {
                            }

                            context = owner.getApplicationContext();

                            Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
                        } else {
                            context = owner.getApplicationContext();

                            Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {

                    if (ActivityServerList_dice.isPackageFound(owner, "com.zhiliaoapp.musically", packageManager)) {
                        try {
                            owner.startActivity(owner.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically"));
                            return;
                        } catch (Exception e) {
                            // Only this case and code 1 log the exception message under the
                            // appTesting tag before showing the error toast.
                            Log.d("appTesting", "error :"+e.getMessage()+" ");
                        }
                        context = owner.getApplicationContext();

                        Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
                    } else {
                        context = owner.getApplicationContext();

                        Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (ActivityServerList_dice.isPackageFound(owner, "com.facebook.katana", packageManager)) {
                    try {
                        // An implicit VIEW intent with no package set, so whichever app handles
                        // that URI scheme opens it. Only ActivityNotFoundException is caught here.
                        owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://profile/000000000000000")));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Log.d("appTesting", "error :"+e.getMessage()+" ");
                    }
                    context = owner.getApplicationContext();

                    Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
                } else {
                    context = owner.getApplicationContext();

                    Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (ActivityServerList_dice.isPackageFound(owner, "com.google.android.youtube", packageManager)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://www.youtube.com/"));
                    // Limiting the intent to this package means the URL opens in that app or
                    // throws, rather than opening in another handler; a throw leads to the error
                    // toast.
                    intent.setPackage("com.google.android.youtube");
                    owner.startActivity(intent);
                    return;
                } catch (Exception e) {
                }
                context = owner.getApplicationContext();

                Toast.makeText(context, " Error : Application is not installed", Toast.LENGTH_SHORT).show();
            } else {
                context = owner.getApplicationContext();

                Toast.makeText(context, "Application is not installed", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * All three values are fixed for the listener's lifetime, so each button keeps the action and
     * manager it was given in onCreate.
     */
    public SocialAppClickListener(int clickAction, ActivityServerList_dice owner, PackageManager packageManager) {
        this.clickAction = clickAction;
        this.owner = owner;
        this.packageManager = packageManager;
    }
}
