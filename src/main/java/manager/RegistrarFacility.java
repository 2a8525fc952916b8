/*
 * Carries out register and deregister requests for one sender name against one registry, then
 * notifies the manager and starts list refreshes. The members field is untyped and each method
 * casts it, so the caller must pass a DomainMember for domain methods, a ManagerMember for manager
 * methods and an AgentMember for agent methods, as Manager does. The status text built from the
 * name is returned even when the work inside a try fails.
 */
package manager;

import yinyang.Agent;
import yinyang.AgentMember;
import yinyang.PlainThreadExecutor;
import yinyang.Plug;
import yinyang.SenderFacility;

public class RegistrarFacility extends SenderFacility {

    protected String name = "";
    /**
     * The manager that receives the displayMessage and setList notices.
     */
    protected Plug man;
    protected Object members;

    public RegistrarFacility(final Plug man, final Object members, final String name) {
        this.man = man;
        this.members = members;
        this.name = name;
    }

    /**
     * Registration runs on a joined thread, so the domain is in the registry before the notices
     * and the domain list refresh go out; an exception silently skips the remaining steps.
     */
    public synchronized String registerDomain() {
        final String data = this.name + " is plugged in.";
        final DomainMember members = (DomainMember) this.members;

        try {
            final DomainRegistrar registrar = new DomainRegistrar(members, this.name);
            final Thread thread = new Thread(registrar);
            thread.start();
            thread.join();
            displayMessage(data);
            setList();
            updateDomainList(members);
        } catch (final Exception e) {
        }
        return data;
    }

    /**
     * Removes the domain on the caller's thread, then sends the same notices and refresh as
     * registration.
     */
    public synchronized String deregisterDomain() {
        final DomainMember members = (DomainMember) this.members;
        final String data = this.name + " is leaved.";
        try {
            final DomainRegistrar registrar = new DomainRegistrar(members, this.name);
            registrar.deregister();
            displayMessage(data);
            setList();
            updateDomainList(members);
        } catch (final Exception e) {
        }
        return data;
    }

    /**
     * Only updates the registry; no notice or refresh is sent for managers.
     */
    public synchronized String registerManager() {
        final String data = this.name + " is plugged in.";
        try {
            final ManagerRegistrar registrar = new ManagerRegistrar((ManagerMember) this.members, this.name);
            final Thread thread = new Thread(registrar);
            thread.start();
            thread.join();
        } catch (final Exception e) {
        }
        return data;
    }

    public synchronized String deregisterManager() {
        final String data = this.name + " is leaved.";
        final ManagerRegistrar registrar = new ManagerRegistrar((ManagerMember) this.members, this.name);
        registrar.deregister();
        return data;
    }

    /**
     * Unlike its siblings this method is not synchronized; once the agent is registered on a
     * joined thread, it starts an agent list refresh over the given domains.
     */
    public String registerAgent(final DomainMember member, final Agent agent) {
        final String data = this.name + " is registered.";
        try {
            final AgentRegistrar registrar = new AgentRegistrar(
                    (AgentMember) this.members, this.name, agent);
            final Thread thread = new Thread(registrar);
            thread.start();
            thread.join();
            updateAgentList(member);
        } catch (final Exception e) {
        }
        return data;
    }

    public synchronized String deregisterAgent() {
        final String data = this.name + " is leaved.";
        final ActiveAgent agent = new ActiveAgent((AgentMember) this.members, this.name);
        // The kill runs on the executor, so the status text is returned before the agent has
        // stopped.
        new PlainThreadExecutor().execute(new Runnable() {

            @Override
            public void run() {
                agent.killAgent();
            }
        });
        return data;
    }

    private void displayMessage(final String data) {
        // Goes through the manager's own message handler, whose displayMessage branch shows the
        // content in the admin frame.
        final String content = "(displayMessage :sender (" + this.name + ") :content (" + data + "))";
        this.send(this.man, content, null);
    }

    private void setList() {
        final String content = "(setList :sender (" + this.name + "))";
        this.send(this.man, content, null);
    }

    /**
     * Refreshes are started and not awaited; a failure to start one is ignored.
     */
    private synchronized void updateAgentList(final DomainMember member) {
        try {
            final DomainAgents domainAgents = new DomainAgents(member);
            domainAgents.start();
        } catch (final Exception e) {
        }
    }

    private synchronized void updateDomainList(final DomainMember member) {
        try {
            final DomainList list = new DomainList(member);
            list.start();
        } catch (final Exception e) {
        }
    }
}
