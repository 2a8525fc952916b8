/*
 * Asks a domain to launch an agent at a station. The message content is split on colons and commas
 * into domain and station. A launch request naming the original sender, the agent and the location
 * is rebuilt and sent to that domain.
 */
package manager;

import java.util.StringTokenizer;

import yinyang.Message;
import yinyang.SenderFacility;
import yinyang.Service;

public class Launcher extends SenderFacility implements java.lang.Runnable {
	protected DomainMember domains;
	protected Message msg;

	public Launcher(DomainMember domains, Message msg) {
		this.domains = domains;
		this.msg = msg;
	}

	private synchronized void launch() {
		try {
			String from = msg.getSender().trim();
			String agent = msg.getReceiver().trim();
			String loc = msg.getContent().trim();
			StringTokenizer st = new StringTokenizer(loc, ":,");
			// Content "d1, s2" gives domain "d1" and station "s2" after trimming, so the request
			// ends with ":content (d1:s2))".
			String domain = st.nextToken().trim();
			String station = st.nextToken().trim();
			String m = "(launch :sender (" + from + ") :receiver (" 
				+ agent + ") :content (";
			m += domain + ":" + station + "))";
			Service toDomain = domains.getMember(domain);
			if (toDomain != null) {
				this.send(toDomain, m, null);
			}
		} catch (Exception ex) {
			setResult(ex);
			System.out.println(ex);
		}
	}

	public void run() {
		// The success text is set first and replaced only if launch throws; an unknown domain
		// sends nothing and keeps this text.
		setResult("The agent is launched");
		launch();
	}
}
