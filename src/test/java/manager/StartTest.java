/*
 * Starts the manager through main, then checks that its window names it with a null master and
 * that the RMI-bound manager answers its own name.
 */
package manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void theWindowShowsTheManagerAndTheBoundManagerAnswers() throws Exception {
        Started.manager();
        assertEquals("manager.Manager", Manager.frame.managerField.getText());
        assertEquals("null", Manager.frame.masterField.getText());
        assertEquals("manager.Manager",
                Started.send("(ask-for-information :content (manager))", null));
    }
}
