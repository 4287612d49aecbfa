// Stand-in: the analytics SDK's router request for one path, under the name AppHelper builds.
package app.context;

public final class RouterBuilder {
    public final String path;

    public RouterBuilder(String path) {
        this.path = path;
    }
}
