/*
 * Registry of domain Services, keyed by the class name each one was registered under. register
 * loads that class, obtains its Service through ServiceFinder and stores it. getMember, deregister
 * and getList work on the same table.
 */
package manager;

import java.util.Hashtable;

import yinyang.Finder;
import yinyang.Member;
import yinyang.Service;
import yinyang.ServiceFinder;

public class DomainMember extends Member {
	protected Hashtable<String, Object> domains = new Hashtable<String, Object> ();

	public Service getMember(String n) {
		return (Service) super.getMember(domains, n);
	}

	public void register(String name) {
		try {
			ServiceFinder sfinder = new ServiceFinder(Class.forName(name));
			if (sfinder == null) {
				result.setResult("Object is not found!");
				return;
			} else {
				Service s = (Service) sfinder.getObject();
				// Removing any existing entry first makes registering the same name again replace
				// the old Service.
				if (Finder.find(domains, name)) {
					deleteMember(domains, name);
				}
				addMember(domains, name, s);
			}
		} catch (Exception ex) {
			// Covers every failure above, such as an unknown class name or an object that is not a
			// Service.
			result.setResult("Plug master does not exist!");
		}
	}

	public void deregister(String n) {
		deleteMember(domains, n);
	}

	public synchronized String getList() {
		return super.getList(domains);
	}
}
