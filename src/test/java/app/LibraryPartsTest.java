/*
 * Exercises library classes the way app code calls them, under Robolectric: PEM output, chart
 * ticks and step tracking, an object pool with its state flags, interstitial and native ad
 * forwarding, and ad size equality. Each test builds its inputs inline and checks exact outputs,
 * so the expected values double as worked examples of each part's behaviour.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import androidx.core.util.Pools;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbns;
import com.google.android.gms.internal.ads.zzbog;
import com.google.android.gms.internal.ads.zzbwi;
import com.valsalin.vpn.proxy.unblock.free.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringWriter;
import java.util.Base64;
import java.util.List;

import app.ads.mediation.InterstitialLoadForwarder;
import app.ads.mediation.UnifiedNativeAdAdapter;
import app.ads.size.AdSizeWrapper;
import app.cache.pool.FactoryPools;
import app.cache.pool.StateVerifier;
import app.charts.MaxStepTreeMap;
import app.charts.TickCalculator;
import crypto.pem.PemCertificate;
import crypto.pem.PemElement;
import crypto.pem.PemWriter;

/** The library parts, called as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void pemWriterWritesBase64InLinesOf64() throws Exception {
        // 100 bytes make 136 Base64 characters, which the writer must break into lines of 64, 64
        // and 8.
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 37 - 128);
        }
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writeCertificate(new PemCertificate("CERTIFICATE", data));
        // One byte encodes to the padded line AQ==, shorter than a full line.
        writer.writeCertificate(new PemCertificate("CERTIFICATE", new byte[] {1}));
        // An element that is not a PemCertificate throws and adds nothing, as the final text
        // shows.
        assertThrows(Exception.class, () -> writer.writeCertificate(new PemElement() { }));
        writer.flush();
        String body = Base64.getEncoder().encodeToString(data);
        // The writer ends lines with the platform separator, so the expected text is built with it
        // too.
        String nl = System.lineSeparator();
        assertEquals("-----BEGIN CERTIFICATE-----" + nl + body.substring(0, 64) + nl + body.substring(64, 128) + nl + body.substring(128) + nl + "-----END CERTIFICATE-----" + nl
                + "-----BEGIN CERTIFICATE-----" + nl + "AQ==" + nl + "-----END CERTIFICATE-----" + nl, out.toString());
    }

    @Test
    public void tickCalculatorGivesRoundTicks() {
        // Cases: 0..97 with 10 gives steps of 10 from 0; 1..9 with 4 gives steps of 2 from 2;
        // reversed 97..0 gives 50 then 0; an empty span gives its one value; 0 asks for nothing
        // and gets nothing.
        assertEquals(List.of(0.0, 10.0, 20.0, 30.0, 40.0, 50.0, 60.0, 70.0, 80.0, 90.0), TickCalculator.computeTicks(0, 97, 10));
        assertEquals(List.of(2.0, 4.0, 6.0, 8.0), TickCalculator.computeTicks(1, 9, 4));
        assertEquals(List.of(50.0, 0.0), TickCalculator.computeTicks(97, 0, 4));
        assertEquals(List.of(5.0), TickCalculator.computeTicks(5, 5, 4));
        assertTrue(TickCalculator.computeTicks(0, 10, 0).isEmpty());
    }

    @Test
    public void maxStepTreeMapKeepsTheLargestStepUntilCleared() {
        // maxStep goes 0, 3, 3, 5 as keys 1, 4, 5, 0 go in, matching the distance to the
        // previously put key; it never drops until clear resets it.
        MaxStepTreeMap<Double, Double> map = new MaxStepTreeMap<>();
        map.put(1.0, 0.0);
        assertEquals(0, map.maxStep, 0);
        map.put(4.0, 0.0);
        map.put(5.0, 0.0);
        assertEquals(3, map.maxStep, 0);
        map.put(0.0, 0.0);
        assertEquals(5, map.maxStep, 0);
        // Keys stay sorted: 0 is first though put last.
        assertEquals(0.0, map.firstKey(), 0);
        map.clear();
        map.put(2.0, 0.0);
        assertEquals(0, map.maxStep, 0);
    }

    static class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier state = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getPoolState() {
            return state;
        }
    }

    @Test
    public void factoryPoolsMakeMissingInstancesAndFlagThem() {
        int[] made = {0};
        // Capacity 1 and a counting factory, so the test can tell new instances from reused ones.
        Pools.Pool<Pooled> pool = FactoryPools.create(1, () -> {
            made[0]++;
            return new Pooled();
        });
        Pooled first = pool.acquire();
        assertEquals(1, made[0]);
        assertFalse(first.state.isReleased);
        // Releasing into the empty slot succeeds and flags the instance as released.
        assertTrue(pool.release(first));
        assertTrue(first.state.isReleased);
        assertThrows(IllegalStateException.class, first.state::throwIfRecycled);
        // With the slot taken, a second release is refused with false.
        assertFalse(pool.release(new Pooled()));
        // Acquire hands back the pooled instance, clears its flag and does not call the factory.
        assertSame(first, pool.acquire());
        assertFalse(first.state.isReleased);
        assertEquals(1, made[0]);
    }

    static class Adapter extends AbstractAdViewAdapter {
    }

    @Test
    public void interstitialForwardersReportLoadsShowsAndDismissals() {
        Adapter adapter = new Adapter();
        zzbwi listener = new zzbwi();
        // The same listener gets both loads' results, in order.
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(), new InterstitialLoadForwarder(adapter, listener));
        // An empty ad unit id fails with "Invalid ad unit id".
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "", new AdRequest.Builder().build(), new InterstitialLoadForwarder(adapter, listener));
        // Lets the queued load callbacks run before the events are checked.
        Screens.idle(10);
        assertEquals(List.of("loaded", "failed: Invalid ad unit id"), listener.events);
        // mInterstitialAd was set by the successful load; showing it reports opened then closed.
        adapter.mInterstitialAd.show(null);
        Screens.idle(10);
        assertEquals(List.of("loaded", "failed: Invalid ad unit id", "opened", "closed"), listener.events);
        assertSame(adapter, listener.lastAdapter);
    }

    @Test
    public void nativeAdAssetsAreCopiedAndAFailingOneStaysNull() {
        Object media = new Object();
        Object video = new Object();
        zzbns remote = new zzbns() {
            public String zze() { return "Headline"; }
            // Throws, so the mapped field it feeds, zzc, stays null while the others are still
            // copied.
            public String zzg() throws RemoteException { throw new RemoteException("gone"); }
            public String zzi() { return "Install"; }
            public String zzj() { return "Advertiser"; }
            // A negative value from zzk ends with mapped.zzg left null.
            public double zzk() { return -1; }
            public String zzl() { return "Store"; }
            public String zzm() { return "Free"; }
            public Object zzn() { return video; }
            public IObjectWrapper zzv() { return ObjectWrapper.wrap(media); }
        };
        zzbog ad = new zzbog(remote, List.of("image"), "icon");
        UnifiedNativeAdAdapter mapped = new UnifiedNativeAdAdapter(ad);
        assertEquals("Headline", mapped.zza);
        assertNull(mapped.zzc);
        assertEquals("Install", mapped.zze);
        assertEquals("Advertiser", mapped.zzf);
        assertNull(mapped.zzg);
        assertEquals("Store", mapped.zzh);
        assertEquals("Free", mapped.zzi);
        assertEquals(List.of("image"), mapped.zzb);
        assertEquals("icon", mapped.zzd);
        assertSame(media, mapped.zzn);
        assertSame(video, mapped.zzj.zzb);
        // Both flags end up true for this ad.
        assertTrue(mapped.zzp && mapped.zzq);
    }

    @Test
    public void adSizesCompareByTheWrappedSize() {
        // Equality uses width and height only; the "xx" label is ignored.
        assertEquals(new AdSizeWrapper(320, 50, "xx"), AdSizeWrapper.BANNER);
        assertEquals(new AdSizeWrapper(320, 100, "xx"), AdSizeWrapper.LARGE_BANNER);
        assertEquals(AdSizeWrapper.BANNER.hashCode(), new AdSizeWrapper(new AdSize(320, 50)).hashCode());
        assertNotEquals(AdSizeWrapper.BANNER, AdSizeWrapper.LARGE_BANNER);
        // A String with the size's text is not equal.
        assertNotEquals(AdSizeWrapper.BANNER, "320x50");
        // toString prints width x height, here 468x60.
        assertEquals("468x60", AdSizeWrapper.FULL_BANNER.toString());
    }
}
