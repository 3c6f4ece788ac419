package app.crypto.merkle;

import org.bouncycastle.crypto.Digest;

/**
 * One-time signature parameters of a hash tree (WOTS+, RFC 8391) for a digest: Winternitz
 * parameter 16, so each chain covers 4 bits.
 */
public final class WotsParameters {
    public final Digest digest;
    /** Bytes of one hash, which is the length of each signature element. */
    public final int digestSize;
    /** The Winternitz parameter w. */
    public final int winternitzParameter;
    /** The number of chains, len = len1 + len2. */
    public final int len;

    public WotsParameters(Digest digest) {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
        this.winternitzParameter = 16;
        int logW = 4;
        int len1 = (8 * digestSize + logW - 1) / logW;
        int len2 = (31 - Integer.numberOfLeadingZeros(len1 * (winternitzParameter - 1))) / logW + 1;
        this.len = len1 + len2;
    }
}
