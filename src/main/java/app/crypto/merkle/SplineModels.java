package app.crypto.merkle;

import org.bouncycastle.crypto.Digest;

/**
 * One-time signature parameters of a hash tree (WOTS+, RFC 8391) for a digest: Winternitz
 * parameter 16, so each chain covers 4 bits.
 */
public final class SplineModels {
    public final Digest hashFactory;
    /** Bytes of one hash, which is the length of each signature element. */
    public final int signatureLength;
    /** The Winternitz parameter w. */
    public final int chainLength;
    /** The number of chains, len = len1 + len2. */
    public final int treeHeightBits;

    public SplineModels(Digest digest) {
        this.hashFactory = digest;
        this.signatureLength = digest.getDigestSize();
        this.chainLength = 16;
        int logW = 4;
        int len1 = (8 * signatureLength + logW - 1) / logW;
        int len2 = (31 - Integer.numberOfLeadingZeros(len1 * (chainLength - 1))) / logW + 1;
        this.treeHeightBits = len1 + len2;
    }
}
