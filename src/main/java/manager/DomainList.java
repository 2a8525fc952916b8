/*
 * Thread that sends an updateDomainList request to each registered domain, reading the domain
 * names from the registry's newline-separated list. Because each send has its own catch, a failing
 * domain does not stop the rest.
 */
package manager;

import yinyang.SenderFacility;
import yinyang.Service;

public class DomainList extends Thread {
	private DomainMember domains;

	public DomainList(DomainMember domains) {
		this.domains = domains;
	}

	public synchronized void updateDomainList() {
		Service toDomain = null;
		try {
			String[] names = domains.getList().split("\n");
			for (int i = 0; i < names.length; i++) {
				toDomain = domains.getMember(names[i]); 
				String m = "(updateDomainList :receiver " + names[i] + ")";
				try {
					new SenderFacility().send(toDomain, m, null);
				} catch (Exception ex) {}
			}
		} catch (Exception ex) {}
	}

	public void run() {
		updateDomainList();
	}
}
