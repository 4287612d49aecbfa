/*
 * Lists report files from the report directory through a K_2 filter, turns each into a
 * CrashLogReport with d_2.z, keeps those whose a() is true, sorts them with MultiComparator(7),
 * and sends at most five as a JSON array under "anr_reports". Every throwable is handed to
 * CrashGuard, and once CrashGuard flags the class as crashing the method returns at once.
 */
package anr.report;

import com.facebook.appevents.cloudbridge.d_2;
import com.sylabex.ofo.util.LiveDataUtils;

import app.web.K_2;
import app.web.M_2;

import comparators.MultiComparator;

import crashguard.CrashGuard;

import instrument.CrashLogReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

public abstract class AnrReporter {

    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        if (CrashGuard.isObjectCrashing(AnrReporter.class)) {
            return;
        }
        try {
            if (M_2.A()) {
                return;
            }
            File crashReportDirectory = LiveDataUtils.getReportDir();
            // A missing directory gives an empty array, and listFiles itself can return null, for
            // example on an I/O error, so the next check normalizes that case too.
            File[] anrReports = crashReportDirectory == null ? new File[0] : crashReportDirectory.listFiles(new K_2(2));
            if (anrReports == null) {
                anrReports = new File[0];
            }
            ArrayList reportFiles = new ArrayList(anrReports.length);
            for (File file : anrReports) {
                reportFiles.add(d_2.z(file));
            }
            ArrayList arrayList = new ArrayList();
            Iterator it = reportFiles.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((CrashLogReport) next).a()) {
                    arrayList.add(next);
                }
            }
            List<CrashLogReport> uploadCandidates = CollectionsKt.sortedWith(arrayList, new MultiComparator(7));
            JSONArray requestPayload = new JSONArray();
            // Caps the upload at five: with 8 candidates, indices 0 to 4 are sent; with 3, indices
            // 0 to 2.
            Iterator it2 = RangesKt.until(0, Math.min(uploadCandidates.size(), 5)).iterator();
            while (it2.hasNext()) {
                requestPayload.put(uploadCandidates.get(((IntIterator) it2).nextInt()));
            }
            // The callback gets the whole sorted candidate list, not only the entries that were
            // put into the payload.
            LiveDataUtils.sendReports("anr_reports", requestPayload, new ReportCallback(uploadCandidates, 0));
        } catch (Throwable th) {
            CrashGuard.handleThrowable(AnrReporter.class, th);
        }
    }
}
