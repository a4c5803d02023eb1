// Stand-in for the Google Mobile Ads SDK (not served): only the members this app calls.
// The remote native ad whose assets UnifiedNativeAdAdapter copies; each call may fail remotely.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbns {
    String zze() throws RemoteException; // headline

    String zzg() throws RemoteException; // body

    String zzi() throws RemoteException; // call to action

    String zzj() throws RemoteException; // advertiser

    double zzk() throws RemoteException; // star rating, -1 when none

    String zzl() throws RemoteException; // store

    String zzm() throws RemoteException; // price

    Object zzn() throws RemoteException; // remote video controller

    IObjectWrapper zzv() throws RemoteException; // wrapped media content
}
