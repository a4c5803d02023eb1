/*
 * Writes a PemCertificate as PEM text: a BEGIN line, optional header lines for entries, the Base64
 * of its data cut into lines of lineBuffer's length (64), and an END line. Output goes through
 * BufferedWriter, so callers must flush or close to push it to the underlying writer.
 */
package crypto.pem;

import encoding.base64.Base64Holder;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Objects;

public class PemWriter extends BufferedWriter {
	public char[] lineBuffer;

	public PemWriter(Writer writer) {
		super(writer);
		this.lineBuffer = new char[64];
		String property = System.getProperty("line.separator");
		if (property != null) {
			property.length();
		}
	}

	public void writeCertificate(PemElement pemElement) {
		try {
			PemCertificate pemCertificate = (PemCertificate) pemElement;
			write("-----BEGIN CERTIFICATE-----");
			newLine();
			if (!pemCertificate.entries.isEmpty()) {
				for (TrivialMatcher trivialMatcher : (List<TrivialMatcher>) pemCertificate.entries) {
					Objects.requireNonNull(trivialMatcher);
					write((String) null);
					write(": ");
					write((String) null);
					newLine();
				}
				newLine();
			}
			byte[] bArr = pemCertificate.data;
			// Expected Base64 size, four output bytes per three input bytes rounded up: 100 bytes
			// give (102/3)*4 = 136.
			int length = ((bArr.length + 2) / 3) * 4;
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(length);
			try {
				Base64Holder.encoder.encode(bArr, 0, bArr.length, byteArrayOutputStream);
			} catch (IOException e) {
				throw new RuntimeException("exception encoding base64 string: " + e);
			}
			byte[] byteArray = byteArrayOutputStream.toByteArray();
			int i = 0;
			// Copies up to lineBuffer.length encoded bytes per pass; 136 bytes give lines of 64,
			// 64 and 8 characters.
			while (i < byteArray.length) {
				int i2 = 0;
				char[] cArr;
				while (true) {
					cArr = this.lineBuffer;
					if (i2 == cArr.length) {
						break;
					}
					int i3 = i + i2;
					if (i3 >= byteArray.length) {
						break;
					}
					cArr[i2] = (char) byteArray[i3];
					i2++;
				}
				write(cArr, 0, i2);
				newLine();
				i += this.lineBuffer.length;
			}
			write("-----END CERTIFICATE-----");
			newLine();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
