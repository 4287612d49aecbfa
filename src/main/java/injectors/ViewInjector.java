package injectors;

/** A Hilt component marker (ActivityComponentImpl implements it; injection code casts the component to it). */
public interface ViewInjector {
}
