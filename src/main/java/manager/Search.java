/*
 * Asks one named domain for the services matching a search string by sending it an
 * ask-for-services message, and returns the Vector it replies with. search() wraps that reply in
 * an AgentServiceResult and is what run stores as the result; search(String) returns the raw
 * Vector for a string the caller supplies.
 */
package manager;

import java.util.Vector;

import yinyang.AgentServiceResult;
import yinyang.SenderFacility;
import yinyang.Service;
import yinyang.ServiceResult;

public class Search extends ServiceResult implements Runnable {

    protected DomainMember domains;
    protected String domain;
    protected String str;

    public Search(final DomainMember domains, final String domain, final String str) {
        this.domains = domains;
        this.domain = domain;
        this.str = str;
    }

    public AgentServiceResult search() {
        final AgentServiceResult result = new AgentServiceResult();
        final Service member = this.domains.getMember(this.domain);
        final String prefix = "(ask-for-services :receiver " + this.domain;
        final String content = prefix + " :content (" + this.str + "))";
        // The reply must be a Vector or null, or the cast throws ClassCastException.
        result.setResult((Vector) new SenderFacility().send(member, content, null));
        return result;
    }

    public Vector search(String content) {
        final Service member = this.domains.getMember(this.domain);
        final String prefix = "(ask-for-services :receiver " + this.domain;
        // The parameter is reused for the full message: domain d1 and content print give
        // "(ask-for-services :receiver d1 :content (print))".
        content = prefix + " :content (" + content + "))";
        return (Vector) new SenderFacility().send(member, content, null);
    }

    @Override
    public void run() {
        this.result = search();
    }
}
