/*
 * Holds the fields of one service request, namely the domain registry, service, source domain,
 * agent name and parameter, for subclasses such as ServiceHandler.
 */
package manager;

import yinyang.Agent;
import yinyang.Service;
import yinyang.ServiceResult;

public class ServicePerformer extends ServiceResult {

    protected DomainMember domains;
    protected String service;
    protected String domain;
    protected String agent;
    protected Object par;

    public ServicePerformer(final DomainMember domains, final String service,
            final String domain, final String agent, final Object par) {
        this.domains = domains;
        this.service = service;
        this.domain = domain;
        this.agent = agent;
        this.par = par;
    }

    /**
     * Returns the agent fetched from the source domain only when it is mobile; an unknown domain
     * or a non-mobile agent gives null, and a null agent or any other exception is caught, its
     * stack trace printed, and null returned.
     */
    public Agent get() {
        try {
            final Service member = this.domains.getMember(this.domain);
            if (member == null) {
                return null;
            }
            final Agent agent = member.send(this.agent);
            if (agent.isMobile()) {
                return agent;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
