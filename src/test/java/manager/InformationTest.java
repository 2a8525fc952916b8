/*
 * Checks the manager's answers to ask-for-information, ask-for-element and ask-for-services, which
 * come from what the domains or the manager hold.
 */
package manager;

import static manager.Started.D1;
import static manager.Started.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import yinyang.Agent;
import yinyang.Plug;
import yinyang.Service;

public class InformationTest {

    @Test
    public void theDomainAnswersForItselfAndItsAgents() throws Exception {
        // A domain's line for a hosted agent: its id, its kind in parentheses, then its services.
        final String mob = D1 + ":mob (mobile) offers upper, count";
        final String ask = "(ask-for-information :receiver " + D1 + " :content ";
        assertTrue(send(ask + "(domain))", null).toString().contains(mob));
        // With services/ or agent/ the answer narrows to the named agent: its services alone, or
        // its one line.
        assertEquals("upper, count", send(ask + "(services/mob))", null).toString());
        assertEquals(mob, send(ask + "(agent/mob))", null).toString());
    }

    @Test
    public void theElementsComeBack() throws Exception {
        send("(register :sender (manager.Manager) :content (manager))", null);
        // No master is set, so that element comes back null; the manager, domain and agent
        // elements come back as a Plug, a Service and the hosted agent.
        assertNull(send("(ask-for-element :content (master))", null));
        assertTrue(send("(ask-for-element :content (manager/manager.Manager))", null) instanceof Plug);
        assertTrue(send("(ask-for-element :content (domain/" + D1 + "))", null) instanceof Service);
        assertTrue(((Agent) send("(ask-for-element :content (agent/" + D1 + ":priv))", null)).isPrivate());
        send("(deregister :sender (manager.Manager) :content (manager))", null);
    }

    @Test
    public void theServicesAreFound() throws Exception {
        final Vector<?> found = (Vector<?>) send("(ask-for-services :receiver " + D1 + " :content (count))", null);
        // Each match reads service:agent:domain.
        assertTrue(found.contains("count:stat:" + D1));
        // Here the services are joined by new lines, unlike the comma list that
        // ask-for-information gives.
        assertEquals("upper\ncount", send("(ask-for-agent-services :content (" + D1 + ":stat))", null));
    }
}
