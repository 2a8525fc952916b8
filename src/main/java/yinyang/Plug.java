package yinyang;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A peer of the organization that takes text messages over RMI.
 */
public interface Plug extends Remote {

    Object sendMessage(Message message) throws RemoteException;

    boolean isAlive() throws RemoteException;
}
