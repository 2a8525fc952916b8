/*
 * Periodically gathers domain information from every connected domain and writes the combined text
 * to agent.dat. It asks the manager for its domain list, one name per line, requests domainInfo
 * from each domain through ServiceFacility, and joins the answers' string forms in list order.
 */
package manager;

import java.util.StringTokenizer;

import yinyang.FileHandler;
import yinyang.Plug;
import yinyang.SenderFacility;
import yinyang.ServiceFacility;

public class SearchMotor implements Runnable {

    protected Plug man;
    protected String manager;

    public SearchMotor(final Plug man, final String manager) {
        this.man = man;
        this.manager = manager;
    }

    public void makeSearch() {
        String data = "";
        String serviceInfo;
        try {
            final String infos = (String) new SenderFacility().send(this.man,
                    "(ask-for-information :content (domains))", null);
            final StringTokenizer tokenizer = new StringTokenizer(infos, "\n");
            while (tokenizer.hasMoreTokens()) {
                final String domain = tokenizer.nextToken();
                // A domain whose request fails is left out and the loop moves on.
                try {
                    serviceInfo = new ServiceFacility(domain, this.manager,
                            "performService", "domainInfo", domain).
                            getService(this.man, domain).toString();
                    data = data + serviceInfo;
                } catch (final Exception e) {
                }
            }
            // A failure while fetching the domain list skips this write.
            FileHandler.writeFile("agent.dat", data);
        } catch (final Exception e) {
        }
    }

    @Override
    public void run() {
        // Refresh the domain information once an hour
        while (true) {
            try {
                makeSearch();
                // The first pass runs as soon as the thread starts; every Exception, including an
                // interrupt during the sleep, is caught so the loop keeps going.
                Thread.sleep(3600000);
            } catch (final Exception e) {
            }
        }
    }
}
