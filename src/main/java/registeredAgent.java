import yinyang.Agent;
import yinyang.AgentServiceResult;
import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFinder;

/**
 * The manager's own agent behind the admin window's AgentList button: asks the manager named by
 * par for its registered agents and shows them in its window.
 */
public class registeredAgent extends Agent {

    private static final long serialVersionUID = 1L;

    public registeredAgent() {
        super("static");
    }

    @Override
    public AgentServiceResult performService(final String service, final Object par) {
        final AgentServiceResult result = new AgentServiceResult();
        try {
            final Plug man = (Plug) new ServiceFinder(Class.forName((String) par)).getObject();
            final SenderFacility sender = new SenderFacility();
            final Object agents = sender.send(man, "(ask-for-information :content (agents))", null);
            sender.send(man, "(displayMessage :content (" + agents + "))", null);
            result.setResult(agents);
        } catch (final Exception e) {
            result.setResult(e);
        }
        return result;
    }
}
