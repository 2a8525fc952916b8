/*
 * Asks one domain for its domain information and wraps the reply in an AgentServiceResult; run
 * stores it in the inherited result. getInfo catches nothing, so an exception ends run with result
 * unchanged.
 */
package manager;

import yinyang.AgentServiceResult;
import yinyang.SenderFacility;
import yinyang.Service;
import yinyang.ServiceResult;

public class DomainInfo extends ServiceResult implements java.lang.Runnable {
	private DomainMember domains;
	private String domain;

	public DomainInfo(DomainMember domains, String domain) {
		this.domains = domains;
		this.domain = domain;
	}

	public synchronized AgentServiceResult getInfo() {
		AgentServiceResult res = new AgentServiceResult();
		Service toDomain = domains.getMember(domain);
		String msg = "(ask-for-information :receiver " + domain;
		msg += " :content (domain))";
		res.setResult(new SenderFacility().send(toDomain, msg, null));
		return res;
	}

	public void run() { 
		result = getInfo();
	}
}
