package sentrytest;

/**
 * No members. SentryTestActivity's inject step casts its component to this type;
 * ActivityComponentImpl implements it.
 */
public interface SentryTestComponent {
}
