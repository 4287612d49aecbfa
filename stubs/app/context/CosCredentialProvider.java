// Stand-in: the analytics SDK's page router (its instance and its init flag) under the name AppHelper calls.
package app.context;

public final class CosCredentialProvider {
    private static final CosCredentialProvider INSTANCE = new CosCredentialProvider();

    /** Set once the route table is loaded. */
    public static volatile boolean fragment;

    private CosCredentialProvider() {
    }

    public static CosCredentialProvider getInstance() {
        return INSTANCE;
    }
}
