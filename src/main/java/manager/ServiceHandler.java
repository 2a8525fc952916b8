/*
 * Resolves and runs one service request on a suitable domain, choosing where the agent may execute
 * from its kind. perform first fills in a missing domain and agent by searching domains with
 * ask-for-services messages, then fetches the Agent from its source domain and branches on its
 * flags: private, download, static, otherwise mobile. local is the requester's domain and target
 * the domain asked to run the agent; each branch allows only certain combinations of these with
 * the source domain and otherwise stores an explanatory text. The outcome is left in the inherited
 * result field.
 */
package manager;

import java.util.StringTokenizer;
import java.util.Vector;

import yinyang.Agent;
import yinyang.AgentServiceResult;
import yinyang.SenderFacility;
import yinyang.Service;

public class ServiceHandler extends ServicePerformer
implements Runnable {

    protected String local;
    protected String target;

    public ServiceHandler(final DomainMember domains, final String local,
            final String domain, final String target, final String service,
            final String agent, final Object par) {
        super(domains, service, domain, agent, par);
        this.local = local;
        this.target = target;
    }

    @Override
    public void run() {
        perform();
    }

    public void perform() {
        // A fresh result is set first so early returns leave a non-null result; an exception is
        // swallowed and leaves whatever result was set by then.
        this.result = new AgentServiceResult();
        try {
            String info;
            // With no domain, every domain is searched; the reply line is split on :, so
            // "print:agentA:d2" gives agent agentA and domain d2, and fewer than three fields
            // throw.
            if (this.domain == null || this.domain.equals("")) {
                info = search(this.service);
                if (info == null || info.equals("")) {
                    return;
                }
                final String[] infos = info.split(":");
                this.agent = infos[1].trim();
                this.domain = infos[2].trim();
            } else if (this.agent == null || this.agent.equals("")) {
                // With a domain but no agent, only that domain is searched, and field 1 of its
                // reply becomes the agent.
                info = search(this.domain, this.service);
                if (info == null || info.equals("")) {
                    return;
                }
                this.agent = info.split(":")[1].trim();
            }
            // At this point domain is the agent's source domain.
            final Service member = this.domains.getMember(this.domain);
            if (member == null) {
                this.result.setResult("The original domain is not connected");
                return;
            }
            final Agent agent = member.send(this.agent);
            if (agent == null) {
                this.result.setResult("The agent is not found");
            } else if (agent.isPrivate()) {
                // A private agent runs only when the source, local and target domains are all the
                // same.
                if (this.domain.equals(this.local) &&
                        this.domain.equals(this.target)) {
                    this.result = performPrivate(member, this.agent, this.par);
                } else {
                    this.result.setResult(
                            "You cannot run a private agent here");
                }
            } else if (agent.isDownload()) {
                // A downloadable agent runs only when the target is the requester's own domain,
                // and it runs there.
                if (this.target.equals(this.local)) {
                    this.result = performDownload(this.domain, this.local, agent,
                            this.par);
                } else {
                    this.result.setResult("You must download the agent and run it " +
                            "on your machine!");
                }
            } else if (agent.isStatic()) {
                // A static agent runs only at its source domain.
                if (this.target.equals(this.domain)) {
                    this.result = performStatic(member, this.agent, this.par);
                } else {
                    this.result.setResult(
                            "You must run the agent at the original domain");
                }
            } else {
                // Any other agent runs on the target domain.
                this.result = performMobile(this.target, agent, this.par);
            }
        } catch (final Exception e) {
        }
    }

    private void generateServiceInfo(final String info) {
        this.service = info.split(":")[0].trim();
    }

    /**
     * Returns the first element of the named domain's reply, or null when the reply is null.
     */
    private String search(final String domain, final String service) {
        final Service member = this.domains.getMember(domain);
        final String str = "(ask-for-services :receiver " + domain;
        final String content = str + " :content (" + service + "))";
        final Vector vector = (Vector) new SenderFacility().send(member, content, null);
        if (vector != null) {
            return (String) vector.elementAt(0);
        }
        System.out.println("Service is not found");
        return null;
    }

    /**
     * Tries domains in the order getList gives them, one per line, and stops at the first that
     * answers with a non-null Vector.
     */
    private String search(final String service) {
        final String domains = this.domains.getList();
        final StringTokenizer tokenizer = new StringTokenizer(domains, "\n");
        while (tokenizer.hasMoreTokens()) {
            final String domain = tokenizer.nextToken();
            final Service member = this.domains.getMember(domain);
            final String str = "(ask-for-services :receiver " + domain;
            final String content = str + " :content (" + service + "))";
            final Vector vector = (Vector) new SenderFacility().send(member, content, null);
            if (vector != null) {
                return (String) vector.elementAt(0);
            }
        }
        System.out.println("Service is not found");
        return null;
    }

    /**
     * Private and static runs pass the agent's name, so the source domain uses its own agent;
     * download and mobile runs pass the Agent object to another domain.
     */
    private AgentServiceResult performPrivate(final Service member,
            final String agent, final Object par) {
        AgentServiceResult result = new AgentServiceResult();
        try {
            result = member.getService(agent, this.service, par);
        } catch (final Exception e) {
        }
        return result;
    }

    /**
     * Runs on the requester's domain; if that domain is not registered, the text asks for a manual
     * download instead.
     */
    private AgentServiceResult performDownload(final String domain,
            final String local, final Agent agent, final Object par) {
        AgentServiceResult result = new AgentServiceResult();
        try {
            final Service member = this.domains.getMember(local);
            if (member == null) {
                result.setResult("You must download the agent and run it " +
                        "on your machine");
                return result;
            }
            result = member.getService(agent, this.service, par);

        } catch (final Exception e) {
        }
        return result;
    }

    private AgentServiceResult performStatic(final Service member,
            final String agent, final Object par) {
        AgentServiceResult result = new AgentServiceResult();
        try {
            result = member.getService(agent, this.service, par);
        } catch (final Exception e) {
        }
        return result;
    }

    /**
     * A target missing from the registry gives an explanatory text; an exception leaves the empty
     * result.
     */
    private AgentServiceResult performMobile(final String target,
            final Agent agent, final Object par) {
        AgentServiceResult result = new AgentServiceResult();
        try {
            final Service member = this.domains.getMember(target);
            if (member == null) {
                result.setResult("The target domain is not connected");
                return result;
            }
            result = member.getService(agent, this.service, par);
        } catch (final Exception e) {
        }
        return result;
    }
}
