package defaults;

/** The value a holder keeps before anything was put in it: one object, told apart by identity. */
public final class Placeholder {
    public static final Object VALUE = new Object();

    private Placeholder() {
    }
}
