/*
 * Creates an agent object from its class name through CreateObj and runs one of its services,
 * either locally or through a domain. perform always runs locally. send runs static agents locally
 * and hands the rest to the named domain's getService; run stores send's outcome in the inherited
 * result.
 */
package manager;

import yinyang.Agent;
import yinyang.AgentServiceResult;
import yinyang.CreateObj;
import yinyang.Service;

public class ManPerformer extends ServicePerformer implements java.lang.Runnable {
	public ManPerformer(String service, String agent, Object agentPar) {
		// Without a domain registry only local execution works: send(agt) then throws inside its
		// try and returns null.
		super(null, service, "", agent, agentPar);
	}

	public ManPerformer(DomainMember domains, String service, String domain, 
			String agent, Object agentPar) {
		super(domains, service, domain, agent, agentPar);
	}

	public AgentServiceResult perform() {
		return ((Agent) CreateObj.createObject(agent)).performService(service, par);
	}

	public AgentServiceResult send() {
		Agent agt = (Agent) CreateObj.createObject(agent);
		if (agt.isStatic()) {
			return agt.performService(service, par);
		}
		return send(agt);
	}

	public AgentServiceResult send(Agent agt) {
		AgentServiceResult aresult = null;
		try {
			Service toDomain = domains.getMember(domain);
			if (toDomain == null) {
				// An unconnected domain and any exception both give null, so callers cannot tell
				// the two apart.
				return null;
			}
			aresult = toDomain.getService(agt, service, par);
		} catch (Exception ex) {
			return null;
		}
		return aresult;
	}

	public void run() {
		result = send();
	}
}
