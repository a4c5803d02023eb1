/*
 * Holds raw certificate bytes for PemWriter; the String argument is ignored and entries starts as
 * an empty unmodifiable list.
 */
package crypto.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemCertificate implements PemElement {
  public static final List emptyList = Collections.unmodifiableList(new ArrayList());
  public List entries = emptyList;
  public byte[] data;

  public PemCertificate(String str, byte[] bArr) {
    this.entries = Collections.unmodifiableList(this.entries);
    this.data = bArr;
  }
}
