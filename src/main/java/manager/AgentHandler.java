/*
 * Base class for agent operations. It holds the agent registry, the domain registry, the agent id
 * (domain:name in the subclasses that parse it) and an optional parameter; results go in the
 * inherited ServiceResult. killAgent removes the agent's id from the agent registry.
 */
package manager;

import yinyang.AgentMember;
import yinyang.ServiceResult;

public abstract class AgentHandler extends ServiceResult {
	protected AgentMember agents;
	protected DomainMember domains;
	protected String id;
	protected Object par;

	public AgentHandler(AgentMember agents, DomainMember domains, String agent, Object agentPar) {
		this.agents = agents;
		this.domains = domains;
		this.id = agent;
		this.par = agentPar;
	}

	public AgentHandler(AgentMember agents, DomainMember domains, String agent) {
		this(agents, domains, agent, null);
	}

	public AgentHandler(AgentMember agents, String agent) {
		this(agents, null, agent, null);
	}

	public synchronized void killAgent() {
		agents.deregister(id);
	}
}
