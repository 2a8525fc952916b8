/*
 * Clones an agent on request: the message receiver is the agent id and the content is the target
 * domain. The AgentCloner runs on its own thread, the call waits for it, copies its result, then
 * starts a DomainAgents thread to refresh every domain's agent list without waiting, and returns
 * the result text.
 */
package manager;

import yinyang.AgentMember;
import yinyang.Message;
import yinyang.ServiceResult;

public class AgentClonerFacility extends ServiceResult {
	protected DomainMember domains;
	protected AgentMember agents;
	protected Message msg;

	public AgentClonerFacility(AgentMember agents, DomainMember domains, Message msg) {
		this.agents = agents;
		this.domains = domains;
		this.msg = msg;
	}

	public synchronized String cloneAgent() {
		try {
			String agent = msg.getReceiver().trim();
			String loc = msg.getContent().trim();
			AgentCloner cloner = new AgentCloner(agents, domains, agent, loc);
			Thread cln = new Thread(cloner);
			cln.start();
			// join makes cloneAgent block, so the cloner's result is complete before it is read.
			cln.join();
			result = cloner.getResult();
			updateAgentList(domains);
		} catch (Exception ex) {}
		return result.getResult().toString();
	}

	private synchronized void updateAgentList(DomainMember domains) {
		try {
			DomainAgents d = new DomainAgents(domains);
			d.start();
		} catch (Exception ex) {}
	}
}
