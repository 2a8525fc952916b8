/*
 * Thread that sends an updateAgentList request to each registered domain, reading the domain names
 * from the registry's newline-separated list. Because each send has its own catch, a failing
 * domain does not stop the rest.
 */
package manager;

import yinyang.SenderFacility;
import yinyang.Service;

public class DomainAgents extends Thread {
	private DomainMember domains;

	public DomainAgents(DomainMember domains) {
		this.domains = domains;
	}

	public synchronized void updateAgentList() {
		Service toDomain = null;
		try {
			String[] names = domains.getList().split("\n");
			for (int i = 0; i < names.length; i++) {
				toDomain = domains.getMember(names[i]); 
				String m = "(updateAgentList :receiver " + names[i] + ")";
				try {
					new SenderFacility().send(toDomain, m, null);
				} catch (Exception ex) {}
			}
		} catch (Exception ex) {}
	}

	public void run() {
		updateAgentList();
	}
}
