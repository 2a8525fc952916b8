/*
 * Asks an agent's domain which services that agent offers and returns the reply as a String. The
 * domain is the first colon-separated token of the agent id: "d1:agentA" asks d1, and an id with
 * no colon uses the whole id as the domain name.
 */
package manager;

import java.util.StringTokenizer;

import yinyang.SenderFacility;
import yinyang.Service;
import yinyang.ServiceResult;

public class AgentService extends ServiceResult {
	protected DomainMember domains;
	protected String agent;

	public AgentService(DomainMember domains, String agent) {
		this.domains = domains;
		this.agent = agent;
	}

	public String getServices() {
		StringTokenizer st = new StringTokenizer(agent, ":");
		String domain = st.nextToken();
		Service toDomain = domains.getMember(domain);
		String msg = "(ask-for-agent-services :receiver " + domain; 
		msg += " :content (" + agent + "))";
		return (String) new SenderFacility().send(toDomain, msg, null);
	}
}
