// Stand-in: an ad-attribution data deletion request. Only a type in the abstract signatures of app.util2.ToastAndJsonUtils; nothing calls it.
package measurement;

public class MeasurementQuery {
}
