/*
 * Registers a domain by class name in the domain registry when run, so it can happen on its own
 * thread; deregister removes that name again.
 */
package manager;

public class DomainRegistrar extends Registrar implements java.lang.Runnable {
    DomainMember members;

    public DomainRegistrar(DomainMember members, String name) {
	this.name = name;
	this.members = members;
    }

    public void run() {
	members.register(name);
    }

    public void deregister() { members.deregister(name); }
}
