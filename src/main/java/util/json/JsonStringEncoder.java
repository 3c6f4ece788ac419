/*
 * Quotes a Java string as JSON string content, escaping characters according to
 * JsonCharTables.BACKSLASH_ESCAPES. Output goes into a char array of estimated size, and once that
 * is full it spills into Jackson TextBuffer segments. INSTANCE holds no state; everything lives in
 * locals of quoteAsString.
 */
package util.json;

import com.fasterxml.jackson.core.util.TextBuffer;

import java.util.Arrays;

public final class JsonStringEncoder {
    public static final JsonStringEncoder INSTANCE;
    public static final char[] HEX_CHARS_COPY = (char[]) JsonCharTables.HEX_CHARS.clone();

    static {
        JsonCharTables.HEX_BYTES.clone();
        INSTANCE = new JsonStringEncoder();
    }

    public final char[] quoteAsString(String input) {
        int length = input.length();
        // The starting size is length plus one eighth of it plus 6 (that extra capped at 1000), at
        // least 16 and at most 32000. For example, 100 chars give 6 + 12 + 100 = 118, and an empty
        // string gives 16.
        char[] output = new char[Math.min(Math.max(16, Math.min(6 + (length >> 3), 1000) + length), 32000)];
        int[] escapes = JsonCharTables.BACKSLASH_ESCAPES;
        int escapeCount = escapes.length;
        TextBuffer textBuffer = null;
        char[] escapeBuffer = null;
        int i = 0;
        int outPos = 0;
        while (i < length) {
            char charAt = input.charAt(i);
            if (charAt < escapeCount && escapes[charAt] != 0) {
                int escapeLength = 2;
                // The escape buffer is built at most once per call; slots 0, 2 and 3 never change,
                // so each escape only writes slots 1, 4 and 5.
                if (escapeBuffer == null) {
                    escapeBuffer = new char[6];
                    escapeBuffer[0] = '\\';
                    escapeBuffer[2] = '0';
                    escapeBuffer[3] = '0';
                }
                int next = i + 1;
                char escaped = input.charAt(i);
                int escapeCode = escapes[escaped];
                if (escapeCode < 0) {
                    escapeBuffer[1] = 'u';
                    escapeBuffer[4] = HEX_CHARS_COPY[escaped >> 4];
                    escapeBuffer[5] = HEX_CHARS_COPY[escaped & 15];
                    escapeLength = 6;
                } else {
                    escapeBuffer[1] = (char) escapeCode;
                }
                int end = outPos + escapeLength;
                if (end > output.length) {
                    // Split the escape sequence across the current and the next segment
                    int firstPart = output.length - outPos;
                    if (firstPart > 0) {
                        System.arraycopy(escapeBuffer, 0, output, outPos, firstPart);
                    }
                    if (textBuffer == null) {
                        textBuffer = TextBuffer.fromInitial(output);
                    }
                    output = textBuffer.finishCurrentSegment();
                    outPos = escapeLength - firstPart;
                    System.arraycopy(escapeBuffer, firstPart, output, 0, outPos);
                } else {
                    System.arraycopy(escapeBuffer, 0, output, outPos, escapeLength);
                    outPos = end;
                }
                i = next;
                continue;
            }
            if (outPos >= output.length) {
                if (textBuffer == null) {
                    textBuffer = TextBuffer.fromInitial(output);
                }
                output = textBuffer.finishCurrentSegment();
                outPos = 0;
            }
            output[outPos] = charAt;
            outPos++;
            i++;
        }
        // Without overflow there is one array, trimmed to outPos; otherwise the final length is
        // set and TextBuffer joins all segments.
        if (textBuffer == null) {
            return Arrays.copyOfRange(output, 0, outPos);
        }
        textBuffer.setCurrentLength(outPos);
        return textBuffer.contentsAsArray();
    }
}
