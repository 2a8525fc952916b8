/*
 * Moves an agent as clone-then-remove. A separate AgentCloner copies the agent to loc, and the
 * call waits for it and then refreshes the domains' agent lists. Only when the clone result is
 * exactly "ok" is a killAgent request sent to the source domain. The inherited clone method is not
 * called on this object itself.
 */
package manager;

import yinyang.AgentMember;
import yinyang.SenderFacility;
import yinyang.Service;

public class AgentMoving extends AgentCloner implements java.lang.Runnable {
	public AgentMoving(AgentMember agents, DomainMember domains, String agent, String loc) {
		super(agents, domains, agent, loc);
	}

	public synchronized String moveActiveAgent() {
		int pos = id.indexOf(':');
		String domain = id.substring(0, pos);
		try {
			result.setResult("ok");
			AgentCloner cloner = new AgentCloner(agents, domains, id, loc);
			Thread cln = new Thread(cloner);
			cln.start();
			cln.join();
			result = cloner.getResult();
			updateAgentList(domains);
			String res = result.getResult().toString();
			// Any failure message from the cloner is returned as is, and the agent stays in its
			// source domain.
			if (!res.equals("ok")) {
				return res;
			}
			Service fromDomain = domains.getMember(domain);
			// The agent to remove is named as the sender of the killAgent request.
			String msg = "(killAgent :sender (" + id + "))";
			new SenderFacility().send(fromDomain, msg, null);
		} catch (Exception ex) {
			System.out.println("Fails to move agent");
		}
		return result.getResult().toString();
	}

	public void run() {
		moveActiveAgent();
	}

	private synchronized void updateAgentList(DomainMember domains) {
		try {
			DomainAgents d = new DomainAgents(domains);
			d.start();
		} catch (Exception ex) {}
	}
}
