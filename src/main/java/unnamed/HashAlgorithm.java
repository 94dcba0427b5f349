/*
 * Names hash algorithms by the standard name that MessageDigest.getInstance takes, such as
 * SHA-256.
 */
package unnamed;

public enum HashAlgorithm {
    SHA256("SHA-256");

    private final String algorithmName;

    HashAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    public String algorithmName() {
        return algorithmName;
    }
}
