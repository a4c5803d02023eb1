/*
 * Base64-encodes a byte range to an OutputStream, one output byte per character taken from
 * alphabet, and returns the count written. Full three-byte groups go through the loop; a trailing
 * one or two bytes become a padded final four-byte group.
 */
package encoding.base64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder
{
    public final byte[] alphabet;
    public final byte[] decodeTable;

    public Base64Encoder() {
        this.alphabet = new byte[] { (byte)65, (byte)66, (byte)67, (byte)68, (byte)69, (byte)70, (byte)71, (byte)72, (byte)73, (byte)74, (byte)75, (byte)76, (byte)77, (byte)78, (byte)79, (byte)80, (byte)81, (byte)82, (byte)83, (byte)84, (byte)85, (byte)86, (byte)87, (byte)88, (byte)89, (byte)90, (byte)97, (byte)98, (byte)99, (byte)100, (byte)101, (byte)102, (byte)103, (byte)104, (byte)105, (byte)106, (byte)107, (byte)108, (byte)109, (byte)110, (byte)111, (byte)112, (byte)113, (byte)114, (byte)115, (byte)116, (byte)117, (byte)118, (byte)119, (byte)120, (byte)121, (byte)122, (byte)48, (byte)49, (byte)50, (byte)51, (byte)52, (byte)53, (byte)54, (byte)55, (byte)56, (byte)57, (byte)43, (byte)47 };
        // Each alphabet byte indexes this array, so every entry must be below 128.
        this.decodeTable = new byte[128];
        for (int i = 0; i < this.alphabet.length; ++i) {
            this.decodeTable[this.alphabet[i]] = (byte)i;
        }
    }

    public int encode(final byte[] data, int off, final int length, final OutputStream out) throws IOException {
        // len3 is length rounded down to a multiple of three: length 10 gives 9, leaving one byte
        // for the tail switch.
        final int len3 = length / 3 * 3;
        int outLen = length / 3 * 4;
        final int finalLen = off + len3;
        // Each 24-bit group splits into four 6-bit indices, taken high bits first.
        for (int i = off; i < finalLen; i += 3) {
            final int enc = data[i] & 0xFF;
            final int enc3 = data[i + 1] & 0xFF;
            final int enc4 = data[i + 2] & 0xFF;
            out.write(this.alphabet[enc >>> 2 & 0x3F]);
            out.write(this.alphabet[(enc << 4 | enc3 >>> 4) & 0x3F]);
            out.write(this.alphabet[(enc3 << 2 | enc4 >>> 6) & 0x3F]);
            out.write(this.alphabet[enc4 & 0x3F]);
        }
        // A remainder of 1 yields two characters plus two padding bytes (61), a remainder of 2
        // yields three plus one, so the tail is always four bytes.
        switch (length % 3) {
            case 1: {
                final int enc = data[off + len3] & 0xFF;
                out.write(this.alphabet[enc >>> 2 & 0x3F]);
                out.write(this.alphabet[enc << 4 & 0x3F]);
                out.write(61);
                out.write(61);
                break;
            }
            case 2: {
                final int enc = data[off + len3] & 0xFF;
                final int enc3 = data[off + len3 + 1] & 0xFF;
                out.write(this.alphabet[enc >>> 2 & 0x3F]);
                out.write(this.alphabet[(enc << 4 | enc3 >>> 4) & 0x3F]);
                out.write(this.alphabet[enc3 << 2 & 0x3F]);
                out.write(61);
                break;
            }
        }
        // For length 10: 3*4 = 12 from full groups plus 4 for the tail gives 16.
        if (length % 3 != 0) {
            outLen += 4;
        }
        return outLen;
    }
}
