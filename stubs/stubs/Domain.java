package stubs;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import yinyang.Agent;
import yinyang.AgentServiceResult;
import yinyang.Message;
import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFinder;
import yinyang.Service;

/**
 * Stand-in for a domain, a separate program that hosts agents and plugs into the manager. It
 * binds itself in this machine's RMI registry under its class name, registers itself and the
 * sample agents it hosts with the manager, and answers what the manager sends it from its own
 * state, printing each request. Started, while the manager runs, as
 * java -cp target/classes:target/test-classes stubs.Domain name:kind ...
 */
public class Domain extends UnicastRemoteObject implements Service {

    private static final long serialVersionUID = 1L;
    protected final String name = getClass().getName();
    /** The hosted agents, by name; their ids are "domain:name". */
    public final Map<String, SampleAgent> agents = new ConcurrentSkipListMap<String, SampleAgent>();
    /** Each request this domain got, as it printed it. */
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    /** The domains and the agents the manager last told of. */
    public volatile String domainList = "";
    public volatile String agentList = "";
    private Plug manager;

    public Domain() throws RemoteException {
        super();
    }

    public static void main(final String[] args) throws Exception {
        run(new Domain(), args);
    }

    /** Starts the domain and has it leave the manager when the program ends. */
    protected static void run(final Domain domain, final String[] args) throws Exception {
        domain.start(args);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                domain.tell("(deregister :sender (" + domain.name + ") :content (domain))", null);
            } catch (final IllegalStateException e) {
                System.out.println(domain.name + " found no manager to leave");
            }
        }));
    }

    /** Binds this domain, registers it, then hosts and registers each agent "name:kind". */
    public void start(final String... args) throws Exception {
        LocateRegistry.getRegistry().rebind(this.name, this);
        this.manager = (Plug) new ServiceFinder(Class.forName("manager.Manager")).getObject();
        tell("(register :sender (" + this.name + ") :content (domain))", null);
        for (final String arg : args) {
            final String[] agent = arg.split(":");
            host(agent[0], new SampleAgent(agent[1]));
        }
    }

    private Object tell(final String text, final Object data) {
        return new SenderFacility().send(this.manager, text, data);
    }

    private void host(final String agentName, final SampleAgent agent) {
        this.agents.put(agentName, agent);
        tell("(register :sender (" + this.name + ":" + agentName + ") :content (agent))", agent);
    }

    /** The agent's name in an id "domain:name"; a bare name stays as it is. */
    private static String nameOf(final String id) {
        return id.substring(id.indexOf(':') + 1);
    }

    private void log(final String request) {
        System.out.println(this.name + " got " + request);
        this.requests.add(request);
    }

    private String describe(final String agentName) {
        final SampleAgent agent = this.agents.get(agentName);
        return agent == null ? "" : this.name + ":" + agentName + " (" + agent + ") offers "
                + String.join(", ", SampleAgent.SERVICES);
    }

    @Override
    public Object sendMessage(final Message message) {
        final String performative = message.getPerformative().trim();
        final String receiver = message.getReceiver().trim();
        final String content = message.getContent().trim();
        log(performative + " " + message.getSender() + " " + receiver + " " + content);
        switch (performative) {
        case "ask-for-services":
            final Vector<String> found = new Vector<String>();
            if (SampleAgent.SERVICES.contains(content)) {
                this.agents.keySet().forEach(a -> found.add(content + ":" + a + ":" + this.name));
            }
            return found.isEmpty() ? null : found;
        case "ask-for-agent-services":
            return this.agents.containsKey(nameOf(content))
                    ? String.join("\n", SampleAgent.SERVICES) : "";
        case "ask-for-information":
            if (content.equals("domain")) {
                String info = this.name + "\n";
                for (final String agentName : this.agents.keySet()) {
                    info += describe(agentName) + "\n";
                }
                return info;
            } else if (content.equals("services")) {
                return this.agents.containsKey(nameOf(receiver))
                        ? String.join(", ", SampleAgent.SERVICES) : "";
            }
            return describe(nameOf(receiver));
        case "ask-for-element":
            return this.agents.get(nameOf(content.substring(content.indexOf(',') + 1)));
        case "clone":
            host(nameOf(content), (SampleAgent) message.getData());
            return "ok";
        case "killAgent":
            final String agentName = nameOf(message.getSender().trim());
            this.agents.remove(agentName);
            tell("(deregister :sender (" + this.name + ":" + agentName + ") :content (agent))",
                    null);
            return "ok";
        case "ask-for-service":
            // runAgent runs the agent's first service; otherwise the content ends in the service.
            final SampleAgent agent = this.agents.get(nameOf(receiver));
            final String service = content.startsWith("runAgent") ? SampleAgent.SERVICES.get(0)
                    : content.substring(content.lastIndexOf('/') + 1);
            return agent == null ? null : agent.performService(service, message.getData());
        case "updateAgentList":
            this.agentList = (String) tell("(ask-for-information :content (agents))", null);
            return "";
        case "updateDomainList":
            this.domainList = (String) tell("(ask-for-information :content (domains))", null);
            return "";
        case "launch":
            return "launched at " + content;
        default:
            return "";
        }
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public Agent send(final String agent) {
        log("send " + agent);
        return this.agents.get(nameOf(agent));
    }

    @Override
    public AgentServiceResult getService(final String agent, final String service,
            final Object par) {
        log("getService " + agent + " " + service + " " + par);
        final SampleAgent hosted = this.agents.get(nameOf(agent));
        return hosted == null ? null : hosted.performService(service, par);
    }

    @Override
    public AgentServiceResult getService(final Agent agent, final String service,
            final Object par) {
        log("getService " + agent + " " + service + " " + par);
        return agent.performService(service, par);
    }
}
