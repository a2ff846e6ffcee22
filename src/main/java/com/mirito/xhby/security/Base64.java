package com.mirito.xhby.security;

/**
 * Base64 encoding and decoding without line wrapping or line separators.
 */
public final class Base64 
{

    /**
     * Moves the non-whitespace chars to the front of bs in place and returns how many there are.
     * Chars past that count are left stale.
     */
    static private int stripWhitespace(final char[] bs) {
    	int offset = 0;

		if (bs != null) {
			for (char b : bs) {
				if (!isWhitespace(b)) {
					bs[offset++] = b;
				}
			}
		}

		return offset;
	}

    /** Mask used to pull 6 bits off the left-hand side in encoding */
    private static final int MASK_6BITS = 0x3f;
    private static final int MASK_2BITS = 0x3;
    private static final int MASK_4BITS = 0xf;
    /**
     * ~MASK_7BITS keeps bit 7 and above, so (b & ~MASK_7BITS) == 0 holds only for non-negative
     * bytes.
     */
    private static final int MASK_7BITS = 0x7f;
    private static final int MASK_8BITS = 0xff;
    private static final int EIGHTBIT = 8;
    private static final int SIXTEENBIT = 16;
    private static final int TWENTYFOURBITGROUP = 24;
    private static final char PAD = '=';
    /** 
     * Code-table size in decoding. 
     */
    private static final int CODE_LENGTH = 128;

    /** 
     * Table to convert Base64 characters into int-values in range 0-63;
     * a -1 indicates an illegal character.
     */
    private static final byte[] decodeTable = new byte[CODE_LENGTH];    
    static {
        // Every entry starts at -1, so anything outside A-Z, a-z, 0-9, '+' and '/' is rejected by
        // isBase64Char, including '='.
        for (int i = 0; i < CODE_LENGTH; i++) {
            decodeTable[i] = -1;
        }
        // Loop order does not matter. 'A' maps to 0, 'a' to 26 and '0' to 52.
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i-'A');
        }
        for (int i = 'z'; i>= 'a'; i--) {
            decodeTable[i] = (byte) (i-'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i-'0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    /**
     * Inverse of decodeTable, mapping 0-63 to the standard alphabet.
     */
    private static final char[] encodeTable = new char[MASK_6BITS+1];
    static {
        for (int i=0; i<=25; i++) {
            encodeTable[i] = (char) ('A'+i);
        }
        for (int i=26, j=0; i<=51; i++, j++) {
            encodeTable[i] = (char) ('a'+j);
        }
        for (int i=52, j=0; i<=61; i++, j++) {
            encodeTable[i] = (char) ('0'+j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Is character a Base64 character
     * @param c character to test
     * @return is c a Base64 character
     */
    private static boolean isBase64Char(char c) {
        // The range check comes first, so chars at or above 128 never index past the table.
        return c < CODE_LENGTH && decodeTable[c] != -1;
    }
    
    /**
     * Is character a Base64 padding character
     * @param c character to test
     * @return is c a padding character
     */
    private static boolean isPadding(char c) {
        return (c == '=');
    }
    
    /**
     * Decode base64 encoded string back into byte array.
     * Whitespace is ignored.
     * 
     * @param base64 string containing valid Base64 encoding.
     * @return Byte array encoded in base64 string, or null if the data is invalid
     */
    public static byte[] decode(String base64) {
        if (base64 == null) {
            return null;
        }
        // The string itself is immutable, so stripping whitespace in place only rewrites this char
        // array.
        char[] data = base64.toCharArray();
        int len   = stripWhitespace(data);
        // The length is counted after whitespace is removed, so "QQ==\n" counts as 4 and decodes.
        if (len % 4 != 0) {
            return null;  // length not a multiple of 4
        }
        int blocks = len / 4;
    
        if (blocks == 0) {
            // Input made only of whitespace gives an empty array, not null.
            return new byte[0];   // empty array
        }
        int i = 0;
        char d1, d2, d3, d4;
        byte c1, c2, c3, c4;

        // Sized for full blocks. Padded endings are copied into a shorter array, e.g. "QQ==" gives
        // 1 byte, 0x41.
        byte [] decodedTemp = new byte [3*blocks];   // output    
    
        // Handle the first (blocks-1) full blocks
        int j = 0;     // index into data[]
        int x = 0;     // index into decodedTemp[]
        // Every block but the last must be four alphabet chars, so '=' in any earlier block makes
        // the input invalid.
        for (i = 0; i < blocks-1; i++) {
            
            d1 = data[j++]; d2 = data[j++]; d3 = data[j++]; d4 = data[j++];
            if (!isBase64Char(d1) || !isBase64Char(d2) ||
                !isBase64Char(d3) || !isBase64Char(d4)) {
                return null;
            }
            c1 = decodeTable[d1];
            c2 = decodeTable[d2];
            c3 = decodeTable[d3];
            c4 = decodeTable[d4];
            // Four 6-bit values become three bytes, split 6+2, 4+4 and 2+6 bits.
            decodedTemp[x++] = (byte) (((c1 & MASK_6BITS) << 2)   | ((c2 & MASK_6BITS) >> 4));
            decodedTemp[x++] = (byte) (((c2 & MASK_4BITS) << 4)   | ((c3 & MASK_6BITS) >> 2));
            // The low 2 bits of c3 become the top of the third byte. For example, "TWFu" gives 19,
            // 22, 5 and 46, which decode to 0x4D 0x61 0x6E.
            decodedTemp[x++] = (byte) (((c3 << 6) & MASK_8BITS)   | ((c4 & MASK_6BITS)));
        }
        
        // Now, the last block, which may carry padding
        d1 = data[j++]; d2 = data[j++];
        // The first two chars of the last block must never be padding.
        if (!isBase64Char(d1) || !isBase64Char(d2)) {
            return null;
        }
        c1 = decodeTable[d1];
        c2 = decodeTable[d2];
        d3 = data[j++]; d4 = data[j++];

        // No PAD e.g 3 cleanly divisible bytes
        if (isBase64Char(d3) && isBase64Char(d4)) {
            c3 = decodeTable[d3];
            c4 = decodeTable[d4];
            
            decodedTemp[x++] = (byte) (((c1 & MASK_6BITS) << 2) | ((c2 & MASK_6BITS) >> 4));
            decodedTemp[x++] = (byte)(((c2 & MASK_4BITS) << 4) | ((c3 & MASK_6BITS) >> 2));
            decodedTemp[x++] = (byte)(((c3 << 6) & MASK_8BITS) | ((c4 & MASK_6BITS)));
            
            // With no padding, decodedTemp is exactly full and is returned as it is.
            return decodedTemp;
        }

        byte[] decoded;
        if (isPadding(d3) && isPadding(d4)) {
                
            // With "==", only the top 2 bits of c2 carry data. Nonzero low bits are rejected:
            // "QQ==" passes, "QR==" fails.
            if ((c2 & MASK_4BITS) != 0) {
                return null;    // Incorrect padding/data
            }
            decoded = new byte[ x + 1];
            System.arraycopy(decodedTemp, 0, decoded, 0, x);
            decoded[x] = (byte) (((c1 & MASK_6BITS) << 2) | ((c2 & MASK_6BITS) >> 4));
            
            return decoded; 
        }
        if (isBase64Char(d3) && isPadding(d4)) {
            c3 = decodeTable[d3];
            // With a single '=', the low 2 bits of c3 must be zero for the same reason.
            if ((c3 & MASK_2BITS) != 0) {
                return null;    // invalid data/padding
            }    
            // A single '=' gives two bytes. For example, "QUI=" gives 16, 20 and 8, which decode
            // to 0x41 0x42.
            decoded = new byte[x + 2];
            System.arraycopy(decodedTemp, 0, decoded, 0, x);
            decoded[x] = (byte) (((c1 & MASK_6BITS) << 2) | ((c2 & MASK_6BITS) >> 4));
            decoded[x + 1] = (byte) (((c2 & MASK_4BITS) << 4) | ((c3 & MASK_6BITS) >> 2));
    
            return decoded; 
        }
        
        // Any other ending, such as '=' followed by an alphabet char, is invalid.
        return null;
    }
    
    /**
     * Encoder. Does not line-wrap the data and has no line separator.
     * 
     * @param binaryData array of bytes to encode in to base64 form.
     * @return Base64-encode data
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        int lengthDataBits = binaryData.length * EIGHTBIT;
        if(lengthDataBits == 0) {
            return "";
        }

        // Group bytes 3 by 3 in fours
        int fewerThan24bits = lengthDataBits % TWENTYFOURBITGROUP;
        // fewerThan24bits is always 0, 8 or 16, because the bit count is a multiple of 8.
        int numberTriplets = lengthDataBits / TWENTYFOURBITGROUP;
    
        // A partial group rounds up to a full quartet: 4 bytes are 1 triplet plus 8 bits, giving 8
        // chars.
        int numberQuartet = fewerThan24bits != 0 ? numberTriplets+1 : numberTriplets;        
        // The output is 4 chars for every started group of 3 bytes. For example, 5 bytes give 8
        // chars.
        char encodedData[] = new char[numberQuartet * 4];
        byte k=0, l=0, b1 = 0, b2=0, b3=0;
        
        int encodedIndex = 0;
        int dataIndex   = 0;
        int i = 0;      
        
        // Encode full groups of 3
        for (i = 0; i<numberTriplets; i++) {
            // Get next three bytes
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            // Upper bits of each byte, shifted right without sign extension
            byte val1 = ((b1 & ~MASK_7BITS) == 0) ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0);
            // For a negative byte, >> copies the sign bit. The XOR clears those copied bits, for
            // example 0xFF >> 2 ^ 0xc0 leaves 0x3F.
            byte val2 = ((b2 & ~MASK_7BITS) == 0) ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = ((b3 & ~MASK_7BITS) == 0) ? (byte) (b3 >> 6) : (byte) ((b3) >> 6 ^ 0xfc);
            
            encodedData[encodedIndex++] = encodeTable[val1];
            // The low 2 bits of b1 go to bits 4-5 under the top 4 bits of b2. For example, "Man"
            // encodes to 19, 22, 5 and 46, which is "TWFu".
            encodedData[encodedIndex++] = encodeTable[val2 | (b1 << 4 & MASK_6BITS)];
            encodedData[encodedIndex++] = encodeTable[val3 | (b2 << 2 & MASK_6BITS)];
            encodedData[encodedIndex++] = encodeTable[b3 & MASK_6BITS];
        }

        // Handle the remaining 8 or 16 bits, if any
        switch(fewerThan24bits) {
        case EIGHTBIT:
            b1 = binaryData[dataIndex];
            // k holds the 2 bits of b1 that the first char does not take.
            k = (byte) (b1 &MASK_2BITS);
            encodedData[encodedIndex++] = encodeTable[(b1 & ~MASK_7BITS) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0)];
            // The 2 leftover bits of b1 fill the top of the second char, and two '=' pad the
            // quartet.
            encodedData[encodedIndex++] = encodeTable[k << 4];  
            encodedData[encodedIndex++] = PAD;
            encodedData[encodedIndex++] = PAD;
            break;
        case SIXTEENBIT: 
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex];
            k = (byte) (b1 &MASK_2BITS);
            // l holds the 4 bits of b2 that the second char does not take. For example, 0x41 0x42
            // encodes to "QUI=".
            l = (byte) (b2 &MASK_4BITS);
            encodedData[encodedIndex++] = encodeTable[(b1 & ~MASK_7BITS) == 0 ? (byte) (b1 >> 2) : (byte) ((b1) >> 2 ^ 0xc0)];
            encodedData[encodedIndex++] 
                = encodeTable[k << 4
                | ((b2 & ~MASK_7BITS) == 0 ? (byte) (b2 >> 4) : (byte) ((b2) >> 4 ^ 0xf0))];
            // The 4 leftover bits of b2 fill the top of the third char, and one '=' pads the
            // quartet.
            encodedData[encodedIndex++] = encodeTable[l << 2];
            encodedData[encodedIndex++] = PAD;
            break;
        // A whole number of triplets needs no padding.
        default:    // full 24 bits
        }
        return new String(encodedData);
    }

	/**
	 * Only space, CR, LF and tab are stripped. Other control chars make decode return null.
	 */
	private static boolean isWhitespace(final char octect) {
		switch (octect) {
		case 0x20:
		case 0x0D:
		case 0x0A:
		case 0x09:
			return true;
		default:
			return false;
		}
	}

}
