package yinyang;

public class CreateObj {

    /** A new instance of the named class, or null when it cannot be made. */
    public static Object createObject(final String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
