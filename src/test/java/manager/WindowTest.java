/*
 * Exercises the manager's window and code base: buttons clicked in code, a search written to
 * agent.dat, window messages sent over RMI, and the HTTP class server queried and then killed.
 */
package manager;

import static manager.Started.D1;
import static manager.Started.D2;
import static manager.Started.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.DefaultListModel;

import org.junit.Test;

import yinyang.Plug;
import yinyang.ServiceFinder;

public class WindowTest {

    @Test
    public void agentListShowsTheRegisteredAgentsAndClearEmptiesTheArea() throws Exception {
        Started.domains();
        Manager.frame.aList.doClick();
        // AgentList fills the message area with one id a line, D1:priv right before D1:stat.
        assertTrue(Manager.frame.message.getText().contains(D1 + ":priv\n" + D1 + ":stat"));
        Manager.frame.clear.doClick();
        assertEquals("", Manager.frame.message.getText());
    }

    @Test
    public void theSearchWritesWhatEachDomainTellsOfItself() throws Exception {
        Started.domains();
        final Plug man = (Plug) new ServiceFinder(Manager.class).getObject();
        // makeSearch must leave each domain's own description, its name then its agent lines, in
        // agent.dat in the working directory.
        new SearchMotor(man, Manager.manager).makeSearch();
        final String data = Files.readString(Paths.get("agent.dat"));
        assertTrue(data.contains(D1 + "\n" + D1 + ":down (download) offers upper, count"));
        assertTrue(data.contains(D2 + ":other (mobile) offers upper, count"));
    }

    @Test
    public void displayMessageAndSetListShowInTheWindow() throws Exception {
        send("(displayMessage :content (hello window))", null);
        // displayMessage appends its content and a new line to the message area.
        assertTrue(Manager.frame.message.getText().contains("hello window\n"));
        ((DefaultListModel<?>) Manager.frame.domains.getModel()).clear();
        // setList refills the emptied model with the two plugged domains.
        send("(setList)", null);
        assertEquals(2, Manager.frame.domains.getModel().getSize());
    }

    @Test
    public void theHttpServerServesTheClassFilesUntilKilled() throws Exception {
        Started.manager();
        // Paths mirror the package folders, so Manager.class sits under /manager/.
        final String base = "http://localhost:" + Manager.HTTP_PORT + "/manager/";
        final HttpURLConnection found = (HttpURLConnection) new URL(base + "Manager.class").openConnection();
        try (InputStream in = found.getInputStream();
                InputStream file = Manager.class.getResourceAsStream("Manager.class")) {
            // The served bytes must equal the class file itself.
            assertArrayEquals(file.readAllBytes(), in.readAllBytes());
        }
        assertEquals(404, ((HttpURLConnection) new URL(base + "Nothing.class").openConnection()).getResponseCode());
        Manager.http.kill();
        try {
            // After kill the connection is refused, so reading throws IOException; this test
            // leaves the server stopped for the rest of the run.
            new URL(base + "Manager.class").openConnection().getInputStream();
            fail("still served after kill");
        } catch (final IOException e) {
        }
    }
}
