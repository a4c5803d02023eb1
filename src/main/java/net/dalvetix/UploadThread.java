/*
 * Each worker repeatedly POSTs a 150 KiB buffer to the given HTTPS URL, waits for the response
 * code and then adds 150 to SpeedTest.uploadedKb. The time limit is checked only after a full
 * upload, so a worker can run past 8 seconds by one request. Any exception, including a non-HTTPS
 * URL failing the cast, ends the worker with only completed uploads counted.
 */
package net.dalvetix;

import java.io.DataOutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class UploadThread extends Thread {

    public URL url;

    /**
     * 150 * 1024 = 153600 bytes per request, added as 153600 / 1024.0 = 150.0 and narrowed back to
     * int by the compound assignment.
     */
    private final static int UPLOAD_SIZE = 150 * 1024;

    public UploadThread(URL url) {
        this.url = url;
    }

    @Override
    public void run() {
        long start;
        byte[] buff = new byte[UPLOAD_SIZE];
        start = System.currentTimeMillis();

        try {
            while (true) {
                HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
                con.connect();
                DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                wr.write(buff, 0, UPLOAD_SIZE);
                wr.flush();
                // Blocks until the server answers, so a request counts only after the server has
                // acknowledged the whole body.
                con.getResponseCode();
                // the four workers add to the one counter, so each addition holds the lock
                synchronized (SpeedTest.class) {
                    SpeedTest.uploadedKb += UPLOAD_SIZE / 1024.0;
                }
                wr.close();
                con.disconnect();

                // keep uploading for about 8 seconds
                if ((System.currentTimeMillis() - start) / 1000.0 >= 8) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
