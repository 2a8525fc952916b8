/*
 * Wraps one Hashtable of agents keyed by id in Member's table methods; registering a taken id
 * replaces its agent, and getList gives the ids sorted, one a line.
 */
package yinyang;

import java.util.Hashtable;

/**
 * The registered agents, by id "domain:name".
 */
public class AgentMember extends Member {

    private final Hashtable<String, Object> agents = new Hashtable<String, Object>();

    public void register(final String id, final Agent agent) {
        addMember(this.agents, id, agent);
    }

    public void deregister(final String id) {
        deleteMember(this.agents, id);
    }

    public String getList() {
        return getList(this.agents);
    }

    public Agent getMember(final String id) {
        return (Agent) getMember(this.agents, id);
    }
}
