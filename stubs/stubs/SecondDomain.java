package stubs;

import java.rmi.RemoteException;

/**
 * Stand-in for a second domain program: the same server as Domain under a second class name.
 */
public class SecondDomain extends Domain {

    private static final long serialVersionUID = 1L;

    public SecondDomain() throws RemoteException {
        super();
    }

    public static void main(final String[] args) throws Exception {
        run(new SecondDomain(), args);
    }
}
