/*
 * Wraps a ManagerMember and one name as a Runnable so registration can run on its own thread,
 * while deregistration runs on the caller's thread.
 */
package manager;

public class ManagerRegistrar extends Registrar implements Runnable {

    ManagerMember members;

    public ManagerRegistrar(final ManagerMember members, final String name) {
        this.name = name;
        this.members = members;
    }

    @Override
    public void run() {
        this.members.register(this.name);
    }

    public void deregister() {
        this.members.deregister(this.name);
    }
}
