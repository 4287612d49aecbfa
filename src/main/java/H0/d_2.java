package H0;

/** The app's Dagger module for application-wide objects; AppComponent keeps the instance. */
public final class d_2 {
}
