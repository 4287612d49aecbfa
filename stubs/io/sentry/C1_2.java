// Alias: Sentry's current span under the short names the DAO code calls: c() is Sentry.getSpan(),
// x(op, description) startChild, a(status) setStatus, d() finish. Each call hands on to the span.
package io.sentry;

public final class C1_2 {
    private final ISpan span;

    private C1_2(ISpan span) {
        this.span = span;
    }

    /** The active span wrapped, or null when no span is running. */
    public static C1_2 c() {
        ISpan span = Sentry.getSpan();
        return span == null ? null : new C1_2(span);
    }

    public C1_2 x(String operation, String description) {
        return new C1_2(span.startChild(operation, description));
    }

    public void a(SpanStatus status) {
        span.setStatus(status);
    }

    public void d() {
        span.finish();
    }
}
