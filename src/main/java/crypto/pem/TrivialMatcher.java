/*
 * matches always returns true, so equals holds for any two TrivialMatcher instances, and the
 * constant hashCode of 32 agrees with that.
 */
package crypto.pem;

import java.util.Objects;

public class TrivialMatcher {
	public final boolean matches(String a, String b) {
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TrivialMatcher)) {
			return false;
		}
		TrivialMatcher other = (TrivialMatcher) obj;
		if (other != this) {
			Objects.requireNonNull(other);
			if (!matches(null, null) || !matches(null, null)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		return 32;
	}
}
