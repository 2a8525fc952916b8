/*
 * Checks how Message parses field values: bracketed ones keep spaces, new lines, colons and nested
 * parentheses, bare words stop at white space or ')', and absent fields read empty.
 */
package yinyang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageTest {

    @Test
    public void aBracketedValueKeepsSpacesNewLinesAndInnerParentheses() {
        final Message m = new Message(
                "(displayMessage :sender (a b) :content (one, two/\nthree: (four)))", "data");
        assertEquals("displayMessage", m.getPerformative());
        assertEquals("a b", m.getSender());
        assertEquals("one, two/\nthree: (four)", m.getContent());
        assertEquals("data", m.getData());
    }

    @Test
    public void aBareWordEndsAtWhiteSpaceOrTheClosingParenthesis() {
        final Message m = new Message("(launch :receiver d1:s1 :content d2)", null);
        assertEquals("d1:s1", m.getReceiver());
        assertEquals("d2", m.getContent());
    }

    @Test
    public void anAbsentFieldReadsEmpty() {
        final Message m = new Message("(setList :sender (x))", null);
        assertEquals("setList", m.getPerformative());
        assertEquals("", m.getReceiver());
        assertEquals("", m.getContent());
    }
}
