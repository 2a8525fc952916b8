/*
 * Moves an agent on request: the message receiver is the agent id and the content is the target
 * domain. An AgentMoving runs on its own thread, the call waits for it, copies its result, then
 * starts a DomainAgents thread to refresh every domain's agent list and returns the result text.
 */
package manager;

import yinyang.AgentMember;
import yinyang.Message;
import yinyang.ServiceResult;

public class AgentMoverFacility extends ServiceResult {
	protected DomainMember domains;
	protected AgentMember agents;
	protected Message msg;

	public AgentMoverFacility(AgentMember agents, DomainMember domains, Message msg) {
		this.agents = agents;
		this.domains = domains;
		this.msg = msg;
	}

	public synchronized String moveAgent() {
		try {
			String agent = msg.getReceiver().trim();
			String loc = msg.getContent().trim();
			AgentMoving mover = new AgentMoving(agents, domains, agent, loc);
			Thread thread = new Thread(mover);
			thread.start();
			// Waiting here lets the mover finish both the clone and the kill before its result is
			// read.
			thread.join();
			result = mover.getResult();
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
