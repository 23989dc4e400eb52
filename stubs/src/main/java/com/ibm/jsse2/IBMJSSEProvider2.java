/*
 * Stand-in for the vendor JVM's JSSE provider "IBMJSSE2". It serves the key manager algorithm the project names,
 * IbmX509 (TMDDFileLoader's default key algorithm), by handing the work to the JDK's SunX509 key manager factory.
 * Registered through src/main/resources/java.security.
 */
package com.ibm.jsse2;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.KeyManagerFactorySpi;
import javax.net.ssl.ManagerFactoryParameters;

public final class IBMJSSEProvider2 extends Provider {

    private static final long serialVersionUID = 1L;

    public IBMJSSEProvider2() {
        super("IBMJSSE2", "1.0", "IbmX509 key managers handed on to the JDK's SunX509");
        put("KeyManagerFactory.IbmX509", IbmX509.class.getName());
    }

    /** The IbmX509 key manager factory, done by SunX509. */
    public static final class IbmX509 extends KeyManagerFactorySpi {
        private final KeyManagerFactory sun;

        public IbmX509() throws NoSuchAlgorithmException {
            sun = KeyManagerFactory.getInstance("SunX509");
        }

        @Override
        protected void engineInit(KeyStore ks, char[] password)
                throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
            sun.init(ks, password);
        }

        @Override
        protected void engineInit(ManagerFactoryParameters spec) throws InvalidAlgorithmParameterException {
            sun.init(spec);
        }

        @Override
        protected KeyManager[] engineGetKeyManagers() {
            return sun.getKeyManagers();
        }
    }
}
