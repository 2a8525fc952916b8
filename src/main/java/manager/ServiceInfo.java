/*
 * Asks one domain about services by sending "(ask-for-information :receiver X :content
 * (services))", where X is the third constructor argument, and stores the reply in an
 * AgentServiceResult. run keeps this as the result, which Manager reads after joining the thread.
 */
package manager;

import yinyang.AgentServiceResult;
import yinyang.SenderFacility;
import yinyang.Service;
import yinyang.ServiceResult;

public class ServiceInfo extends ServiceResult implements Runnable {

    private DomainMember domains;
    private String domain;
    private String agent;

    public ServiceInfo(final DomainMember domains, final String domain, final String agent) {
        this.domains = domains;
        this.domain = domain;
        this.agent = agent;
    }

    public synchronized AgentServiceResult getInfo() {
        final AgentServiceResult result = new AgentServiceResult();
        final Service member = this.domains.getMember(this.domain);
        final String str = "(ask-for-information :receiver " + this.agent;
        final String content = str + " :content (services))";
        result.setResult(new SenderFacility().send(member, content, null));
        return result;
    }

    @Override
    public void run() {
        this.result = getInfo();
    }
}
