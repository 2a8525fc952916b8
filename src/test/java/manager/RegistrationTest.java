/*
 * Registers and deregisters a domain, a manager and an agent with messages whose sender names the
 * member and whose content names its kind, then checks the reply, the window and what the domains
 * are told.
 */
package manager;

import static manager.Started.D1;
import static manager.Started.D2;
import static manager.Started.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.DefaultListModel;

import org.junit.Test;

import stubs.SampleAgent;

public class RegistrationTest {

    private static boolean listed(final String domain) {
        // Reads the window's domain list straight from its Swing list model, so the check sees
        // what the user sees.
        final DefaultListModel<?> model = (DefaultListModel<?>) Manager.frame.domains.getModel();
        return Collections.list(model.elements()).contains(domain);
    }

    @Test
    public void aDomainEntersAndLeavesTheWindowsListAndTheDomainsAreTold() throws Exception {
        Started.domains();
        assertEquals(D2 + " is leaved.", send("(deregister :sender (" + D2 + ") :content (domain))", null));
        assertFalse(listed(D2));
        assertTrue(Manager.frame.message.getText().contains(D2 + " is leaved."));
        // D1 learns of the change through its domainList, which is polled because it is updated
        // apart from the reply.
        Started.await(() -> Started.d1.domainList.equals(D1));

        assertEquals(D2 + " is plugged in.", send("(register :sender (" + D2 + ") :content (domain))", null));
        assertTrue(listed(D1) && listed(D2));
        assertTrue(Manager.frame.message.getText().contains(D2 + " is plugged in."));
        // Re-registering restores D2 in the window and, after polling, in D1's list, one domain a
        // line with D1 first.
        Started.await(() -> Started.d1.domainList.equals(D1 + "\n" + D2));
    }

    @Test
    public void aManagerIsRegisteredAndDeregistered() throws Exception {
        send("(register :sender (manager.Manager) :content (manager))", null);
        assertEquals("manager.Manager", send("(ask-for-information :content (managers))", null));
        send("(deregister :sender (manager.Manager) :content (manager))", null);
        // Once the only manager is deregistered, the list answers "".
        assertEquals("", send("(ask-for-information :content (managers))", null));
    }

    @Test
    public void anAgentIsRegisteredAndDeregistered() throws Exception {
        final String id = D1 + ":extra";
        assertEquals(id + " is registered.",
                send("(register :sender (" + id + ") :content (agent))", new SampleAgent("static")));
        assertTrue(((String) send("(ask-for-information :content (agents))", null)).contains(id));
        send("(deregister :sender (" + id + ") :content (agent))", null);
        // The id's removal from the agent list is polled for rather than asserted straight after.
        Started.await(() -> !((String) send("(ask-for-information :content (agents))", null)).contains(id));
    }
}
