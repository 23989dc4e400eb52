/*
 * Stand-in for the vendor JVM's JCE provider named "IBMJCE". It serves the one cipher the project asks it for,
 * AES, by handing the work to the JDK's own AES implementation. Registered through
 * src/main/resources/java.security (launcher, tests) and the web app's jetty-env.xml.
 */
package com.ibm.crypto.provider;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public final class IBMJCE extends Provider {

    private static final long serialVersionUID = 1L;

    public IBMJCE() {
        super("IBMJCE", "1.0", "AES cipher handed on to the JDK's provider");
        // Only Cipher.AES is registered in this stub. The vendor's IBMJCE provider also supplies
        // other ciphers, digests and key services, so asking this stub for any of those finds
        // nothing.
        put("Cipher.AES", AES.class.getName());
    }

    /** AES in any mode and padding, done by the JDK's SunJCE provider. */
    public static final class AES extends CipherSpi {
        private String mode = "ECB";
        private String padding = "PKCS5Padding";
        private Cipher cipher;

        private Cipher cipher() {
            if (cipher == null) {
                try {
                    cipher = Cipher.getInstance("AES/" + mode + "/" + padding, "SunJCE");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
            return cipher;
        }

        @Override
        protected void engineSetMode(String m) throws NoSuchAlgorithmException {
            mode = m;
        }

        @Override
        protected void engineSetPadding(String p) throws NoSuchPaddingException {
            padding = p;
        }

        @Override
        protected int engineGetBlockSize() {
            return 16;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher().getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return cipher().getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher().getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            cipher().init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher().init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher().init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return cipher().update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws ShortBufferException {
            return cipher().update(input, offset, len, output, outOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws IllegalBlockSizeException, BadPaddingException {
            return cipher().doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher().doFinal(input, offset, len, output, outOffset);
        }
    }
}
