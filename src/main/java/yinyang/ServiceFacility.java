/*
 * Holds the sender, receiver, agent, service and parameter of one request and turns them, with a
 * domain given per call, into an ask-for-service message whose content reads domain/agent/service.
 */
package yinyang;

/**
 * Asks a plug for the service of an agent of a domain.
 */
public class ServiceFacility extends SenderFacility {

    private final String sender;
    private final String receiver;
    private final String service;
    private final String agent;
    private final Object par;

    public ServiceFacility(final String sender, final String receiver, final String service,
            final String agent, final Object par) {
        this.sender = sender;
        this.receiver = receiver;
        this.service = service;
        this.agent = agent;
        this.par = par;
    }

    public Object getService(final Plug plug, final String domain) {
        final String text = "(ask-for-service :sender (" + this.sender + ") :receiver "
                + this.receiver + " :content (" + domain + "/" + this.agent + "/"
                + this.service + "))";
        // The parameter travels as the message's data, not in its text, and the plug's answer is
        // returned unchanged.
        return send(plug, text, this.par);
    }
}
