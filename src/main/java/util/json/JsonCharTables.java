/*
 * Static lookup tables, indexed by character code, for JSON escaping, name scanning and hex
 * decoding. They are built once in the static initializer in dependency order: ESCAPE_CODES exists
 * before UTF8_ESCAPES copies it, and NAME_CHARS before its copy. JsonStringEncoder reads
 * BACKSLASH_ESCAPES and HEX_CHARS.
 */
package util.json;

import java.util.Arrays;

public final class JsonCharTables {
    public static final byte[] HEX_BYTES;
    public static final int[] UTF8_ESCAPES;
    public static final int[] NAME_CHARS;
    public static final int[] ESCAPE_CODES;
    public static final int[] BACKSLASH_ESCAPES;
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    public static final int[] HEX_VALUES;

    static {
        int length = HEX_CHARS.length;
        HEX_BYTES = new byte[length];
        for (int index = 0; index < length; index++) {
            HEX_BYTES[index] = (byte) HEX_CHARS[index];
        }
        // Control codes 0–31 get -1, two further codes get 1 and every other code gets 0.
        int[] escapeCodes = new int[256];
        for (int c = 0; c < 32; c++) {
            escapeCodes[c] = -1;
        }
        escapeCodes[34] = 1;
        escapeCodes[92] = 1;
        ESCAPE_CODES = escapeCodes;
        // This is a copy, so adding UTF-8 lengths for codes 128–255 leaves ESCAPE_CODES unchanged.
        int[] utf8Escapes = new int[ESCAPE_CODES.length];
        System.arraycopy(ESCAPE_CODES, 0, utf8Escapes, 0, ESCAPE_CODES.length);
        // Lead bytes of multi-byte UTF-8 sequences map to the sequence length
        for (int c = 128; c < 256; c++) {
            // Example: 0xC3 & 224 is 192, so 0xC3 maps to 2; continuation bytes 128–191 match no
            // pattern and get -1.
            utf8Escapes[c] = (c & 224) == 192 ? 2 : (c & 240) == 224 ? 3 : (c & 248) == 240 ? 4 : -1;
        }
        UTF8_ESCAPES = utf8Escapes;
        int[] nameChars = new int[256];
        Arrays.fill(nameChars, -1);
        // The loop starts at 33, so space and control codes stay -1; five extra codes are then set
        // to 0 below.
        for (int c = 33; c < 256; c++) {
            if (Character.isJavaIdentifierPart((char) c)) {
                nameChars[c] = 0;
            }
        }
        nameChars[64] = 0;
        nameChars[35] = 0;
        nameChars[42] = 0;
        nameChars[45] = 0;
        nameChars[43] = 0;
        NAME_CHARS = nameChars;
        int[] extendedNameChars = new int[256];
        System.arraycopy(NAME_CHARS, 0, extendedNameChars, 0, 256);
        Arrays.fill(extendedNameChars, 128, 128, 0);
        int[] commentChars = new int[256];
        System.arraycopy(UTF8_ESCAPES, 128, commentChars, 128, 128);
        Arrays.fill(commentChars, 0, 32, -1);
        commentChars[9] = 0;
        commentChars[10] = 10;
        commentChars[13] = 13;
        commentChars[42] = 42;
        int[] whitespaceChars = new int[256];
        System.arraycopy(UTF8_ESCAPES, 128, whitespaceChars, 128, 128);
        Arrays.fill(whitespaceChars, 0, 32, -1);
        whitespaceChars[32] = 1;
        whitespaceChars[9] = 1;
        whitespaceChars[10] = 10;
        whitespaceChars[13] = 13;
        whitespaceChars[47] = 47;
        whitespaceChars[35] = 35;
        int[] backslashEscapes = new int[128];
        for (int c = 0; c < 32; c++) {
            backslashEscapes[c] = -1;
        }
        backslashEscapes[34] = 34;
        backslashEscapes[92] = 92;
        backslashEscapes[8] = 98;
        backslashEscapes[9] = 116;
        backslashEscapes[12] = 102;
        backslashEscapes[10] = 110;
        backslashEscapes[13] = 114;
        BACKSLASH_ESCAPES = backslashEscapes;
        // Maps ASCII '0'–'9', 'a'–'f' and 'A'–'F' to 0–15 and every other code to -1.
        HEX_VALUES = new int[256];
        Arrays.fill(HEX_VALUES, -1);
        for (int digit = 0; digit < 10; digit++) {
            HEX_VALUES[digit + 48] = digit;
        }
        for (int letter = 0; letter < 6; letter++) {
            HEX_VALUES[letter + 97] = letter + 10;
            HEX_VALUES[letter + 65] = letter + 10;
        }
    }

    /**
     * Shared singleton holding 128 int-array slots, all empty at start.
     */
    public static final class ArrayHolder {
        public static final ArrayHolder ArrayHolder = new ArrayHolder();
        public int[][] arrayCache = new int[128][];
    }
}
