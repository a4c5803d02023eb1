/*
 * Measures upload throughput. run() resets the shared counter, starts four UploadThread workers on
 * a fixed pool, polls until all finish, then stores the speed as kilobytes / 1000 * 8 per second,
 * so 4800 KB over 8 s gives 4.8. getSpeed() can be polled during the run for a live rounded
 * figure, and finished turns true once run() returns, even after a failure.
 */
package net.dalvetix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeedTest extends Thread {

    /**
     * Static, so every SpeedTest instance and every worker reads and adds to the same count.
     */
    public static int uploadedKb = 0;
    public long startTime = 0;
    public String url = "";
    public double durationSeconds = 0.0;
    public boolean finished = false;
    public double elapsedSeconds = 0.0;

    public double speed = 0.0f;

    /**
     * Uses time since startTime, so a reading taken before run() sets it divides by a huge elapsed
     * time and shows near 0; any exception yields 0.0.
     */
    public double getSpeed() {

        try {
            BigDecimal kb = new BigDecimal(SpeedTest.uploadedKb);
            if (uploadedKb >= 0) {
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0;
                return roundTo(((double) (uploadedKb / 1000.0) * 8) / elapsedSeconds, 2);
            }

        } catch (Exception ex) {

        }

        return 0.0;
    }

    public SpeedTest(String url) {
        this.url = url;
    }

    /**
     * Rounds half up at the given scale, e.g. 3.14159 to 2 places gives 3.14; a NaN or infinite
     * value, as from zero elapsed time, makes BigDecimal throw and the method returns 0.
     */
    public final double roundTo(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        try {
            BigDecimal bd = new BigDecimal(value);
            bd = bd.setScale(places, RoundingMode.HALF_UP);
            double d = bd.doubleValue();
            return d;
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public void run() {

        try {
            ExecutorService executor;

            URL url = new URL(this.url);

            // The counter is cleared before the clock starts so bytes from an earlier run are not
            // counted in this one.
            SpeedTest.uploadedKb = 0;
            startTime = System.currentTimeMillis();

            // multi threaded upload.
            executor = Executors.newFixedThreadPool(4);

            for (int i = 0; i < 4; i++) {
                Runnable worker = new UploadThread(url);
                executor.execute(worker);
            }
            // shutdown() lets the four submitted workers finish but accepts no new tasks, which is
            // what lets isTerminated() become true.
            executor.shutdown();

            while (!executor.isTerminated()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {

                }
            }
            durationSeconds = (System.currentTimeMillis() - startTime) / 1000.0;
            speed = ((double) (uploadedKb / 1000.0) * 8) / durationSeconds;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set outside the try so callers waiting on this flag stop waiting even when the URL is
        // malformed or the run throws.
        finished = true;

    }
}
