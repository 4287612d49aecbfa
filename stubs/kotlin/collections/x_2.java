// Alias: kotlin-stdlib's CharIterator as the base the char-range iterator extends: b() gives the next
// char (nextChar hands on to it). The constructor's int is the kind the code passes.
package kotlin.collections;

public abstract class x_2 extends CharIterator {
    public x_2(int kind) {
    }

    public abstract char b();

    @Override
    public final char nextChar() {
        return b();
    }
}
