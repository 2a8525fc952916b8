/*
 * Drives the manager's clone, moveAgent, launch, messaging and agentMessaging performatives
 * through Started.send and checks the outcome in the two test domains' own state; transfer puts
 * the agent id in the receiver and the target in the content.
 */
package manager;

import static manager.Started.D1;
import static manager.Started.D2;
import static manager.Started.got;
import static manager.Started.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AgentTransferTest {

    private static Object transfer(final String performative, final String id, final String loc)
            throws Exception {
        return send("(" + performative + " :sender (test) :receiver " + id + " :content (" + loc + "))", null);
    }

    @Test
    public void aMobileAgentIsClonedAndOthersAreRefused() throws Exception {
        // A clone keeps the agent at D1 and registers a copy at D2, so the manager's agent list
        // also gains D2:mob.
        assertEquals("ok", transfer("clone", D1 + ":mob", D2));
        assertTrue(Started.d2.agents.get("mob").isMobile());
        assertTrue(Started.d1.agents.containsKey("mob"));
        assertTrue(((String) send("(ask-for-information :content (agents))", null)).contains(D2 + ":mob"));
        // Each refusal comes back as answer text, not an exception: a static agent, an unknown
        // target, an absent agent and an unknown source domain each get their own sentence.
        assertEquals("The agent is not mobile", transfer("clone", D1 + ":stat", D2));
        assertEquals("The target domain is not connected", transfer("clone", D1 + ":mob", "nowhere"));
        assertEquals("The agent does not exist", transfer("clone", D1 + ":ghost", D2));
        assertEquals("The domain is not connected", transfer("clone", "nowhere:mob", D2));
    }

    @Test
    public void anAgentMovesAndARefusedMoveLeavesItWhereItWas() throws Exception {
        assertEquals("ok", transfer("moveAgent", D1 + ":walker", D2));
        assertTrue(Started.d2.agents.containsKey("walker"));
        assertFalse(Started.d1.agents.containsKey("walker"));
        // A domain's agentList changes only when it gets updateAgentList, so the test polls until
        // the moved id shows under D2 and no longer under D1.
        Started.await(() -> Started.d2.agentList.contains(D2 + ":walker")
                && !Started.d2.agentList.contains(D1 + ":walker"));
        assertEquals("The agent is not mobile", transfer("moveAgent", D1 + ":stat", D2));
        assertTrue(Started.d1.agents.containsKey("stat"));
    }

    @Test
    public void theNamedDomainGetsTheLaunch() throws Exception {
        assertEquals("The agent is launched", transfer("launch", D1 + ":down", D2 + ":s1"));
        // D2 logs the launch as performative, sender test, receiver D1:down and content D2:s1.
        assertTrue(got(Started.d2, "launch test " + D1 + ":down " + D2 + ":s1"));
    }

    @Test
    public void messagesReachEachDomainAndTheAgentsDomain() throws Exception {
        // A comma-separated receiver list gives each listed domain its own message with that one
        // domain as receiver.
        send("(messaging :sender (test) :receiver " + D1 + "," + D2 + " :content (hello all))", null);
        Started.await(() -> got(Started.d1, "messaging test " + D1 + " hello all")
                && got(Started.d2, "messaging test " + D2 + " hello all"));
        send("(agentMessaging :sender (test) :receiver " + D1 + ":priv :content (psst))", null);
        Started.await(() -> got(Started.d1, "agentMessaging test " + D1 + ":priv psst"));
    }
}
