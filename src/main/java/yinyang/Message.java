package yinyang;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A message in text form, "(performative :sender (S) :receiver R :content (C))", with an object
 * as data. A value is either in parentheses, where it may hold spaces and new lines, or one bare
 * word; an absent field reads as "".
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;
    private final String text;
    private final Object data;
    private final String performative;
    private final HashMap<String, String> fields = new HashMap<String, String>();

    public Message(final String text, final Object data) {
        this.text = text;
        this.data = data;
        int i = text.indexOf('(') + 1;
        int end = wordEnd(i);
        this.performative = text.substring(i, end);
        while ((i = text.indexOf(':', end)) >= 0) {
            end = wordEnd(i);
            final String field = text.substring(i + 1, end);
            i = end;
            while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
                i++;
            }
            if (i < text.length() && text.charAt(i) == '(') {
                int depth = 0;
                end = i;
                do {
                    final char c = text.charAt(end++);
                    depth += c == '(' ? 1 : c == ')' ? -1 : 0;
                } while (depth > 0 && end < text.length());
                this.fields.put(field, text.substring(i + 1, depth == 0 ? end - 1 : end));
            } else {
                end = wordEnd(i);
                this.fields.put(field, text.substring(i, end));
            }
        }
    }

    /** The end of the word that starts at i: white space, ')' or the end of the text. */
    private int wordEnd(int i) {
        while (i < this.text.length() && !Character.isWhitespace(this.text.charAt(i))
                && this.text.charAt(i) != ')') {
            i++;
        }
        return i;
    }

    private String field(final String name) {
        return this.fields.getOrDefault(name, "");
    }

    public String getPerformative() {
        return this.performative;
    }

    public String getSender() {
        return field("sender");
    }

    public String getReceiver() {
        return field("receiver");
    }

    public String getContent() {
        return field("content");
    }

    public Object getData() {
        return this.data;
    }

    public void print() {
        System.out.println(this.text);
    }
}
