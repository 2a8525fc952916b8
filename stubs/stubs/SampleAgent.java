package stubs;

import java.util.List;

import yinyang.Agent;
import yinyang.AgentServiceResult;

/**
 * Stand-in: the sample agent that the stand-in domains host. Its kind ("private", "download",
 * "static" or "mobile") is chosen per instance; it upper-cases a text or counts its letters.
 */
public class SampleAgent extends Agent {

    private static final long serialVersionUID = 1L;
    public static final List<String> SERVICES = List.of("upper", "count");

    public SampleAgent(final String kind) {
        super(kind);
    }

    @Override
    public AgentServiceResult performService(final String service, final Object par) {
        final AgentServiceResult result = new AgentServiceResult();
        final String text = String.valueOf(par);
        if (service.equals("upper")) {
            result.setResult(text.toUpperCase());
        } else if (service.equals("count")) {
            result.setResult(text.chars().filter(Character::isLetter).count());
        } else {
            result.setResult("No service " + service);
        }
        return result;
    }

    @Override
    public String toString() {
        return this.kind;
    }
}
