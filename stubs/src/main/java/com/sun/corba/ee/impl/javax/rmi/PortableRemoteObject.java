// Stand-in for the ORB's javax.rmi.PortableRemoteObject delegate (the class that
// glassfish-corba-omgapi's javax.rmi.PortableRemoteObject loads by default; the ORB itself is not
// used here). EJBs are plain local objects bound in JNDI, so narrow is a checked cast; remote
// export is not supported.
package com.sun.corba.ee.impl.javax.rmi;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.rmi.CORBA.PortableRemoteObjectDelegate;

public class PortableRemoteObject implements PortableRemoteObjectDelegate {

	public Object narrow(Object narrowFrom, @SuppressWarnings("rawtypes") Class narrowTo) throws ClassCastException {
		if (narrowFrom == null || narrowTo.isInstance(narrowFrom))
			return narrowFrom;
		throw new ClassCastException(narrowFrom.getClass().getName() + " is not a " + narrowTo.getName());
	}

	public void exportObject(Remote obj) throws RemoteException {
		throw new RemoteException("no ORB: remote export is not supported");
	}

	public Remote toStub(Remote obj) throws NoSuchObjectException {
		throw new NoSuchObjectException("no ORB: " + obj);
	}

	public void unexportObject(Remote obj) throws NoSuchObjectException {
		throw new NoSuchObjectException("no ORB: " + obj);
	}

	public void connect(Remote target, Remote source) throws RemoteException {
		throw new RemoteException("no ORB: connect is not supported");
	}
}
