package H0;

/** The app's Dagger module for application-wide objects (com.sylabex.ApplicationModule); AppComponent keeps the instance. */
public final class d_2 extends com.sylabex.ApplicationModule {
}
