/*
 * Forwards a Message to the domain named by the receiver's text before its first colon, on its own
 * thread. An unknown domain or any exception means nothing is sent, and nothing is reported back.
 */
package manager;

import yinyang.Message;
import yinyang.SenderFacility;
import yinyang.Service;

public class AgentMessenger extends SenderFacility implements java.lang.Runnable {
	protected DomainMember domains;
	protected Message msg;

	public AgentMessenger(DomainMember domains, Message msg) {
		this.domains = domains;
		this.msg = msg;
	}

	private synchronized void messaging() {
		try {
			String r = msg.getReceiver().trim();
			String n = r.substring(0, r.indexOf(':'));
			Service toDomain = domains.getMember(n);
			if (toDomain != null) {
				this.send(toDomain, msg);
			}
		} catch (Exception ex) {}
	}

	public void run() {
		messaging();
	}
}
