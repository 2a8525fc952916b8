package yinyang;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Finds the remote object bound under a class's name in this machine's RMI registry.
 */
public class ServiceFinder {

    private final Class<?> type;

    public ServiceFinder(final Class<?> type) {
        this.type = type;
    }

    public Object getObject() throws RemoteException, NotBoundException {
        return LocateRegistry.getRegistry().lookup(this.type.getName());
    }
}
