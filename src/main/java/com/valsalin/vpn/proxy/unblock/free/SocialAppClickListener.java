package com.valsalin.vpn.proxy.unblock.free;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Click handler for the social app buttons on ActivityServerList_dice. clickAction picks the
 * target as wired in onCreate: 0 is btnYoutube, 1 btnFacebook, 2 btnTiktok and 3 btnInsta.
 */
public final  class SocialAppClickListener implements View.OnClickListener {

    public final int clickAction;

    /**
     * Declared as Object but cast to ActivityServerList_dice on every click. Passing any other
     * type fails with ClassCastException only when the button is pressed.
     */
    public final Object owner;


    /**
     * Cast to PackageManager on each click, with the same ClassCastException rule as owner.
     */
    public final Object packageManager;

    @Override
    public final void onClick(View view) {
        Context context;

        // Each branch checks for the package first. A missing package shows "Application is not
        // installed". If the package is present but the launch throws, the " Error : " toast
        // appears instead, so the two texts tell the cases apart.
        if (clickAction !=0) {
            if (clickAction != 1) {
                if (clickAction != 2) {
                    if (clickAction != 3) {
                        // Codes outside 0 to 3 reach throw null, which raises
                        // NullPointerException.
                        throw null;
                    } else {
                        if (ActivityServerList_dice.isPackageFound((ActivityServerList_dice)owner, "com.instagram.android", (PackageManager)packageManager)) {
                            try {
                                ((ActivityServerList_dice)owner).startActivity(((ActivityServerList_dice)owner).getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                                return;
                            } catch (Exception e) {
                            }

                            context = ((ActivityServerList_dice)owner).getApplicationContext();

                            Toast.makeText(context, " Error : Application is not installed", 0).show();
                        } else {
                            context = ((ActivityServerList_dice)owner).getApplicationContext();

                            Toast.makeText(context, "Application is not installed", 0).show();
                        }
                    }
                } else {

                    if (ActivityServerList_dice.isPackageFound((ActivityServerList_dice)owner, "com.zhiliaoapp.musically", (PackageManager)packageManager)) {
                        try {
                            ((ActivityServerList_dice)owner).startActivity(((ActivityServerList_dice)owner).getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically"));
                            return;
                        } catch (Exception e) {
                            Log.d("appTesting", "error :"+e.getMessage()+" ");
                        }
                        context = ((ActivityServerList_dice)owner).getApplicationContext();

                        Toast.makeText(context, " Error : Application is not installed", 0).show();
                    } else {
                        context = ((ActivityServerList_dice)owner).getApplicationContext();

                        Toast.makeText(context, "Application is not installed", 0).show();
                    }
                }
            } else {
                if (ActivityServerList_dice.isPackageFound((ActivityServerList_dice)owner, "com.facebook.katana", (PackageManager)packageManager)) {
                    try {
                        ((ActivityServerList_dice)owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://profile/000000000000000")));
                        return;
                    } catch (ActivityNotFoundException e) {
                        Log.d("appTesting", "error :"+e.getMessage()+" ");
                    }
                    context = ((ActivityServerList_dice)owner).getApplicationContext();

                    Toast.makeText(context, " Error : Application is not installed", 0).show();
                } else {
                    context = ((ActivityServerList_dice)owner).getApplicationContext();

                    Toast.makeText(context, "Application is not installed", 0).show();
                }
            }
        } else {
            if (ActivityServerList_dice.isPackageFound((ActivityServerList_dice)owner, "com.google.android.youtube", (PackageManager)packageManager)) {
                try {
                    // setPackage limits resolution to that one package. Catching Exception here
                    // means any failure ends in the error toast.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://www.youtube.com/"));
                    intent.setPackage("com.google.android.youtube");
                    ((ActivityServerList_dice)owner).startActivity(intent);
                    return;
                } catch (Exception e) {
                }
                context = ((ActivityServerList_dice)owner).getApplicationContext();

                Toast.makeText(context, " Error : Application is not installed", 0).show();
            } else {
                context = ((ActivityServerList_dice)owner).getApplicationContext();

                Toast.makeText(context, "Application is not installed", 0).show();
            }
        }

    }

    public SocialAppClickListener(int clickAction, Object owner, Object packageManager) {
        this.clickAction = clickAction;
        this.owner = owner;
        this.packageManager = packageManager;
    }
}
