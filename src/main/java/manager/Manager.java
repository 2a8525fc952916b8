/*
 * Runs a manager node that receives text messages over RMI, keeps registries of connected
 * managers, domains and active agents, and routes each request to a helper object chosen by its
 * performative. main must run first: it binds the instance in the RMI registry, optionally
 * registers with a master, and creates the static HTTP server and admin frame that the
 * displayMessage and setList requests later use. Incoming calls go from sendMessage to
 * messageHandler and then to a per-performative method, and most helpers share the domains
 * registry to reach domain plugs by name. Several lookups start their work on a new thread and
 * then join it, so the remote caller still waits for the answer.
 */
package manager;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.StringTokenizer;

import yinyang.Agent;
import yinyang.AgentMember;
import yinyang.AgentServiceResult;
import yinyang.HttpServer;
import yinyang.Message;
import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFinder;

/**
 * Constructing it exports the object through UnicastRemoteObject, so remote callers can reach
 * sendMessage and isAlive.
 */
public class Manager extends UnicastRemoteObject implements Plug {

    private static final long serialVersionUID = 1L;
    /**
     * Managers registered with this one, keyed by name; changed by register and deregister
     * messages whose content is manager.
     */
    protected ManagerMember managers = new ManagerMember();
    /**
     * Connected domains; almost every routing helper looks up domain plugs here by name.
     */
    protected DomainMember domains = new DomainMember();
    /**
     * Agents registered with content agent; deregistering one runs ActiveAgent.killAgent for it.
     */
    protected AgentMember activeAgents = new AgentMember();
    /**
     * Remote handle to the master; null unless main was given a master class name, and returned as
     * is by ask-for-element master.
     */
    protected static Plug master = null;
    /**
     * Master class name as text; it stays the literal string "null" when main gets no argument.
     */
    protected static String masterName = "null";
    /**
     * This manager's registry name, set in main to the class's full name, manager.Manager; used as
     * sender and passed to ServicePerformerFacility.
     */
    protected static String manager = "";
    protected static AdmFrame frame;
    protected static HttpServer http;
    /** The port the HTTP class server listens on. */
    protected static final int HTTP_PORT = 8088;

    /**
     * super() exports the object for remote calls and throws RemoteException if the export fails.
     */
    public Manager()
            throws RemoteException {
        super();
    }

    /**
     * Starts the manager: binds it in this machine's RMI registry under its class name and, given
     * the master's class name, registers with that master; then opens the admin window.
     */
    public static void main(final String[] args) throws Exception {
        Registry registry;
        try {
            // Registry.REGISTRY_PORT is the standard port 1099; creating a registry there fails if
            // one already runs on this machine.
            registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
        } catch (final RemoteException e) {
            // The master's program runs this machine's registry already.
            registry = LocateRegistry.getRegistry();
        }
        final Manager plug = new Manager();
        manager = Manager.class.getName();
        // rebind replaces any earlier binding under the same name, so a restarted manager takes
        // over its slot.
        registry.rebind(manager, plug);
        if (args.length > 0) {
            masterName = args[0];
            // args[0] must be a class name loadable here; otherwise Class.forName throws and main
            // ends before the HTTP server and frame exist.
            master = (Plug) new ServiceFinder(Class.forName(masterName)).getObject();
            // Content manager is the value that performRegister routes to registerManager on a
            // receiving Manager.
            new SenderFacility().send(master,
                    "(register :sender (" + manager + ") :content (manager))", null);
        }
        http = new HttpServer(HTTP_PORT);
        // displayMessage and setList dereference frame, which exists only once this line has run.
        frame = new AdmFrame(manager, http);
        frame.setupSearchMotor(plug);
    }

    public Object sendMessage(final Message message)
            throws RemoteException {    //message receiver
        return messageHandler(message);
    }

    public boolean isAlive()
            throws RemoteException {
        return true;
    }

    /**
     * Matches the trimmed performative exactly and case-sensitively; an unknown performative
     * yields an empty string rather than an error.
     */
    private Object messageHandler(final Message message) {
        final String performative = message.getPerformative().trim();
        if (performative.equals("register")) {
            return performRegister(message);
        } else if (performative.equals("deregister")) {
            return performDeregister(message);
        } else if (performative.equals("launch")) {
            // launch, clone and moveAgent each build a fresh helper per message, so nothing but
            // the shared registries carries over between requests.
            return new ManagerLauncher(this.domains, message).launch();
        } else if (performative.equals("clone")) {
            return new AgentClonerFacility(this.activeAgents,
                    this.domains, message).cloneAgent();
        } else if (performative.equals("moveAgent")) {
            return new AgentMoverFacility(this.activeAgents,
                    this.domains, message).moveAgent();
        } else if (performative.equals("messaging")) {
            return messaging(message);
        } else if (performative.equals("agentMessaging")) {
            return agentMessaging(message);
        } else if (performative.equals("displayMessage")) {
            return displayMessage(message.getContent().trim());
        } else if (performative.equals("setList")) {
            return setList();
        } else if (performative.equals("ask-for-information")) {
            return getInformation(message);
        } else if (performative.equals("ask-for-element")) {
            return getElement(message);
        } else if (performative.equals("ask-for-service")) {
            return getService(message);
        } else if (performative.equals("ask-for-services")) {
            return getServices(message);
        } else if (performative.equals("ask-for-agent-services")) {
            return getAgentServices(message);
        }
        return "";
    }

    /**
     * The sender names what is registering and the content picks the registry: domain, manager or
     * agent; unknown content returns an empty string.
     */
    private Object performRegister(final Message message) {
        message.print();
        final String content = message.getContent().trim();
        if (content.equals("domain")) {
            return new RegistrarFacility(this, this.domains,
                    message.getSender().trim()).registerDomain();
        } else if (content.equals("manager")) {
            return new RegistrarFacility(this, this.managers,
                    message.getSender().trim()).registerManager();
        } else if (content.equals("agent")) {
            // The cast throws ClassCastException if data is not an Agent; nothing here catches it,
            // so it propagates out of sendMessage.
            final Agent data = (Agent) message.getData();
            return new RegistrarFacility(this, this.activeAgents,
                    message.getSender().trim()).
                    registerAgent(this.domains, data);
        }
        return "";
    }

    /**
     * Mirrors performRegister, with the sender as the name to remove.
     */
    private Object performDeregister(final Message message) {
        final String content = message.getContent().trim();
        if (content.equals("domain")) {
            return new RegistrarFacility(this, this.domains,
                    message.getSender().trim()).deregisterDomain();
        } else if (content.equals("manager")) {
            return new RegistrarFacility(this, this.managers,
                    message.getSender().trim()).deregisterManager();
        } else if (content.equals("agent")) {
            return new RegistrarFacility(this, this.activeAgents,
                    message.getSender().trim()).deregisterAgent();
        }
        return "";
    }

    /**
     * Fixed words are answered from this manager's own state; any other content is parsed as a
     * kind and an argument.
     */
    private Object getInformation(final Message message) {
        final String content = message.getContent().trim();
        if (content.equals("master")) {
            return Manager.masterName;
        } else if (content.equals("manager")) {
            return Manager.manager;
        } else if (content.equals("domain")) {
            return domainInfo(message.getReceiver());
        } else if (content.equals("managers")) {
            return this.managers.getList();
        } else if (content.equals("domains")) {
            return this.domains.getList();
        } else if (content.equals("agents")) {
            return this.activeAgents.getList();
        }

        String kind = "";
        String arg = "";
        // Each of the characters / and , separates, and empty tokens are skipped, so
        // "services/print" and "services,print" both give kind services and arg print; content
        // with no separator leaves arg empty.
        final StringTokenizer tokenizer = new StringTokenizer(content, "/,");
        if (tokenizer.hasMoreTokens()) {
            kind = tokenizer.nextToken().trim();
        }
        if (tokenizer.hasMoreTokens()) {
            arg = tokenizer.nextToken().trim();
        }
        // The domain to ask comes from the message receiver, not from the content.
        if (kind.equals("services")) {
            return serviceInfo(message.getReceiver(), arg);
        } else if (kind.equals("agent")) {
            return agentInfo(message.getReceiver(), arg);
        }

        return "";
    }

    /**
     * The lookup runs on its own thread but is joined at once, so the call is synchronous; any
     * exception is printed and null is returned.
     */
    private Object domainInfo(final String domain) {
        AgentServiceResult result = null;
        try {
            final DomainInfo info = new DomainInfo(this.domains, domain);
            final Thread thread = new Thread(info);
            thread.start();
            thread.join();
            result = info.getResult();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same thread-and-join pattern as domainInfo; the service name becomes ServiceInfo's third
     * argument.
     */
    private Object serviceInfo(final String domain, final String service) {
        AgentServiceResult result = null;
        try {
            final ServiceInfo info = new ServiceInfo(this.domains,
                    domain, service);
            final Thread thread = new Thread(info);
            thread.start();
            thread.join();
            result = info.getResult();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same pattern again, with the agent name as the lookup argument.
     */
    private Object agentInfo(final String domain, final String agent) {
        AgentServiceResult result = null;
        try {
            final agentInfo info = new agentInfo(this.domains,
                    domain, agent);
            final Thread thread = new Thread(info);
            thread.start();
            thread.join();
            result = info.getResult();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects at least one token, since empty content makes nextToken throw
     * NoSuchElementException; "domain/d1" returns the plug registered as d1, while "master"
     * ignores any name.
     */
    private Object getElement(final Message message) {
        final String content = message.getContent().trim();
        final StringTokenizer tokenizer = new StringTokenizer(content, "/,");
        final String kind = tokenizer.nextToken().trim();
        final String name = tokenizer.hasMoreTokens() ? tokenizer.nextToken().trim() : "";
        if (kind.equals("master")) {
            return Manager.master;
        } else if (kind.equals("manager")) {
            return this.managers.getMember(name);
        } else if (kind.equals("domain")) {
            return this.domains.getMember(name);
        } else if (kind.equals("agent")) {
            return this.activeAgents.getMember(name);
        }
        return "";
    }

    /**
     * The whole content is the search string sent to the domain named by the receiver, and that
     * domain's Vector reply is returned.
     */
    private Object getServices(final Message message) {
        final String content = message.getContent().trim();
        final String receiver = message.getReceiver().trim();
        return new Search(this.domains, receiver, content).search(content);
    }

    private Object getAgentServices(final Message message) {
        final String content = message.getContent().trim();
        return new AgentService(this.domains, content).getServices();
    }

    private Object getService(final Message message) {
        message.print();
        final String content = message.getContent().trim();
        String kind = "";
        String arg1 = "";
        String arg2 = "";
        // Content is split as in getInformation, but only the kind decides the branch; every kind
        // other than updateAgentList and runAgent goes to ServicePerformerFacility with the whole
        // message.
        final StringTokenizer tokenizer = new StringTokenizer(content, "/,");
        if (tokenizer.hasMoreTokens()) {
            kind = tokenizer.nextToken().trim();
        }
        if (tokenizer.hasMoreTokens()) {
            arg1 = tokenizer.nextToken().trim();
        }
        if (tokenizer.hasMoreTokens()) {
            arg2 = tokenizer.nextToken().trim();
        }
        if (kind.equals("updateAgentList")) {
            return updateAgentList();
        }

        if (kind.equals("runAgent")) {
            // For runAgent the receiver carries the agent id and data carries its parameter.
            final String id = message.getReceiver().trim();
            final Object data = message.getData();
            return new RunAgentFacility(id, data, this.domains,
                    this.activeAgents).runAgent();
        } else {
            return new ServicePerformerFacility(manager, this.domains,
                    message).perform();
        }
    }

    /**
     * Starts the refresh and returns at once; synchronized covers only creating and starting it,
     * not the refresh itself.
     */
    private synchronized Object updateAgentList() {
        final DomainAgents list = new DomainAgents(this.domains);
        list.start();
        return "";
    }

    private String displayMessage(final String content) {
        frame.displayMessage(content);
        return "";
    }

    private String setList() {
        frame.setList();
        return "";
    }

    /**
     * Reads the messenger's result right after starting the thread, without waiting for delivery
     * to finish.
     */
    private Object messaging(final Message message) {
        final Messenger messenger = new Messenger(this.domains, message);
        final Thread thread = new Thread(messenger);
        thread.start();
        return messenger.getResult().toString();
    }

    /**
     * Like messaging, but any exception, including one from reading the result, is printed and an
     * empty string returned.
     */
    private Object agentMessaging(final Message message) {
        message.print();
        String result = "";
        try {
            final AgentMessenger messenger = new AgentMessenger(this.domains,
                    message);
            final Thread thread = new Thread(messenger);
            thread.start();
            result = messenger.getResult().toString();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
