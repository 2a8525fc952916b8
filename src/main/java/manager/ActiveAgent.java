/*
 * Runs an agent inside the domain that holds it by sending that domain a runAgent service request
 * along with the stored parameter. The domain name is the part of the agent id before its first
 * colon, and run lets the request go out on its own thread.
 */
package manager;

import yinyang.AgentMember;
import yinyang.SenderFacility;
import yinyang.Service;

public class ActiveAgent extends AgentHandler implements java.lang.Runnable {
	public ActiveAgent(AgentMember agents, DomainMember domains, String agent, Object agentPar) {
		super(agents, domains, agent, agentPar);
	}

	public ActiveAgent(AgentMember agents, String agent) {
		super(agents, null, agent, null);
	}

	public String getId() {
		return id;
	}

	public void runAgent() {
		// The id must contain a colon: with none, pos is -1 and substring throws before the try
		// block is reached.
		int pos = id.indexOf(':');
		String domain = id.substring(0, pos);
		try {
			Service toDomain = domains.getMember(domain);
			if (toDomain != null) {
				String msg = "(ask-for-service :receiver " + id + " :content (" + 
						"runAgent" + "//))";
				new SenderFacility().send(toDomain, msg, par);
			}
		} catch (Exception ex) {
			// Failure is reported only through the inherited result; an unconnected domain sends
			// nothing and leaves result untouched.
			result.setResult("failed to run the agent!");
		}
	}

	public void run() {
		runAgent();
	}
}
