/*
 * Registers an agent object under a name in the agent registry when run, so registration can
 * happen on its own thread.
 */
package manager;

import yinyang.Agent;
import yinyang.AgentMember;

public class AgentRegistrar extends Registrar implements java.lang.Runnable {
	private AgentMember members;
	private Agent agent;

	public AgentRegistrar(AgentMember members, String name, Agent agent) {
		this.name = name;
		this.members = members;
		this.agent = agent;
	}

	public void run() {
		members.register(name, agent);
	}
}
