/*
 * Asks the member registered for a domain for information on one agent, and wraps the reply in an
 * AgentServiceResult; run stores that result so the lookup can execute on its own thread.
 */
package manager;

import yinyang.AgentServiceResult;
import yinyang.SenderFacility;
import yinyang.Service;
import yinyang.ServiceResult;

/**
 * Agents information. 
 *
 */
public class agentInfo extends ServiceResult 
                              implements Runnable{
  private DomainMember domains;
  private String agent;
  private String domain;

  public agentInfo(DomainMember domains,
                   String domain,
	           String agent) {
    this.domains = domains;
    this.domain = domain;
    this.agent = agent;
  }

  public synchronized AgentServiceResult getInfo() {
    String m, ret;
    AgentServiceResult r =  new AgentServiceResult();
    Service man = domains.getMember(domain);
    //perform service
    m = "(ask-for-information :receiver " + agent;
    m += " :content (agent))";

    // The cast fails with ClassCastException unless the reply is a String.
    ret = (String) new SenderFacility().send(man, m, null);
    r.setResult( ret );
    return r;
  }

  @Override
  public void run() {
    // Callers should read the inherited result only after this thread finishes.
    result = getInfo();
  }
  
}
