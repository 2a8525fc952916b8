/*
 * Checks where ask-for-service lets an agent run, by its kind; service puts the sender, the
 * receiver and a domain/agent/service content in the text, sends the parameter as data and returns
 * the answer's text.
 */
package manager;

import static manager.Started.D1;
import static manager.Started.D2;
import static manager.Started.got;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * ask-for-service: "sender" asks that the agent's service runs at "receiver".
 */
public class ServiceTest {

    private static String service(final String local, final String target, final String content,
            final Object par) throws Exception {
        return Started.send("(ask-for-service :sender (" + local + ") :receiver " + target
                + " :content (" + content + "))", par).toString();
    }

    @Test
    public void aPrivateAgentRunsOnlyAtItsDomainForItsDomain() throws Exception {
        // A private agent answers only when its own domain both asks and receives; upper turns hi
        // into HI.
        assertEquals("HI", service(D1, D1, D1 + "/priv/upper", "hi"));
        assertEquals("You cannot run a private agent here", service(D2, D1, D1 + "/priv/upper", "hi"));
    }

    @Test
    public void aDownloadAgentRunsOnlyAtTheDomainThatAsks() throws Exception {
        // A download agent runs at D2 when D2 both asks and receives; count gives 7, the length of
        // "hi there", and D2 logs getService with the agent's kind.
        assertEquals("7", service(D2, D2, D1 + "/down/count", "hi there"));
        assertTrue(got(Started.d2, "getService download count hi there"));
        assertEquals("You must download the agent and run it on your machine!",
                service(D2, D1, D1 + "/down/count", "x"));
        // The two refusals differ only in the closing mark: another domain receiving, or an
        // unconnected domain asking.
        assertEquals("You must download the agent and run it on your machine",
                service("nowhere", "nowhere", D1 + "/down/count", "x"));
    }

    @Test
    public void aStaticAgentRunsOnlyAtItsDomain() throws Exception {
        // A static agent runs at D1, its own domain, whichever domain asks.
        assertEquals("STILL", service(D2, D1, D1 + "/stat/upper", "still"));
        assertEquals("You must run the agent at the original domain",
                service(D1, D2, D1 + "/stat/upper", "x"));
    }

    @Test
    public void aMobileAgentRunsAtTheTarget() throws Exception {
        // A mobile agent of D1 runs at the receiver D2, which gets it through getService.
        assertEquals("GO", service(D1, D2, D1 + "/mob/upper", "go"));
        assertTrue(got(Started.d2, "getService mobile upper go"));
        assertEquals("The target domain is not connected", service(D1, "nowhere", D1 + "/mob/upper", "x"));
    }

    @Test
    public void anUnknownDomainOrAgentIsRefused() throws Exception {
        // An unknown domain in the content and an absent agent each get their own answer text.
        assertEquals("The original domain is not connected", service(D1, D1, "nowhere/mob/upper", "x"));
        assertEquals("The agent is not found", service(D1, D1, D1 + "/ghost/upper", "x"));
    }

    @Test
    public void anEmptyDomainOrAgentIsSearchedFor() throws Exception {
        // "down", the first agent of the first domain, offers both services.
        assertEquals("FOUND", service(D2, D2, "//upper", "found"));
        // D1//count picks D1's first agent, which counts five letters in "found"; a service no
        // agent offers answers null, whose text is "null".
        assertEquals("5", service(D2, D2, D1 + "//count", "found"));
        assertEquals("null", service(D2, D2, "//fly", "x"));
    }

    @Test
    public void aMessageToAgentGoesToTheAgentsDomain() throws Exception {
        // A receiver naming an agent, D1:priv, sends the request on to D1, which logs it with
        // sender D2.
        assertEquals("HI", Started.send("(ask-for-service :sender (" + D2 + ") :receiver " + D1
                + ":priv :content (" + D1 + "/agent/upper))", "hi").toString());
        assertTrue(got(Started.d1, "ask-for-service " + D2 + " " + D1 + ":priv"));
    }

    @Test
    public void runAgentAndUpdateAgentListReachTheDomains() throws Exception {
        Started.send("(ask-for-service :receiver " + D1 + ":stat :content (runAgent))", "go");
        // runAgent without a sender logs two spaces, and the content gains //; updateAgentList is
        // checked by counting D2's update requests before and after.
        assertTrue(got(Started.d1, "ask-for-service  " + D1 + ":stat runAgent//"));
        final long before = Started.d2.requests.stream().filter(r -> r.startsWith("updateAgentList")).count();
        Started.send("(ask-for-service :content (updateAgentList))", null);
        Started.await(() -> Started.d2.requests.stream().filter(r -> r.startsWith("updateAgentList")).count() > before);
    }
}
