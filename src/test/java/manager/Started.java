package manager;

import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFinder;

/**
 * Starts the manager once for all the tests, as its users start it, and talks to it over RMI.
 */
final class Started {

    static synchronized void manager() throws Exception {
        if (Manager.frame == null) {
            Manager.main(new String[0]);
        }
    }

    static Object send(final String text, final Object data) throws Exception {
        manager();
        final Plug plug = (Plug) new ServiceFinder(Manager.class).getObject();
        return new SenderFacility().send(plug, text, data);
    }
}
