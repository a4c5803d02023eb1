/*
 * Marker type accepted by PemWriter.writeCertificate, which casts it to PemCertificate.
 */
package crypto.pem;

public interface PemElement {
}
