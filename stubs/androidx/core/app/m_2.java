// The activity recreator's reflective stop calls under the short name the code uses: d takes
// (token, stopped, reason), e takes (token, stopped); either may be null on a platform without it.
package androidx.core.app;

import java.lang.reflect.Method;

public final class m_2 {
    public static final Method d = ActivityRecreator.performStopActivity3ParamsMethod;
    public static final Method e = ActivityRecreator.performStopActivity2ParamsMethod;

    private m_2() {
    }
}
