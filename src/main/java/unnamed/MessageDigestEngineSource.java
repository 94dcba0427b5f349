/*
 * Creates MessageDigest engines for an algorithm alias such as SHA-256.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public final class MessageDigestEngineSource implements ProviderEngineSource {
    @Override
    public Object create(String alias, Provider provider) {
        try {
            return provider == null ? MessageDigest.getInstance(alias) : MessageDigest.getInstance(alias, provider);
        } catch (NoSuchAlgorithmException e) {
            // An unknown alias becomes an unchecked IllegalStateException wrapping the original,
            // so callers need no checked handler.
            throw new IllegalStateException(e);
        }
    }
}
