package yinyang;

import java.rmi.RemoteException;

/**
 * A domain, as the manager sees it: a plug that hosts agents and runs their services.
 */
public interface Service extends Plug {

    /** The hosted agent of that name, or null. */
    Agent send(String agent) throws RemoteException;

    /** Runs a service of the hosted agent of that name. */
    AgentServiceResult getService(String agent, String service, Object par) throws RemoteException;

    /** Runs a service of the given agent here. */
    AgentServiceResult getService(Agent agent, String service, Object par) throws RemoteException;
}
