// Stand-in: an ad-attribution data deletion request. Only a type in the abstract signatures of app.util.ToastAndJsonUtils; nothing calls it.
package measurement;

public class MeasurementQuery {
}
