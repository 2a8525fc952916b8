package manager;

import java.util.concurrent.Callable;

import stubs.Domain;
import stubs.SecondDomain;
import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFinder;

/**
 * Starts the manager once for all the tests, as its users start it, plugs two stand-in domains
 * into it, and talks to it over RMI.
 */
final class Started {

    static final String D1 = "stubs.Domain";
    static final String D2 = "stubs.SecondDomain";
    static Domain d1;
    static Domain d2;

    static synchronized void manager() throws Exception {
        if (Manager.frame == null) {
            Manager.main(new String[0]);
        }
    }

    static synchronized void domains() throws Exception {
        manager();
        if (d1 == null) {
            d1 = new Domain();
            d1.start("down:download", "mob:mobile", "priv:private", "stat:static", "walker:mobile");
            d2 = new SecondDomain();
            d2.start("other:mobile");
        }
    }

    static Object send(final String text, final Object data) throws Exception {
        domains();
        final Plug plug = (Plug) new ServiceFinder(Manager.class).getObject();
        return new SenderFacility().send(plug, text, data);
    }

    /** Did the domain get a request that holds the text. */
    static boolean got(final Domain domain, final String text) {
        return domain.requests.stream().anyMatch(r -> r.contains(text));
    }

    static void await(final Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        if (!condition.call()) {
            throw new AssertionError("not seen within 10 s");
        }
    }
}
