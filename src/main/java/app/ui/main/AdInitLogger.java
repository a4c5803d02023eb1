/*
 * Receives the ads SDK's initialization result and writes one debug log line for each adapter in
 * its status map, giving the adapter's name, status description and latency; nothing else is read
 * or changed.
 */
package app.ui.main;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class AdInitLogger implements OnInitializationCompleteListener {
    /**
     * Holds no state, so this one shared instance can be passed as the listener to every
     * initialization call.
     */
    public static final AdInitLogger INSTANCE = new AdInitLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        Iterator it = statusMap.keySet().iterator();
        while (it.hasNext()) {
            String className = (String) it.next();
            AdapterStatus statusData = statusMap.get(className);
            Object[] objArr = new Object[3];
            objArr[0] = className;
            objArr[1] = statusData.getDescription();
            // Latency is boxed to Integer to match the %d conversion, giving lines such as
            // "Adapter name: A, Description: D, Latency: 12".
            objArr[2] = Integer.valueOf(statusData.getLatency());
            String stringPlus = String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(objArr, 3));
            Log.d("MyApp", stringPlus);
        }
    }
}
