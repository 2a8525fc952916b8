import yinyang.Agent;
import yinyang.AgentServiceResult;
import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFinder;

/**
 * The manager's own agent that the search motor sends to each domain: asks the domain named by
 * par for its information and returns it.
 */
public class domainInfo extends Agent {

    private static final long serialVersionUID = 1L;

    public domainInfo() {
        super("mobile");
    }

    @Override
    public AgentServiceResult performService(final String service, final Object par) {
        final AgentServiceResult result = new AgentServiceResult();
        try {
            final Plug domain = (Plug) new ServiceFinder(Class.forName((String) par)).getObject();
            result.setResult(new SenderFacility().send(domain,
                    "(ask-for-information :receiver " + par + " :content (domain))", null));
        } catch (final Exception e) {
            result.setResult(e);
        }
        return result;
    }
}
