package kotlin.jvm.internal;

import android.content.Context;
import android.os.Bundle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SizeUtils;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's small static helpers: size conversion, the lifecycle scope of an owner, the
 * app language, and the extras handed to the InMobi mediation adapters.
 */
public final class s_2 {
    private s_2() {
    }

    /** dp to px, rounded. */
    public static int h(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int h(int dp) {
        return SizeUtils.dp2px(dp);
    }

    /** px to dp, rounded. */
    public static int q(float px) {
        return SizeUtils.px2dp(px);
    }

    public static int q(int px) {
        return SizeUtils.px2dp(px);
    }

    /** The coroutine scope tied to the owner's lifecycle. */
    public static LifecycleCoroutineScope j(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Applies the locale to the app and stores it as the chosen language. */
    public static void b(Locale locale) {
        LanguageUtils.applyLanguage(locale);
    }

    /** The system's locale, used when no language was chosen in the app. */
    public static Locale o() {
        return LanguageUtils.getSystemLanguage();
    }

    /**
     * Reads a locale stored as "language$country" (the form the language settings keep); null when
     * the text has no such form.
     */
    public static Locale u(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split("\\$", -1);
        if (parts.length != 2) {
            return null;
        }
        return new Locale(parts[0], parts[1]);
    }

    /**
     * Extras for an InMobi request made through ad mediation: every text value of the mediation
     * extras, plus the third-party tag; the "keywords" entry goes to the keywords.
     */
    public static InMobiExtras c(Context context, String thirdPartyTag, Bundle mediationExtras) {
        HashMap<String, String> extras = new HashMap<>();
        String keywords = null;
        if (mediationExtras != null) {
            for (String key : mediationExtras.keySet()) {
                Object value = mediationExtras.get(key);
                if ("keywords".equals(key)) {
                    keywords = value == null ? null : String.valueOf(value);
                } else if (value instanceof String) {
                    extras.put(key, (String) value);
                }
            }
        }
        extras.put("tp", thirdPartyTag);
        return new InMobiExtras(extras, keywords);
    }

    /** Extras and keywords for one InMobi ad request. */
    public static final class InMobiExtras {
        private final HashMap<String, String> extras;
        private final String keywords;

        public InMobiExtras(HashMap<String, String> extras, String keywords) {
            this.extras = extras;
            this.keywords = keywords;
        }

        public HashMap<String, String> getExtras() {
            return extras;
        }

        public String getKeywords() {
            return keywords;
        }
    }

    /**
     * After a language change: waits until the app's resources carry destLocale, checking up to 20
     * times 16 ms apart, then tells consumer whether they did (Boolean).
     */
    public static void p(Locale destLocale, int index, com.blankj.utilcode.util.Utils.Consumer<Object> consumer) {
        Locale current = com.blankj.utilcode.util.Utils.getApp().getResources().getConfiguration().locale;
        if (destLocale.equals(current)) {
            if (consumer != null) {
                consumer.accept(Boolean.TRUE);
            }
        } else if (index < 20) {
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .postDelayed(() -> p(destLocale, index + 1, consumer), 16L);
        } else if (consumer != null) {
            consumer.accept(Boolean.FALSE);
        }
    }
}
