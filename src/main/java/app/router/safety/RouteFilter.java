/*
 * Single-method predicate that decides, through accept, true or false for a request.
 */
package app.router.safety;

import com.didi.drouter.router.h_2;

public interface RouteFilter {

    boolean accept(h_2 request);

}
