/*
 * Converts between bytes and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet with
 * '=' padding. A static initializer fills the two lookup tables that encode and decode share.
 * decode first strips spaces, tabs, CR and LF in place. It then requires a multiple of four
 * characters and checks each character, returning null instead of throwing on malformed input.
 * encode returns null for null input and "" for an empty array.
 */
package com.solrolor.lib.pay;

/**
 * Base64编码解码
 */
public final class Base64Codec {
    /**
     * Base64编码使用字典
     */
    private static char[] ENCODE_TABLE = new char[64];

    /**
     * Base64解码使用字典
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * 每组四个字符
     */
    private static final int CHARS_PER_GROUP = 4;
    /**
     * Base64长度
     */
    private static final int BASE64_LENGTH = 64;
    /**
     * encode multiplies the input length by this; a leftover of exactly one byte's worth (8 bits)
     * selects the tail with two '=' pads.
     */
    private static final int BYTE_BITS = 8;
    /**
     * 24个长度
     */
    private static final int BIT_GROUP_SIZE = 24;
    /**
     * 符号位
     */
    private static final int SIGN_BIT_FLAG = -128;
    /**
     * ASCII长度
     */
    private static final int ASCII_LIMIT = 128;
    /**
     * 填充字符
     */
    private static char PAD_CHAR = '=';
    /**
     * A 16-bit leftover means two trailing bytes, which encode writes with a single '=' pad.
     */
    private static final int TWO_BYTE_BITS = 16;

    static {
        int i;
        //初始化解码译码列表，长度为Ascii编码的值128
        for (i = 0; i < ASCII_LIMIT; i++) {
            // Every entry starts at -1, so isBase64Char rejects any ASCII char not assigned below,
            // including '=' and whitespace.
            DECODE_TABLE[i] = -1;
        }
        // A - Z
        for (i = 'Z'; i >= 'A'; i--) {
            // 'A' maps to 0 and 'Z' to 25; for example 'C' - 'A' = 2.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // Lowercase letters take 26–51; for example 'c' becomes 2 + 26 = 28.
        for (i = 'z'; i >= 'a'; i--) {
            // a - z
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // Digits take 52–61; for example '5' becomes 5 + 52 = 57.
        for (i = '9'; i >= '0'; i--) {
            // 0 - 9
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        // +
        DECODE_TABLE['+'] = 62;
        // /
        DECODE_TABLE['/'] = 63;

        //初始化编码列表，长度为64
        for (i = 0; i <= 25; i++) {
            // The encode table is the exact inverse of the decode table: indices 0–25 give
            // 'A'–'Z'.
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (i = 0; i <= 25; i++) {
            // Indices 26–51 give 'a'–'z'.
            ENCODE_TABLE[26 + i] = (char) ('a' + i);
        }
        for (i = 0; i <= 9; i++) {
            // Indices 52–61 give '0'–'9', and 62 and 63 below give '+' and '/', so every 6-bit
            // value has a character.
            ENCODE_TABLE[52 + i] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * 移除空格和回车换行符号
     *
     * @param value char[]
     * @return int
     */
    private static int stripWhitespace(char[] value) {
        // A null array counts as zero characters.
        if (value == null) {
            return 0;
        }
        // Compacts in place by shifting each kept char left over the removed ones, so "ab cd"
        // becomes "abcd" with 4 returned. Entries past the returned count keep their old contents
        // and must be ignored by the caller.
        int newLength = 0;
        int len = value.length;

        for (int i = 0; i < len; i++) {
            if (!isWhitespace(value[i])) {
                value[newLength] = value[i];
                newLength++;
            }
        }
        return newLength;
    }

    /**
     * 编码字符串
     *
     * @param raw byte[]
     * @return String
     */
    public static String encode(byte[] raw) {
        // Null input gives null, not an empty string.
        if (raw == null) {
            return null;
        }
        int bits = raw.length * BYTE_BITS;
        if (bits == 0) {
            return "";
        }

        //计算剩余不足24位的比特数
        int modulus = bits % BIT_GROUP_SIZE;

        // Each started 24-bit group yields four chars. For 5 bytes, bits = 40, groups = 1 and
        // modulus = 16, so (1 + 1) * 4 = 8 characters.
        int groups = bits / BIT_GROUP_SIZE;
        int numEncodedChars = modulus != 0 ? (groups + 1) * CHARS_PER_GROUP : groups * CHARS_PER_GROUP;
        //分配char缓存
        char[] retval = new char[numEncodedChars];
        int inputIndex = 0;
        int outputIndex = 0;
        //从高位开始每24位开始编码
        for (int currentGroup = 0; currentGroup < groups; currentGroup++) {
            //分别取出raw中每个字节
            byte byte1 = raw[inputIndex++];
            byte byte2 = raw[inputIndex++];
            byte byte3 = raw[inputIndex++];

            //取出各字节的低位
            byte rest3 = (byte) (byte3 & 0x3f);
            // These low bits spill into the next output char: the low 6 bits of byte3, the low 4
            // of byte2 and the low 2 of byte1.
            byte rest2 = (byte) (byte2 & 0xf);
            byte rest1 = (byte) (byte1 & 0x3);

            //对每个字节符号位处理，获取每个字节高位的原始值
            byte1 = (byte) ((byte1 & SIGN_BIT_FLAG) == 0 ? byte1 >> 2 : (byte1 >> 2) ^ 0xc0);
            // Right-shifting a negative byte copies the sign bit into the top. The XOR mask clears
            // those copied bits, leaving only the original high bits. For a byte of -1, (-1 >> 2)
            // ^ 0xc0 cast to byte is 63; for byte2 the 0xf0 mask leaves 0–15, and for byte3 the
            // 0xfc mask leaves 0–3.
            byte2 = (byte) ((byte2 & SIGN_BIT_FLAG) == 0 ? byte2 >> 4 : (byte2 >> 4) ^ 0xf0);
            byte3 = (byte) ((byte3 & SIGN_BIT_FLAG) == 0 ? byte3 >> 6 : (byte3 >> 6) ^ 0xfc);

            //每组输出四个字符
            retval[outputIndex++] = ENCODE_TABLE[byte1];
            // The second char joins byte1's low 2 bits, moved to bits 4–5, with byte2's high 4
            // bits. The third joins byte2's low 4 bits with byte3's top 2. For bytes 0x4D 0x61
            // 0x6E the values are 19, 22, 5 and 46, giving "TWFu".
            retval[outputIndex++] = ENCODE_TABLE[byte2 | (rest1 << 4)];
            retval[outputIndex++] = ENCODE_TABLE[(rest2 << 2) | byte3];
            retval[outputIndex++] = ENCODE_TABLE[rest3];
        }

        //处理剩下无法填满24比特的内容
        byte rest2;
        byte rest1;
        byte byte1;
        byte byte2;
        // A single leftover byte fills one char and the top 2 bits of a second char, whose low 4
        // bits are zero. For 0x4D this gives 19 and 1 << 4 = 16, so the output is "TQ==".
        if (modulus == BYTE_BITS) {
            //只需要处理一个字节和两个填充字节
            byte1 = raw[inputIndex++];

            rest1 = (byte) (byte1 & 0x3);
            byte1 = (byte) ((byte1 & SIGN_BIT_FLAG) == 0 ? byte1 >> 2 : (byte1 >> 2) ^ 0xc0);

            retval[outputIndex++] = ENCODE_TABLE[byte1];
            retval[outputIndex++] = ENCODE_TABLE[rest1 << 4];
            retval[outputIndex++] = PAD_CHAR;
            retval[outputIndex++] = PAD_CHAR;
        } else if (modulus == TWO_BYTE_BITS) {
            //只需要处理两个字节和一个填充字节
            byte1 = raw[inputIndex++];
            // Two leftover bytes give 16 bits spread over three chars, the last with its low 2
            // bits zero. For 0x4D 0x61 this gives "TWE=".
            byte2 = raw[inputIndex++];
            rest1 = (byte) (byte1 & 0x3);
            rest2 = (byte) (byte2 & 0xf);
            byte1 = (byte) ((byte1 & SIGN_BIT_FLAG) == 0 ? byte1 >> 2 : (byte1 >> 2) ^ 0xc0);
            byte2 = (byte) ((byte2 & SIGN_BIT_FLAG) == 0 ? byte2 >> 4 : (byte2 >> 4) ^ 0xf0);

            retval[outputIndex++] = ENCODE_TABLE[byte1];
            retval[outputIndex++] = ENCODE_TABLE[byte2 | (rest1 << 4)];
            retval[outputIndex++] = ENCODE_TABLE[rest2 << 2];
            retval[outputIndex++] = PAD_CHAR;
        }
        return new String(retval);
    }

    /**
     * 是否是Base64字符
     *
     * @param test char
     * @return boolean
     */
    private static boolean isBase64Char(char test) {
        // Checking test < 128 first keeps the DECODE_TABLE index in range, so chars outside ASCII
        // count as invalid.
        return (test < ASCII_LIMIT) && (DECODE_TABLE[test] != -1);
    }

    /**
     * 解码字符串
     *
     * @param base64Data String
     * @return byte[]
     */
    public static byte[] decode(String base64Data) {
        // Null gives null. A length that is not a multiple of four after stripping also gives
        // null, and an empty or all-whitespace string gives an empty array.
        if (base64Data == null) {
            return null;
        }
        //新建字符数组存储每个字符
        char[] base64CharArray;
        base64CharArray = base64Data.toCharArray();

        //移除空格和换行
        int actualLength;
        // All reads below are bounded by actualLength, not by the array length, because chars past
        // it are leftovers of the compaction.
        actualLength = stripWhitespace(base64CharArray);

        if ((actualLength % CHARS_PER_GROUP) != 0) {
            return null;
        }

        int quadruples = actualLength / CHARS_PER_GROUP;
        if (quadruples == 0) {
            return new byte[0];
        }

        byte[] result;
        byte d1;
        byte d2;
        byte d3;
        byte d4;

        // -----------------------------处理除最后一组外的完整分组-----------------------------
        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        // The array is sized for full groups. When the last group carries padding, the decoded
        // bytes are copied into a shorter array.
        result = new byte[(quadruples) * 3];
        // Every group except the last must be four alphabet chars; a '=' here returns null.
        for (; i < quadruples - 1; i++) {
            char currentChar1 = base64CharArray[encodedIndex++];
            if (!isBase64Char(currentChar1)) {
                return null;
            }
            char currentChar2 = base64CharArray[encodedIndex++];
            if (!isBase64Char(currentChar2)) {
                return null;
            }
            char currentChar3 = base64CharArray[encodedIndex++];
            if (!isBase64Char(currentChar3)) {
                return null;
            }
            char currentChar4 = base64CharArray[encodedIndex++];
            if (!isBase64Char(currentChar4)) {
                return null;
            }
            d1 = DECODE_TABLE[currentChar1];
            d2 = DECODE_TABLE[currentChar2];
            d3 = DECODE_TABLE[currentChar3];
            d4 = DECODE_TABLE[currentChar4];
            // Rebuilds 24 bits: d1's 6 bits plus d2's top 2 bits (d2 >> 4 is 0–3), then d2's low 4
            // bits plus d3's top 4 bits, then d3's low 2 bits plus d4. In the last byte, the cast
            // of d3 << 6 keeps only d3's low 2 bits.
            result[dataIndex++] = (byte) ((d1 << 2) | (d2 >> 4));
            result[dataIndex++] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
            result[dataIndex++] = (byte) ((d3 << 6) | d4);
        }
        // In the last group the first two chars must be alphabet chars; if either is not, control
        // falls through to the final null.
        char currentChar1 = base64CharArray[encodedIndex++];
        if (isBase64Char(currentChar1)) {
            char currentChar2 = base64CharArray[encodedIndex++];
            if (isBase64Char(currentChar2)) {
                d1 = DECODE_TABLE[currentChar1];
                d2 = DECODE_TABLE[currentChar2];
                char currentChar3 = base64CharArray[encodedIndex++];
                char currentChar4 = base64CharArray[encodedIndex++];
                //=======================各种情况处理 begin========================
                if (isBase64Char(currentChar3) && isBase64Char(currentChar4)) { //没有填充字符
                    d3 = DECODE_TABLE[currentChar3];
                    d4 = DECODE_TABLE[currentChar4];

                    result[dataIndex++] = (byte) ((d1 << 2) | (d2 >> 4));
                    result[dataIndex++] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
                    result[dataIndex++] = (byte) ((d3 << 6) | d4);

                    return result;
                } else if (isPadChar(currentChar3) && isPadChar(currentChar4)) { //两个填充字符时 d2 低四位必须为0
                    // With "xx==" only 8 bits carry data, so nonzero low 4 bits in d2 are
                    // rejected. "TQ==" has d2 = 16, whose low bits are 0, and decodes to the
                    // single byte 0x4D.
                    if ((d2 & 0xf) != 0) {
                        return null;
                    }
                    // After the loop i equals quadruples - 1, so i * 3 is both the count of bytes
                    // already decoded and dataIndex.
                    byte[] tmp = new byte[i * 3 + 1];
                    System.arraycopy(result, 0, tmp, 0, i * 3);
                    tmp[dataIndex] = (byte) ((d1 << 2) | (d2 >> 4));

                    return tmp;
                } else if (isBase64Char(currentChar3) && isPadChar(currentChar4)) {

                    d3 = DECODE_TABLE[currentChar3];
                    // With "xxx=" 16 bits carry data, so d3's low 2 bits must be zero. "TWE=" has
                    // d3 = 4 and decodes to 0x4D 0x61.
                    if ((d3 & 3) != 0) {
                        return null;
                    }
                    byte[] tmp = new byte[i * 3 + 2];
                    System.arraycopy(result, 0, tmp, 0, i * 3);
                    tmp[dataIndex++] = (byte) ((d1 << 2) | (d2 >> 4));
                    tmp[dataIndex] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
                    return tmp;
                } else {
                    // Any other mix, such as '=' followed by an alphabet char, is rejected.
                    return null;
                }
                //=======================各种情况处理 end==========================
            }
        }
        return null;
    }

    /**
     * 是否为填充字符
     *
     * @param ch char
     * @return boolean
     */
    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    /**
     * 是否为空白字符
     *
     * @param c char
     * @return boolean
     */
    private static boolean isWhitespace(char c) {
        // Only these four chars are stripped; other whitespace stays in place and makes decode
        // fail in isBase64Char.
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
