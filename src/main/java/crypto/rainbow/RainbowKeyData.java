/*
 * Holds two sizes read from unsigned bytes, their difference, and four coefficient arrays kept by
 * reference as passed in. equals compares every field, using RainbowUtil for the arrays, and
 * hashCode folds the same fields together with a multiplier of 37 per field.
 */
package crypto.rainbow;

import org.bouncycastle.pqc.crypto.rainbow.util.RainbowUtil;
import org.bouncycastle.util.Arrays;

public final class RainbowKeyData {
    public int rank;
    public int oilCount;
    // difference between oilCount and rank
    public int vinegarCount;
    public short[][][] coeffA;
    public short[][][] coeffB;
    public short[][] vectorF;
    public short[] vectorG;

    @Override
    public boolean equals(Object other) {
        if (other != null && other instanceof RainbowKeyData) {
            RainbowKeyData key = (RainbowKeyData) other;

            // The three ints are compared first, so the arrays are compared only when all three
            // ints match.
            if (rank == key.rank && oilCount == key.oilCount && vinegarCount == key.vinegarCount && RainbowUtil.equals(coeffA, key.coeffA) && RainbowUtil.equals(coeffB, key.coeffB) && RainbowUtil.equals(vectorF, key.vectorF) && RainbowUtil.equals(vectorG, key.vectorG)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int t = 0;
        t = t * 37 + rank;
        t = t * 37 + oilCount;

        t = t * 37 + vinegarCount;
        t *= 37;

        int sum = 0;
        // Folds the hash of each outer slice using a multiplier of 257. A null coeffA or coeffB
        // throws NullPointerException here.
        for (int i = 0; i != coeffA.length; i++) {
            sum *= 257;
            sum += Arrays.hashCode(coeffA[i]);
        }
        t += sum;

        t *= 37;
        sum = 0;
        for (int i = 0; i != coeffB.length; i++) {
            sum *= 257;
            sum += Arrays.hashCode(coeffB[i]);
        }
        t += sum;

        t *= 37;
        t += Arrays.hashCode(vectorF);
        t *= 37;

        t += Arrays.hashCode(vectorG);


        return t;
    }

    public RainbowKeyData(
            byte vinegarRankByte,
            byte oilByte,
            short[][][] coeffA,
            short[][][] coeffB,
            short[][] vectorF,
            short[] vectorG) {
        // Masking with 0xff reads the byte as unsigned, so a byte of -1 gives 255 rather than -1.
        this.rank = vinegarRankByte & 0xff;
        this.oilCount = oilByte & 0xff;
        // With oilByte 20 and vinegarRankByte 12 this gives 20 - 12 = 8. The result is negative
        // whenever rank exceeds oilCount.
        this.vinegarCount = oilCount - rank;

        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.vectorF = vectorF;
        this.vectorG = vectorG;
    }
}
