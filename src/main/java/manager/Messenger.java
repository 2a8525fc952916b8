/*
 * Forwards one messaging message to each domain named in its receiver and records a result, run as
 * a thread by Manager.messaging.
 */
package manager;

import java.util.StringTokenizer;

import yinyang.Message;
import yinyang.SenderFacility;
import yinyang.Service;

public class Messenger extends SenderFacility implements Runnable {

    protected DomainMember domains;
    protected Message msg;

    public Messenger(final DomainMember domains, final Message msg) {
        this.domains = domains;
        this.msg = msg;
    }

    private synchronized void messaging() {
        try {
            final String sender = this.msg.getSender().trim();
            final String receiver = this.msg.getReceiver().trim();
            final String content = this.msg.getContent().trim();
            // The receiver is a list split on : or ,; "d1,d2" sends two messages, one with
            // :receiver d1 and one with :receiver d2, and names missing from the domain registry
            // are skipped.
            final StringTokenizer tokenizer = new StringTokenizer(receiver, ":,");
            while (tokenizer.hasMoreTokens()) {
                final String member = tokenizer.nextToken().trim();
                final String prefix = "(messaging :sender " + sender + " :receiver " + member;
                String msg = prefix + " :content (" + content + "))";
                final Service plug = this.domains.getMember(member);
                if (plug != null) {
                    this.send(plug, msg, null);
                }
            }
        } catch (final Exception e) {
            // A failure stops the remaining sends and replaces the result with the exception
            // object.
            this.setResult(e);
            System.out.println(e);
        }
    }

    @Override
    public void run() {
        // Set before sending so this text is the result unless an exception overwrites it.
        this.setResult("The message is sent");
        messaging();
    }
}
