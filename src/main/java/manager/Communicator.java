/*
 * Delivers a Message by calling sendMessage on the domain named by the receiver's text before its
 * first colon, and wraps the reply in an AgentServiceResult. run stores that wrapper in the
 * inherited result.
 */
package manager;

import yinyang.AgentServiceResult;
import yinyang.Message;
import yinyang.ServiceResult;

public class Communicator extends ServiceResult implements java.lang.Runnable {
	protected DomainMember domains;
	protected Message message;

	public Communicator(DomainMember domains, Message message) {
		this.domains = domains;
		this.message = message;
	}

	public AgentServiceResult sendMessage() {
		AgentServiceResult result = new AgentServiceResult();
		try {
			String r = message.getReceiver().trim();
			String n = r.substring(0, r.indexOf(':'));
			result.setResult(domains.getMember(n).sendMessage(message));
		} catch (Exception ex) {}
		return result;
	}

	public void run() {
		result = sendMessage();
	}
}
