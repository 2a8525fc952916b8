/*
 * Runs an ActiveAgent built from an agent id, its parameter and the domain and agent registries on
 * its own thread, waits for it, and returns the agent's result. A failed start or an interrupted
 * wait is ignored, and whatever result the agent holds is still returned.
 */
package manager;

import yinyang.AgentMember;
import yinyang.ServiceResult;

public class RunAgentFacility extends ServiceResult {

    protected String id;
    protected Object par;
    protected DomainMember domains;
    protected AgentMember agents;

    public RunAgentFacility(final String id, final Object par,
            final DomainMember domains, final AgentMember agents) {
        this.id = id;
        this.par = par;
        this.domains = domains;
        this.agents = agents;
    }

    public Object runAgent() {
        final ActiveAgent agent = new ActiveAgent(this.agents, this.domains, this.id, this.par);
        try {
            final Thread thread = new Thread(agent);
            thread.start();
            thread.join();
        } catch (final Exception e) {
        }
        return agent.getResult();
    }
}
