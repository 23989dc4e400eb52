package com.ibm.streams.database.internal;

import java.util.Random;

/**
 * General purpose class for encode/decoding data. This class uses a simple
 * algorithm (that is reversible) to encode and decode a string. Do not be
 * tempted to use this class as a general purpose script encoder as the
 * algorithm is very simplistic.
 */
public class EncodeString {
    public static final String IBM_COPYRIGHT =
            " Licensed Materials-Property of IBM                               5724-Y95                                                         (C) Copyright IBM Corp.  2009, 2011    All Rights Reserved.      US Government Users Restricted Rights - Use, duplication or      disclosure restricted by GSA ADP Schedule Contract with          IBM Corp.                                                                                                                        ";

    /**
     * Encodes a string by converting it to a byte array, which is then
     * subsequently encoded, with the encoded result being a byte array.
     * 
     * @param str
     * @return encoded byte array
     */
    public static byte[] encode(String str) {
        //The conversion to char array and then to byte array keeps
        //both bytes of every char.
        char[] cIn = str.toCharArray();
        byte[] bIn = charArrayToByteArray(cIn);
        return encodeBytes(bIn);
    }

    /**
     * Decodes a byte array. The encoded byte array is FIRST decoded, and the
     * resulting byte array is converted to a char array, suitable for creating
     * a String object for return by this method.
     * 
     * @param bIn
     * @return String
     */
    public static String decode(byte[] bIn) {
        byte[] bOut = decodeBytes(bIn);
        char[] cOut = byteArrayToCharArray(bOut);

        return new String(cOut);
    }

    /**
     * Encodes a string (eventually) to a string.
     * 
     * @param str
     * @return string value of encode string
     */
    public static String encodeToString(String str) {
        byte[] b = encode(str);
        return ByteArrayFormatter.byteArrayToString(b);
    }

    /**
     * Decodes a string (eventually) to a string.
     * 
     * @param str
     * @return string value of decoded enc-string
     */
    public static String decodeFromString(String str) {
        byte[] b = ByteArrayFormatter.stringToByteArray(str);
        return decode(b);
    }

    /*
     * The encoding algorithm creates a pair of random byte arrays. Each byte in
     * the original byte array is shifted by the first and then XORed with the
     * second.
     * 
     * The encoded return array is of this form:
     * 
     * addbytes[9] maskBytes[7] encodedBytes[]
     */

    private static byte[] encodeBytes(byte[] inputBytes) {
        if (inputBytes.length == 0)
            return new byte[0];

        int len = inputBytes.length;
        byte[] addbytes = new byte[9];
        byte[] maskBytes = new byte[7];
        Random random = new Random(System.currentTimeMillis());
        random.nextBytes(maskBytes);
        random.nextBytes(addbytes);

        byte[] encodedBytes = new byte[len];

        for (int i = 0; i < len; i++) {
            // shift character
            encodedBytes[i] = (byte) (inputBytes[i] + addbytes[i % 9]);
            // xor character
            encodedBytes[i] ^= maskBytes[i % 7];
        }

        // Get encoded value in a single byte array
        byte[] returnBytes = new byte[len + 16];
        System.arraycopy(addbytes, 0, returnBytes, 0, 9);
        System.arraycopy(maskBytes, 0, returnBytes, 9, 7);
        System.arraycopy(encodedBytes, 0, returnBytes, 16, len);

        return returnBytes;
    }

    private static byte[] decodeBytes(byte[] inputBytes) {
        int len = inputBytes.length;

        if (len <= 16)
            return new byte[0];

        // Calculate the length of the decode bytes
        len = len - 16;

        // Extract addbytes and maskBytes
        byte[] addbytes = new byte[9];
        byte[] maskBytes = new byte[7];
        byte[] encodedBytes = new byte[len];
        System.arraycopy(inputBytes, 0, addbytes, 0, 9);
        System.arraycopy(inputBytes, 9, maskBytes, 0, 7);
        System.arraycopy(inputBytes, 16, encodedBytes, 0, len);

        byte[] returnBytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // un-xor character
            returnBytes[i] = (byte) (encodedBytes[i] ^ maskBytes[i % 7]);
            // shift character the opposite
            returnBytes[i] -= addbytes[i % 9];
        }

        return returnBytes;
    }

    /*
     * The strategy for conversion to allocate an array that is twice the length
     * of the original array, plus 2 bytes. 2 bytes is allocated so that when
     * the first 0-byte is encountered the char array size will be calculated
     * correctly.
     */
    private static byte[] charArrayToByteArray(char[] charArray) {
        // allocate a byte array
        byte[] byteArray = new byte[(charArray.length + 1) * 2];
        int inPos = 0;
        int outPos = 0;

        // convert the char array to byte array
        while (inPos < charArray.length) {
            // left byte first
            byteArray[outPos++] = (byte) (charArray[inPos] >> 8);
            // right byte last
            byteArray[outPos++] = (byte) charArray[inPos++];
        }

        return byteArray;
    }

    /*
     * The strategy for converting byte array to char array is to allocate a
     * char array of the indicated maximum size. Then convert 2 bytes to the
     * char array. If a 0 char is encountered during conversion stop the
     * conversion and allocate a char array of the correct size for return.
     */
    private static char[] byteArrayToCharArray(byte[] byteArray) {
        // allocate a char array
        char[] charArray = new char[byteArray.length / 2];
        int inPos = 0;
        int outPos = 0;

        // convert the byte array to char array
        while (inPos < byteArray.length) {
            charArray[outPos++] =
                    (char) (((byteArray[inPos++] & 0xff) << 8) + (byteArray[inPos++] & 0xff));
            if (charArray[outPos - 1] == 0)
                break;
        }

        // Allocate the return array
        char[] outArray = new char[outPos - 1];
        System.arraycopy(charArray, 0, outArray, 0, outArray.length);

        return outArray;
    }
}
