/*
 * Shared Base64Encoder instance, created once at class load, used by PemWriter.
 */
package encoding.base64;

public class Base64Holder
{
    public static final Base64Encoder encoder;
    static {
        encoder = new Base64Encoder();
    }
}
