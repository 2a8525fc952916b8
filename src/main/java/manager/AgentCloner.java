/*
 * Copies a mobile agent from its current domain into the target domain loc. The source domain is
 * the id part before the first colon. The agent object is fetched from that domain, checked for
 * mobility and sent with a clone request to the target domain under a new id. Each failing step
 * writes its message into result and stops, so a result still reading "ok" means the clone request
 * was sent.
 */
package manager;

import java.util.StringTokenizer;

import yinyang.Agent;
import yinyang.AgentMember;
import yinyang.SenderFacility;
import yinyang.Service;

public class AgentCloner extends AgentHandler implements java.lang.Runnable {
	protected String loc;

	public AgentCloner(AgentMember agents, DomainMember domains, String agent, String loc) {
		super(agents, domains, agent);
		this.loc = loc;
		// Starting at "ok" lets callers tell success from the failure messages written below.
		result.setResult("ok");
	}

	public synchronized void cloneActiveAgent() {
		int pos = id.indexOf(':');
		String domain = id.substring(0, pos);
		Service fromDomain = null;
		Agent clonedAgent = null;
		try {
			fromDomain = domains.getMember(domain);
			if (fromDomain == null) {
				result.setResult("The domain is not connected");
				return;
			}
		} catch (Exception ex) {
			// An exception from the lookup is only printed; execution goes on to the fetch with
			// fromDomain still null.
			System.out.println(result.getResult().toString());
		}
		try {
			String msg = "(ask-for-element :content (agent," + id + "))";
			clonedAgent = (Agent) new SenderFacility().send(fromDomain, msg, null);
			if (clonedAgent == null) {
				result.setResult("The agent does not exist");
				return;
			} else if (!clonedAgent.isMobile()) {
				result.setResult("The agent is not mobile");
				return;
			}
		} catch (Exception ex) {
			result.setResult("Fails to get agent from domain " + domain);
			System.out.println("Fails to get agent from domain " + domain);
			return;
		}
		try {
			Service toDomain = domains.getMember(loc);
			if (toDomain == null) {
				result.setResult("The target domain is not connected");
				return;
			}
			// The new id keeps the agent name and swaps the domain: id "d1:agentA" with loc "d2"
			// gives "d2:agentA"; any further colon-separated parts of the id are dropped.
			String ns = loc + ":";
			StringTokenizer st = new StringTokenizer(id, ":");
			st.nextToken();
			ns += st.nextToken();
			if (clonedAgent != null) {
				String msg = "(clone :content (" + ns + "))";
				new SenderFacility().send(toDomain, msg, clonedAgent);
			}
		} catch (Exception ex) {
			result.setResult("Fails to clone agent");
		}
	}

	public void run() {
		cloneActiveAgent();
	}
}
