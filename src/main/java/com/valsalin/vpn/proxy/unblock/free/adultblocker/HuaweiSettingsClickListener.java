package com.valsalin.vpn.proxy.unblock.free.adultblocker;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 only closes the auto-start dialog. kind 1 closes it and then opens a system settings
 * screen. Any other kind throws a NullPointerException on click.
 */
public final class HuaweiSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Dismisses only a dialog that exists and is showing. A null dialog makes the
                // click a no-op.
                Dialog dialogHuawei = ((ActivityAdultBlocker) this.target).autoStartDialog;
                if (dialogHuawei != null) {
                    Intrinsics.checkNotNull(dialogHuawei);
                    if (dialogHuawei.isShowing()) {
                        AlertDialog rVar = ((ActivityAdultBlocker) this.target).autoStartDialog;
                        if (rVar != null) {
                            rVar.dismiss();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 1:
                Dialog dialogHuawei2 = ((ActivityAdultBlocker) this.target).autoStartDialog;
                if (dialogHuawei2 != null) {
                    Intrinsics.checkNotNull(dialogHuawei2);
                    if (dialogHuawei2.isShowing()) {
                        AlertDialog rVar2 = ((ActivityAdultBlocker) this.target).autoStartDialog;
                        if (rVar2 != null) {
                            rVar2.dismiss();
                        }
                    }
                }
                // Tries three component names in order and moves on whenever startActivity throws,
                // for example when the activity is absent on this device. If all fail, the first
                // failure is logged and a toast asks the user to open settings themselves.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                    ((ActivityAdultBlocker) this.target).startActivity(intent);
                    return;
                } catch (Exception exceptionHuawei3) {
                    try {
                        Intent intent2 = new Intent();
                        intent2.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                        ((ActivityAdultBlocker) this.target).startActivity(intent2);
                        return;
                    } catch (Exception exceptionHuawei5) {
                        try {
                            Intent intent3 = new Intent();
                            intent3.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"));
                            ((ActivityAdultBlocker) this.target).startActivity(intent3);
                            return;
                        } catch (Exception exceptionHuawei7) {
                            exceptionHuawei3.printStackTrace();
                            Toast.makeText(((ActivityAdultBlocker) this.target).getApplicationContext(), "Unable to open. Open settings manually", 0).show();
                            return;
                        }
                    }
                }
            default:
                throw null;
        }
    }

    /**
     * target must be an ActivityAdultBlocker, but a wrong type only fails at click time, when the
     * cast runs.
     */
    public HuaweiSettingsClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
